/*
 * Modal dialog that lets the user confirm copying or moving recordings to the other location in
 * its combo box, or, in upload mode, type a new name for each recording. Callers set the static
 * source, action command and file-name array before show(). show() then picks the destination,
 * fills the list or the name fields, and blocks until OK, Enter, Cancel or Escape disposes the
 * dialog. Afterwards getActionStatus, getDestination and getRecFileNames report the outcome
 * through static fields that every instance shares. The OK button and the Enter key run the same
 * name checks before accepting.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * Dialog for copying or moving recordings to another location.
 *
 */

public class CopyRecordingDialog extends JDialog implements Constants {
    private JLabel instructionLabel = null;
    private JComboBox locationComboBox = null;
    private LogWriter logWriter = null;

    /**
     * In upload mode these three arrays and middlePanel hold one entry per row, and index i refers
     * to the same recording in each; in list mode they stay null.
     */
    private JTextField[] recordingField = null;
    private JLabel[] recordingLabel = null;
    private JTextField[] eventField = null;
    private JPanel[] middlePanel = null;

    private JPanel middleListPanel = null;

    private JList recordingList = null;
    private DefaultListModel recordingListModel = null;

    JLabel recLabel = null;

    private UIFButton okButton = null;
    private UIFButton cancelButton = null;
    /**
     * Written from the combo box only when the user accepts, by OK or Enter, and read back by
     * getDestination; the instance field destination only feeds the instruction text.
     */
    private static String saveLocation = Localizer.localizeString("MDS_RECORDING_TECHTOOLS");
    /**
     * Shared with the caller by reference: setRecFileNames stores the caller's array, and in
     * upload mode the accept handlers overwrite its entries with the typed names, so the caller
     * sees the new names in its own array.
     */
    private static String[] recFileNames = null;

    /**
     * Static so the caller can read the outcome after the modal dialog has closed; show() resets
     * it to true, so any close other than an accepted OK or Enter counts as canceled.
     */
    private static boolean actionCanceled = true;
    private static String actionCommand = Localizer.localizeString("MDS_COPY");
    private static String source = Localizer.localizeString("MDS_RECORDING_TECHTOOLS");
    String destination = Localizer.localizeString("MDS_RECORDING_TECHTOOLS");

    private char doubleQuote = '"';

    private int rows = 0;

    private boolean isUploadMode = false;

    /**
     * Instance fields rather than locals, so they persist between accept attempts; the validation
     * loop sets them again for each row it reaches.
     */
    private boolean isValidName = false;
    private boolean isValidLength = false;

    /**
     * rows sets how many recordings the upload layout holds; isUploadMode chooses between editable
     * name rows and a read-only list, and it is fixed once the dialog is built.
     */
    public CopyRecordingDialog(int rows, boolean isUploadMode) {
        super();

        this.rows = rows;
        this.isUploadMode = isUploadMode;

        logWriter = LogWriter.getInstance();

        this.setTitle(Localizer.localizeString("MDS_COPY_RECORDING"));
        this.setModal(true);
        this.setResizable(false);

        // get container to build JDialog
        Container contentPane = this.getContentPane();

        // Each panel takes one grid row: the instruction, the location and the buttons, plus one
        // row per recording in upload mode; list mode adds three components to a four-row grid.
        if (isUploadMode)
            contentPane.setLayout(new GridLayout((3 + this.rows), 2));
        else
            contentPane.setLayout(new GridLayout(4, 2));

        contentPane.setBackground(new Color(255, 255, 255));

        JPanel instructionPanel = new JPanel();
        instructionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 5));

        JPanel locationPanel = new JPanel();
        locationPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 5));

        // one row of name fields per recording
        if (this.isUploadMode) {
            middlePanel = new JPanel[this.rows];
            recordingLabel = new JLabel[this.rows];
            recordingField = new JTextField[this.rows];
            eventField = new JTextField[this.rows];

            for (int i = 0; i < this.rows; i++) {
                middlePanel[i] = new JPanel();
                middlePanel[i].setLayout(new FlowLayout(FlowLayout.LEFT, 30, 5));

                recordingLabel[i] = new JLabel(Localizer.localizeString("MDS_RECORDING_COPY_NAME"));
                recordingField[i] = new JTextField(15);
                recordingField[i].setFont(new Font("dialog", Font.BOLD, 12));
                eventField[i] = new JTextField(10);
                eventField[i].setFont(new Font("dialog", Font.BOLD, 12));

                middlePanel[i].add(recordingLabel[i]);
                middlePanel[i].add(recordingField[i]);
                middlePanel[i].add(eventField[i]);
            }
        }
        // otherwise show the recording names in a list
        else {
            middleListPanel = new JPanel();
            // With a null layout, the label and scroll pane are placed only by their setBounds
            // calls below.
            middleListPanel.setLayout(null);  // absolute positioning

            recLabel = new JLabel("Recording Name(s):");
            recLabel.setBounds(30, 5, 120, 30);

            recordingList = new JList();
            recordingList.setFont(new Font("dialog", Font.BOLD, 12));
            recordingListModel = new DefaultListModel();
            recordingList.setModel(recordingListModel);

            JScrollPane pane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            pane.getViewport().setView(recordingList);
            pane.setBounds(170, 5, 250, 70);

            middleListPanel.add(recLabel);
            middleListPanel.add(pane);
        }

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(null);

        instructionLabel = new JLabel("");
        instructionLabel.setFont(new Font("dialog", Font.BOLD, 12));
        instructionPanel.add(instructionLabel);

        JLabel locationLabel = new JLabel(Localizer.localizeString("MDS_RECORDING_SELECT_DESTINATION"));
        // The floppy entry carries a drive suffix, so its text differs from the bare localized
        // floppy string; show() selects it by the full text.
        String[] locations = {Localizer.localizeString("MDS_RECORDING_TECHTOOLS"), Localizer.localizeString("MDS_RECORDING_FLOPPY") + "[A:\\]"};
        locationComboBox = new JComboBox(locations);
        locationComboBox.setName("LocationCombBox");
        locationComboBox.setBackground(Color.white);
        locationComboBox.setSelectedItem(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"));
        locationComboBox.setFont(new Font("dialog", Font.BOLD, 12));
        locationComboBox.addActionListener(new ChangeLocationListener());
        locationPanel.add(locationLabel);
        locationPanel.add(locationComboBox);

        // Add the ok and cancel buttons
        okButton = new UIFButton(Localizer.localizeString("MDS_COPY"));
        okButton.setBounds(175, 10, 90, 30);
        okButton.setMnemonic(KeyEvent.VK_ENTER);
        okButton.addActionListener(new ButtonHandler());

        cancelButton = new UIFButton(Localizer.localizeString("MDS_RECORDING_COPY_CANCEL"));
        cancelButton.setBounds(275, 10, 80, 30);
        cancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
        cancelButton.addActionListener(new ButtonHandler());

        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        // add the components to the panel
        contentPane.add(instructionPanel);
        contentPane.add(locationPanel);
        if (this.isUploadMode) {
            for (int i = 0; i < this.rows; i++)
                contentPane.add(middlePanel[i]);
        } else
            contentPane.add(middleListPanel);
        contentPane.add(buttonPanel);
        // Registered on the dialog itself, so Enter and Escape reach KeyHandler only when the
        // dialog window, not a child field, has keyboard focus.
        addKeyListener(new KeyHandler());

        if (isUploadMode) {
            // Each extra row adds 100 pixels of height and moves the top edge up by 50; with three
            // rows the dialog is 550 by 500 at (300, 200).
            this.setSize(550, (int) (300 + 100 * (this.rows - 1)));
            this.setLocation(300, (int) (300 - 50 * (this.rows - 1)));
        } else {
            this.setSize(550, 300);
            this.setLocation(300, 300);
        }
    }

    /**
     * The static source chooses the branch. From the first combo location the destination is fixed
     * to the floppy, and from any source starting with the floppy string it is fixed to the first
     * location; both branches list the names read-only. Any other source enables the per-recording
     * name fields. Then the title, instruction text and OK label follow actionCommand, which
     * counts as a move only when it equals the localized move string.
     */
    public void show() {
        if (source.equals(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"))) {
            this.destination = Localizer.localizeString("MDS_RECORDING_FLOPPY");
            this.locationComboBox.setSelectedItem(Localizer.localizeString("MDS_RECORDING_FLOPPY") + "[A:\\]");
            this.locationComboBox.setEnabled(false);
            recordingListModel.clear();

            // Reads recFileNames[0] to recFileNames[rows-1], so the caller must set an array with
            // at least rows entries before show().
            for (int i = 0; i < this.rows; i++)
                recordingListModel.addElement(recFileNames[i]);
            recordingList.setEnabled(false);
        } else if (source.startsWith(Localizer.localizeString("MDS_RECORDING_FLOPPY"))) {
            this.destination = Localizer.localizeString("MDS_RECORDING_TECHTOOLS");
            this.locationComboBox.setSelectedItem(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"));
            this.locationComboBox.setEnabled(false);
            recordingListModel.clear();

            for (int i = 0; i < this.rows; i++)
                recordingListModel.addElement(recFileNames[i]);
            recordingList.setEnabled(false);
        } else {
            this.destination = Localizer.localizeString("MDS_RECORDING_TECHTOOLS");
            this.locationComboBox.setSelectedItem(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"));
            this.locationComboBox.setEnabled(true);

            for (int i = 0; i < this.rows; i++) {
                // The disabled event field shows which original recording the row renames; the
                // name field is cleared so the user must type every new name.
                eventField[i].setText("for " + this.recFileNames[i]);

                recordingField[i].setText("");
                recordingField[i].setEnabled(true);
                eventField[i].setEnabled(false);
            }
        }

        if (actionCommand.equals(Localizer.localizeString("MDS_MOVE"))) {
            this.setTitle(Localizer.localizeString("MDS_MOVE_RECORDING"));

            this.instructionLabel.setText(doubleQuote + "MOVE" + doubleQuote + " removes the recording from " + source + " and Copies to " + destination);
            this.okButton.setLabel(Localizer.localizeString("MDS_MOVE"));
        } else {
            this.setTitle(Localizer.localizeString("MDS_COPY_RECORDING"));

            this.instructionLabel.setText(doubleQuote + "COPY" + doubleQuote + " copies the recording from " + source + " to " + destination);
            this.okButton.setLabel(Localizer.localizeString("MDS_COPY"));
        }

        // Reset on each show, so an accepted earlier run does not carry over into this one.
        actionCanceled = true;

        // The dialog is modal, so this call blocks until a handler calls dispose().
        super.show();
    }

    /**
     * Clears the instruction text and typed names so a reused instance starts blank; recFileNames
     * already holds the accepted text, so clearing the fields does not change the result.
     */
    public void dispose() {
        this.instructionLabel.setText("");
        if (this.isUploadMode) {
            for (int i = 0; i < this.rows; i++)
                this.recordingField[i].setText("");
        }
        super.dispose();
    }

    /**
     * Returns the combo text saved at the last accept, which for the floppy includes the drive
     * suffix; it does not return the destination field that show() sets.
     */
    public static String getDestination() {
        return saveLocation;
    }

    public static String[] getRecFileNames() {
        return recFileNames;
    }

    public static boolean getActionStatus() {
        return actionCanceled;
    }

    public static void setActionCommand(String actionCommand) {
        CopyRecordingDialog.actionCommand = actionCommand;
    }

    public static void setSource(String source) {
        CopyRecordingDialog.source = source;
    }

    public static void setRecFileNames(String[] recFileNames) {
        CopyRecordingDialog.recFileNames = recFileNames;
    }

    // to allow change of destination on the fly.
    class ChangeLocationListener implements ActionListener {
        /**
         * Only the label text follows the selection here; the value returned to the caller is read
         * from the combo box again when the user accepts.
         */
        public void actionPerformed(ActionEvent e) {
            destination = (String) locationComboBox.getSelectedItem();

            if (actionCommand.equals(Localizer.localizeString("MDS_MOVE"))) {
                instructionLabel.setText(doubleQuote + "MOVE" + doubleQuote + " removes the recording from " + source + " and Copies to " + destination);
            } else {
                instructionLabel.setText(doubleQuote + "COPY" + doubleQuote + " copies the recording from " + source + " to " + destination);
            }
        }
    }

    // class to handle the buttons
    class ButtonHandler implements ActionListener {
        // handle the button events
        public void actionPerformed(ActionEvent event) {
            // Names are copied into recFileNames before they are validated, so a rejected attempt
            // leaves the typed names in the shared array while the dialog stays open.
            if (event.getSource() == okButton) {
                // This is set before the names are checked; a failed check returns with the
                // dialog still open.
                saveLocation = (String) locationComboBox.getSelectedItem();

                if (isUploadMode) {
                    for (int i = 0; i < rows; i++) {
                        recFileNames[i] = recordingField[i].getText();

                        // A blank or whitespace-only name stops the loop. With zero rows the loop
                        // never runs and both flags keep their earlier values, which are false on
                        // a new dialog.
                        if ((recFileNames[i] == null) || (recFileNames[i].trim().equals(""))) {
                            isValidName = false;
                            break;
                        } else
                            isValidName = true;

                        // A name must be 1 to 256 characters, counting surrounding spaces; for
                        // example, a 300-character name stops the loop and shows the length-limit
                        // message.
                        if ((recFileNames[i].length() > 256) || (recFileNames[i].length() < 1)) {
                            isValidLength = false;
                            break;
                        } else
                            isValidLength = true;
                    }
                    if (!isValidName) {
                        showInfo(Localizer.localizeString("MDS_RECORDING_NO_FILENAME_SPECIFIED"));
                        return;
                    } else if (!isValidLength) {
                        showInfo(Localizer.localizeString("MDS_RECORDING_FILENAME_LENGTH_LIMIT"));
                        return;
                    }

                    // Runs only after every row has passed both checks, so validateFileNames never
                    // sees a null entry from this path.
                    if (!validateFileNames()) {
                        showInfo("Same filename has repeated for more than one recording(s).\nTry a different name.");
                        return;
                    }
                }

                // Clearing the flag before dispose() lets the caller, whose show() call now
                // returns, treat the action as confirmed.
                actionCanceled = false;
                dispose();

            } else if (event.getSource() == cancelButton) {
                actionCanceled = true;
                dispose();
            }
        }
    }

    // class to handle key events
    class KeyHandler implements KeyListener {
        // handle the key pressed event by determining key pressed
        // if any and then process the event
        public void keyPressed(KeyEvent keyEvent) {
            // Follows the same steps as the OK branch in ButtonHandler, so any change to the
            // checks has to be made in both places.
            if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                saveLocation = (String) locationComboBox.getSelectedItem();

                if (isUploadMode) {
                    for (int i = 0; i < rows; i++) {
                        recFileNames[i] = recordingField[i].getText();

                        if ((recFileNames[i] == null) || (recFileNames[i].trim().equals(""))) {
                            isValidName = false;
                            break;
                        } else
                            isValidName = true;

                        if ((recFileNames[i].length() > 256) || (recFileNames[i].length() < 1)) {
                            isValidLength = false;
                            break;
                        } else
                            isValidLength = true;
                    }

                    if (!isValidName) {
                        showInfo(Localizer.localizeString("MDS_RECORDING_NO_FILENAME_SPECIFIED"));
                        return;
                    } else if (!isValidLength) {
                        showInfo(Localizer.localizeString("MDS_RECORDING_FILENAME_LENGTH_LIMIT"));
                        return;
                    }

                    if (!validateFileNames()) {
                        showInfo("Same filename has repeated for more than one recording(s).\nTry a different name.");
                        return;
                    }
                }

                actionCanceled = false;
                dispose();
            }
            // This is a separate if rather than an else, but the Enter and Escape codes differ, so
            // at most one branch runs per key.
            if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
                actionCanceled = true;
                dispose();
            }
        }

        // key released - required for the implementation of KeyListener
        public void keyReleased(KeyEvent keyEvent) {
        }

        // key typed - required for the implementation of KeyListener
        public void keyTyped(KeyEvent keyEvent) {
        }
    }


    /**
     * Compares names case-insensitively by adding each lowercased name to a TreeSet: {"Run1",
     * "run1"} gives a set of size 1 against an array length of 2, so the result is false. It
     * checks the whole array length, not just rows.
     */
    private boolean validateFileNames() {
        String[] recFN = new String[recFileNames.length];
        TreeSet recSet = new TreeSet();

        for (int i = 0; i < recFileNames.length; i++) {
            recFN[i] = recFileNames[i].toLowerCase();
            recSet.add(recFN[i]);
        }

        if (recSet.size() != recFileNames.length)
            return false;
        else
            return true;

    }

    /**
     * Shows the message in an error box owned by this dialog, which stays open afterwards.
     */
    private void showInfo(String message) {
        UIFUserInfo.showError(this, message);
    }
}
