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
        // the connected vehicle's own search may still land after this one: search again then
        for (int attempt = 1; ; attempt++) {
            search.byYearModelEngine("2005", "PICKUP 1500 2WD", "4.7L V8");
            Gui.until(() -> search.rows() == 3, 30);
            search.select(0);
            try {
                Gui.until(() -> search.info().contains("Perform the evaporative system leak test"), 10);
                break;
            } catch (AssertionError notYet) {
                if (attempt == 3)
                    throw notYet;
            }
        }
        // (the bulletin table may be rebuilt meanwhile)
        Gui.until(() -> "18-012-05".equals(search.tsb(0)), 10);

        // the ASDP part search brings no part-status table: no pop-up, and the search ends as the
        // others do, with the status line rewritten for the new table
        search.byPartNumber("05094489AB");
        Gui.until(() -> search.rows() == 1 && "05094489AC".equals(search.flash(0)), 20);
        Gui.until(() -> search.status().matches("Selection: +0 +of +1\\b.*"), 10);
    }
}
