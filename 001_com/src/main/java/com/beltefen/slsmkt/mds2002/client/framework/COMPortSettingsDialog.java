package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.MDSApp;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Option > COM Port Settings: which device (DRBIII, SRT or Co-pilot) sits on which COM port. The
 * device's index is kept in DeviceInit's pulse-mode setting, the port number in its user setting,
 * and the device's code in comport.properties through MDSApp.setCOMPortDevice. Over GPIB the
 * DRBIII is not on a COM port, so only the SRT and the Co-pilot are offered.
 */
public class COMPortSettingsDialog extends JDialog {

	private static final String[] devices = {"DRBIII", "SRT", "Co-pilot"};
	private static final String[] deviceCodes = {"DRB", "SRT", "CP"};

	private DeviceInit deviceInit = null;
	private int[] comPorts = null;
	private int firstDevice = 0;
	private JComboBox deviceComboBox = new JComboBox();
	private JComboBox portComboBox = new JComboBox();

	public COMPortSettingsDialog(MDSApp mdsApp, boolean bSerialInterface, int[] comPorts) {
		super(mdsApp, "COM Port Settings", true);
		this.comPorts = (comPorts != null) ? comPorts : new int[0];
		deviceInit = DeviceInit.getInstance();
		firstDevice = bSerialInterface ? 0 : 1;
		for (int i = firstDevice; i < devices.length; i++)
			deviceComboBox.addItem(devices[i]);
		for (int i = 0; i < this.comPorts.length; i++)
			portComboBox.addItem("COM" + this.comPorts[i]);

		JPanel fields = new JPanel(new GridLayout(2, 2, 10, 10));
		fields.setBackground(Color.white);
		fields.add(new JLabel("Device:"));
		fields.add(deviceComboBox);
		fields.add(new JLabel("COM Port:"));
		fields.add(portComboBox);

		UIFButton okButton = new UIFButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveSettings();
				setVisible(false);
			}
		});
		UIFButton cancelButton = new UIFButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		buttons.setBackground(Color.white);
		buttons.add(okButton);
		buttons.add(cancelButton);

		getContentPane().setBackground(Color.white);
		getContentPane().add(fields, "Center");
		getContentPane().add(buttons, "South");
		setSize(320, 160);
		setLocationRelativeTo(mdsApp);
	}

	/**
	 * Selects the device and the port that are set now before the dialog shows.
	 */
	public void show() {
		int device = deviceInit.getComPortConfig(true) - firstDevice;
		if (device >= 0 && device < deviceComboBox.getItemCount())
			deviceComboBox.setSelectedIndex(device);
		int port = deviceInit.getComPortConfig(false);
		for (int i = 0; i < comPorts.length; i++)
			if (comPorts[i] == port)
				portComboBox.setSelectedIndex(i);
		super.show();
	}

	private void saveSettings() {
		int device = deviceComboBox.getSelectedIndex() + firstDevice;
		deviceInit.setComPortConfig(device, true);
		if (portComboBox.getSelectedIndex() >= 0)
			deviceInit.setComPortConfig(comPorts[portComboBox.getSelectedIndex()], false);
		MDSApp.setCOMPortDevice(deviceCodes[device]);
	}
}
