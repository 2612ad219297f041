package com.beltefen.slsmkt.mds2002.client.framework.security;

import com.beltefen.slsmkt.mds2002.MDSApp;

import java.io.File;

import javax.swing.JFrame;

import stubs.Gui;
import stubs.StandIns;

/**
 * Test support: starts TechTOOLS as the start command does (MDSApp.main with its six arguments,
 * from a freshly installed PC-user folder, against the stand-ins) and drives its sign-in dialog.
 */
public class LoginDriver {

    public static JLoginDialog start() throws Exception {
        File home = StandIns.start();
        new File(home, "tmp").mkdirs();
        System.setProperty("java.io.tmpdir", new File(home, "tmp").getPath());
        Thread main = new Thread(() -> MDSApp.main(new String[] {"en_US", "false", "", "", home.getPath(), "VISTA"}), "MDSApp.main");
        main.setDaemon(true);
        main.start();
        return Gui.window(JLoginDialog.class, d -> true, 30);
    }

    /** Types the credentials and presses OK; the server "TechAuthority" takes an e-mail address. */
    public static void signIn(JLoginDialog dialog, String server, String user, String password, String dealer) throws Exception {
        Gui.onEdt(() -> {
            dialog.serversComboBox.setSelectedItem(server);
            if (server.equals("TechAuthority")) {
                dialog.emailAddTextFieldTA.setText(user);
                dialog.passwordTextFieldTA.setText(password);
            } else {
                dialog.userIdTextField.setText(user);
                dialog.passwordTextField.setText(password);
                dialog.dealerTextField.setText(dealer);
            }
            return null;
        });
        Gui.onEdt(() -> {
            dialog.okButton.doClick();
            return null;
        });
    }

    public static String status(JLoginDialog dialog) throws Exception {
        return Gui.onEdt(() -> dialog.statusMessage.getText());
    }

    /** Waits for the main window after a good sign-in. */
    public static MDSApp mainWindow() throws Exception {
        return (MDSApp) Gui.window(JFrame.class, f -> f instanceof MDSApp, 60);
    }
}
