package com.beltefen.slsmkt.mds2002.client.framework;

/**
 * How the user signed in: 1 for DealerCONNECT (the default), 2 for TechAuthority. The login
 * dialog sets it; the flash searches read it.
 */
public class AppMode
{
    private static AppMode instance = null;
    private static int appMode = 1;

    public static AppMode getInstance()
    {
        if (instance == null)
        {
            instance = new AppMode();
        }
        return instance;
    }

    public static void setAppMode(int mode)
    {
        appMode = mode;
    }

    public static int getAppMode()
    {
        return appMode;
    }
}
