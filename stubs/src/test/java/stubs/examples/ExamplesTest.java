package stubs.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import org.junit.Test;

import stubs.Gui;
import stubs.Settings;
import stubs.StandIns;

/** The examples of 002_ui's UIFHttp and SingleInstanceUIFFrame. */
public class ExamplesTest {

    @Test
    public void uifHttpPostsSerializedObjectsWithTheSessionCookie() throws Exception {
        StandIns.start();
        UIFHttpExample.main(new String[0]);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(Settings.state("uploads/examples/uifhttp.ser")))) {
            assertEquals("UIFHttp example", in.readObject());
        }
    }

    @Test
    public void secondStartHandsItsArgumentsToTheFirst() throws Exception {
        SingleInstanceExample first = Gui.onEdt(() -> new SingleInstanceExample(new String[] {"one"}));
        Gui.onEdt(first::start);
        Process second = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("java.class.path"), SingleInstanceExample.class.getName(), "two", "my file").inheritIO().start();
        assertEquals(0, second.waitFor());
        Gui.until(() -> first.starts.getText().contains("Started with: two, my file"), 10);
        assertTrue(first.starts.getText().startsWith("Started with: one\n"));
    }
}
