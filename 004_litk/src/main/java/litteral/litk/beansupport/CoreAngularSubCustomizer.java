/*
 * Builds a Swing panel for editing the needle and tick settings of the CoreAngularInstrument held
 * by a CoreCustomizer, and writes each edit back to that instrument. setCustomizer must run before
 * any control is used, because every handler reads the instrument through the customizer
 * reference. That call copies the instrument's values into the text fields, combo boxes and color
 * chooser. Text fields take effect only when Apply is pressed, while the combo boxes and the color
 * chooser write through as soon as they change. Every write goes through
 * CoreCustomizer.fireIfChange, so listeners hear about a property only when its value really
 * differs.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.CoreAngularInstrument;

/**
Customization for CoreAngularInstrument properties (i.e. needle, ticks, value position, etc).<p>
*/

public class CoreAngularSubCustomizer extends JPanel
{
    /**
     * One etched border is shared as the frame of both titled borders built in jbInit.
     */
    private Border border = null;
    private TitledBorder titledBorder1 = null;
    private TitledBorder titledBorder2 = null;
    /**
     * Stays null until setCustomizer runs; every event handler dereferences it, so a handler fired
     * before that call throws a NullPointerException.
     */
    private CoreCustomizer customizer = null;

    private JPanel jPanelWest = new JPanel();
    private JPanel jPanelCenter = new JPanel();
    private JPanel jPanelNeedle = new JPanel();
    private JPanel jPanelTicks = new JPanel();
    private ColorChooser colorChooserNeedle = new ColorChooser ();
    private JButton jButtonApply = new JButton();
    private JLabel jLabelNeedleBegin = new JLabel();
    private JLabel jLabelNeedleEnd = new JLabel();
    private JLabel jLabelNeedleRatio = new JLabel();
    private JLabel jLabelNeedleNotch = new JLabel();
    private JLabel jLabelNeedleThickness = new JLabel();
    private JLabel jLabelNeedleColor = new JLabel();
    private JLabel jLabelMajorTickInterval = new JLabel();
    private JLabel jLabelMinorTickInterval = new JLabel();
    private JLabel jLabelMajorTickSize = new JLabel();
    private JLabel jLabelMinorTickSize = new JLabel();
    private JLabel jLabelTickPosition = new JLabel();
    private JLabel jLabelMajorTickGap = new JLabel();
    private JLabel jLabelValuePosition = new JLabel();
    private JTextField jTextFieldMajorTickInterval = new JTextField();
    private JTextField jTextFieldNeedleThickness = new JTextField();
    private JTextField jTextFieldMajorTickSize = new JTextField();
    private JTextField jTextFieldMinorTickInterval = new JTextField();
    private JTextField jTextFieldMinorTickSize= new JTextField();
    private JTextField jTextFieldNeedleRatio = new JTextField();
    private JTextField jTextFieldNeedleNotch = new JTextField();
    private JTextField jTextFieldNeedleEnd = new JTextField();
    private JTextField jTextFieldNeedleBegin = new JTextField();
    private JTextField jTextFieldMajorTickGap = new JTextField();
    /**
     * POS is static, so it is already initialized when these instance fields are built, even
     * though it is declared further down.
     */
    private JComboBox jComboBoxTickPosition = new JComboBox(POS);
    private JComboBox jComboBoxValuePosition = new JComboBox(POS);

    /**
     * Index 0 means interior and index 1 means exterior; the handlers and setCustomizer rely on
     * this order when mapping the selection to and from the instrument's boolean flags.
     */
    private static final String[] POS = { "Interior","Exterior" };

    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();
    private GridLayout gridLayout1 = new GridLayout();
    private GridLayout gridLayout2 = new GridLayout();
    private FlowLayout flowLayout1 = new FlowLayout();
    /**
     * Construct a customization panel.
     */
    public CoreAngularSubCustomizer()
    {
        // If layout setup fails, the trace is printed and the panel stays partly built instead of
        // the constructor throwing.
        try
        {
        jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
     * Defines the panel layout.
     */
    private void jbInit() throws Exception
    {
        border = new EtchedBorder(EtchedBorder.RAISED);
        titledBorder1 = new TitledBorder(border,"Needle");
        titledBorder2 = new TitledBorder(border,"Ticks");
        setLayout(borderLayout1);
        jButtonApply.setText("Apply");
        jButtonApply.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButtonApply_actionPerformed(e);
            }
        });
        jPanelWest.setLayout(borderLayout3);
        jPanelCenter.setLayout(flowLayout1);
        jPanelNeedle.setBorder(titledBorder1);
        jPanelNeedle.setLayout(gridLayout1);
        jPanelTicks.setBorder(titledBorder2);
        jPanelTicks.setLayout(gridLayout2);
        // The needle grid has 6 rows of 2 columns, one row for each label and editor pair added
        // below; the tick grid has 7 rows for its seven pairs.
        gridLayout1.setColumns(2);
        gridLayout1.setRows(6);
        gridLayout1.setHgap(2);
        gridLayout1.setVgap(10);
        gridLayout2.setColumns(2);
        gridLayout2.setRows(7);
        gridLayout2.setHgap(2);
        gridLayout2.setVgap(10);
        flowLayout1.setHgap(0);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setVgap(0);
        jLabelNeedleBegin.setText("Begin position :");
        jLabelNeedleEnd.setText("End position :");
        jLabelNeedleRatio.setText("Head size ratio :");
        jLabelNeedleNotch.setText("Head notch ratio :");
        jLabelNeedleThickness.setText("Head thickness :");
        jLabelNeedleColor.setText("Head color :");
        jLabelMajorTickInterval.setText("Major spacing :");
        jLabelMinorTickInterval.setText("Minor spacing :");
        jLabelMajorTickSize.setText("Major size :");
        jLabelMinorTickSize.setText("Minor size :");
        jLabelTickPosition.setText("Tick position :");
        jLabelMajorTickGap.setText("Value gap :");
        jLabelValuePosition.setText("Value position :");
        // Makes this combo's popup a heavyweight window; the tick position combo keeps the
        // default.
        jComboBoxValuePosition.setLightWeightPopupEnabled(false);
        jComboBoxValuePosition.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                jComboBoxValuePosition_itemStateChanged(e);
            }
        });
        jComboBoxTickPosition.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                jComboBoxTickPosition_itemStateChanged(e);
            }
        });
        colorChooserNeedle.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                colorChooserNeedle_actionPerformed(e);
            }
        });
        // GridLayout fills cells row by row in the order components are added, so each label must
        // be added just before its editor to share a row with it.
        add(jPanelWest, BorderLayout.WEST);
        jPanelWest.add(jPanelNeedle,  BorderLayout.NORTH);
        jPanelNeedle.add(jLabelNeedleBegin, null);
        jPanelNeedle.add(jTextFieldNeedleBegin, null);
        jPanelNeedle.add(jLabelNeedleEnd, null);
        jPanelNeedle.add(jTextFieldNeedleEnd, null);
        jPanelNeedle.add(jLabelNeedleRatio, null);
        jPanelNeedle.add(jTextFieldNeedleRatio, null);
        jPanelNeedle.add(jLabelNeedleNotch, null);
        jPanelNeedle.add(jTextFieldNeedleNotch, null);
        jPanelNeedle.add(jLabelNeedleThickness, null);
        jPanelNeedle.add(jTextFieldNeedleThickness, null);
        jPanelNeedle.add(jLabelNeedleColor, null);
        jPanelNeedle.add(colorChooserNeedle, null);
        add(jPanelCenter, BorderLayout.CENTER);
        jPanelCenter.add(jPanelTicks, null);
        jPanelTicks.add(jLabelMajorTickInterval, null);
        jPanelTicks.add(jTextFieldMajorTickInterval, null);
        jPanelTicks.add(jLabelMinorTickInterval, null);
        jPanelTicks.add(jTextFieldMinorTickInterval, null);
        jPanelTicks.add(jLabelMajorTickSize, null);
        jPanelTicks.add(jTextFieldMajorTickSize, null);
        jPanelTicks.add(jLabelMinorTickSize, null);
        jPanelTicks.add(jTextFieldMinorTickSize, null);
        jPanelTicks.add(jLabelTickPosition, null);
        jPanelTicks.add(jComboBoxTickPosition, null);
        jPanelTicks.add(jLabelMajorTickGap, null);
        jPanelTicks.add(jTextFieldMajorTickGap, null);
        jPanelTicks.add(jLabelValuePosition, null);
        jPanelTicks.add(jComboBoxValuePosition, null);
        add(jButtonApply,  BorderLayout.SOUTH);

    }

    /** Set the customizer backref..read in all instrument values into the
        GUI. */
    public void setCustomizer(CoreCustomizer customizer)
    {
        // The reference is stored before the combo selections are set below; a selection change
        // can fire the item handlers, and those handlers dereference the customizer.
        this.customizer = customizer;
        // The cast throws ClassCastException if the customized instrument is not a
        // CoreAngularInstrument.
        CoreAngularInstrument i = (CoreAngularInstrument)customizer.getInstrument();
        // Concatenating with an empty string turns each number into text, for example a begin of
        // 0.5 shows as "0.5".
        jTextFieldNeedleBegin.setText(i.getNeedleBegin()+"");
        jTextFieldNeedleEnd.setText(i.getNeedleEnd()+"");
        jTextFieldNeedleRatio.setText(i.getNeedleRatio()+"");
        jTextFieldNeedleNotch.setText(i.getNeedleNotch()+"");
        jTextFieldNeedleThickness.setText(i.getNeedleThickness()+"");
        jTextFieldMajorTickInterval.setText(i.getMajorTickInterval()+"");
        jTextFieldMinorTickInterval.setText(i.getMinorTickInterval()+"");
        jTextFieldMajorTickSize.setText(i.getMajorTickSize()+"");
        jTextFieldMinorTickSize.setText(i.getMinorTickSize()+"");
        jTextFieldMajorTickGap.setText(i.getMajorTickGap()+"");
        // Setting the selection can call the item handler, but the handler then writes back the
        // same flag, so fireIfChange reports nothing.
        if(i.isExteriorTicks()) jComboBoxTickPosition.setSelectedIndex(1);
        else jComboBoxTickPosition.setSelectedIndex(0);
        if(i.isExteriorValues()) jComboBoxValuePosition.setSelectedIndex(1);
        else jComboBoxValuePosition.setSelectedIndex(0);
        colorChooserNeedle.setColor(i.getNeedleColor());
    }

    private void jButtonApply_actionPerformed(ActionEvent e)
    {
        // Reads every field and pushes valid values into the instrument. Old values are read
        // before each setter runs so the change events carry the previous state.
        CoreAngularInstrument i = (CoreAngularInstrument)customizer.getInstrument();

        double oldNeedleBegin = i.getNeedleBegin();
        double newNeedleBegin = parseValue(jTextFieldNeedleBegin);

        double oldNeedleEnd = i.getNeedleEnd();
        double newNeedleEnd = parseValue(jTextFieldNeedleEnd);

        double oldNeedleRatio = i.getNeedleRatio();
        double newNeedleRatio = parseValue(jTextFieldNeedleRatio);

        double oldNeedleNotch = i.getNeedleNotch();
        double newNeedleNotch = parseValue(jTextFieldNeedleNotch);

        // The four needle values are all-or-nothing: if any one fails to parse, none is applied.
        // For example, with an end of "abc", the begin, ratio and notch stay unchanged too, even
        // when they are valid.
        if(!Double.isNaN(newNeedleBegin) &&
            !Double.isNaN(newNeedleEnd) &&
            !Double.isNaN(newNeedleRatio) &&
            !Double.isNaN(newNeedleNotch))
        {
            
            // Each setter runs before its event fires, so a listener that reads the instrument
            // already sees the new value.
            i.setNeedleBegin(newNeedleBegin);
            customizer.fireIfChange("NeedleBegin",oldNeedleBegin,newNeedleBegin);
            i.setNeedleEnd(newNeedleEnd);
            customizer.fireIfChange("NeedleEnd",oldNeedleEnd,newNeedleEnd);
            i.setNeedleRatio(newNeedleRatio);
            customizer.fireIfChange("NeedleRatio",oldNeedleRatio,newNeedleRatio);
            i.setNeedleNotch(newNeedleNotch);
            customizer.fireIfChange("NeedleNotch",oldNeedleNotch,newNeedleNotch);
        }

        // Thickness is applied on its own. Text such as "3.5" or an empty string makes
        // Integer.parseInt throw, and the instrument keeps its old value while the field still
        // shows the rejected text.
        try
        {
            int oldNeedleThickness = i.getNeedleThickness();
            int newNeedleThickness = Integer.parseInt(jTextFieldNeedleThickness.getText());
            i.setNeedleThickness(newNeedleThickness);
            customizer.fireIfChange("NeedleThickness",oldNeedleThickness,newNeedleThickness);
        }
        catch(Exception exc)
        {
        }

        double oldMajorTickInterval = i.getMajorTickInterval();
        double newMajorTickInterval = parseValue(jTextFieldMajorTickInterval);

        double oldMinorTickInterval = i.getMinorTickInterval();
        double newMinorTickInterval = parseValue(jTextFieldMinorTickInterval);

        // The two spacings are grouped the same way: both are applied only if both parse.
        if(!Double.isNaN(newMajorTickInterval) &&
            !Double.isNaN(newMinorTickInterval))
        {
            i.setMajorTickInterval(newMajorTickInterval);
            customizer.fireIfChange("MajorTickInterval",oldMajorTickInterval,newMajorTickInterval);
            i.setMinorTickInterval(newMinorTickInterval);
            customizer.fireIfChange("MinorTickInterval",oldMinorTickInterval,newMinorTickInterval);
        }

        // Each integer tick setting below is parsed and applied independently, so one bad field
        // does not block the others.
        try
        {
            int oldMajorTickSize = i.getMajorTickSize();
            int newMajorTickSize = Integer.parseInt(jTextFieldMajorTickSize.getText());
            i.setMajorTickSize(newMajorTickSize);
            customizer.fireIfChange("MajorTickSize",oldMajorTickSize,newMajorTickSize);
        }
        catch(Exception exc)
        {
        }
        try
        {
            int oldMinorTickSize = i.getMinorTickSize();
            int newMinorTickSize = Integer.parseInt(jTextFieldMinorTickSize.getText());
            i.setMinorTickSize(newMinorTickSize);
            customizer.fireIfChange("MinorTickSize",oldMinorTickSize,newMinorTickSize);
        }
        catch(Exception exc)
        {
        }
        try
        {
            int oldMajorTickGap = i.getMajorTickGap();
            int newMajorTickGap = Integer.parseInt(jTextFieldMajorTickGap.getText());
            i.setMajorTickGap(newMajorTickGap);
            customizer.fireIfChange("MajorTickGap",oldMajorTickGap,newMajorTickGap);
        }
        catch(Exception exc)
        {
        }
    }

    private void colorChooserNeedle_actionPerformed(ActionEvent e)
    {
        CoreAngularInstrument i = (CoreAngularInstrument)customizer.getInstrument();
        // The old color is captured before the setter runs. The Object overload of fireIfChange
        // compares with equals, so choosing an identical color fires nothing.
        Color oldNeedleColor = i.getNeedleColor();
        Color newNeedleColor = colorChooserNeedle.getColor();
        i.setNeedleColor(newNeedleColor);
        customizer.fireIfChange("NeedleColor",oldNeedleColor,newNeedleColor);
    }

    /**
     * Applies the tick position immediately on each selection change, without waiting for Apply.
     */
    void jComboBoxTickPosition_itemStateChanged(ItemEvent e)
    {
        CoreAngularInstrument i = (CoreAngularInstrument)customizer.getInstrument();
        boolean oldExteriorTicks = i.isExteriorTicks();
        // Index 1 is "Exterior" in POS, so only that entry sets the exterior flag to true.
        boolean newExteriorTicks = (jComboBoxTickPosition.getSelectedIndex() == 1);
        i.setExteriorTicks(newExteriorTicks);
        customizer.fireIfChange("ExteriorTicks",oldExteriorTicks,newExteriorTicks);

    }

    /**
     * Applies the value position immediately on each selection change, the same way as the tick
     * position handler.
     */
    void jComboBoxValuePosition_itemStateChanged(ItemEvent e)
    {
        CoreAngularInstrument i = (CoreAngularInstrument)customizer.getInstrument();
        boolean oldExteriorValues = i.isExteriorValues();
        boolean newExteriorValues = (jComboBoxValuePosition.getSelectedIndex() == 1);
        i.setExteriorValues(newExteriorValues);
        customizer.fireIfChange("ExteriorValues",oldExteriorValues,newExteriorValues);
    }


    /** @return double value parsed from field, or NaN */
    private double parseValue(JTextField doubleField)
    {
        // NaN is the failure marker checked by the Apply handler; it stays in place when parsing
        // throws, for example on empty text.
        double v = Double.NaN;
        try
        {
            // Double.valueOf trims surrounding whitespace and accepts forms like "1e3". The text
            // "NaN" parses without error but still yields NaN, so Apply treats it as invalid,
            // while "Infinity" passes through as a valid value.
            v = Double.valueOf(doubleField.getText()).doubleValue();
        }
        catch(Exception e)
        {
        }
        return v;
    }
}
