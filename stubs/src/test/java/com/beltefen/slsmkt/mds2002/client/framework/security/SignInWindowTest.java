package com.beltefen.slsmkt.mds2002.client.framework.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.AppMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

import org.junit.Test;

import stubs.Gui;
import stubs.StandIns;

/**
 * Jobs 1 and 2: sign in (a wrong password first), the main window with its tabs and menus, and
 * the device status panel once the simulated DRB III announces itself.
 */
public class SignInWindowTest {

    @Test
    public void dealerSignsInAndTheConnectedVehicleFillsTheWindow() throws Exception {
        // a first start, before the COM port and logger settings are written
        new File(StandIns.start(), "TechTools/comport.properties").delete();
        new File(StandIns.start(), "TechTools/mds2002debug.prop").delete();
        JLoginDialog dialog = LoginDriver.start();
        LoginDriver.signIn(dialog, "DealerCONNECT", "tech01", "wrong", "99970");
        assertEquals("Invalid login", LoginDriver.status(dialog));
        assertTrue(dialog.isShowing());

        LoginDriver.signIn(dialog, "DealerCONNECT", "tech01", "drb3pass", "99970");
        MDSApp app = LoginDriver.mainWindow();
        assertEquals(1, AppMode.getAppMode());

        JTabbedPane tabs = Gui.find(app.getContentPane(), JTabbedPane.class, t -> true);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(tabs.getTitleAt(i));
        assertEquals(List.of("Flash", "Templates", "Live Display", "Recordings"), titles);
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < app.getJMenuBar().getMenuCount(); i++)
            if (!app.getJMenuBar().getMenu(i).getText().trim().isEmpty())
                menus.add(((JMenu) app.getJMenuBar().getMenu(i)).getText());
        assertEquals(List.of("File", "Option", "Help"), menus);

        // the DRB announces itself, its version is checked, and the vehicle's VIN is looked up
        Gui.until(() -> texts(app).contains("Device Status: DRB Connected"), 60);
        Gui.until(() -> texts(app).contains("VIN: 1D7HA18N45J123456 (2005 , PICKUP 1500 2WD , 4.7L V8)"), 60);
        assertTrue(texts(app).contains("Mileage: " + (long) (Math.round(42317 / 8.192) * 8.192)));
        assertTrue(texts(app).contains("Current DRB Version: 12.05"));
        JTable flashes = Gui.find(app.getContentPane(), JTable.class, t -> t.getColumnCount() == 5);
        // the connected vehicle's own search may empty and refill the table meanwhile
        Gui.until(() -> flashes.getRowCount() == 3 && "05150518AB".equals(flashes.getValueAt(0, 0)), 30);
        assertEquals(false, tabs.isEnabledAt(2));
        // the DRB's free space, cleared at connection
        Gui.until(() -> Gui.all(app.getContentPane(), JTextPane.class, p -> p.getText().contains("DRB space used 0  of  4096 KB")).size() == 1, 20);
    }

    static List<String> texts(MDSApp app) {
        List<String> texts = new ArrayList<>();
        for (JTextArea area : Gui.all(app.getContentPane(), JTextArea.class, a -> true))
            texts.add(area.getText());
        return texts;
    }
}
