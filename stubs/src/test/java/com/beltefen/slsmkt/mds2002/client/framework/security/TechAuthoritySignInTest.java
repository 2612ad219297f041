package com.beltefen.slsmkt.mds2002.client.framework.security;

import static org.junit.Assert.assertEquals;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.flash.FlashSearch;
import com.beltefen.slsmkt.mds2002.client.framework.AppMode;

import org.junit.Test;

import stubs.Gui;

/**
 * Jobs 1 and 3: signing in on TechAuthority opens the window in app mode 2, for the TechAuthority
 * dealer, and the flash searches (by year, model and engine, and by part number) go through the
 * ASDP calls.
 */
public class TechAuthoritySignInTest {

    @Test
    public void techAuthoritySignInOpensTheWindowInAppMode2() throws Exception {
        JLoginDialog dialog = LoginDriver.start();
        LoginDriver.signIn(dialog, "TechAuthority", "tech@example.com", "tapass", "");
        MDSApp app = LoginDriver.mainWindow();
        assertEquals(2, AppMode.getAppMode());
        assertEquals("TADlr", app.getDealerCode());

        FlashSearch search = new FlashSearch(app);
        searchUntil(() -> {
            search.byYearModelEngine("2005", "PICKUP 1500 2WD", "4.7L V8");
            Gui.until(() -> search.rows() == 3, 30);
            search.select(0);
        }, () -> search.info().contains("Perform the evaporative system leak test") && "18-012-05".equals(search.tsb(0)));

        // the ASDP part search brings no part-status table: no pop-up, and the search ends as the
        // others do, with the status line rewritten for the new table
        searchUntil(() -> search.byPartNumber("05094489AB"), () -> search.rows() == 1 && "05094489AC".equals(search.flash(0))
            && search.status().matches("Selection: +0 +of +1\\b.*"));

        // the part numbers read from the vehicle go into the JSON request
        searchUntil(() -> search.byVehicle(), () -> search.rows() == 3 && "05150518AB".equals(search.flash(0)));
    }

    interface Search {
        void run() throws Exception;
    }

    /** Searches until the result shows: the connected vehicle's own search may still land meanwhile and replace the criteria. */
    static void searchUntil(Search search, java.util.concurrent.Callable<Boolean> shown) throws Exception {
        for (int attempt = 1; ; attempt++) {
            search.run();
            try {
                Gui.until(shown, 10);
                return;
            } catch (AssertionError notYet) {
                if (attempt == 3)
                    throw notYet;
            }
        }
    }
}
