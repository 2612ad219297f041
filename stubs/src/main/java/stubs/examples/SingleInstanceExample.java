/*
 * Example of 002_ui's SingleInstanceUIFFrame (README): the first start opens the frame; a start
 * while it runs hands its arguments to the first, which lists them, and ends.
 *   bash stubs/run.sh stubs.examples.SingleInstanceExample first start
 *   bash stubs/run.sh stubs.examples.SingleInstanceExample second start   (from another shell)
 */
package stubs.examples;

import com.beltefen.dealerconnect.ui.framework.SingleInstanceUIFFrame;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SingleInstanceExample extends SingleInstanceUIFFrame {

    /** The arguments of every start, the first one's included. */
    final JTextArea starts = new JTextArea(12, 40);

    public SingleInstanceExample(String[] args) {
        super(args, "Single instance example");
        refresh(args);
    }

    protected JComponent doSetupContentsPanel() {
        return new JScrollPane(starts);
    }

    public String getAppName() {
        return "SingleInstanceExample";
    }

    protected int getPortNumber() {
        return 18091;
    }

    public void refresh(String[] args) {
        starts.append("Started with: " + String.join(", ", args) + "\n");
    }

    /** A second start has handed its arguments on, and ends here. */
    protected boolean aquireInstance(String[] args) {
        if (super.aquireInstance(args))
            return true;
        System.exit(0);
        return false;
    }

    public static void main(String[] args) {
        new SingleInstanceExample(args).start();
    }
}
