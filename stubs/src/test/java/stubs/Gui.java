package stubs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test support for driving the program's Swing windows as a user would: finding windows and
 * components, acting on the event thread, and answering the option-pane dialogs it pops up.
 */
public class Gui {

    /** The texts of the option-pane dialogs answered so far, in order. */
    public static final List<String> answered = new ArrayList<>();

    public static <T> T onEdt(Callable<T> action) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(action.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null)
            throw failure.get();
        return result.get();
    }

    public static void later(Runnable action) {
        SwingUtilities.invokeLater(action);
    }

    /** Waits up to the given seconds for a showing window of the type that passes the test. */
    public static <T extends Window> T window(Class<T> type, Predicate<T> test, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w)))
                    return type.cast(w);
            Thread.sleep(200);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showed in " + seconds + " s");
    }

    /** Every component of the type below the container that passes the test, in tree order. */
    public static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        collect(root, type, test, found);
        return found;
    }

    private static <T extends Component> void collect(Container root, Class<T> type, Predicate<T> test, List<T> found) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c)))
                found.add(type.cast(c));
            if (c instanceof Container)
                collect((Container) c, type, test, found);
        }
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = all(root, type, test);
        if (found.isEmpty())
            throw new AssertionError("no " + type.getSimpleName() + " found");
        return found.get(0);
    }

    public static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** Clicks a button on the event thread without waiting for what it starts. */
    public static void click(AbstractButton button) {
        later(button::doClick);
    }

    /**
     * Waits for an option-pane dialog, records its message and answers it with the given option
     * (JOptionPane.YES_OPTION, NO_OPTION or OK_OPTION). Returns the message.
     */
    public static String answer(int option, int seconds) throws Exception {
        JDialog dialog = window(JDialog.class, d -> !all(d.getContentPane(), JOptionPane.class, p -> true).isEmpty(), seconds);
        JOptionPane pane = find(dialog.getContentPane(), JOptionPane.class, p -> true);
        String text = text(pane.getMessage());
        synchronized (answered) {
            answered.add(text);
        }
        onEdt(() -> {
            pane.setValue(option);
            dialog.dispose();
            return null;
        });
        return text;
    }

    static String text(Object message) {
        if (message instanceof javax.swing.text.JTextComponent)
            return ((javax.swing.text.JTextComponent) message).getText();
        return String.valueOf(message);
    }

    /** Polls until the check holds, up to the given seconds; a table being rebuilt may throw meanwhile. */
    public static void until(Callable<Boolean> check, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        RuntimeException last = null;
        while (System.currentTimeMillis() < end) {
            try {
                if (Boolean.TRUE.equals(check.call()))
                    return;
            } catch (RuntimeException e) {
                last = e;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("condition not met in " + seconds + " s", last);
    }

    /** Whether a printer is set up here: the stand-in printer, CUPS's PDF printer (stubs/printer.sh). */
    public static boolean printer() {
        return javax.print.PrintServiceLookup.lookupDefaultPrintService() != null;
    }

    /** Starts a print, answers the print dialog with Print and waits for the PDF printer's new file in ~/PDF. */
    public static void printPdf(Callable<?> start) throws Exception {
        java.io.File pdfs = new java.io.File(System.getProperty("user.home"), "PDF");
        String[] before = pdfs.list();
        start.call();
        JDialog dialog = window(JDialog.class, d -> d.getClass().getName().equals("sun.print.ServiceDialog"), 20);
        click(button(dialog.getContentPane(), "Print"));
        until(() -> pdfs.list() != null && pdfs.list().length > (before == null ? 0 : before.length), 60);
    }
}
