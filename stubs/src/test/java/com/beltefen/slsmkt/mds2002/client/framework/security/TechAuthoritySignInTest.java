package com.beltefen.slsmkt.mds2002.client.framework.security;

import static org.junit.Assert.assertEquals;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.AppMode;

import org.junit.Test;

/** Job 1: signing in on TechAuthority opens the window in app mode 2, for the TechAuthority dealer. */
public class TechAuthoritySignInTest {

    @Test
    public void techAuthoritySignInOpensTheWindowInAppMode2() throws Exception {
        JLoginDialog dialog = LoginDriver.start();
        LoginDriver.signIn(dialog, "TechAuthority", "tech@example.com", "tapass", "");
        MDSApp app = LoginDriver.mainWindow();
        assertEquals(2, AppMode.getAppMode());
        assertEquals("TADlr", app.getDealerCode());
    }
}
