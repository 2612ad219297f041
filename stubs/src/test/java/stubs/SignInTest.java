package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.security.DCCookieMonster;
import com.beltefen.slsmkt.mds2002.client.framework.security.LoginServiceClient;
import com.beltefen.slsmkt.mds2002.client.framework.security.TechAuthorityClient;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 1: signing in through the program's login clients against the sign-in stand-in. */
public class SignInTest {

    @BeforeClass
    public static void start() throws Exception {
        StandIns.start();
    }

    private static DCCookieMonster dealerLogin(String user, String password, String dealer) throws Exception {
        return LoginServiceClient.loginToDealerCONNECT(user, password, dealer, StandIns.server(), "12004",
            "/dcws/commonauth/LoginService/v1?appId=APP_ID", LogWriter.getInstance());
    }

    @Test
    public void dealerSignInReturnsTheSessionCookie() throws Exception {
        DCCookieMonster cookies = dealerLogin("tech01", "drb3pass", "99970");
        assertNotNull(cookies);
        assertTrue(new String(cookies.toStringBuffer()).startsWith("SMSESSION="));
    }

    @Test(expected = IOException.class)
    public void wrongPasswordIsRefused() throws Exception {
        dealerLogin("tech01", "wrong", "99970");
    }

    @Test(expected = IOException.class)
    public void wrongDealerCodeIsRefused() throws Exception {
        dealerLogin("tech01", "drb3pass", "11111");
    }

    @Test
    public void userWithoutTheApplicationGetsNoCookies() throws Exception {
        assertNull(dealerLogin("tech02", "noaccess", "99970"));
    }

    @Test
    public void techAuthoritySignInUsesTheEmailAddress() throws Exception {
        DCCookieMonster cookies = TechAuthorityClient.loginToDealerConnect("tech@example.com", "tapass",
            StandIns.server() + "/techauthorityonline", LogWriter.getInstance());
        assertEquals(1, cookies.getCount());
    }
}
