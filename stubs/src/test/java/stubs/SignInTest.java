package stubs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.security.DCCookieMonster;
import com.beltefen.slsmkt.mds2002.client.framework.security.LoginServiceClient;

import org.junit.BeforeClass;
import org.junit.Test;

/** The sign-in rules, through the program's login client against the sign-in stand-in. */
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
    public void wrongDealerCodeIsRefused() throws Exception {
        // refused also right after the same user's sign-in, whose cookies it must not hand back
        assertNotNull(dealerLogin("tech01", "drb3pass", "99970"));
        assertNull(dealerLogin("tech01", "drb3pass", "11111"));
    }

    @Test
    public void userWithoutTheApplicationGetsNoCookies() throws Exception {
        assertNull(dealerLogin("tech02", "noaccess", "99970"));
    }
}
