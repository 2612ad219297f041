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
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.StringTokenizer;
import java.util.Vector;

import litteral.litk.border.BorderFactory;
import litteral.litk.util.GeneralFormater;
import litteral.litk.util.ImageText;

/**
 * a Simple X-Y oscilloscope display
 */
public class ScopeDisplay extends CoreInstrument implements Serializable {
    static final long serialVersionUID = 8034281300272411153L;

    /**
     * size of margin around plotting view, in pixels
     */
    private static final int VIEW_MARGIN = 8;
    private static final int VIEW_MIN_WIDTH  = 16;
    private static final int VIEW_MIN_HEIGHT = 10;

    /**
     * size of margin around channel legend, in pixels
     */
    private static final int CHANNEL_LEGEND_MARGIN = 2;
    /**
     * size of a channel curve color legend
     */
    private static final int CHANNEL_LEGEND_SIZE   = 16;

    /**
     * initial buffer allocation size in floats
     */
    private static final int CHANNEL_INITIAL_SIZE = 256;
    /**
     * reallocation increment in floats
     */
    private static final int CHANNEL_INCREMENT_SIZE = 256;

    /**
     * reused FieldPosition on cursor formating
     */
    private static final FieldPosition CURSOR_FIELD_POSITION = new FieldPosition(0);

    /**
     * draw curve as a continuous line
     */
    public static final int CURVE_TYPE_LINES   = 0;
    /**
     * draw curve as discrete points
     */
    public static final int CURVE_TYPE_POINTS  = 1;
    /**
     * draw curve as vertical bars
     */
    public static final int CURVE_TYPE_BARS    = 2;

    /**
     * cursor flags are bits and may be OR-ed together; CURSOR_BOX on its own shows an empty box.
     */
    public static final int CURSOR_NONE     = 0x0;
    public static final int CURSOR_LINE     = 0x1;
    public static final int CURSOR_XVALUE   = 0x2;
    public static final int CURSOR_YVALUE   = 0x4;
    public static final int CURSOR_BOX      = 0x8;
    public static final int CURSOR_TRACKING = 0x10;

    /**
     * all cursor flags except tracking; a cursor is painted only if one of these bits is set.
     */
    private static final int CURSOR_PAINT_MASK = ~CURSOR_TRACKING;


    /**
     * computed bounding rectangle of the drawing view
     */
    private transient Rectangle viewRectangle  = null;
    /**
     * margin around viewRectangle
     */
    private transient Rectangle outerRectangle = null;

    /**
     * System formater used when formater is null
     */
    private transient GeneralFormater scaleFormater = new GeneralFormater();

    /** default scale font*/
    private Font scaleFont = new Font("Helvetica", Font.PLAIN, 10);

    /** display vertical lines at X division points if true */
    private boolean   xGridVisible          = true;
    /** display horz lines at Y division points if true */
    private boolean   yGridVisible          = true;
    /** display scale under the plotting view if true */
    private boolean   xScaleVisible         = true;
    /** display scale on the left of the plotting view if true */
    private boolean   yScaleVisible         = true;
    /** display scale over the plotting view if true */
    private boolean   auxXScaleVisible      = false;
    /** display scale on the right of the plotting view if true */
    private boolean   auxYScaleVisible      = false;

    /** label below bottom scale */
    private String    xScaleLabel           = null;
    /** label left of left scale */
    private String    yScaleLabel           = null;
    /** label over top scale */
    private String    auxXScaleLabel        = null;
    /** label right or right scale */
    private String    auxYScaleLabel        = null;

    /** number of frequency/time division lines */
    private int       xDivisions          = 10;
    /**  number of amplitude division lines*/
    private int       yDivisions          =  8;

    /**  label of amplitude divisions */
    private String[]  yDivisionLabels     = null;
    /** label of aux amplitude divisions */
    private String[]  auxYDivisionLabels  = null;

    /**
     * DecimalFormat for horz scale, a scaleFormater if null
     */
    private DecimalFormat  xScaleFormater    = null;
    /**
     * DecimalFormat for vert scale, a scaleFormater if null
     */
    private DecimalFormat  yScaleFormater    = null;
    /**
     * DecimalFormat for aux horz scale, a scaleFormater if null
     */
    private DecimalFormat  auxXScaleFormater = null;
    /**
     * DecimalFormat for aux vert scale, a scaleFormater if null
     */
    private DecimalFormat  auxYScaleFormater = null;

    /**
     * default curve color, can be overriden in channels
     */
    private Color  curveColor = Color.cyan;
    /**
     * default curve type, can be overriden in channels
     */
    private int    curveType  = CURVE_TYPE_LINES;
    /**
     * default plot size in number of pixels for poits and bars, can be overriden in channels
     */
    private int    plotSize   = 1;
    /**
     * default pbase line Y value for bars, can be overriden in channels
     */
    private double plotOrigin = 0.0;


    /*
     * the following fields can be overriden int channels
     */
    private double xFirstValue    = 0.0;
    private double xLastValue     = 100.0;
    private double yFirstValue    = -1;
    private double yLastValue     = 1.0;
    private double auxXFirstValue = -500;
    private double auxXLastValue  = 500;
    private double auxYFirstValue = 0.0;
    private double auxYLastValue  = 2.0;

    /**
     * channels container
     */
    private Vector channels          = new Vector(8);

    /** wraps curves around when the right scale limit is reached (true) or clears the curve and starts over (false) */
    private boolean wrappingAround   = true;
    /**
     * if not wrapping around, pans the X scale window by this amount instead of wrapping around.
     * a value of 0 means pan by a value large enough as to not cause flooding.
     */
    private double xScrollAmount     = 0.0;

    /** if not -1 sets bottom scale limits from the values of this channel */
    private int      xTrackChannel = -1;
    /** if not -1 sets top scale limits from the values of this channel */
    private int      auxXTrackChannel = -1;
    /** true whan xScroll change, cleared from paintComponent() */
    private transient boolean     xTrackRepaint    = false;
    /** true whan auxXScroll change, cleared from paintComponent() */
    private transient boolean     auxXTrackRepaint = false;

    /**
     * true for offscreen double buffering when repainted
     */
    private boolean doubleBuffered   = false;
    /**
     * buffer for double buffering
     */
    private transient Image   backImage = null;

    private DecimalFormat secs = new DecimalFormat("00.00");
    private boolean xTriggerVisible = false;

    private int xTriggerValue = 1;
    private int xNumberofFrames = 1;
    private double framerate = 1.0;
    private double triggerTime = framerate * xTriggerValue;


    /**
     * build an oscilloscope display with default settings
     */
    public ScopeDisplay() {
        super.setGlassColor(Color.black);
        super.setForeground(Color.lightGray);
        // orientation 1 matches none of the cases in layout and drawing, so the legend goes above
        // the view.
        super.setOrientation(1);
        super.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));

        // we will grow channel labels on demand
        setLegendLabel("Channel #1|Channel #2");
    }

    /**
     * extra memory clean-up of the double buffering image
     */
    protected void finalize() throws Throwable {
        freeBackImage();
        super.finalize();
    }

    /**
     * reconstruct transient objects from the
     * file system
     */
    private void readObject(ObjectInputStream strm)
    throws IOException, ClassNotFoundException {

        // reconstruct primary fields
        strm.defaultReadObject();
        // reconstruct transient fields
        viewRectangle = null;
        outerRectangle= null;
        scaleFormater = new GeneralFormater();
        xTrackRepaint = auxXTrackRepaint = false;
        backImage = null;
    }


    /**
     * automatically space legend
     */
    protected int autoLegendLayout() {
        return 0;
    }


    /**
     * return a fixed preferred size
     */
    protected Dimension getComponentPreferredSize() {
        return new Dimension(300, 150);
    }


    /**
     * compute channel curve parameters whenever swing layout occurs, as
     * computing projection boxes and style for every point on every channel
     * slows down everything else when a lot of points are displayed
     * but once a frame
     */
    public void layoutComponent() {
        // free back image for offscreen double buffering
        freeBackImage();

        // first layout and compute the main viewRectangle
        doViewLayout();

        // now compute all curve groups for the new size
        for (int i=0; i<channels.size(); ++i) {
            ScopeChannel channel = (ScopeChannel)channels.elementAt(i);
            if (channel != null) channel.project(viewRectangle);
        }
    }


    /**
     * compute the max width of a scale, both horz. or vert.
     * the DecimalFormater must be supplied for each particular scale.
     */
    private int maxScaleWidth(FontMetrics fm,
                              double firstValue, double lastValue, int divisions, DecimalFormat format) {
        int   maxWidth  = 0;
        double y = 0.0;
        double dy = lastValue - firstValue;
        // divisions below 1 become 1 so the label step never divides by zero; divisions+1 labels
        // are measured, one per grid line including both ends.
        if (divisions < 1)  divisions = 1;
        if (format == null) format = scaleFormater;
        for (int n=0; n<=divisions; ++n) {
            String s = format.format(firstValue + (dy * n)/divisions );
            int width = fm.stringWidth(s);
            if (width > maxWidth) maxWidth = width;
        }
        return maxWidth;
    }


    /**
     * compute the max width of a String array, such as scale labels
     * or channel labels.
     */
    private int maxLabelWidth(FontMetrics fm, String[] labels) {
        int   maxWidth  = 0;
        for (int i=0; i<labels.length; ++i) {
            int width;
            if (labels[i]!=null && (width=fm.stringWidth(labels[i]))>maxWidth)
                maxWidth = width;
        }
        return maxWidth;
    }


    /**
     * compute the max width of an String array of channel labels
     * considering they are associated with a channel color legend
     * and a space around the legend
     * @param fm         the FontMetric for computing the string size
     * @param labels     the String array of channelLabels
     */
    private int maxChannelLabelWidth(FontMetrics fm, String[] labels) {
        return maxLabelWidth(fm, labels) + 2*CHANNEL_LEGEND_MARGIN + CHANNEL_LEGEND_SIZE;
    }


    /**
     * perform instrument layout, computing the largest viewRectangle can be
     * optained without having to clip scales or channel labels later on
     */
    private void doViewLayout() {
        // both rectangles are reused after the first layout; outerRectangle is set from
        // viewRectangle at the end.
        if (viewRectangle == null) {
            viewRectangle = new Rectangle(getComponentRectangle());
            outerRectangle = new Rectangle(viewRectangle);
        } else {
            viewRectangle.setBounds(getComponentRectangle());
        }

        // remove external viewMargins
        viewRectangle.x += VIEW_MARGIN;
        viewRectangle.y += VIEW_MARGIN;
        viewRectangle.width  -= 2*VIEW_MARGIN;
        viewRectangle.height -= 2*VIEW_MARGIN;

        // allocation scale area
        int topMargin=0, leftMargin=0, rightMargin=0, bottomMargin=0;
        if (xScaleVisible || auxXScaleVisible || yScaleVisible || auxYScaleVisible) {
            FontMetrics fm = getFontMetrics(scaleFont);
            int labelHeight = 0, labelWidth=0;

            // compute bottom horizontal scale size
            if (xScaleVisible) {
                // we add same space most makes larger horz. scales look better
                labelHeight   = fm.getHeight() + fm.getAscent()/2;
                // we have to add horiz space at the ends for long labels
                labelWidth    = maxScaleWidth(fm, xFirstValue, xLastValue, xDivisions, xScaleFormater);
                // horizontal scale labels are centred on their grid line, so the first and last
                // overhang by half the widest label; a 30-pixel label needs 15 pixels on each
                // side.
                if (leftMargin   < (labelWidth/2))  leftMargin   = labelWidth/2;
                if (rightMargin  < (labelWidth/2))  rightMargin  = labelWidth/2;
                // now add vertical space
                if (bottomMargin < (labelHeight))   bottomMargin = labelHeight;
            }

            // compute top horizontal scale size
            if (auxXScaleVisible) {
                // we add same space most makes larger horz. scales look better
                labelHeight   = fm.getHeight() + fm.getAscent()/2;
                // we have to add horiz space at the ends for long labels
                labelWidth    = maxScaleWidth(fm, auxXFirstValue, auxXLastValue, xDivisions, auxXScaleFormater);
                if (leftMargin   < (labelWidth/2))  leftMargin   = labelWidth/2;
                if (rightMargin  < (labelWidth/2))  rightMargin  = labelWidth/2;
                // now add vertical space
                if (topMargin < (labelHeight))      topMargin = labelHeight;
            }

            // compute left vertical scale size
            if (yScaleVisible) {
                // the left scale gets a fixed 37 pixels, not a width measured from its labels.
                labelWidth   = 32 + 5;
                if (leftMargin   < labelWidth)  leftMargin   = labelWidth;
                // labelHeight still holds the value from the horizontal scale branches (0 when
                // neither is visible), so the left scale pads top and bottom only as much as those
                // did.
                if (topMargin    < labelHeight) topMargin    = labelHeight;
                if (bottomMargin < labelHeight) bottomMargin = labelHeight;
            }

            // compute right vertical scale size
            if (auxYScaleVisible) {
                // half a text line at top and bottom, since the right scale labels are centred on
                // the end grid lines; the width is a fixed 68 pixels.
                labelHeight  = fm.getHeight()/2;
                labelWidth   = 51 + 17;
                if (rightMargin  < labelWidth)  rightMargin  = labelWidth;
                if (topMargin    < labelHeight) topMargin    = labelHeight;
                if (bottomMargin < labelHeight) bottomMargin = labelHeight;
            }
        }

        // compute extra space needed by scale lavels
        if (xScaleLabel!=null||auxXScaleLabel!=null||yScaleLabel!=null||auxYScaleLabel!=null) {
            FontMetrics fm = getFontMetrics(getFont());

            // allocate extra space for scale labels
            if (xScaleLabel!=null)    bottomMargin += (fm.getHeight()                      );
            if (yScaleLabel!=null)    leftMargin   += (fm.getHeight() + fm.getAscent()/4   );
            if (auxXScaleLabel!=null) topMargin    += (fm.getHeight()                      );
            if (auxYScaleLabel!=null) rightMargin  += (fm.getHeight() + fm.getAscent()/4   );
        }

        // allocate channel legend height
        int topLegend = 0, rightLegend = 0, leftLegend = 0, bottomLegend = 0;
        String[] channelLabels;
        if ((channelLabels=getChannelLabels()) != null) {
            FontMetrics fm = getFontMetrics(getFont());
            // orientation: 3 = bottom, 2 = right, 4 = left, otherwise top
            if (getOrientation() == 3) {
                bottomLegend += fm.getHeight();
            } else if (getOrientation() == 2) {
                // a side legend needs the widest label plus its color sample and margins.
                rightLegend  += maxChannelLabelWidth(fm, channelLabels);
            } else if (getOrientation() == 4) {
                leftLegend   += maxChannelLabelWidth(fm, channelLabels);
            } else {
                topLegend += fm.getHeight();
            }
        }

        // move and resize the plotting viewRectangle for there
        viewRectangle.x += leftMargin+leftLegend;
        viewRectangle.y += topMargin+topLegend;
        viewRectangle.width  -= leftMargin+rightMargin+leftLegend+rightLegend;
        viewRectangle.height -= topMargin+bottomMargin+topLegend+bottomLegend;
        // a component too small for its scales still gets a 16x10 view, which can then extend past
        // the component.
        if (viewRectangle.width  < VIEW_MIN_WIDTH)  viewRectangle.width  = VIEW_MIN_WIDTH;
        if (viewRectangle.height < VIEW_MIN_HEIGHT) viewRectangle.height = VIEW_MIN_HEIGHT;

        // outerRectangle is the view plus scale and scale label margins, without the legend; the
        // legend is drawn just outside it.
        outerRectangle.setBounds(viewRectangle);
        outerRectangle.x -= leftMargin;
        outerRectangle.y -= topMargin;
        outerRectangle.width  += leftMargin + rightMargin;
        outerRectangle.height += topMargin + bottomMargin;
    }


    /**
     * compute the true (non null) number pf channel labels in an String array
     */
    private int countChannelLabels(String[] labels) {
        int count = 0;
        if (labels != null) {
            for (int i=0; i<labels.length; ++i) {
                if (labels[i] != null && labels[i].length() > 0) ++count;
            }
        }

        return count;
    }


    /**
     * paint vertical channel labels - this works for RIGHT/LEFT orientations
     * color legend from a String[]
     */
    private void drawVertChannelLabels(Graphics g, int x, FontMetrics fm, String[] labels) {

        int numlabels  = countChannelLabels(labels);
        // height of the legend block: n text lines with half-ascent gaps. Three labels with height
        // 12 and ascent 10 take 36+10 = 46 pixels, centred on the view.
        int legendSize = numlabels*fm.getHeight() + (numlabels-1)*(fm.getAscent()/2);
        int ystart  = viewRectangle.y + (viewRectangle.height - legendSize)/2 + fm.getAscent();

        for (int i=0; i<labels.length; ++i) {
            if (labels[i]==null || labels[i].length()==0) continue;
            g.drawString(labels[i], x + 2*CHANNEL_LEGEND_MARGIN + CHANNEL_LEGEND_SIZE, ystart);

            // draw color legend
            ScopeChannel channel = null;
            // label i belongs to channel i; a label with no channel behind it gets the instrument
            // default color.
            if (i < channels.size()) {
                channel = (ScopeChannel)channels.elementAt(i);
            }
            Color curveColor = channel==null? this.curveColor : channel.curveColor;

            Color oldColor = g.getColor();
            g.setColor(curveColor);
            // the color sample is a 1-pixel-high line at mid-ascent, to the left of the text.
            g.fillRect(
                x+CHANNEL_LEGEND_MARGIN,
                ystart-fm.getAscent()/2,
                CHANNEL_LEGEND_SIZE,
                1
            );
            g.setColor(oldColor);
            ystart += fm.getHeight() + fm.getAscent()/2;
        }
    }


    /**
     * paint horizontal channel labels - this works for TOP/BOTTOM orientations
     * color legend from a String[]
     */
    private void drawHorzChannelLabels(Graphics g, int y, FontMetrics fm, String[] labels) {

        int maxlabelWidth = maxChannelLabelWidth(fm, labels);
        int numlabels     = countChannelLabels(labels);
        // labels are separated by 8 pixels
        int labelSize = numlabels*maxlabelWidth + (numlabels-1)*8;
        int xstart = viewRectangle.x + (viewRectangle.width - labelSize)/2;

        for (int i=0, centerline=(y+fm.getAscent()); i<labels.length; ++i) {
            if (labels[i]==null || labels[i].length()==0) continue;

            g.drawString(labels[i], xstart+2*CHANNEL_LEGEND_MARGIN+CHANNEL_LEGEND_SIZE, centerline);
            if (labels[i]==null || labels[i].length()==0) continue;

            // draw color legend
            ScopeChannel channel = null;
            if (i < channels.size()) {
                channel = (ScopeChannel)channels.elementAt(i);
            }
            Color curveColor = channel==null? this.curveColor : channel.curveColor;

            Color oldColor = g.getColor();
            g.setColor(curveColor);
            g.fillRect(
                xstart+CHANNEL_LEGEND_MARGIN,
                centerline-fm.getAscent()/2,
                CHANNEL_LEGEND_SIZE,
                1
            );
            g.setColor(oldColor);
            xstart += maxlabelWidth + 8;
        }
    }


    /**
     * draw labels displaced a half division to the side so they don't mess-up
     * with the grid which displays the center of each division. this works
     * like drawGridScale() which greatles offsets for the same purpose but
     * uses labels by divisions instead of values which are more meaningful.
     */
    private void drawDivisionLabels(Graphics g, Rectangle dim, int xalign, int yalign, String[] labels, int divisions) {
        FontMetrics fm = g.getFontMetrics();

        if (divisions < 1)  divisions = 1;
        for(int i=0; i<labels.length; ++i) {
            String label = labels[i];
            if (label==null || label.length()==0) continue;
            // each label sits half a division before its grid line. With 4 divisions and a box 101
            // pixels high, label 0 lands at y 100-12 = 88, the middle of the bottom division, and
            // label 3 at 25-12 = 13, the middle of the top one. Callers pass a box 1 pixel wide,
            // so the x term is 0.
            int x = dim.x + (dim.width  - 1) * i/divisions - (dim.width  - 1)/(2*divisions);
            int y = dim.y + (dim.height - 1) * (divisions-i)/divisions - (dim.height - 1)/(2*divisions);
            int labelWidth = fm.stringWidth(label);
            if (xalign < 0) {
                x -= labelWidth + fm.getAscent()/2;
            } else if (xalign > 0) {
                x += fm.getAscent()/2;
            } else {
                x -= labelWidth/2;
            }
            if (yalign < 0) {
                y -= fm.getAscent()/2;
            } else if (yalign > 0) {
                y += fm.getAscent() + fm.getAscent()/2;
            } else {
                y += fm.getAscent()/2;
            }
            g.drawString(label, x, y);
        }
    }


    /**
     * draw a numerical scale around a dimension given by dim, and a interval value limits
     * given by firstValue and lastValue and with desivions number of divisions. the numerical
     * text is displaced xalign, yalign pixels.
     */
    private void drawGridScale(Graphics g, Rectangle dim, int xalign, int yalign,
        double firstValue, double lastValue, int divisions, DecimalFormat format) {
        FontMetrics fm = g.getFontMetrics();

        double y = 0.0;
        double dy = lastValue - firstValue;
        if (divisions < 1)  divisions = 1;
        if (format == null) format = scaleFormater;
        for (int n=0; n<=divisions; ++n) {
            // callers pass a box 1 pixel high or wide, so only one coordinate moves along the
            // scale.
            int x = dim.x + (dim.width  - 1) * n/divisions;
            int yp = dim.y + (dim.height - 1) * n/divisions;

            // generate label to right of the grid line
            String label = format.format(firstValue + (dy * n)/divisions );
            int labelWidth = fm.stringWidth(label);
            if (xalign < 0) {
                x -= labelWidth + fm.getAscent()/2;
            } else if (xalign > 0) {
                x += fm.getAscent()/2;
            } else {
                x -= labelWidth/2;
            }
            if (yalign < 0) {
                yp -= fm.getAscent()/2;
            } else if (yalign > 0) {
                yp += fm.getAscent() + fm.getAscent()/2;
            } else {
                yp += fm.getAscent()/2;
            }
            g.drawString(label, x, yp);
        }
    }

    private int getTriggerValue(){
        int triggerValue = 0;
        // pixel offset of the trigger inside the view, in integer arithmetic: trigger 3 of 10
        // frames on a 200-pixel view gives 60. numberofFrames must not be 0.
        triggerValue = Math.round(xTriggerValue*viewRectangle.width/xNumberofFrames);
         return triggerValue;
    }

    public void setTriggerValue(int triggerValue,int numberofFrames,double dt){
        // triggerTime is frame step times trigger frame: dt 0.04 and trigger 25 give 1.0, shown as
        // "01.00" by secs. Nothing is repainted here.
        this.triggerTime = dt*triggerValue;
        xTriggerValue  = triggerValue;
        xNumberofFrames = numberofFrames;
        framerate = dt;
    }

    public void setTriggerFlag(boolean flag) {
        xTriggerVisible = flag;
        repaintIf();
    }



    /**
     * draw grid and optionally the scale labels. may be used to clear display.
     */
    private void drawGrid(Graphics g, boolean drawScale) {
        Rectangle v = viewRectangle;

        // draw bounding rectangle
        g.setColor(getForeground());
        // drawRect covers width+1 by height+1 pixels, hence the -1 to stay inside the view.
        g.drawRect(v.x, v.y, v.width-1, v.height-1);

        // draw trigger flag
        if(xTriggerVisible){
        	 g.drawString("T " + secs.format(triggerTime), (v.x + getTriggerValue()-2),v.y);
        	 // the trigger mark is a 3-pixel-wide bar over the full view height, with its label at
        	 // the top edge.
        	 g.fillRect((v.x + getTriggerValue()),v.y, /*width*/ 3,/*height */v.height);
        }else
        	g.drawString("            ",(v.x + getTriggerValue()),v.y);

        // draw vertical grid lines display solid squares
        if (xGridVisible) {
            for (int i=1; i<xDivisions; ++i) {
                // grid line i sits at (width-1)*i/divisions so the last one would fall on the
                // right border; the loop skips both borders.
                g.fillRect(v.x + (v.width - 1) * i/xDivisions, v.y, 1, v.height);
            }
        }

        // draw horizontal grid lines display solid squares
        if (yGridVisible) {
            for (int i=1; i<yDivisions; ++i) {
                int y = v.y + (v.height - 1)*i/yDivisions;
                g.fillRect(v.x, y, v.width, 1);
            }
        }

        // draw grid scales
        if (drawScale && (xScaleVisible || auxXScaleVisible || yScaleVisible || auxYScaleVisible)) {
            Font oldFont = g.getFont();
            g.setFont(scaleFont);
            Rectangle bbox = new Rectangle();

            if (xScaleVisible) {
                // the bottom scale is anchored on the last pixel row of the view; yalign +1 puts
                // the text below it.
                bbox.setBounds(v.x, v.y + v.height - 1, v.width, 1);
                drawGridScale(g, bbox, 0, +1, xFirstValue, xLastValue, xDivisions, xScaleFormater);
            }

            if (auxXScaleVisible) {
                bbox.setBounds(v.x, v.y, v.width, 1);
                drawGridScale(g, bbox, 0, -1, auxXFirstValue, auxXLastValue, xDivisions, auxXScaleFormater);
            }

            if (yScaleVisible) {
                bbox.setBounds(v.x, v.y, 1, v.height);
                if (yDivisionLabels != null) {
                    drawDivisionLabels(g, bbox, -1, 0, yDivisionLabels, yDivisions);
                } else {
                    // first and last values are passed in reverse because screen y grows
                    // downwards, so the top label shows yLastValue.
                    drawGridScale(g, bbox, -1, 0, yLastValue, yFirstValue, yDivisions, yScaleFormater);
                }
            }

            if (auxYScaleVisible) {
                bbox.setBounds(v.x + v.width - 1, v.y, 1, v.height);

                if (auxYDivisionLabels != null) {
                    drawDivisionLabels(g, bbox, +1, 0, auxYDivisionLabels, yDivisions);
                } else {
                    drawGridScale(g, bbox, +1, 0, auxYLastValue, auxYFirstValue, yDivisions, auxYScaleFormater);
                }
            }

            g.setFont(oldFont);
        }

        // draw scale labels
        if (drawScale && (xScaleLabel!=null || auxXScaleLabel!=null || yScaleLabel!=null || auxYScaleLabel!=null)) {
            Font oldFont = g.getFont();
            g.setFont(getFont());
            FontMetrics fm = g.getFontMetrics();
            ImageText imageText = new ImageText(this);

            // draw scale labels
            if (xScaleLabel    != null && xScaleLabel   .length()>0) {
                imageText.drawString(g,
                    viewRectangle.x + (viewRectangle.width  - fm.stringWidth(xScaleLabel   ))/2,
                    outerRectangle.y+ outerRectangle.height - fm.getHeight() + fm.getAscent(),
                    xScaleLabel, 0
                );
            }
            if (yScaleLabel != null && yScaleLabel.length()>0) {
                imageText.drawString(g,
                    outerRectangle.x + fm.getAscent(),
                    viewRectangle.y+ (viewRectangle.height + fm.stringWidth(yScaleLabel))/2,
                    yScaleLabel, 90
                );
            }
            if (auxXScaleLabel != null && auxXScaleLabel.length()>0) {
                imageText.drawString(g,
                    viewRectangle.x + (viewRectangle.width  - fm.stringWidth(auxXScaleLabel))/2,
                    outerRectangle.y + fm.getAscent(),
                    auxXScaleLabel, 0
                );
            }
            if (auxYScaleLabel != null && auxYScaleLabel.length()>0) {
                imageText.drawString(g,
                    outerRectangle.x + outerRectangle.width - fm.getAscent(),
                    viewRectangle.y + (viewRectangle.height - fm.stringWidth(auxYScaleLabel))/2,
                    auxYScaleLabel, 270
                );
            }

            g.setFont(oldFont);
        }

        // draw channel color legend based on label if any
        Object oldFont = null;
        String[] channelLabels;
        if (drawScale && (channelLabels=getChannelLabels())!=null) {
            oldFont = g.getFont();
            g.setFont(getFont());
            FontMetrics fm = g.getFontMetrics();

            // orientation: 2 = right, 4 = left, 3 = bottom, otherwise top
            if (getOrientation() == 2) {
                drawVertChannelLabels(g, outerRectangle.x + outerRectangle.width, fm, channelLabels);
            } else if (getOrientation() == 4) {
                drawVertChannelLabels(g, outerRectangle.x - maxChannelLabelWidth(fm, channelLabels), fm, channelLabels);
            } else if (getOrientation() == 3) {
                drawHorzChannelLabels(g, outerRectangle.y + outerRectangle.height, fm, channelLabels);
            } else {
                drawHorzChannelLabels(g, outerRectangle.y - fm.getHeight(), fm, channelLabels);
            }
        }
    }


    /**
     * draw the channel curves scapning the bounding rectanble area wodth to
     * work around cliping overhead
     */
    private void drawCurves(Graphics g) {
        // the tree lock is the same one addValue and the other channel methods hold, so buffers
        // are not changed halfway through a paint.
        synchronized (getTreeLock()) {

            // reduce overdraw by clipping painting to bounding rectanble area
            Shape clip = g.getClip();
            // clipping to the view keeps bars, points and the polyline from drawing over the
            // scales.
            g.clipRect(viewRectangle.x, viewRectangle.y, viewRectangle.width, viewRectangle.height);

            // draw all channels points
            for (int i=0; i<channels.size(); ++i) {
                ScopeChannel channel = (ScopeChannel)channels.elementAt(i);
                if (channel == null) continue;

                // draw current points
                g.setColor(channel.curveColor);
                // a buffer with a single point draws nothing, whatever the curve type.
                if (channel.current.numPoints > 1 ) {
                    channel.drawPoints(g, channel.current.xPos, channel.current.yPos, channel.current.numPoints);
                }
                // draw previous points
                if (channel.previous.numPoints > 1 ) {
                    channel.drawPoints(g, channel.previous.xPos, channel.previous.yPos, channel.previous.numPoints);
                }
            }

            // draw cursors (a bit tricky as they may overlap
            for (int i=0; i<channels.size(); ++i) {
                ScopeChannel channel = (ScopeChannel)channels.elementAt(i);
                // cursors are drawn after every curve so they stay on top; a cursor with only
                // CURSOR_TRACKING set is not painted.
                if (channel == null || (channel.cursor & CURSOR_PAINT_MASK)==0) continue;
                drawCursor(g, channel, getForeground(), false);
            }

            // restore clipping region
            g.setClip(clip);
        }
    }


    /**
     * get the back image or create one for this plot view only if it is
     * doublebuffered. lazy allocation is made so don't create one untiul we
     * really need it.
     */
    private Image getBackImage() {
        if (backImage == null) {
            int width  = viewRectangle.width;
            int height = viewRectangle.height;
            // the back image is at least 2x2 pixels, even for a tiny view.
            if (width  < 2) width  = 2;
            if (height < 2) height = 2;
            backImage = createImage(width, height);
        }
        return backImage;
    }


    private void freeBackImage() {
        if (backImage != null) {
            backImage.flush();
            backImage = null;
        }
    }


    /**
     * paint the component, looking if the whole component needs repaint or just
     * the edges, optimazing repaint when little or nothing, such as the horz scale
     * has changed
     */
    protected void paintComponent(Graphics g, boolean clear) {
        boolean drawAllGrids = false;

        // paint all grids if needed
        if (viewRectangle == null) {
            doViewLayout();
        }

        // retrieve current color
        Color fg = g.getColor();

        // if need clear/paint the glass background color in the component
        if (clear) {
            Rectangle rect = getComponentRectangle();
            g.setColor(getGlassColor());
            g.fillRect(rect.x, rect.y, rect.width, rect.height);
            drawAllGrids       = true;
            xTrackRepaint      = false;
            auxXTrackRepaint   = false;
        }

        // if not, then clear/paint horz scale margin
        else if (xTrackRepaint || auxXTrackRepaint) {
            FontMetrics fm = getFontMetrics(scaleFont);
            int marginHeight = fm.getHeight() + fm.getAscent()/2;
            Rectangle rect = getComponentRectangle();
            g.setColor(getGlassColor());

            // scroll/clear bottom scale margin
            if (xTrackRepaint) {
                int y = viewRectangle.y + viewRectangle.height;
                g.fillRect(rect.x, y, rect.width, marginHeight);
                xTrackRepaint     = false;
            }
            // scroll/clear top scale margin
            if (auxXTrackRepaint) {
                int y = viewRectangle.y - marginHeight;
                g.fillRect(rect.x, y, rect.width, marginHeight);
                auxXTrackRepaint  = false;
            }
            drawAllGrids = true;
        }

        // if double buffering used
        if (doubleBuffered) {

            // if total repaint always clear the back image
            if (clear) {
                // the grid and scales go to the screen, and the back image is freed so it is
                // rebuilt blank at the current view size.
                drawGrid(g, true);
                freeBackImage();
            } else if (drawAllGrids) {
                drawGrid(g, true);
            }

            // tryo to create/obtain a back image or null if not using double buffering
            Image backImage = getBackImage();
            Graphics gback = backImage.getGraphics();
            gback.setColor(getGlassColor());
            // the back image covers only the view rectangle; after the fill the translate lets
            // drawGrid and drawCurves keep using component coordinates.
            gback.fillRect(0, 0, viewRectangle.width, viewRectangle.height);
            gback.translate(-viewRectangle.x, -viewRectangle.y);

            // scales lie outside the view, so they are drawn only on the screen and never into the
            // back image.
            drawGrid(gback, false);
            drawCurves(gback);
            gback.dispose();

            // draw backImage on screen by putting it at the right origin
            g.drawImage(backImage, viewRectangle.x, viewRectangle.y, this);

        // no doublebuffering used
        } else {
            // without double buffering, scales are redrawn only on a full repaint or after panning
            // moved a scale.
            drawGrid(g, clear || drawAllGrids);
            drawCurves(g);
        }

        // restore foreground color
        g.setColor(fg);
    }


    /**
     * erase a range of pounts for a channel when screen wrapping around or buffer overflow
     * occours in the current or previous arrays, curve has to be before deletions
     *
     * @param channel    base channel instance, which may do everything to the buffers
     * @param buffer     the current/previous buffer for which to remove points
     * @param n          number of points to erase from the start of the buffer
     * @param deletePoints delete the points from the buffer after erasing them
     */
    private void eraseChannel(ScopeChannel channel, ScopeBuffer buffer, int n, boolean deletePoints) {
        if (n > 0) {

            // erase channel starting at n-1 or at next, curve has to be
            // before region removal
            if (isRepaintable() && isShowing() && isVisible()) {
                Graphics g;
                // with a live back image the erase goes to the offscreen copy; the translate lets
                // it use component coordinates, since the image origin is the view corner.
                if (doubleBuffered && backImage!=null) {
                    g = backImage.getGraphics();
                    g.translate(-viewRectangle.x, -viewRectangle.y);
                } else {
                    g = getGraphics();
                }

                Color fg = g.getColor();
                Shape clip = g.getClip();

                // erasing means redrawing the same points in the glass color, so the points must
                // still be in the buffer at this time.
                g.setColor(getGlassColor());
                g.clipRect(viewRectangle.x, viewRectangle.y, viewRectangle.width, viewRectangle.height);

                // when points remain, one extra point is erased so the line segment joining the
                // erased part to the rest is wiped too.
                if (n < buffer.numPoints) {
                    channel.drawPoints(g, buffer.xPos, buffer.yPos, n+1);
                } else {
                    channel.drawPoints(g, buffer.xPos, buffer.yPos, n);
                }

                g.setColor(fg);
                g.setClip(clip);
                g.dispose();
            }

            // fixed buffer contents removing points 0 - (n-1)
            if (deletePoints) buffer.remove(0,n);
        }
    }


    private void eraseChannel(ScopeChannel channel, ScopeBuffer buffer, int lastPoint) {
        eraseChannel(channel, buffer, lastPoint, true);
    }


    private void eraseChannel(ScopeChannel channel, ScopeBuffer buffer) {
        eraseChannel(channel, buffer, buffer.numPoints, true);
    }


    /**
     * format an x or y curve cursor to a StringBuffer, just makes sure a char '*' in
     * NaN values were formater cannot handle decimal point but can format integer
     * ranges, nor throws an arithmetic exception as some formaters such as
     * GeneralFormater.
     */
    private void formatCursor(double value, DecimalFormat formater, StringBuffer sbuf) {
        // NaN is shown as '*' instead of being passed to the formater.
        if (Double.isNaN(value)) {
            sbuf.append('*');
        } else {
            if (formater == null) formater = scaleFormater;
            formater.format(value, sbuf, CURSOR_FIELD_POSITION);
        }
    }


    /**
     * draw and defaces the cursor depending on what to do by inspecting the cursor byte flag
     * of the channel/
     *
     * @param g      context for drawing
     * @param channel the channel to move cursor
     */
    private void drawCursor(Graphics g, ScopeChannel channel, Color bgColor, boolean erase) {
        // compute cursor position
        double dx = (channel.xCursorValue - channel.xFirstValue);
        // the cursor x is folded into the channel sweep like added values: with limits 0..100 a
        // cursor at 250 uses ox 50 and is drawn at the middle of the view.
        double ds = (channel.xLastValue   - channel.xFirstValue);
        double ox = dx-(ds*Math.floor(dx/ds));
        int x = viewRectangle.x + (int)(0.5+(viewRectangle.width-1)*ox/ds);

        // compute cursor value string
        StringBuffer cursorValue = channel.cursorValue;
        // when erasing, cursorValue keeps the text of the last draw, so the cleared box has the
        // same size as the one drawn.
        if (!erase) {
            cursorValue.setLength(0);
            if ((channel.cursor & (CURSOR_XVALUE|CURSOR_YVALUE)) == (CURSOR_XVALUE|CURSOR_YVALUE)) {
                cursorValue.append(" (");
                formatCursor(channel.xCursorValue, channel.xCursorFormater, cursorValue);
                cursorValue.append(", ");
                formatCursor(channel.yCursorValue, channel.yCursorFormater, cursorValue);
                cursorValue.append(") ");
            } else if ((channel.cursor & CURSOR_XVALUE)!=0) {
                cursorValue.append(' ');
                formatCursor(channel.xCursorValue, channel.xCursorFormater, cursorValue);
                cursorValue.append(' ');
            } else if ((channel.cursor & CURSOR_YVALUE)!=0) {
                cursorValue.append(' ');
                formatCursor(channel.yCursorValue, channel.yCursorFormater, cursorValue);
                cursorValue.append(' ');
            } else if ((channel.cursor & CURSOR_BOX)!=0) {
                cursorValue.append("  ");
            }
        }

        // draw/erase cursor line
        Color fg = g.getColor();
        // the line is drawn in bgColor; eraseCursor passes the glass color, so the same call wipes
        // it out.
        if ((channel.cursor & CURSOR_LINE)!=0) {
            g.setColor(bgColor);
            g.fillRect(x, viewRectangle.y, 1, viewRectangle.height);
        }

        // erase/draw cursor view
        if (cursorValue.length()>0) {
            String text = cursorValue.toString();
            FontMetrics fm = g.getFontMetrics(scaleFont);
            // OR-ing with 1 makes the width odd, so the box centres on the cursor pixel: width 40
            // becomes 41 and spans x-20..x+20.
            int textWidth  = fm.stringWidth(text) | 1;
            int textHeight = fm.getHeight();
            // center vertical line on a pixel
            int x1 = x - textWidth/2;
            // the box hangs cursorOffset pixels below the top of the view.
            int y1 = viewRectangle.y + channel.cursorOffset;
            // the box is pushed inside the view, first against the left edge, then against the
            // right edge; if it is still wider than the view it is cut at the right edge.
            if (x1 < viewRectangle.x) {
                x1 = viewRectangle.x;
            } else if (x1 + textWidth > viewRectangle.x + viewRectangle.width) {
                x1 = viewRectangle.x + viewRectangle.width - textWidth;
            }
            if (x1 + textWidth > viewRectangle.x + viewRectangle.width) {
                textWidth = viewRectangle.x + viewRectangle.width - x1;
            }

            // as drawString() is not xor mode compatible, we use fillRect() instead
            g.setColor(getGlassColor());
            g.fillRect(x1, y1, textWidth, textHeight);

            if (!erase) {
                if ((channel.cursor & CURSOR_BOX)!=0) {
                    g.setColor(bgColor);
                    g.drawRect(x1, y1, textWidth-1, textHeight-1);
                }
                g.setFont(scaleFont);
                g.setColor(channel.curveColor);
                g.drawString(text, x1+1, y1 + fm.getAscent());
            }
        }

        g.setColor(fg);
    }


    /**
     * erase the channel cursor before it is changed
     */
    private void eraseCursor(ScopeChannel channel) {
        if (!isRepaintable() || !isShowing() || !isVisible()) return;

        Graphics g;
        if (doubleBuffered && backImage!=null) {
            g = backImage.getGraphics();
            g.translate(-viewRectangle.x, -viewRectangle.y);
        } else {
            g = getGraphics();
        }
        drawCursor(g, channel, getGlassColor(), true);
        g.dispose();
    }


    /**
     * add a single point value for a channel, either in the current or previous sample bufferes, and
     * may erase the corresponding values as the display is updated. values are added just
     * after last sample, respecting the chsannel xLastValue limit, and wrapping around
     * if channel is wrapping around.
     *
     * @param channelIndex the vector index on the channel array to add point to
     * @param xValue real abcissa value of sample to insert
     * @param yValue single ordinate sample value
     */
    private void addChannelValue(int channelIndex, double xValue, double yValue) {
        // getChannel creates the channel on first use, so adding to an unused index makes a new
        // channel with the instrument defaults.
        ScopeChannel channel = getChannel(channelIndex);
        // a tracking cursor follows every added value; the old cursor is erased first, and only if
        // any painted cursor flag is set.
        if ((channel.cursor & CURSOR_TRACKING)!=0) {
            if ((channel.cursor & CURSOR_PAINT_MASK)!=0) eraseCursor(channel);
            channel.xCursorValue = xValue;
            channel.yCursorValue = yValue;
        }

        // step in real x since the last inserted value; a new channel starts with xInsertReal 0.
        double xdelta = xValue - channel.xInsertReal;
        double sweep  = channel.xLastValue - channel.xFirstValue;// always positive
        double xbase  = xValue - channel.xFirstValue;

        // fixed buffer contents and floating values,
        // ofset x position until tqrget sweep interval
        double xinsert;
        if (wrappingAround) {
            // in wrap mode the real x is folded into the sweep, so stored x values are always
            // relative to xFirstValue and lie in [0, sweep); with xFirstValue 0 and xLastValue
            // 100, an xValue of 250 gives 250-100*floor(2.5) = 50.
            xinsert = xbase-(sweep*Math.floor(xbase/sweep));
            // an xValue landing exactly on a sweep multiple, such as 200, folds to 0; it is moved
            // to sweep (100) so it closes the running sweep at the right edge. A value equal to
            // xFirstValue itself stays at 0.
            if (xinsert == 0.0 && xValue > channel.xFirstValue) xinsert = sweep;   // wrapping around

        } else {
            // without wrapping, only the first point or a step backwards in real x is folded into
            // the sweep. Otherwise the new x continues from the last stored x plus the real step,
            // so it can pass sweep, and that is what triggers panning below.
            if (channel.current.numPoints == 0 || xdelta < 0.0) {
                xinsert = xbase-(sweep*Math.floor(xbase/sweep)); // resetting
            } else {
                xinsert = channel.current.xVal[channel.current.numPoints-1] + xdelta;
            }
        }

        // empty buffer, just insert values
        if (channel.current.numPoints == 0) {
            channel.current.insert(0, xinsert, yValue);
            channel.project(channel.current, 0, viewRectangle);

        // bufferes not empty but either are being reset
        // (negative xdelta, wrapping around or panning)
        } else if (xdelta < 0.0) {

            // negative xdelta, restarting channel
            eraseChannel(channel, channel.current);
            eraseChannel(channel, channel.previous);
            channel.current.insert(0, xinsert, yValue);
            channel.project(channel.current, 0, viewRectangle);

        // adding points to the channel buffers
        } else if (xdelta < sweep) {
            int N = channel.current.numPoints;

            // keep adding points to current buffer, less points as for one
            // previous point for the xPos
            if (xinsert <= sweep && xinsert >= channel.current.xVal[N-1]) {
                int xpos1 = 0;
                while (xpos1 < channel.previous.numPoints &&
                       xinsert >= channel.previous.xVal[xpos1] ) ++xpos1;
                eraseChannel(channel, channel.previous, xpos1);
                channel.current.insert(N, xinsert, yValue);
                channel.project(channel.current, N, viewRectangle);

            // wrapping around channel buffers
            } else if (wrappingAround) {
                // compurte two once more value with xinsert == sweep
                double y0 = channel.current.yVal[N-1];
                // y where the segment crosses the right edge, found by linear interpolation. With
                // sweep 100, last point (90, 0), real step 20 and yValue 10, y1 = 0 +
                // 10*(100-90)/20 = 5.
                double y1 = y0 + (yValue - y0) * (sweep - channel.current.xVal[N-1])/xdelta;
                // add last point to finish current buffer
                channel.current.insert(N, sweep, y1);
                channel.project(channel.current, N, viewRectangle);

                // ditch old buffer+position, and swap with current one
                eraseChannel(channel, channel.previous);
                ScopeBuffer swap  = channel.current;
                channel.current   = channel.previous;
                channel.previous  = swap;

                // append to the end of the now current buffer (old previous)
                channel.current.insert(0, 0.0, y1);
                channel.current.insert(1, xinsert, yValue);
                channel.project(channel.current, 0, 2, viewRectangle);

                // erase the newest screen points coalescing in the same X-position as the previous buffer
                int xpos1 = 0;
                // new points may already cover part of the older sweep; those older points are
                // erased so both traces never overlap on screen.
                while (xpos1 < channel.previous.numPoints &&
                       xinsert >= channel.previous.xVal[xpos1]) ++xpos1;
                eraseChannel(channel, channel.previous, xpos1);

            // no wrap, panning view
            } else {
                // amount by which the newly inserted point overflows the sweep
                double xFlood = xinsert - sweep;
                double xShift = xScrollAmount;

                // with xScrollAmount 0 the view pans by exactly the overflow, so the new point
                // sits on the right edge. A positive amount is raised to the first multiple not
                // below the overflow: 25 with an overflow of 30 pans by 50. The loop assumes the
                // amount is positive.
                if (xShift == 0.0) {
                    // pan just by the overflow amount
                    xShift = xFlood;
                } else {
                    // shift screen by multiples of the set amount
                    while (xShift < xFlood) xShift += xScrollAmount;
                    // scale limits move only when panning by a fixed amount, only for the channel
                    // chosen with setXTrackChannel/setAuxXTrackChannel, and only if that scale is
                    // visible. The track flag makes paintComponent clear the scale strip.
                    if (xScaleVisible && channelIndex == xTrackChannel) {
                        xFirstValue += xShift;
                        xLastValue  += xShift;
                        xTrackRepaint = true;
                    }
                    if (auxXScaleVisible && channelIndex == auxXTrackChannel) {
                        auxXFirstValue += xShift;
                        auxXLastValue  += xShift;
                        auxXTrackRepaint = true;
                    }
                }

                // reduce all current buffer points (but the new one atom the end)
                // to the left so we have the last point still visible
                eraseChannel(channel, channel.current, N, false);
                // every kept point moves left by xShift; the new point goes in at the shifted last
                // x plus the real step, which equals xinsert - xShift.
                for (int i=0; i<N; ++i) channel.current.xVal[i] -= xShift;

                // insert the new point and update
                channel.current.insert(N, channel.current.xVal[N-1]+xdelta, yValue);

                // eliminate amount of points behind channel to maintain
                // buffer consistent for NOT wrapping around
                N = 0; while (N < channel.current.numPoints &&
                       channel.current.xVal[N] < 0.0 ) ++N;
                // of the points now left of the sweep (x < 0), all but the last are dropped, so
                // the line still enters from the left edge. For x values -30, -10, 5, N is 2 and
                // only -30 is removed.
                if (N > 1) channel.current.remove(0, N-1);

                // project whole buffer
                channel.project(channel.current, 0, channel.current.numPoints, viewRectangle);
            }

        // replacing buffers
        } else {
            // a real step of a full sweep or more replaces everything. Both buffers are erased and
            // emptied, and a flat segment at yValue is drawn from 0 to the new x.
            eraseChannel(channel, channel.current);
            eraseChannel(channel, channel.previous);

            // adding new segment to point over existing ones or from the beginning
            channel.current.insert(0, 0.0, yValue);
            channel.current.insert(1, xinsert, yValue);
            channel.project(channel.current, 0, 2, viewRectangle);
        }

        // new values added
        channel.xInsertReal  = xValue;
    }


    public void addValue(int channelIndex, double xValue, double yValue) {
        synchronized (getTreeLock()) {
            addChannelValue(channelIndex, xValue, yValue);
            repaintIf(false);
        }
    }


    public void addValue(double xValue, double yValue) {
        synchronized (getTreeLock()) {
            addChannelValue(0, xValue, yValue);
            repaintIf(false);
        }
    }


    /**
     * add one value per channel, yValue[i] going to channel i
     */
    public void addValue(double xValue, double[] yValue) {
        synchronized (getTreeLock()) {
            for (int i=0; i<yValue.length; ++i) {
                // ignore NaN in array refering to unexisting points for the channel
                if (!Double.isNaN(yValue[i])) {
                    addChannelValue(i, xValue, yValue[i]);
                }
            }
            // one repaint after all channels are updated; NaN entries leave their channel
            // untouched.
            repaintIf(false);
        }
    }


    /**
     * retrive buffered values from the channels, copies buffered values in numbers
     * arrays.
     *
     * @param channelIndex for the channle to retreive
     *
     * @returns double[2][] array of 2 double[n] where [n] is the number of valid values
     *                       in the buffer for that particulat channel, [0] are XValues,
     *                       [1] are YValues
     */
    public double[][] getValues(int channelIndex) {
        double[][] result = new double[2][];
        double[] xVals = null, yVals = null;

        synchronized (getTreeLock()) {
            ScopeChannel channel = getChannel(channelIndex);
            int total = channel.current.numPoints;
            // with both sweeps present the result joins them. The previous sweep's last point
            // (sweep, y1) and the current sweep's first point (0, y1) are the same sample, so one
            // copy of each is skipped, giving previous+current-2 values.
            if (channel.previous.numPoints >= 1 && channel.current.numPoints >= 1) {
                total += channel.previous.numPoints-2;
                xVals = new double[total];
                yVals = new double[total];

                // stored x values are sweep-relative; adding the offset from the last real x gives
                // real values back. With sweep 100, last real x 250 and last stored x 50, current
                // points get +200 and previous points +100.
                double xdelta = channel.xInsertReal-channel.current.xVal[channel.current.numPoints-1]+
                                -(channel.xLastValue-channel.xFirstValue);
                for (int i=0, j=0; i<channel.previous.numPoints-1; ++i, ++j) {
                    xVals[j] = channel.previous.xVal[i]+xdelta;
                    yVals[j] = channel.previous.yVal[i];
                }
                xdelta = channel.xInsertReal-channel.current.xVal[channel.current.numPoints-1];
                for (int i=1, j=channel.previous.numPoints-1; i<channel.current.numPoints; ++i,++j) {
                    xVals[j] = channel.current.xVal[i]+xdelta;
                    yVals[j] = channel.current.yVal[i];
                }
            } else {
                // with only one sweep, every stored point of current is copied with the same real
                // x offset; an empty channel gives two zero-length arrays.
                xVals = new double[total];
                yVals = new double[total];
                if (total > 0) {
                    double xdelta = channel.xInsertReal-channel.current.xVal[channel.current.numPoints-1];
                    for (int i=0; i<total; ++i) {
                        xVals[i] = channel.current.xVal[i]+xdelta;
                        yVals[i] = channel.current.yVal[i];
                    }
                }
            }
        }
        result[0] = xVals;
        result[1] = yVals;

        return result;
    }


    /**
     * linear interpolation of y at x between (x0,y0) and (x1,y1); returns the
     * average of y0 and y1 when x0 == x1.
     */
    private double _interp(double x, double x0, double x1, double y0, double y1) {
        // equal x values would divide by zero, so their mean is returned instead.
        if (x0 == x1) return 0.5*(y0+y1);
        return y0 + (x-x0)*(y1-y0)/(x1-x0);
    }


    /**
     * given an X interval value return an Y interval value values using interpolation.
     * the segmented function is connected and pass through all values store di different
     * cyclic buffer segments in the channel. if the X interval value happens to be less or
     * more than the X-segment limits described by X interval of values, NaN is returned.
     */
    public double getYValue(int channelIndex, double xKey) {
        synchronized (getTreeLock()) {
            ScopeChannel channel = getChannel(channelIndex);

            // compute position in the X sweep
            double xbase    = xKey - channel.xFirstValue;
            double sweep    = channel.xLastValue - channel.xFirstValue;
            // the key is folded into the sweep like added values, so any real x maps onto the
            // stored points.
            xKey            = xbase - (sweep * Math.floor(xbase/sweep));

            double x0, y0, x = 0.0;
            double y    = 0.0;
            int    npts = channel.current.numPoints;
            if (npts < 2) return Double.NaN;

            // interpolate between two points on the curbe
            y = 0.0;
            x = channel.current.xVal[0];
            for (int i=1; i<channel.current.numPoints; ++i) {
                x0 = x; x = channel.current.xVal[i];
                // the current sweep is searched first, so where both sweeps cover the key the
                // newest samples win; a key outside both gives NaN.
                if (x0<=xKey && xKey<=x) {
                    return _interp(xKey, x0, x, channel.current.yVal[i-1], channel.current.yVal[i]);
                }
            }

            // repeat above test with the previous segment if exists
            npts = channel.previous.numPoints;
            if (npts < 2) return Double.NaN;

            // interpolate between two points on the curbe
            y = 0.0;
            x = channel.previous.xVal[0];
            for (int i=1; i<channel.previous.numPoints; ++i) {
                x0 = x; x = channel.previous.xVal[i];
                if (x0<=xKey && xKey<=x) {
                    return _interp(xKey, x0, x, channel.previous.yVal[i-1], channel.previous.yVal[i]);
                }
            }
        }

        return Double.NaN;
    }


    public double getXValue(int channelIndex, double yKey) {
        synchronized (getTreeLock()) {
            ScopeChannel channel = getChannel(channelIndex);

            double x0, y0, x = 0.0;
            double y    = 0.0;
            int    npts = channel.current.numPoints;
            if (npts < 2) return Double.NaN;

            // interpolate between two points on the curbe
            y = 0.0;
            // the buffer is walked from its end toward the start, so the most recent crossing of
            // yKey is returned; the previous sweep is tried only when the current one has none.
            y0 = y = channel.current.yVal[channel.current.numPoints-1];
            for (int i=channel.current.numPoints-2; i>=0; --i) {
                y0 = y; y = channel.current.yVal[i];
                if (y0 == yKey) {
                    x = channel.current.xVal[i+1];
                    return x;
                } else if (y0<=yKey && yKey<=y ||
                    y<=yKey && yKey<=y0) {
                    x = _interp(yKey, y0, y, channel.current.xVal[i+1], channel.current.xVal[i]);
                    return x;
                }
            }

            // repeat above test with the previous segment if exists
            npts = channel.previous.numPoints;
            if (npts < 2) return Double.NaN;

            // interpolate between two points on the curbe
            y = 0.0;
            y0 = y = channel.previous.yVal[channel.previous.numPoints-1];
            for (int i=channel.previous.numPoints-2; i>=0; --i) {
                y0 = y; y = channel.previous.yVal[i];
                if (y0 == yKey) {
                    return channel.previous.xVal[i+1];
                } else if (y0<=yKey && yKey<=y ||
                    y<=yKey && yKey<=y0) {
                    return _interp(yKey, y0, y, channel.previous.xVal[i+1], channel.previous.xVal[i]);
                }
            }
        }

        return Double.NaN;
    }


    /**
     * erase and empty the current and previous buffers of a channel
     */
    private void clearChannelValues(int channelIndex) {
        ScopeChannel channel = getChannel(channelIndex);

        // the previous sweep is erased only when the current one has points; otherwise both are
        // left as they are.
        if (channel.current.numPoints > 0) {
            eraseChannel(channel, channel.current);
            eraseChannel(channel, channel.previous);
        }
    }


    public void clearChannel(int channelIndex) {
        synchronized (getTreeLock()) {
            clearChannelValues(channelIndex);
            repaintIf(false);
        }
    }


    public void clearChannel() {
        synchronized (getTreeLock()) {
            clearChannelValues(0);
            repaintIf(false);
        }
    }

    public void clearAllChannels() {
        synchronized (getTreeLock()) {
            for (int i=0; i<channels.size(); ++i) if (channels.elementAt(i) != null) clearChannelValues(i);
            repaintIf(false);
        }
    }


    public void removeChannel(int channelIndex) {
        synchronized (getTreeLock()) {
            if (channelIndex >= 0 && channelIndex < channels.size() && channels.elementAt(channelIndex) != null) {
                clearChannelValues(channelIndex);
                channels.setElementAt(null, channelIndex);
                // trailing empty slots are trimmed so the size is the last live channel plus one;
                // other channels keep their indices.
                for (int i=channels.size()-1; i>=0; --i) {
                    if (channels.elementAt(i) != null) {
                        channels.setSize(i+1);
                        break;
                    }
                }
                repaintIf(true);
            }
        }
    }


    public void removeChannel() {
        removeChannel(0);
    }

    public void removeAllChannels() {
        synchronized (getTreeLock()) {
            // first clear all channels even if not erasedisplay.
            for (int i=0; i<channels.size(); ++i) if (channels.elementAt(i) != null) clearChannelValues(i);
            // drop all channels
            channels.setSize(0);
            repaintIf(true);
        }
    }


    /**
     * get/create an oscilloscope display channel with overriden parameters
     * given by the instrument default parameters
     */
    private ScopeChannel getChannel(int channelIndex) {
        // a negative index is treated as channel 0; the vector is padded with null slots up to the
        // index.
        if (channelIndex < 0) channelIndex = 0;
        while (channels.size() <= channelIndex) channels.addElement(null);
        ScopeChannel channel = (ScopeChannel)channels.elementAt(channelIndex);

        // a new channel copies the instrument defaults once. Later changes to those defaults do
        // not reach existing channels, and the aux scale limits are never copied.
        if (channel == null) {
            channel = new ScopeChannel();
            channel.curveColor = curveColor;
            channel.curveType = curveType;
            channel.plotSize  = plotSize;
            channel.plotOrigin = plotOrigin;

            channel.xFirstValue    = xFirstValue;
            channel.xLastValue     = xLastValue;
            channel.yFirstValue    = yFirstValue;
            channel.yLastValue     = yLastValue;
            channels.setElementAt(channel, channelIndex);
        }

        return channel;
    }


    /**
     * build legend from channel labels if any, or try to get from standard
     * Instument.legendLabel string which here represents all channels. if none
     * is found simply return null - no channel legend displayed.
     */
    private String[] getChannelLabels() {
        int i;

        // test for channel label at least in this channel
        for (i=0; i<channels.size(); ++i) {
            ScopeChannel channel = (ScopeChannel)channels.elementAt(i);
            if (channel != null && channel.curveLabel != null && channel.curveLabel.length() > 0) break;
        }

        if (i == channels.size()) {
            // root instrument legend style syntax
            String[] channelLabels = null;
            String legendLabel = getLegendLabel();

            if (legendLabel!=null && legendLabel.length()>0) {
                // the legend label is split on '|'. StringTokenizer skips empty tokens, so "a||b"
                // gives two labels.
                StringTokenizer st = new StringTokenizer(legendLabel, "|");
                int terms = st.countTokens();
                if (terms > 0) {
                    channelLabels = new String[terms];
                    for (i=0; i<terms; ++i) {
                        channelLabels[i] = st.nextToken();
                    }
                    return channelLabels;
                }
            }

            // no channle label
            return null;

        } else {
            // use the channel curve labels, null where a channel has none
            String[] channelLabels = new String[channels.size()];
            for (i=0; i<channels.size(); ++i) {
                ScopeChannel channel = (ScopeChannel)channels.elementAt(i);
                if (channel != null && channel.curveLabel != null && channel.curveLabel.length() > 0) {
                    channelLabels[i] = channel.curveLabel;
                } else {
                    channelLabels[i] = null;
                }
            }

            return channelLabels;
        }
    }


    /**
     * return true if using double buffering for repainting work
     */
    public boolean isDoubleBuffered() {
        return doubleBuffered;
    }


    /**
     * set True/False in order to force repaint() to use or not to use double
     * buffering. the offscreen back image is rebuilt as is needed.
     */
    public void setDoubleBuffered(boolean doubleBuffered) {
        if (this.doubleBuffered != doubleBuffered) {
            this.doubleBuffered = doubleBuffered;
            repaintIf(true);
        }
    }


    /**
     * return true if in wrap around mode
     */
    public boolean isWrappingAround() {
        return wrappingAround;
    }


    /**
     * set True/False in order to force curves to wrap around each sweep or instead
     * pan the view when sweep is over; all channels are cleared on change
     */
    public void setWrappingAround(boolean wrappingAround) {
        if (this.wrappingAround != wrappingAround) {
            this.wrappingAround = wrappingAround;
            // both panning and wrapping read the same buffers differently, so every channel is
            // cleared on a change of mode.
            clearAllChannels();
        }
    }


    /**
     * retreive the xScrollAmount if not wrapping around and keeping points
     */
    public double getXScrollAmount() {
        return xScrollAmount;
    }


    /**
     * set xScrollAmount: set to zero to pan by just the amount needed in order
     * to not flood, but otherwise to multiples of this amount so it
     * scroll nicely as reference values keep coming in.
     */
    public void setXScrollAmount(double xScrollAmount) {
        this.xScrollAmount = xScrollAmount;
    }


    /**
     * return channel which bottom scale is using to locate values
     */
    public int getXTrackChannel() {
        return xTrackChannel;
    }


    /**
     * set the channel the bottom scale will track when panning.
     * -1 means no bottom scale tracking active.
     */
    public void setXTrackChannel(int xTrackChannel) {
        this.xTrackChannel = xTrackChannel;
    }


    /**
     * return channel which top scale is using to locate values
     */
    public int getAuxXTrackChannel() {
        return auxXTrackChannel;
    }


    /**
     * set the channel the top scale will track when panning.
     * -1 means no top scale tracking active.
     */
    public void setAuxXTrackChannel(int auxXTrackChannel) {
        this.auxXTrackChannel = auxXTrackChannel;
    }


    /**
     * retreive the instrument actual bottom amount
     */
    public double getXFirstValue() {
        return xFirstValue;
    }


    /**
     * set the instrument actual bottom amount, use setXScale() to change both together
     * better.
     */
    public void setXFirstValue(double xFirstValue) {
        // only the drawn bottom scale and channels created later use this limit; existing channels
        // keep their own copy.
        this.xFirstValue = xFirstValue;
        repaintIf();
    }


    /**
     * retreive the instrument actual top amount
     */
    public double getXLastValue() {
        return xLastValue;
    }


    /**
     * set the instrument actual top limit, use setXScale() to change both
     * values together efficiently.
     */
    public void setXLastValue(double xLastValue) {
        this.xLastValue = xLastValue;
        repaintIf();
    }


    /**
     * set the bottom and top value scale and repaint
     */
    public void setXScale(double xFirstValue, double xLastValue) {
        this.xFirstValue = xFirstValue;
        this.xLastValue  = xLastValue;
        repaintIf();
    }


    /**
     * retreive the instrument actual bottom amount
     */
    public double getYFirstValue() {
        return yFirstValue;
    }


    /**
     * set the instrument actual bottom amount, use setYScale() to change both limits together
     * which is more efficiently and looks better.
     */
    public void setYFirstValue(double yFirstValue) {
        this.yFirstValue = yFirstValue;
        repaintIf();
    }


    /**
     * retreive the instrument actual top amount
     */
    public double getYLastValue() {
        return yLastValue;
    }


    /**
     * set the instrument actual top limit, adjust grid accoding new range
     * and if both limits has to be changed use setYScale.
     */
    public void setYLastValue(double yLastValue) {
        this.yLastValue = yLastValue;
        repaintIf();
    }


    /**
     * Method that sets the Y scale of the CoreInstrument
     */
    public void setYScale(double yFirstValue, double yLastValue) {
        this.yFirstValue = yFirstValue;
        this.yLastValue  = yLastValue;
        repaintIf();
    }


    /**
     * get the auxiliar horizontal bottom amount
     */
    public double getAuxXFirstValue() {
        return auxXFirstValue;
    }


    /**
     * set the horizontal bottom amount, use setAuxXScale() to change
     * both limits more efficiently
     */
    public void setAuxXFirstValue(double auxXFirstValue) {
        this.auxXFirstValue = auxXFirstValue;
        repaintIf();
    }


    /**
     * get the auxiliar horizontal top amount
     */
    public double getAuxXLastValue() {
        return auxXLastValue;
    }


    /**
     * set the auxiliar horizontal top amount
     */
    public void setAuxXLastValue(double auxXLastValue) {
        this.auxXLastValue = auxXLastValue;
        repaintIf();
    }


    /**
     * Method that sets the auxiliar X scale of the CoreInstrument
     */
    public void setAuxXScale(double auxXFirstValue, double auxXLastValue) {
        this.auxXFirstValue = auxXFirstValue;
        this.auxXLastValue  = auxXLastValue;
        repaintIf();
    }


    /**
     * get the auxiliar vertical bottom amount
     */
    public double getAuxYFirstValue() {
        return auxYFirstValue;
    }


    /**
     * set the auxiliar vertical bottom limit, use setAuxYScale() to chage
     * both limits more efficiently
     */
    public void setAuxYFirstValue(double auxYFirstValue) {
        this.auxYFirstValue = auxYFirstValue;
        repaintIf();
    }


    /**
     * get the auxiliar Y top amount
     */
    public double getAuxYLastValue() {
        return auxYLastValue;
    }


    /**
     * set the auxiliar vertical top limits
     */
    public void setAuxYLastValue(double auxYLastValue) {
        this.auxYLastValue = auxYLastValue;
        repaintIf();
    }


    /**
     * Method that sets the auxiliar Y scale of the CoreInstrument
     */
    public void setAuxYScale(double auxYFirstValue, double auxYLastValue) {
        this.auxYFirstValue = auxYFirstValue;
        this.auxYLastValue  = auxYLastValue;
        repaintIf();
    }


    /**
     * return the number of X divisions, an positive integer greater than
     * zero.
     */
    public int getXDivisions() {
        return xDivisions;
    }


    /**
     * set the number of X divisions, an positive integer greater than
     * zero.
     */
    public void setXDivisions(int xDivisions) {
        this.xDivisions = xDivisions;
        repaintIf();
    }


    /**
     * return the number of Y divisions, an positive integer greater than zero.
     */
    public int getYDivisions() {
        return yDivisions;
    }

	/**
     * set the number of Y divisions, an positive integer greater than zero.
     */
    public void setYDivisions(int yDivisions) {
        this.yDivisions = yDivisions;
        repaintIf();
    }


    /**
     * get current scale font
     */
    public Font getScaleFont() {
        return this.scaleFont;
    }


    /**
     * set scale font
     */
    public void setScaleFont(Font scaleFont) {
        this.scaleFont = scaleFont;
        reLayout();
    }


    /**
     * return true if drawing the vertical grid lines
     */
    public boolean isXGridVisible() {
        return this.xGridVisible;
    }


    /**
     * set true if the vertical grid must be displayed over the bottom pixmap
     */
    public void setXGridVisible(boolean xGridVisible) {
        this.xGridVisible = xGridVisible;
        reLayout();
    }


    /**
     * return true if drawing horizontal scale under the d3gon box
     */
    public boolean isXScaleVisible() {
        return this.xScaleVisible;
    }


    /**
     * set true if the horizontal scale must be displayed under the
     * d3gon box area
     */
    public void setXScaleVisible(boolean xScaleVisible) {
        this.xScaleVisible = xScaleVisible;
        reLayout();
    }


    /**
     * return true if drawing the top horizontal auxiiar scale
     */
    public boolean isAuxXScaleVisible() {
        return this.auxXScaleVisible;
    }


    /**
     * set true if the top horizontal axuiliar scale must be displayed over the
     * d3gon box area, leaving space for
     */
    public void setAuxXScaleVisible(boolean auxXScaleVisible) {
        this.auxXScaleVisible = auxXScaleVisible;
        reLayout();
    }


    /**
     * return true if drawing the horizontal grid lines
     */
    public boolean isYGridVisible() {
        return this.yGridVisible;
    }


    /**
     * set true if the horizontal grid must be displayed over the bottom pixmap
     */
    public void setYGridVisible(boolean yGridVisible) {
        this.yGridVisible = yGridVisible;
        reLayout();
    }


    /**
     * return true if drawing the vertical left scale
     */
    public boolean isYScaleVisible() {
        return this.yScaleVisible;
    }


    /**
     * set true if the vertical left scale must be displayed over the
     * d3gon box area, leaving space for
     */
    public void setYScaleVisible(boolean yScaleVisible) {
        this.yScaleVisible = yScaleVisible;
        reLayout();
    }


    /**
     * return previously amplitude division label
     */
    public String[] getYDivisionLabels() {
        if (yDivisionLabels != null) {
            // the labels are returned as a copy, so changing the array does not change the scale.
            return (String[])yDivisionLabels.clone();
        } else {
            return null;
        }
    }


    /**
     * set division labels in order to describe each horizontal scale visible
     * division point (relative the left scale attached to the left pixmap)
     */
    public void setYDivisionLabels(String[] yDivisionLabels) {
        if (yDivisionLabels!= null) {
            // the array is copied; nothing is repainted here.
            this.yDivisionLabels = (String[])yDivisionLabels.clone();
        } else {
            this.yDivisionLabels = null;
        }
    }


    /**
     * return true if drawing the vertical right auxiliar scale
     */
    public boolean isAuxYScaleVisible() {
        return this.auxYScaleVisible;
    }


    /**
     * set true if the vertical right aauxiliar scale must be displayed over the
     * d3gon box area, leaving space for
     */
    public void setAuxYScaleVisible(boolean auxYScaleVisible) {
        this.auxYScaleVisible = auxYScaleVisible;
        reLayout();
    }


    /**
     * return previously amplitude division label
     */
    public String[] getAuxYDivisionLabels() {
        if (auxYDivisionLabels != null) {
            return (String[])auxYDivisionLabels.clone();
        } else {
            return null;
        }
    }


    /**
     * set division labels in order to describe each horizontal auxuiliar scale visible
     * division point (relative the right auxiliar scale attached to the left pixmap)
     */
    public void setAuxYDivisionLabels(String[] auxYDivisionLabels) {
        if (auxYDivisionLabels!= null) {
            this.auxYDivisionLabels = (String[])auxYDivisionLabels.clone();
        } else {
            this.auxYDivisionLabels = null;
        }
    }


    /**
     * return the current scale label under the plotting area or null if none
     */
    public String getXScaleLabel() {
        return xScaleLabel;
    }


    /**
     * set a label or null to describe the scale area under the plotting area
     */
    public void setXScaleLabel(String xScaleLabel) {
        this.xScaleLabel = xScaleLabel;
        reLayout();
    }


    /**
     * return the current scale label on the left of the plotting area or null if none
     */
    public String getYScaleLabel() {
        return yScaleLabel;
    }


    /**
     * set a label or null to describe the scale area on the left of the plotting area
     */
    public void setYScaleLabel(String yScaleLabel) {
        this.yScaleLabel = yScaleLabel;
        reLayout();
    }


    /**
     * return the current scale label over the plotting area or null if none
     */
    public String getAuxXScaleLabel() {
        return auxXScaleLabel;
    }


    /**
     * set a label or null to describe the scale area over the plotting area
     */
    public void setAuxXScaleLabel(String auxXScaleLabel) {
        this.auxXScaleLabel = auxXScaleLabel;
        reLayout();
    }


    /**
     * return the current scale label on the right of the plotting area or null if none
     */
    public String getAuxYScaleLabel() {
        return auxYScaleLabel;
    }


    /**
     * set a label or null to describe the scale area on the right of the plotting area
     */
    public void setAuxYScaleLabel(String auxYScaleLabel) {
        this.auxYScaleLabel = auxYScaleLabel;
        reLayout();
    }


    /**
     * return the current DecimalFormater used for the label scale in the X
     * (horizontal bottom) axis or null if not set
     */
    public DecimalFormat getXScaleFormater() {
        return xScaleFormater;
    }


    /**
     * set a format or null to automatically format the scale strings in the X axis.
     */
    public void setXScaleFormater(DecimalFormat xScaleFormater) {
        this.xScaleFormater = xScaleFormater;
        reLayout();
    }


    /**
     * return the current DecimalFormater used for the label scale in the Y
     * (vertical left) axis or null if not set
     */
    public DecimalFormat getYScaleFormater() {
        return yScaleFormater;
    }


    /**
     * set a format or null to automatically format the scale strings in the Y axis.
     */
    public void setYScaleFormater(DecimalFormat yScaleFormater) {
        this.yScaleFormater = yScaleFormater;
        reLayout();
    }


    /**
     * return the current DecimalFormater used for the label scale in the X (horizontal
     * top) auxiliar axis or null if not set
     */
    public DecimalFormat getAuxXScaleFormater() {
        return auxXScaleFormater;
    }


    /**
     * set a format or null to automatically format the scale strings in the X (horizontal
     * top) auxiliar axis.
     */
    public void setAuxXScaleFormater(DecimalFormat auxXScaleFormater) {
        this.auxXScaleFormater = auxXScaleFormater;
        reLayout();
    }


    /**
     * return the current DecimalFormater used for the label scale in the Y (vertical
     * right) auxiliar axis or null if not set
     */
    public DecimalFormat getAuxYScaleFormater() {
        return auxYScaleFormater;
    }


    /**
     * set a format or null to automatically format the scale strings in the Y (vertical
     * right) auxiliar axis.
     */
    public void setAuxYScaleFormater(DecimalFormat auxYScaleFormater) {
        this.auxYScaleFormater = auxYScaleFormater;
        reLayout();
    }


    /**
     * get the default curve color for new channels
     */
    public Color getCurveColor() {
        return curveColor;
    }


    /**
     * set the default curve color used by channels created afterwards
     */
    public void setCurveColor(Color curveColor) {
        // no repaint; only channels created afterwards take this color.
        this.curveColor = curveColor;
    }


    /**
     * get the curve types
     */
    public int getCurveType() {
        return curveType;
    }


    /**
     * set the curve type
     */
    public void setCurveType(int curveType) {
        this.curveType = curveType;
    }


    /**
     * retreive the point plot size, in pixels. default value is 1.
     */
    public int getPlotSize() {
        return plotSize;
    }


    /**
     * set the plot size in pixels used for drawing rectangles or points when type == CURVE_TYPE_POINTS
     * or CURVE_TYPE_BARS
     */
    public void setPlotSize(int plotSize) {
        this.plotSize = plotSize;
    }


    /**
     * retreive the plot Y vase value used as base line for CURVE_TYPE_BARS
     */
    public double getPlotOrigin() {
        return plotOrigin;
    }


    /**
     * set the plot Y base value used as base line for CURVE_TYPE_BARS
     *
     * @param plotOrigin the Y value for bars when plottting curves with CURVE_TYPE_BARS
     */
    public void setPlotOrigin(double plotOrigin) {
        this.plotOrigin = plotOrigin;
    }


    /**
     * recompute channel geometry used for drawing curves, shifting the X
     * values by xDelta, only if the view has been laid out
     */
    private void _rescaleIf(int channelIndex, double xDelta) {
        if (viewRectangle != null) {
            ScopeChannel channel = getChannel(channelIndex);

            // realineate values removing old foor values for X axis major scale change
            if (xDelta != 0.0) {
                int N=0;
                for (N=0; N<channel.current.numPoints; ++N) channel.current.xVal[N] -= xDelta;
                for (N=0; N<channel.previous.numPoints; ++N) channel.previous.xVal[N] -= xDelta;
            }

            // project all received values
            channel.project(viewRectangle);
        }
        repaintIf();
    }


    public double getXFirstValue(int channelIndex) {
        return getChannel(channelIndex).xFirstValue;
    }


    public void setXFirstValue(int channelIndex, double xFirstValue) {
        ScopeChannel channel = getChannel(channelIndex);
        double xDelta = xFirstValue - channel.xFirstValue;
        channel.xFirstValue = xFirstValue;
        _rescaleIf(channelIndex, xDelta);
    }


    public double getXLastValue(int channelIndex) {
        return getChannel(channelIndex).xLastValue;
    }


    public void setXLastValue(int channelIndex, double xLastValue) {
        getChannel(channelIndex).xLastValue = xLastValue;
        // only the sweep length changes here; stored x values stay, so the curve stretches or
        // shrinks on screen.
        _rescaleIf(channelIndex, 0);
    }




    public void setXScale(int channelIndex, double xFirstValue, double xLastValue) {
        ScopeChannel channel = getChannel(channelIndex);
        double xDelta = xFirstValue - channel.xFirstValue;
        channel.xFirstValue = xFirstValue;
        channel.xLastValue  = xLastValue;
        _rescaleIf(channelIndex, xDelta);
    }




    /**
     * get the channel Y bottom axis value
     */
    public double getYFirstValue(int channelIndex) {
        return getChannel(channelIndex).yFirstValue;
    }


    /**
     * set the channel Y bottom axis value
     */
    public void setYFirstValue(int channelIndex, double yFirstValue) {
        ScopeChannel channel = getChannel(channelIndex);
        channel.yFirstValue = yFirstValue;
        _rescaleIf(channelIndex, 0);
    }


    /**
     * get the channel Y top axis value
     */
    public double getYLastValue(int channelIndex) {
        return getChannel(channelIndex).yLastValue;
    }


    /**
     * set the channel Y top axis value. if the Y range is changed it may render
     * the previous data outside the new range limits affecting the display.
     */
    public void setYLastValue(int channelIndex, double yLastValue) {
        ScopeChannel channel = getChannel(channelIndex);
        channel.yLastValue = yLastValue;
        _rescaleIf(channelIndex, 0);
    }


    public void setYScale(int channelIndex, double yFirstValue, double yLastValue) {
        ScopeChannel channel = getChannel(channelIndex);
        channel.yFirstValue = yFirstValue;
        channel.yLastValue  = yLastValue;
        _rescaleIf(channelIndex, 0);
    }


    /**
     * get the channel curve color
     */
    public Color getCurveColor(int channelIndex) {
        return getChannel(channelIndex).curveColor;
    }


    /**
     * set the channel curve color
     */
    public void setCurveColor(int channelIndex, Color curveColor) {
        getChannel(channelIndex).curveColor = curveColor;
        repaintIf(false);
    }


    /**
     * get the channel curve label associated
     */
    public String getCurveLabel(int channelIndex) {
        return getChannel(channelIndex).curveLabel;
    }


    /**
     * set the channel curve label associated. once any channel has a label,
     * the legend is built from the channel labels instead of the legend label,
     * so channels without a label get no legend entry.
     */
    public void setCurveLabel(int channelIndex, String curveLabel) {
        getChannel(channelIndex).curveLabel = curveLabel;
        reLayout();
    }


    /**
     * get the channel curve type
     */
    public int getCurveType(int channelIndex) {
        return getChannel(channelIndex).curveType;
    }


    /**
     * set the channel curve type
     */
    public void setCurveType(int channelIndex, int curveType) {
        getChannel(channelIndex).curveType = curveType;
        repaintIf(true);
    }


    /**
     * retreive the channel point plot size, in pixels. default value is 1.
     */
    public int getPlotSize(int channelIndex) {
        return getChannel(channelIndex).plotSize;
    }


    /**
     * set the channel point plot size, in pixels.
     */
    public void setPlotSize(int channelIndex, int plotSize) {
        getChannel(channelIndex).plotSize = plotSize;
        repaintIf(true);
    }


    /**
     * retreive the channel Y base value used for CURVE_TYPE_BARS
     */
    public double getPlotOrigin(int channelIndex) {
        return getChannel(channelIndex).plotOrigin;
    }


    /**
     * set the channels Y base value used for CURVE_TYPE_BARS
     */
    public void setPlotOrigin(int channelIndex, double plotOrigin) {
        getChannel(channelIndex).plotOrigin = plotOrigin;
        repaintIf(true);
    }


    /**
     * get channel cursor type or off
     */
    public int getCursor(int channelIndex) {
        return getChannel(channelIndex).cursor;
    }


    /**
     * set cursor type flags (CURSOR_*) or CURSOR_NONE for the channel.
     * with CURSOR_TRACKING the cursor follows the values added with addValue(),
     * otherwise it is positioned with setCursorPosition().
     */
    public void setCursor(int channelIndex, int cursor) {
        getChannel(channelIndex).cursor = cursor;
        repaintIf(true);
    }


    /**
     * get cursor X position relative the bottom value scale
     */
    public double getCursorPosition(int channelIndex) {
        return getChannel(channelIndex).xCursorValue;
    }


    public void setCursorPosition(int channelIndex, double xValue) {
        synchronized (getTreeLock()) {
            // the cursor y comes from interpolating the curve, NaN where no sweep covers the x.
            double yValue = getYValue(channelIndex, xValue);
            ScopeChannel channel = getChannel(channelIndex);

            if (channel.xCursorValue != xValue || channel.yCursorValue != yValue) {
                // the old cursor is erased with its old text before the values change.
                if ((channel.cursor & CURSOR_PAINT_MASK)!=0) eraseCursor(channel);
                channel.xCursorValue = xValue;
                channel.yCursorValue = yValue;
                if ((channel.cursor & CURSOR_PAINT_MASK) != 0) repaintIf(false);
            }
        }
    }


    /**
     * get cursor Y value (accafter the curve value after the cursor position and
     * according curve interpolation, or Double.NaN if beyond the last known value
     */
    public double getCursorValue(int channelIndex) {
        return getChannel(channelIndex).yCursorValue;
    }


    /**
     * get the pixels the cursor box is diplaced under the Y top value to dont' get
     * the box and vertical line over a possible zero pixel
     */
    public int getCursorBoxOffset(int channelIndex) {
        return getChannel(channelIndex).cursorOffset;
    }


    /**
     * set the pixels the cursor box is diplaced under the Y top value to dont' get
     * the box and vertical line over a possible zero pixel
     */
    public void setCursorBoxOffset(int channelIndex, int cursorOffset) {
        getChannel(channelIndex).cursorOffset = cursorOffset;
        repaintIf(true);
    }


    public DecimalFormat getXCursorFormater(int channelIndex) {
        return getChannel(channelIndex).xCursorFormater;
    }


    public void setXCursorFormater(int channelIndex, DecimalFormat xCursorFormater) {
        getChannel(channelIndex).xCursorFormater = xCursorFormater;
        reLayout();
    }


    public DecimalFormat getYCursorFormater(int channelIndex) {
        return getChannel(channelIndex).yCursorFormater;
    }


    public void setYCursorFormater(int channelIndex, DecimalFormat yCursorFormater) {
        getChannel(channelIndex).yCursorFormater = yCursorFormater;
        reLayout();
    }



    /**
     * oscilloscope display channel with overriden parameters
     * given by the instrument default parameters
     */
    private class ScopeChannel implements Serializable {
        static final long serialVersionUID = 5970043646741752744L;

        Color  curveColor    = null;
        int    curveType     = CURVE_TYPE_LINES;
        int    plotSize      = 1;
        double plotOrigin    = 0.0;
        String curveLabel    = null;

        double xFirstValue    = 0.0;
        double xLastValue     = 100.0;
        double yFirstValue    =-1.0;
        double yLastValue     = 1.0;
        double xInsertReal    = 0.0;

        int    cursor         = CURSOR_NONE;
        int    cursorOffset   = 0;
        double xCursorValue   = 0.0;
        double yCursorValue   = Double.NaN;
        DecimalFormat xCursorFormater;
        DecimalFormat yCursorFormater;
        transient StringBuffer cursorValue = new StringBuffer(32);

        transient ScopeBuffer current  = new ScopeBuffer();
        transient ScopeBuffer previous = new ScopeBuffer();
        transient int ybase = 0;


        /**
         * reconstruct transient objects from the
         * file system
         */
        private void readObject(ObjectInputStream strm)
        throws IOException, ClassNotFoundException {
            // reconstruct primary fields
            strm.defaultReadObject();
            // reconstruct transient fields
            cursorValue = new StringBuffer(32);
            current     = new ScopeBuffer();
            previous    = new ScopeBuffer();
            ybase       = 0;
        }


        /**
         * compute the pixel screen projection of n sample values
         * starting at start index in the ScopeBuffer buf.
         */
        private void project(ScopeBuffer ScopeBuffer, int start, int n, Rectangle v) {
            // at most n points are projected, and never past numPoints.
            for (int i=start; n-->0 && i<ScopeBuffer.numPoints; ++i) {
                // stored x is already relative to xFirstValue, so only the sweep length scales it.
                // y is inverted so yLastValue maps to the top row: with view y 10, height 101 and
                // range -1..1, a y of 0 maps to 10+100*(0-1)/(-2) = 60.
                double xp = v.x + (v.width - 1) * ScopeBuffer.xVal[i] / (xLastValue-xFirstValue);
                double yp = v.y + (v.height - 1) * (ScopeBuffer.yVal[i] - yLastValue) / (yFirstValue-yLastValue);
                ScopeBuffer.xPos[i] = (int)(xp+0.5);
                ScopeBuffer.yPos[i] = (int)(yp+0.5);
            }
        }

        private void project(ScopeBuffer ScopeBuffer, int start, Rectangle v) {
            project(ScopeBuffer, start, 1, v);
        }

        private void project(Rectangle v) {
            project(current,  0, current.numPoints, v);
            project(previous, 0, previous.numPoints, v);
            // ybase is the pixel row of plotOrigin, the baseline the bars grow from.
            ybase = (int)(v.y + (v.height - 1) * (plotOrigin-yLastValue)/(yFirstValue-yLastValue) + 0.5);
        }

        private void drawPoints(Graphics g, int[] xPtr, int[] yPtr, int n) {
            switch (curveType) {
            case CURVE_TYPE_POINTS:
                // m centres the square on the point: plotSize 3 gives m 1, covering x-1..x+1.
                int m = plotSize/2;
                for (int i=0; i<n; ++i) g.fillRect(xPtr[i]-m, yPtr[i]-m, plotSize, plotSize);
                break;
            case CURVE_TYPE_BARS:
                m = plotSize/2;
                for (int i=0; i<n; ++i) {
                    int y = yPtr[i];
                    // a bar always runs from the point to the baseline inclusive, in either
                    // direction.
                    if (y <= ybase) {
                        g.fillRect(xPtr[i]-m, y, plotSize, ybase-y+1);
                    } else {
                        g.fillRect(xPtr[i]-m, ybase, plotSize, y-ybase+1);
                    }
                }
                break;
            default:
                // end pixels are filled separately so both ends of the polyline are always marked;
                // n must be at least 1.
                g.fillRect(xPtr[0], yPtr[0], 1, 1);
                g.drawPolyline(xPtr, yPtr, n);
                g.fillRect(xPtr[n-1], yPtr[n-1], 1, 1);
                break;
            }
        }
    }


    /**
     * store correspondig x,y points as double and their screen positions as ints.
     * although screen positions are a duplication of x,y values that can be
     * always computed, it ics a lost of time to repetidly compute screen
     * positions projecting from real-word values.
     */
    private class ScopeBuffer {
        int    numPoints    = 0;
        int    maxPoints    = CHANNEL_INITIAL_SIZE;
        double[] xVal        = new double[CHANNEL_INITIAL_SIZE];
        double[] yVal        = new double[CHANNEL_INITIAL_SIZE];
        int[]    xPos        = new int[CHANNEL_INITIAL_SIZE];
        int[]    yPos        = new int[CHANNEL_INITIAL_SIZE];

        /**
         * grow the buffer in CHANNEL_INCREMENT_SIZE steps to hold at least minPoints points
         */
        private void realloc(int minPoints) {
            int newMaxPoints = maxPoints;
            while (newMaxPoints < minPoints) newMaxPoints += CHANNEL_INCREMENT_SIZE;

            double[] newXVal = new double[newMaxPoints];
            System.arraycopy(xVal, 0, newXVal, 0, maxPoints);
            xVal = newXVal;

            double[] newYVal = new double[newMaxPoints];
            System.arraycopy(yVal, 0, newYVal, 0, maxPoints);
            yVal = newYVal;

            int[] newXPos = new int[newMaxPoints];
            System.arraycopy(xPos, 0, newXPos, 0, maxPoints);
            xPos = newXPos;

            int[] newYPos = new int[newMaxPoints];
            System.arraycopy(yPos, 0, newYPos, 0, maxPoints);
            yPos = newYPos;

            maxPoints = newMaxPoints;
        }


        /**
         * insert an new sample XY pointo at the point pos, and moving subsequent points
         * one position to the right if needed
         *
         * @param pos vector position where to flood point value
         * @param xvl x-sample value
         * @param yvl y-sample value
         */
        private void insert(int pos, double xvl, double yvl) {
            // callers insert only at 0..numPoints; the pixel positions are zeroed, so the caller
            // must project the point afterwards.
            if (pos >= maxPoints) realloc(pos+1);
            if (pos < numPoints) {
                System.arraycopy(xVal, pos, xVal, pos+1, numPoints-pos);
                System.arraycopy(yVal, pos, yVal, pos+1, numPoints-pos);
                System.arraycopy(xPos, pos, xPos, pos+1, numPoints-pos);
                System.arraycopy(yPos, pos, yPos, pos+1, numPoints-pos);
                ++numPoints;
            } else {
                numPoints = pos+1;
            }
            xVal[pos] = xvl;
            yVal[pos] = yvl;
            xPos[pos] = yPos[pos] = 0;
        }

        /**
         * remove N points from ScopeBuffer at position pos
         *
         * @param pos vector slot to be laetr coppied with pos+N vector positions
         * @param n numver of vecor slots to remove
         */
        private void remove(int pos, int n) {
            if (pos > numPoints) return;
            // removing up to or past the end just truncates to pos; remove(0, n) with n >=
            // numPoints empties the buffer.
            if (pos + n >= numPoints) {
                numPoints  = pos;
            } else {
                System.arraycopy(xVal, pos+n, xVal, pos, numPoints-pos-n);
                System.arraycopy(yVal, pos+n, yVal, pos, numPoints-pos-n);
                System.arraycopy(xPos, pos+n, xPos, pos, numPoints-pos-n);
                System.arraycopy(yPos, pos+n, yPos, pos, numPoints-pos-n);
                numPoints  -= n;
            }
        }


        private void remove(int pos) {
            remove(pos, 1);
        }
    }
}
