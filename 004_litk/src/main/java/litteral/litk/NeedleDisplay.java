package litteral.litk;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import litteral.litk.border.BorderFactory;
import litteral.litk.border.CoreBorder;
import litteral.litk.border.EtchedBorder;
import litteral.litk.util.ImageText;

/**
 * A component that displayes a value with a needle arc style display.
 * <p>
 * This class handles double precision numbers.
 * It derives its implementation from the
 * {@link CoreAngularInstrument core angular instrument}.
 */
public class NeedleDisplay extends CoreAngularInstrument implements Serializable {

    
    static final long serialVersionUID = -4625017934001239037L;


    /**
     * This thickness is used both for the etched glass border and, in computeArc, to pull the
     * radius inward off that border.
     */
    private static final int GLASS_BORDER_THICKNESS = 3;

    /**
     * This is the only serialized state of this class. Every transient field below is rebuilt in
     * readObject or recomputed by layoutComponent.
     */
    private double maxSectorAngle;

    /**
     * The arc geometry is in component coordinates. It is valid only after layoutComponent has run
     * and is zero after deserialization until the next layout.
     */
    private transient double radius;
    private transient double startAngle;
    private transient double sweepAngle;
    private transient double centerX;
    private transient double centerY;
    
    // back image cache
    private transient Image backImage;
    /**
     * This is the glass interior after the border inset. The back image is sized to it and drawn
     * at its origin.
     */
    private transient Rectangle needleRectangle;
    private transient Rectangle legendRectangle;
    private transient Rectangle unitRectangle;

    private transient ImageText legendPainter;
    private transient CoreBorder glassBorder;


    /**
     * Creates a new <CODE>NeedleDisplay</CODE> with default options.
     */
    public NeedleDisplay() {

        super();
        backImage = null;

        // The same transient setup is repeated in readObject. Keep both in step.
        legendPainter = new ImageText(this);
        needleRectangle = new Rectangle();
        unitRectangle = new Rectangle();
        legendRectangle = new Rectangle();

        final EtchedBorder border = new EtchedBorder();
        border.setThickness(GLASS_BORDER_THICKNESS);
        border.setStyle(EtchedBorder.LOWERED);
        glassBorder = border;

        maxSectorAngle = 120;

        super.setOpaque(true);
        // Orientation 1 falls into the default branch of layoutComponent: gauge on top, legend
        // below, arc centered at the bottom middle.
        super.setOrientation(1);
        super.setLegendPosition(0);
        super.setGlassColor(Color.white);
        super.setBorder(BorderFactory.MakeBorder(BorderFactory.SHADOW_BORDER_OUT_6));
        super.setNeedleThickness(9);
        super.setFont(new Font("Helvetica", Font.BOLD, 12));
        super.setMajorTickFont(new Font("Helvetica", Font.PLAIN, 10));
        super.setLegendLabel("Output");
        super.setUnitLabel("mV");

    }


    // ==========
    // Java bean support
    // ==========

    /** The standard read serialization method that reconstructs transient fields. */
    private void readObject(final ObjectInputStream in)
                                                        throws IOException, ClassNotFoundException {

        in.defaultReadObject();

        // The cache is cleared so the next paint rebuilds the image for the restored properties.
        backImage = null;
        legendPainter = new ImageText(this);

        needleRectangle = new Rectangle();
        unitRectangle = new Rectangle();
        legendRectangle = new Rectangle();

        final EtchedBorder border = new EtchedBorder();
        border.setThickness(GLASS_BORDER_THICKNESS);
        border.setStyle(EtchedBorder.LOWERED);
        glassBorder = border;

    }


    // ==========
    // Painting
    // ==========

    /**
     * Frees the cached back image when the component is collected.
     */
    protected void finalize() throws Throwable {

        // This releases the image resources before the component is collected.
        freeBackImage();
        super.finalize();

    }


    /**
     * Completely overrides the legend position. The legend is always printed
     * as an external label placed according to the needle orientation.
     * @param p The new legend position.
     */
    public void setLegendPosition(final int p) {
        // no-op
    }


    /**
     * Gets the text rotation of the legend for the current orientation.
     * @return The current legend orientation.
     */
    private int getLegendOrientation() {

        // Orientation 4 rotates the legend text by 90 degrees and orientation 2 by 270. Any other
        // value keeps it horizontal.
        final int o = getOrientation();
        int orientation = 0;
        if (o == 4)
            orientation = 90;
        else if (o == 2)
            orientation = 270;

        return orientation;

    }


    protected int autoLegendLayout()  {

        // The legend rectangle is computed by layoutComponent itself, whatever the orientation.
        return 0;

    }


    /**
     * Paints the needle over the cached back image.
     * <p>
     * The glass and the legend are only repainted when the full parameter is true.
     */
    protected void paintComponent(final Graphics g, final boolean full) {

        // A full repaint throws the cache away, so the glass, arc, ticks and unit label are
        // redrawn with current settings.
        if (full)
            freeBackImage();

        // The image was painted with a translate of minus the needle rectangle origin, so it must
        // be drawn back at that origin.
        g.drawImage(getBackImage(), needleRectangle.x, needleRectangle.y, this);

        final Shape oldClip = g.getClip();
        // The needle is clipped to the glass interior so it cannot overwrite the border or the
        // legend.
        g.clipRect(needleRectangle.x, needleRectangle.y,
                   needleRectangle.width, needleRectangle.height);

        // These angles must match those used in getBackImage, or the needle will not line up with
        // the scale. The arc runs from the end back to the start, 2 degrees inside each edge. With
        // a start of 30 and a sweep of 120, it runs from 148 with a sweep of -116.
        drawNeedle(g, centerX, centerY, radius, (int) (startAngle + sweepAngle - 2), -(int) (sweepAngle - 4));

        // The clip is restored before the glass border is painted, because that border lies
        // outside the needle rectangle.
        g.setClip(oldClip);

        if (full) {

            // draw the glass
            glassBorder.paintOuterBorder(g, needleRectangle);

            // draw the external legend
            if (legendRectangle.height > 0 && legendRectangle.width > 0) {
                // The legend area is cleared even when the label is empty.
                g.setColor(getBackground());
                g.fillRect(legendRectangle.x, legendRectangle.y,
                           legendRectangle.width, legendRectangle.height);
                if (getLegendLabel() != null && getLegendLabel().length() > 0) {
                    g.setColor(getForeground());
                    legendPainter.drawString(g, legendRectangle, getLegendLabel(), getLegendOrientation(),
                                             0, 0);
                }
            }

        }

    }


    /**
     * Gets the cached back image of this element.
     * Creates it if no cache found.
     */
    private Image getBackImage() {

        if (backImage == null) {

            int width = needleRectangle.width;
            int height = needleRectangle.height;
            // A collapsed layout still gets an image of at least 2 by 2 pixels.
            if (width < 2) width = 2;
            if (height < 2) height = 2;
            backImage = createImage(width, height);
            Graphics g = backImage.getGraphics();

            // paint the entire image
            g.setColor(getGlassColor());
            g.fillRect(0, 0, width, height);

            g.setColor(getForeground());
            // After this translate, centerX and centerY, which are in component coordinates, land
            // correctly inside the image.
            g.translate(-needleRectangle.x, -needleRectangle.y);
            drawArc(g, centerX, centerY, radius,
                    (int) (startAngle + sweepAngle - 2), -(int) (sweepAngle - 4));
            drawTicks(g, centerX, centerY, radius,
                    (int) (startAngle + sweepAngle - 2), -(int) (sweepAngle - 4), true);
            drawTicks(g, centerX, centerY, radius,
                    (int) (startAngle + sweepAngle - 2), -(int) (sweepAngle - 4), false);

            if (getUnitLabel() != null && getUnitLabel().length() > 0) {
                g.setFont(getMajorTickFont());
                // unitRectangle is a zero-size anchor set in layoutComponent. The unit label is
                // part of the cached image, so it changes only when the cache is freed.
                legendPainter.drawString(g, unitRectangle, getUnitLabel(), getLegendOrientation(),
                                         0, 0);
            }
            g.dispose();

        }

        return backImage;

    }


    /**
     * Frees the backimage.
     */
    private void freeBackImage() {

        if (backImage != null) {
            backImage.flush();
            backImage = null;
        }

    }


    /**
     * Computes positions and dimensions of the elements.
     * <p>
     * The total rectangle of the component is first split in two parts
     * according to the orientation to separate the needle gauge from
     * the external legend.
     *
     * The needle rectangle is then inset by the glass border and the arc
     * geometry is computed inside it.
     */
    public void layoutComponent() {

        // the orientation and the size of the needles will change
        freeBackImage();

        // ==========
        // If a legend is present, reserve space for it on the side
        // given by the orientation.

        final int o = getOrientation();
        int maxLegendSize;
        final String legendLabel = getLegendLabel();

        if (legendLabel != null && legendLabel.length() > 0) {

            final FontMetrics fm = getFontMetrics(getFont());
            // Without font metrics, no space is reserved for the legend.
            if (fm == null)
                maxLegendSize = 0;
            else
                // the legend may become long. Allow 3 times the max height
                maxLegendSize = 3 * (fm.getAscent() + 2 * fm.getDescent());

        }
        else
            maxLegendSize = 0;

        // These offsets are fractions of the radius. They place the unit label halfway from the
        // arc center toward the arc.
        double ancorX = 0;
        double ancorY = 0;

        final Rectangle rect = getComponentRectangle();
        if (o == 4) {
            // left portion: the inner component
            needleRectangle.setBounds(rect.x, rect.y,
                                      rect.width - maxLegendSize, rect.height);
            // right portion: the legend
            legendRectangle.setBounds(rect.x + needleRectangle.width, rect.y,
                                      rect.width - needleRectangle.width, rect.height);
            ancorX = -0.5;
        }
        else if (o == 3) {
            // bottom portion: the inner component
            needleRectangle.setBounds(rect.x, rect.y + maxLegendSize,
                                      rect.width, rect.height - maxLegendSize);
            // top portion: the legend
            legendRectangle.setBounds(rect.x, rect.y,
                                      rect.width, maxLegendSize);
            ancorY = 0.5;
        }
        else if (o == 2) {
            // left portion: the legend
            legendRectangle.setBounds(rect.x, rect.y, maxLegendSize, rect.height);
            // right portion: the inner component
            needleRectangle.setBounds(rect.x + legendRectangle.width, rect.y,
                                      rect.width - maxLegendSize, rect.height);
            ancorX = 0.5;
        }
        else {
            // top portion: the inner component
            needleRectangle.setBounds(rect.x, rect.y,
                                      rect.width, rect.height - maxLegendSize);
            // bottom portion: the legend
            legendRectangle.setBounds(rect.x, rect.y + needleRectangle.height,
                                      rect.width, rect.height - needleRectangle.height);
            ancorY = -0.5;
        }

        // The glass inset is applied only after the split, so the legend rectangle keeps its full
        // size.
        needleRectangle.setBounds(glassBorder.getInnerRectangle(needleRectangle));

        // This sets radius, center and angles. It must run before unitRectangle below reads them.
        computeArc(needleRectangle, o, true, true);
        unitRectangle.setBounds((int) (centerX + ancorX * radius),
                                (int) (centerY + ancorY * radius), 0, 0);

    }


    /**
     * Computes the metrics of the needle elements in the specified rectangle.
     * @param rect The display rectangle to compute the arc geometry in.
     * @param orientation the orientation: dictates which half of the display we use,
     *        the start and sweep angle.
     * @param paintLegend not used.
     * @param recoverTicksSpace not used.
     */
    private void computeArc (final Rectangle rect,
                             final int orientation,
                             final boolean paintLegend,
                             final boolean recoverTicksSpace) {

        // Exterior tick labels take space both across the arc and along the radius, so both
        // budgets are reduced below.
        final Dimension ticksDim = getMajorTickStringDimension();
        final int tickMaxSize = Math.max(getMajorTickSize(), getMinorTickSize());

        // ==========
        // Reserve space to plot the ticks and their labels
        // when they are exterior to the arc.

        double needleRoom;

        // Only orientations 2 and 4 lay the arc horizontally. Every other value is treated as
        // vertical.
        if (orientation != 4 &&
            orientation != 2) {
            // vertical arc

            needleRoom = rect.width / 2.0;
            // The center sits on an edge of the rectangle, so the full height is available as
            // radius.
            radius  = rect.height;
            if (isExteriorTicks()) {
                needleRoom -= tickMaxSize;
                radius -= tickMaxSize;
            }
            if (isExteriorValues()) {
                // Across a vertical arc only half a label width sticks out, while a full label
                // height is lost from the radius.
                needleRoom -= getMajorTickGap() + ticksDim.width / 2;
                radius -= getMajorTickGap() + ticksDim.height;
            }

        }
        else {
            // horizontal arc

            needleRoom = rect.height / 2.0;
            radius  = rect.width;
            if (isExteriorTicks()) {
                needleRoom -= tickMaxSize;
                radius -= tickMaxSize;
            }
            if (isExteriorValues()) {
                needleRoom -= getMajorTickGap() + ticksDim.height;
                radius -= getMajorTickGap() + ticksDim.width;
            }
        }


        // ==========
        // Reserve space to plot the needle

        if (needleRoom / radius < 0)
            sweepAngle = 0;
        else if (needleRoom / radius > 1)
            sweepAngle = 180;
        else
            sweepAngle = 180 - 2 * Math.acos(needleRoom / radius) * 180 / Math.PI;

        // The sweep is capped by maxSectorAngle, which defaults to 120 degrees.
        if (sweepAngle < 0)
            sweepAngle = 2;
        else if (sweepAngle > Math.abs(maxSectorAngle))
            sweepAngle = Math.abs(maxSectorAngle);

        // ==========

        final double start;
        final double end;

        // Each branch centers the sweep on the direction that points into the rectangle, away from
        // the edge that holds the center.
        if (orientation == 4) {
            start = 180 - sweepAngle / 2;
            end = 180 + sweepAngle / 2;
            centerX = rect.x + rect.width;
            centerY = rect.y + rect.height / 2.0;
        }
        else if (orientation == 3) {
            start = 270 - sweepAngle / 2;
            end = 270 + sweepAngle / 2;
            centerX = rect.x + rect.width / 2.0;
            centerY = rect.y;
        }
        else if (orientation == 2) {
            start = -sweepAngle / 2;
            end = sweepAngle / 2;
            centerX = rect.x;
            centerY = rect.y + rect.height / 2.0;
        }
        else {
            start = 90 - sweepAngle / 2;
            end = 90 + sweepAngle / 2;
            centerX = rect.x + rect.width / 2.0;
            centerY = rect.y + rect.height;
        }

        // keep the arc off the glass border, with a minimal radius
        radius -= GLASS_BORDER_THICKNESS;
        if (radius < 20)
            radius = 20;

        startAngle = start;

    }


    protected Dimension getComponentPreferredSize() {

        final Dimension dim = super.getComponentPreferredSize();

        final int o = getOrientation();
        // The base preferred size describes a vertical gauge. Horizontal orientations swap width
        // and height.
        if (o == 4 || o == 2) {
            //swap the dimensions
            final int temp = dim.height;
            dim.height = dim.width;
            dim.width = temp;
        }

        return dim;

    }


    // ==========
    // Properties
    // ==========

    /**
     * Gets the maximum sector angle.
     * @return the maxSectorAngle.
     */
    public double getMaxSectorAngle() {
        return this.maxSectorAngle;
    }

    /**
     * Sets the maximum angle covered by the needle, in degrees.
     * Values that are not positive are ignored.
     * @param maxSectorAngle the maxSectorAngle to set.
     */
    public void setMaxSectorAngle(double maxSectorAngle) {

        // Zero, negative and unchanged values are ignored. A change re-lays out the component
        // because it can change the sweep clamp.
        if (maxSectorAngle <= 0 || maxSectorAngle == this.maxSectorAngle)
            return;

        this.maxSectorAngle = maxSectorAngle;
        reLayout();

    }

}
