package com.beltefen.slsmkt.mds2002.client.framework.security;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

/**
 * Signs a TechAuthority user (an e-mail address, no dealer code) in through the same login
 * service as DealerCONNECT users.
 */
public class TechAuthorityClient {

    /**
     * @return the session cookies, or null when the credentials are refused or the user is not
     *         entitled to the application.
     */
    public static DCCookieMonster loginToDealerConnect(String emailAddress, String password,
            String wsDomain, LogWriter writer) throws Exception {
        return LoginServiceClient.loginToDealerCONNECT(emailAddress, password, "", wsDomain,
                LoginServiceClient.TECHCONNECT_APP_ID, LoginServiceClient.LOGIN_SERVICE_URI, writer);
    }
}
