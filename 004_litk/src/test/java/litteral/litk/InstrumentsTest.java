/*
 * The tests paint instruments into off-screen images and compare pixels instead of reading
 * internal state: LED displays by counting pixels in their on colour, the dial by comparing whole
 * images, and the frame by writing a Frame5 to a temporary file and reading it back.
 */
package litteral.litk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import litteral.litk.tests.Frame5;

import org.junit.Test;

/** The instruments draw their values; the demo frames serialize and read back. */
public class InstrumentsTest {

    /** Pixels of the display drawn in its segments' "on" colour. */
    static int lit(CoreLedDisplay display) {
        Dimension size = display.getPreferredSize();
        // A new component has a size of zero and paints into its current bounds, so it is given
        // its preferred size first.
        display.setSize(size);
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        display.paint(g);
        g.dispose();
        // Only pixels exactly equal to the on colour count, so counts can only be compared between
        // displays drawn with the same settings.
        int on = display.getOnColor().getRGB(), count = 0;
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                if (image.getRGB(x, y) == on)
                    count++;
        return count;
    }

    static IntegerLedDisplay led(int value) {
        // Each display is one green digit of size 21, so counts differ only by which segments are
        // lit.
        IntegerLedDisplay display = new IntegerLedDisplay();
        display.setOnColor(Color.green);
        display.setNumDigit(1);
        display.setDigitSize(21);
        display.setValue(value);
        return display;
    }

    @Test
    public void ledDigitsLightTheirSegments() {
        int eight = lit(led(8)), zero = lit(led(0)), one = lit(led(1));
        // 8 lights all seven segments, 0 all but the middle one, 1 the two on the right
        assertTrue(eight > zero);
        assertTrue(zero > one);
        assertTrue(one > 0);
        // Painting the same digit again gives the same count, so the order above does not come
        // from chance.
        assertEquals(lit(led(8)), eight);

        // without decimals a number shows rounded: 7.6 as 8
        NumericLedDisplay number = new NumericLedDisplay();
        number.setOnColor(Color.green);
        number.setNumDigit(1);
        // With precision 0 there are no decimals, so 7.6 must round to 8 and light exactly the
        // pixels that 8 does.
        number.setPrecision(0);
        number.setDigitSize(21);
        number.setValue(8);
        int shown = lit(number);
        number.setValue(7.6);
        assertEquals(shown, lit(number));
    }

    static int[] pixels(CoreInstrument instrument) {
        if (instrument.getParent() == null) {
            // the dial draws through an off-screen image of its window
            java.awt.Frame frame = new java.awt.Frame();
            frame.add(instrument);
            // Packing makes the frame displayable without showing it.
            frame.pack();
        }
        instrument.setSize(160, 160);
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        instrument.paint(g);
        g.dispose();
        // The pixels come back row by row, 160 per row, so whole images can be compared as arrays.
        return image.getRGB(0, 0, 160, 160, null, 0, 160);
    }

    @Test
    public void dialNeedleStaysOnItsArc() {
        CircularDisplay dial = new CircularDisplay();
        dial.setValue(dial.getLastValue());
        pixels(dial); // the first paint lays the dial out in its window
        int[] atEnd = pixels(dial);
        // A value 50 past the last must draw exactly as the last value does, so the needle stops
        // at its end mark.
        dial.setValue(dial.getLastValue() + 50);
        assertTrue(java.util.Arrays.equals(atEnd, pixels(dial)));
        // The midpoint must draw differently, which shows the comparison can detect a needle that
        // moved.
        dial.setValue((dial.getFirstValue() + dial.getLastValue()) / 2);
        assertTrue(!java.util.Arrays.equals(atEnd, pixels(dial)));
    }

    @Test
    public void frameSerializesAndReadsBackItsInstruments() throws Exception {
        Frame5 frame = new Frame5();
        File file = Files.createTempFile("frame5", ".ser").toFile();
        frame.setTitle("Original");
        frame.writeBean(file.getPath(), frame);
        // The copy is a separate frame read from the file; its title and component count show the
        // frame's state was written and restored.
        Frame5 copy = (Frame5) frame.readBean(file.getPath());
        assertNotNull(copy);
        assertEquals("Original", copy.getTitle());
        assertEquals(frame.getComponentCount(), copy.getComponentCount());
        // Both frames hold native resources from creation and are released here.
        frame.dispose();
        copy.dispose();
    }
}
