package com.beltefen.slsmkt.mds2002.client.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.flash.FlashTabTest;

import java.awt.Color;
import java.awt.Container;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import litteral.litk.NumericDisplay;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.Gui;
import stubs.Settings;
import stubs.StandIns;

/**
 * Jobs 2 and 8-9: with the simulated DRB III on GPIB, the status panel shows the vehicle's
 * mileage in miles, the Live Display tab shows the vehicle's values and DTCs for the Templates
 * tab's template, and Erase DTCs clears the codes on the vehicle.
 */
public class LiveDisplayTabTest {

    static Container app;
    static JTabbedPane tabs;

    @BeforeClass
    public static void signIn() throws Exception {
        StandIns.set("deviceinit.properties", "pulseConfig=1");
        FlashTabTest.signIn();
        app = FlashTabTest.app.getContentPane();
        tabs = Gui.find(app, JTabbedPane.class, t -> true);
    }

    static String cell(JTable table, int row, int column) throws Exception {
        return Gui.onEdt(() -> String.valueOf(table.getValueAt(row, column)));
    }

    static String dtcs() throws Exception {
        JList list = Gui.find(Gui.find(app, DTCPanel.class, p -> true), JList.class, l -> true);
        return Gui.onEdt(() -> list.getModel().getSize() == 0 ? "" : String.valueOf(list.getModel().getElementAt(0)));
    }

    @Test
    public void showsTheVehiclesValuesAndErasesItsDtcs() throws Exception {
        // over GPIB the DRB III reports the odometer in miles
        Gui.until(() -> !Gui.all(app, JTextArea.class, a -> a.getText().equals("Mileage: 42317")).isEmpty(), 30);

        // the Templates tab takes the connected vehicle's year, model and engine and validates its template
        Gui.later(() -> tabs.setSelectedIndex(1));
        JTable available = Gui.find(Gui.find(app, TemplatePanel.class, t -> true), JTable.class, t -> t.getColumnCount() == 5);
        Gui.until(() -> available.getRowCount() == 8 && "Y".equals(cell(available, 0, 3)), 30);

        Gui.later(() -> tabs.setSelectedIndex(2));
        Gui.until(() -> !Gui.all(app, DeidTable.class, t -> true).isEmpty(), 30);
        JTable values = Gui.find(app, DeidTable.class, t -> true);
        Gui.until(() -> cell(values, 0, 3).endsWith("RPM"), 30);
        String first = cell(values, 0, 3);
        Gui.until(() -> !first.equals(cell(values, 0, 3)), 5);
        assertEquals("CLOSED", cell(values, 7, 3));
        Gui.until(() -> dtcs().contains("P0118"), 10);

        Gui.click(Gui.find(app, JRadioButton.class, b -> "Metric".equals(b.getText())));
        Gui.until(() -> cell(values, 1, 3).endsWith("DEG C"), 5);

        // Reset min max starts the graphs' minimum, maximum and average again
        GraphNumericPanel speed = Gui.find(app, GraphNumericPanel.class, p -> true);
        Thread.sleep(1000);
        Gui.click(Gui.button(app, "Reset min max"));
        Thread.sleep(600);
        double min = display(speed, "minNum"), max = display(speed, "maxNum"), average = display(speed, "average");
        assertTrue(min + " <= " + average + " <= " + max, min <= average && average <= max);

        Gui.click(Gui.button(app, "Freeze"));
        Thread.sleep(500);
        String frozen = cell(values, 0, 3);
        Thread.sleep(1000);
        assertEquals(frozen, cell(values, 0, 3));
        Gui.click(Gui.button(app, "Resume"));
        Gui.until(() -> !frozen.equals(cell(values, 0, 3)), 5);

        Gui.later(() -> Gui.button(app, "Erase DTCS").doClick());
        JDialog erase = Gui.window(EraseDTCDialog.class, d -> d.isShowing(), 20);
        JTable systems = Gui.find(erase.getContentPane(), JTable.class, t -> true);
        // sorted by name, Engine is the second row; erasing it resets the order
        Gui.onEdt(() -> { ((DTCTableSorter) systems.getModel()).sortByColumn(0); return null; });
        assertEquals("Engine", cell(systems, 1, 0));
        Gui.onEdt(() -> { systems.setRowSelectionInterval(1, 1); return null; });
        Gui.later(() -> Gui.button(erase.getContentPane(), "Erase DTC now").doClick());
        assertEquals("DTCs are stored. Erase all of them?", Gui.answer(JOptionPane.YES_OPTION, 10));
        Gui.until(() -> "DTCs erased".equals(cell(systems, 0, 1)), 10);
        assertEquals("", Settings.load("vehicle.properties").getProperty("vehicle.dtcs"));
        Gui.later(() -> Gui.button(erase.getContentPane(), "Erase DTC cancel").doClick());
        Gui.until(() -> dtcs().equals("No DTcs"), 30);
    }

    static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static double display(GraphNumericPanel panel, String name) throws Exception {
        return Gui.onEdt(() -> ((NumericDisplay) field(panel, GraphNumericPanel.class, name)).getValue());
    }

    @Test
    public void graphPreferencesSetThePlotColourAndTheGraphCount() throws Exception {
        ToolsModel model = (ToolsModel) field(FlashTabTest.app, MDSApp.class, "toolsDataModel");
        Gui.later(() -> { try { ((JMenuItem) field(FlashTabTest.app, MDSApp.class, "graphPreferences")).doClick(); } catch (Exception e) { throw new IllegalStateException(e); } });
        GraphPreferenceDialog dialog = Gui.window(GraphPreferenceDialog.class, d -> d.isShowing(), 20);
        JComboBox plot = (JComboBox) field(dialog, GraphPreferenceDialog.class, "plotlist");
        JComboBox graphs = (JComboBox) field(dialog, GraphPreferenceDialog.class, "numofGraphs");
        assertEquals("red", ((ImageIcon) plot.getItemAt(3)).getDescription());
        Gui.onEdt(() -> { plot.setSelectedIndex(3); graphs.setSelectedItem("2"); return null; });
        assertEquals(Color.red, model.getPlotOneColor());
        assertEquals(2, model.getNumberOfGrapshPerPage());
        Gui.click((AbstractButton) field(dialog, GraphPreferenceDialog.class, "closeButton"));
        Gui.until(() -> !dialog.isShowing(), 10);
    }
}
