package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.security.LoginServiceClient;
import com.beltefen.slsmkt.mds2002.client.tools.DRBMessageModel;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessages;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceVersionInfo;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 2: the device status panel's chain, from the DRB message feed to the VIN lookup. */
public class DeviceStatusTest {

    static DeviceContext context;

    @BeforeClass
    public static void start() throws Exception {
        StandIns.start();
        Domain.setDCCookies(new String(LoginServiceClient.loginToDealerCONNECT("tech01", "drb3pass", "99970",
            StandIns.server(), "12004", "/dcws/commonauth/LoginService/v1?appId=APP_ID", LogWriter.getInstance())
            .toStringBuffer()));
        context = DeviceContext.getDeviceInstance("Serial");
    }

    @Test
    public void connectedDrbAnnouncesItselfAndReportsVersionVinMileageAndSpace() throws Exception {
        final LinkedBlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
        DRBMessageModel messages = new DRBMessageModel();
        messages.addObserver((model, msg) -> codes.add(((DRBMessages) msg).getDrbMessageInt()));
        messages.startDRBMessages();
        assertEquals(Integer.valueOf(109), codes.poll(10, TimeUnit.SECONDS));

        DeviceVersionInfo version = context.getDeviceVersionInfo(0);
        assertEquals(12.05f, version.version, 0.001f);

        assertTrue(context.checkforConnectedToVehicleState(0));
        assertEquals("1D7HA18N45J123456", context.getVin());
        // the serial DRB reports the odometer in counts of 8.192 miles
        assertEquals(String.valueOf(Math.round(42317 / 8.192)), context.getMileage());

        context.checkdeviceSpace();
        assertEquals(4096, context.getDeviceSpace());
    }

    private static Vector vinInfo(String vin) throws Exception {
        byte[] error = new byte[50];
        byte[] data = HTTPWrapper.getInstance().getDataFromServer(Domain.getDomain()
            + "/servlet/com.beltefen.slsmkt.mds2002.service.framework.Dispatcher?SERVICE=getVINInfoAndFlashList&VIN=" + vin,
            Domain.getDCCookies(), error);
        return (Vector) new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
    }

    @Test
    public void vinLookupGivesTheVehicleAndItsFlashes() throws Exception {
        Vector info = vinInfo("1D7HA18N45J123456");
        assertEquals("1001", info.get(0));
        assertEquals("2005@PICKUP 1500 2WD@4.7L V8@EVA", info.get(1));
        assertEquals(3, ((Vector) info.get(3)).size());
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
