package stubs;

import static org.junit.Assert.assertEquals;

import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.security.LoginServiceClient;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The VIN lookup's error paths on the server, through the program's HTTP wrapper. */
public class DeviceStatusTest {

    @BeforeClass
    public static void start() throws Exception {
        StandIns.start();
        Domain.setDCCookies(new String(LoginServiceClient.loginToDealerCONNECT("tech01", "drb3pass", "99970",
            StandIns.server(), "12004", "/dcws/commonauth/LoginService/v1?appId=APP_ID", LogWriter.getInstance())
            .toStringBuffer()));
    }

    private static Vector vinInfo(String vin) throws Exception {
        byte[] error = new byte[50];
        byte[] data = HTTPWrapper.getInstance().getDataFromServer(Domain.getDomain()
            + "/servlet/com.beltefen.slsmkt.mds2002.service.framework.Dispatcher?SERVICE=getVINInfoAndFlashList&VIN=" + vin,
            Domain.getDCCookies(), error);
        return (Vector) new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
    }

    @Test
    public void unknownVinGivesErrorCodeOne() throws Exception {
        assertEquals("1", vinInfo("1D7HA18N45J999999").get(1));
    }

    @Test
    public void withoutTheSessionCookieTheServerAnswers401() {
        byte[] error = new byte[50];
        byte[] data = HTTPWrapper.getInstance().getDataFromServer(Domain.getDomain()
            + "/servlet/com.beltefen.slsmkt.mds2002.service.framework.Dispatcher?SERVICE=getVINInfoAndFlashList&VIN=X", "", error);
        assertEquals(null, data);
        assertEquals("401", new String(error).trim());
    }
}
