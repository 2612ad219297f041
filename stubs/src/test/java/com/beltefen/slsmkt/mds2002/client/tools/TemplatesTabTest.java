package com.beltefen.slsmkt.mds2002.client.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.flash.FlashTabTest;
import com.beltefen.slsmkt.mds2002.client.framework.DownloadProgressDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.ConfigureRecording;
import com.beltefen.slsmkt.mds2002.client.recordings.ControllerRecordingViewer;
import com.beltefen.slsmkt.mds2002.client.recordings.CopyRecordingDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.RecInfoPanel;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListener;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingPreferenceDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.RenameDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.ScopeRecPanel;
import com.beltefen.slsmkt.mds2002.client.recordings.SendTemplateDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.ToolsRecordingModel;
import com.beltefen.slsmkt.mds2002.client.recordings.ui.MThumbSlider;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;

import java.awt.Container;
import java.io.File;
import java.util.Properties;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import litteral.litk.ScopeDisplay;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stubs.Gui;
import stubs.Settings;
import stubs.StandIns;

/** A template of the Templates tab is saved as a .tpl, opened again, configured, downloaded to the DRB III and to the Co-pilot and sent to STAR; its chart opens in the browser. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TemplatesTabTest {

    static Container app;
    static TemplatePanel templates;

    @BeforeClass
    public static void signIn() throws Exception {
        // the Co-pilot sits on the COM port, so the DRB III is on GPIB
        StandIns.set("deviceinit.properties", "pulseConfig=2");
        FlashTabTest.signIn();
        app = FlashTabTest.app.getContentPane();
        templates = Gui.find(app, TemplatePanel.class, t -> true);
    }

    @Test
    public void a_savesOpensAndSendsATemplate() throws Exception {
        Gui.later(() -> Gui.find(app, JTabbedPane.class, t -> true).setSelectedIndex(1));
        JTable available = Gui.find(templates, JTable.class, t -> t.getColumnCount() == 5);
        Gui.until(() -> available.getRowCount() == 8 && "Y".equals(LiveDisplayTabTest.cell(available, 0, 3)), 30);
        Gui.click(Gui.button(templates, " >> "));
        JTable selected = Gui.find(templates, SelectedDeidTable.class, t -> t != available && t.isShowing());
        Gui.until(() -> selected.getRowCount() == 8, 10);

        ToolsModel model = (ToolsModel) LiveDisplayTabTest.field(FlashTabTest.app, MDSApp.class, "toolsDataModel");
        File folder = new File("TechTools/Templates");
        // what Save template does with the name chosen in its file dialog
        assertTrue(Gui.onEdt(() -> {
            model.setTemplateName("Idle check.tpl");
            return model.saveTemplate(null, folder.getAbsolutePath() + "/", "Idle check.tpl");
        }));
        assertTrue(new File(folder, "Idle check.tpl").isFile());

        // what Open template does with the file chosen in its file dialog, the same kind still chosen
        JComboBox choice = (JComboBox) LiveDisplayTabTest.field(templates, TemplatePanel.class, "templateSelectionbox");
        Gui.click(Gui.button(templates, " << "));
        Gui.until(() -> selected.getRowCount() == 0, 10);
        Gui.onEdt(() -> { templates.getCustomTemplateSerializedObject(new File(folder, "Idle check.tpl").getPath()); return null; });
        Gui.until(() -> selected.getRowCount() == 8 && choice.isEnabled(), 10);
        assertEquals(8, available.getRowCount());

        // and with another kind chosen before
        Gui.onEdt(() -> { choice.setSelectedItem("Transmission Template"); return null; });
        // (the tab takes choices again once it has validated the template)
        Gui.until(() -> available.getRowCount() == 3 && selected.getRowCount() == 0 && choice.isEnabled(), 20);
        Gui.onEdt(() -> { templates.getCustomTemplateSerializedObject(new File(folder, "Idle check.tpl").getPath()); return null; });
        Gui.until(() -> selected.getRowCount() == 8, 10);

        // Configure: the trigger comes 10 s into the DRB's 45 s recording
        ConfigureRecording configure = (ConfigureRecording) LiveDisplayTabTest.field(templates, TemplatePanel.class, "configureRecording");
        Gui.later(configure::show);
        Gui.until(configure::isShowing, 10);
        JSlider trigger = Gui.find(configure.getContentPane(), JSlider.class, slider -> java.util.Arrays.stream(slider.getChangeListeners())
            .anyMatch(l -> l.getClass().getSimpleName().equals("MDSTriggerTimingforMDSChangerListener")));
        Gui.onEdt(() -> { trigger.setValue(10); return null; });
        // a name typed without Enter is kept by OK too
        JTextField name = (JTextField) LiveDisplayTabTest.field(configure, ConfigureRecording.class, "templateName");
        Gui.onEdt(() -> { name.setText("Idle run"); return null; });
        Gui.click(Gui.button(configure.getContentPane(), "OK"));
        Gui.until(() -> "Idle run.rec".equals(model.getRecordingName()), 10);

        // Template download to DRB: the recording specification and the template's zip go to the DRB III
        Gui.later(() -> Gui.button(templates, "Template download to DRB").doClick());
        assertEquals("Delete download", Gui.answer(JOptionPane.YES_OPTION, 10));
        DownloadProgressDialog progress = Gui.window(DownloadProgressDialog.class, d -> d.isShowing(), 10);
        Gui.until(() -> Gui.button(progress.getContentPane(), "Close").isVisible(), 30);
        Properties spec = Settings.load("device/recspec.properties");
        assertEquals("Engine Template.tpl", spec.getProperty("template"));
        assertEquals("101,102,103,104,105,106,107,108", spec.getProperty("deids"));
        assertEquals("35", spec.getProperty("secondsAfter"));
        assertTrue(new File(StandIns.state(), "device/template.zip").isFile());
        Gui.click(Gui.button(progress.getContentPane(), "Close"));

        // Template download to copilot: the same for the Co-pilot (device 2), the template's zip with its event template
        Gui.later(() -> Gui.button(templates, "Template download to copilot").doClick());
        assertEquals("Delete download", Gui.answer(JOptionPane.YES_OPTION, 10));
        DownloadProgressDialog copilot = Gui.window(DownloadProgressDialog.class, d -> d.isShowing() && d != progress, 10);
        Gui.until(() -> Gui.button(copilot.getContentPane(), "Close").isVisible(), 30);
        assertEquals("101,102,103,104,105,106,107,108", Settings.load("copilot/recspec.properties").getProperty("deids"));
        assertTrue(new File(StandIns.state(), "copilot/template.zip").length() > 0);
        Gui.click(Gui.button(copilot.getContentPane(), "Close"));

        // the application charts go to the browser
        File log = new File(System.getenv("STUBS_STATE"), "browser.log");
        log.getParentFile().mkdirs();
        log.delete();
        Gui.click(Gui.button(templates, "Flight Recorder Ref. Chart"));
        Gui.until(() -> log.isFile() && new String(java.nio.file.Files.readAllBytes(log.toPath())).contains("VehicleFlightRecorderRefChart.pdf"), 10);

        SendTemplateDialog send = (SendTemplateDialog) LiveDisplayTabTest.field(templates, TemplatePanel.class, "sendTemplateDialog");
        Gui.later(send::show);
        JTable list = Gui.find(send.getContentPane(), JTable.class, t -> true);
        // the template folder's templates: the saved one and the one the DRB download wrote
        Gui.until(() -> list.getRowCount() == 2, 10);
        int row = "Idle check".equals(LiveDisplayTabTest.cell(list, 0, 0)) ? 0 : 1;
        assertEquals("Idle check", LiveDisplayTabTest.cell(list, row, 0));
        Gui.onEdt(() -> { list.setRowSelectionInterval(row, row); return null; });
        Gui.click(Gui.button(send.getContentPane(), "Recording send to STAR"));
        assertTrue(Gui.answer(JOptionPane.OK_OPTION, 20).contains("Idle check"));
        File[] uploads = new File(StandIns.state(), "uploads/templates").listFiles();
        assertEquals(1, uploads.length);
        try (ZipFile zip = new ZipFile(uploads[0])) {
            assertTrue(zip.entries().nextElement().getName().startsWith("99970_"));
        }
        // (the window takes Close again once the send has finished)
        AbstractButton close = Gui.button(send.getContentPane(), "Recording close");
        Gui.until(close::isEnabled, 20);
        Gui.click(close);
        Gui.until(() -> !send.isShowing(), 10);
    }

    /**
     * The recording the DRB III made with the downloaded template is copied to the
     * TechTOOLS folder as a .rec and viewed on the Recordings tab.
     */
    @Test
    public void b_copiesTheDrbsRecording() throws Exception {
        ControllerRecordingViewer viewer = (ControllerRecordingViewer) LiveDisplayTabTest.field(FlashTabTest.app, MDSApp.class, "recordingViewer");
        // the Recordings tab opens the recording viewer
        Gui.later(() -> Gui.find(app, JTabbedPane.class, t -> true).setSelectedIndex(3));
        Gui.until(viewer::isShowing, 30);
        JComboBox location = (JComboBox) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, "locationComboBox");
        JTable recordings = (JTable) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, "recordingTable");
        // the program clears the DRB's space at each connection: the recording and its specification stay
        DeviceContext.getInstance().checkdeviceSpace();
        assertTrue(new File(StandIns.state(), "device/recspec.properties").isFile());
        Gui.later(() -> location.setSelectedIndex(2));
        Gui.until(() -> recordings.getRowCount() == 1 && "EVENT1".equals(LiveDisplayTabTest.cell(recordings, 0, 0)), 20);
        Gui.onEdt(() -> { recordings.setRowSelectionInterval(0, 0); return null; });
        copyToTechTools(viewer, "copyButton", "idle1");

        // View: the copy, from the TechTOOLS folder (which the copy ends by listing), plays back on the Recordings tab
        Gui.until(() -> location.getSelectedIndex() == 0 && location.isEnabled(), 20);
        Gui.until(() -> recordings.getRowCount() == 1 && "idle1".equals(LiveDisplayTabTest.cell(recordings, 0, 0)), 20);
        Gui.onEdt(() -> { recordings.setRowSelectionInterval(0, 0); return null; });
        Gui.click((AbstractButton) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, "viewRecordingBtn"));
        Gui.until(() -> !viewer.isShowing(), 20);
        Gui.until(() -> {
            javax.swing.ListModel info = Gui.find(Gui.find(app, RecInfoPanel.class, Container::isShowing), JList.class, l -> true).getModel();
            return info.getSize() > 0 && String.valueOf(info.getElementAt(0)).contains("idle1.rec");
        }, 20);
        assertTrue(Gui.find(app, ScopeRecPanel.class, Container::isShowing) != null);
    }

    static ControllerRecordingViewer openViewer() throws Exception {
        ControllerRecordingViewer viewer = (ControllerRecordingViewer) LiveDisplayTabTest.field(FlashTabTest.app, MDSApp.class, "recordingViewer");
        Gui.later(viewer::show);
        Gui.until(viewer::isShowing, 10);
        return viewer;
    }

    /** Copy or Move of the selected recording into the TechTOOLS folder under the given name. */
    static File copyToTechTools(ControllerRecordingViewer viewer, String button, String name) throws Exception {
        Gui.later(((AbstractButton) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, button))::doClick);
        CopyRecordingDialog copy = Gui.window(CopyRecordingDialog.class, d -> d.isShowing(), 10);
        JTextField[] names = (JTextField[]) LiveDisplayTabTest.field(copy, CopyRecordingDialog.class, "recordingField");
        Gui.onEdt(() -> { names[0].setText(name); return null; });
        Gui.click((AbstractButton) LiveDisplayTabTest.field(copy, CopyRecordingDialog.class, "okButton"));
        File recording = new File("TechTools/Recordings/" + name + ".rec");
        Gui.until(recording::isFile, 30);
        return recording;
    }

    static int row(JTable table, String name) throws Exception {
        return Gui.onEdt(() -> {
            for (int i = 0; i < table.getRowCount(); i++)
                if (name.equals(table.getValueAt(i, 0)))
                    return i;
            return -1;
        });
    }

    static void select(JTable table, String name) throws Exception {
        Gui.until(() -> row(table, name) >= 0, 20);
        int row = row(table, name);
        Gui.onEdt(() -> { table.setRowSelectionInterval(row, row); return null; });
    }

    /** The Co-pilot's recording is moved to the TechTOOLS folder, renamed, sent to STAR and deleted. */
    @Test
    public void c_movesRenamesSendsAndDeletesRecordings() throws Exception {
        ControllerRecordingViewer viewer = openViewer();
        JComboBox location = (JComboBox) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, "locationComboBox");
        JTable recordings = (JTable) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, "recordingTable");
        Gui.later(() -> location.setSelectedIndex(3));
        Gui.until(() -> recordings.getRowCount() == 1 && "EVENT1".equals(LiveDisplayTabTest.cell(recordings, 0, 0)), 20);
        select(recordings, "EVENT1");
        File moved = copyToTechTools(viewer, "moveButton", "idle2");
        Gui.until(() -> !new File(StandIns.state(), "copilot/EVENT1.evt").exists(), 20);
        // the move ends by listing the TechTOOLS folder and taking choices again
        Gui.until(() -> location.getSelectedIndex() == 0 && location.isEnabled(), 20);
        select(recordings, "idle2");
        Gui.click((AbstractButton) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, "renameButton"));
        RenameDialog rename = Gui.window(RenameDialog.class, d -> d.isShowing(), 10);
        Gui.onEdt(() -> { ((JTextField) LiveDisplayTabTest.field(rename, RenameDialog.class, "renameField")).setText("idle3"); return null; });
        Gui.click((AbstractButton) LiveDisplayTabTest.field(rename, RenameDialog.class, "renameButton"));
        File renamed = new File("TechTools/Recordings/idle3.rec");
        Gui.until(() -> renamed.isFile() && !moved.exists(), 20);

        select(recordings, "idle3");
        Gui.click((AbstractButton) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, "sendToSTARBtn"));
        File sent = new File(StandIns.state(), "uploads/recordings");
        Gui.until(() -> sent.list() != null && sent.list().length == 1, 30);
        try (ZipFile zip = new ZipFile(sent.listFiles()[0])) {
            assertTrue(zip.entries().nextElement().getName().matches("99970_tech01_idle3_.*\\.rec"));
        }
        Gui.answer(JOptionPane.OK_OPTION, 20);
        // the send ends by clearing the table's selection
        Gui.until(() -> recordings.getSelectedRowCount() == 0, 20);

        select(recordings, "idle3");
        Gui.click((AbstractButton) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, "deleteButton"));
        Gui.answer(JOptionPane.YES_OPTION, 10);
        Gui.until(() -> !renamed.exists() && row(recordings, "idle3") < 0, 20);
        Gui.onEdt(() -> { viewer.dispose(); return null; });
    }

    /** The recording viewer lists a recording of a chosen folder. */
    @Test
    public void d_listsARecordingOfAChosenFolder() throws Exception {
        File chosen = new File("Chosen").getAbsoluteFile();
        chosen.mkdirs();
        java.nio.file.Files.copy(new File("TechTools/Recordings/idle1.rec").toPath(), new File(chosen, "shop.rec").toPath());
        ControllerRecordingViewer viewer = openViewer();
        JComboBox location = (JComboBox) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, "locationComboBox");
        JTable recordings = (JTable) LiveDisplayTabTest.field(viewer, ControllerRecordingViewer.class, "recordingTable");
        Gui.later(() -> location.setSelectedIndex(4));
        java.awt.FileDialog files = Gui.window(java.awt.FileDialog.class, d -> true, 10);
        // what the file dialog holds once shop.rec of the folder is chosen
        files.setDirectory(chosen.getPath() + "/");
        files.setFile("shop.rec");
        files.setVisible(false);
        Gui.until(() -> recordings.getRowCount() == 1 && "shop".equals(LiveDisplayTabTest.cell(recordings, 0, 0))
            && "tech01".equals(LiveDisplayTabTest.cell(recordings, 0, 4)), 20);
        Gui.onEdt(() -> { viewer.dispose(); return null; });
    }

    /** The viewed recording plays back: its window is zoomed, played and stopped, and its preferences applied. */
    @Test
    public void e_playsTheViewedRecordingBack() throws Exception {
        ScopeRecPanel panel = Gui.find(app, ScopeRecPanel.class, c -> true);
        ToolsRecordingModel recordings = (ToolsRecordingModel) LiveDisplayTabTest.field(FlashTabTest.app, MDSApp.class, "toolsRecordingModel");
        RecordingListener listener = (RecordingListener) LiveDisplayTabTest.field(FlashTabTest.app, MDSApp.class, "recordingListener");
        Gui.click((AbstractButton) LiveDisplayTabTest.field(panel, ScopeRecPanel.class, "selectRecButton"));
        MThumbSlider slider = panel.getSlider();
        Gui.until(slider::isEnabled, 10);

        // the window 10..30 s, then one second narrower each side, then back
        Gui.onEdt(() -> { slider.setValueAt(10, 0); slider.setValueAt(30, 1); return null; });
        Gui.click((AbstractButton) LiveDisplayTabTest.field(panel, ScopeRecPanel.class, "changeScaleButton"));
        ScopeDisplay scope = recordings.getRecScopes()[0];
        Gui.until(() -> scope.getXFirstValue() == 10 && scope.getXLastValue() == 30, 10);
        Gui.click((AbstractButton) LiveDisplayTabTest.field(panel, ScopeRecPanel.class, "plusScaleButton"));
        Gui.until(() -> scope.getXFirstValue() == 11 && scope.getXLastValue() == 29 && slider.getMinimum() == 11, 10);
        Gui.click((AbstractButton) LiveDisplayTabTest.field(panel, ScopeRecPanel.class, "minusScaleButton"));
        Gui.until(() -> scope.getXFirstValue() == 10 && scope.getXLastValue() == 30, 10);

        AbstractButton play = (AbstractButton) LiveDisplayTabTest.field(panel, ScopeRecPanel.class, "startPlayback");
        Gui.click(play);
        Gui.until(() -> play.getText().equals("Stop play back") && listener.getRecSeconds().getValue() > 0, 20);
        Gui.click(play);
        Gui.until(() -> play.getText().equals("Start play back"), 10);

        Gui.click((AbstractButton) LiveDisplayTabTest.field(panel, ScopeRecPanel.class, "preferencesButton"));
        RecordingPreferenceDialog preferences = Gui.window(RecordingPreferenceDialog.class, d -> d.isShowing(), 10);
        JComboBox plots = (JComboBox) LiveDisplayTabTest.field(preferences, RecordingPreferenceDialog.class, "plotlist");
        Gui.onEdt(() -> { plots.setSelectedIndex(3); return null; });
        Gui.click((AbstractButton) LiveDisplayTabTest.field(preferences, RecordingPreferenceDialog.class, "closeButton"));
        Gui.until(() -> java.awt.Color.red.equals(recordings.getRecScopes()[0].getCurveColor(0)), 10);
    }
}
