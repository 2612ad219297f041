/*
 * Builds a graph panel with two range-entry fields on the left, a ScopeDisplay in the centre, and
 * a column of numeric readouts with matching labels on the right. Sizes and colours come from the
 * ToolsModel, which init reads throughout, so the model must be set before init runs. Callers feed
 * samples through the add methods. The current value is shown as given, while the minimum, maximum
 * and sum are kept as running state in this panel until reset clears them. Pressing Enter in
 * either range field hands the typed text to an inner listener, which parses it and, if it lies
 * within bounds, rescales the scope with repainting switched off.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.framework.FixedNumericDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import litteral.litk.NumericDisplay;
import litteral.litk.ScopeDisplay;

/**
 * Display a panel with numerics for a graph.
 */
public class GraphNumericPanel extends JPanel 
{
    private double amount = 100000.0;
    private JTextField minAdjustField = null;
    protected JPanel adjustPanel = null;
    protected JPanel minmaxPanel = null;
    private int adjustMin = 0;

    /**
     * Sum of every value passed to the counted addAvgValue since the last reset; the readout
     * divides it by the count the caller supplies.
     */
    private double sum = 0;
    /**
     * The running extremes start at the far opposite ends of the double range, so the first value
     * passed to addMinValue or addMaxValue always replaces them.
     */
    private double minMin = Double.MAX_VALUE;
    private double maxMax = -Double.MAX_VALUE;

    private JTextField adjustSliderField = null;
    private String units = null;
    private String deidName = null;

    protected NumericDisplay average = null;
    protected NumericDisplay maxNum  = null;
    protected NumericDisplay minNum  = null;
    protected NumericDisplay  sigNum = null;

    private JLabel unitLabel = null;
    private JLabel minLabel = null;
    private JLabel maxLabel = null;
    private JLabel avgLabel = null;

    private JPanel rightPanel = null;
    private JPanel labelPanel = null;
    private ToolsModel toolsDataModel = null;
	private DecimalFormat numericformat = new DecimalFormat( "######.##;-######.##" );

    /**
     * Stores the model before calling init, because init reads the colours and the graphs-per-page
     * setting from it.
     */
    public GraphNumericPanel( ToolsModel toolsDM,
                              int index, ScopeDisplay scopes,
                              double ymaxValue,
                              double yminValue,
                              String deidName,
                              String units ) 
    {
        this.toolsDataModel = toolsDM;

        init( index, scopes, ymaxValue, yminValue, deidName, 
                units );
    }

    public GraphNumericPanel( int index, ScopeDisplay scopes,
                              double ymaxValue, double yminValue,
                              String deidName, String units ) 
    {
        this.init( index, scopes, ymaxValue, yminValue, deidName, units );
    }

    /**
     * Assembles the component tree. The same index and scopes are handed to both range listeners,
     * and the scopes component itself is placed in the centre of this panel.
     */
    private void init( int index, ScopeDisplay scopes,
                              double ymaxValue,
                              double yminValue,
                              String deidName,
                              String units ) 
    {

        this.setFont( new Font( "Dialog", Font.BOLD, 13 ) );
    	setLayout( new BorderLayout() );
        this.setGraphsPerPage(); 

    	this.setBorder( new EtchedBorder( EtchedBorder.RAISED, Color.white, Color.gray ) );
        setBackground( toolsDataModel.getBackGroundColor() );
        setForeground( toolsDataModel.getPlotOneColor() );

        this.setDoubleBuffered( true );

        adjustPanel = new JPanel();
        minmaxPanel = new JPanel();
        rightPanel = new JPanel();
        // The right panel lays out its children left to right, and minmaxPanel is added before
        // labelPanel, so each number appears to the left of its label.
        rightPanel.setLayout( new BoxLayout( rightPanel, BoxLayout.X_AXIS ) );
        rightPanel.setPreferredSize( new Dimension( 120, 100 ) );
        rightPanel.setBackground( toolsDataModel.getBackGroundColor() );
        rightPanel.setForeground( toolsDataModel.getPlotOneColor() );

        labelPanel = new JPanel();
        // Both grids have four rows and receive their entries in the same order (current value,
        // Min, Max, Avg), which keeps each label level with its readout. Adding a row to one grid
        // and not the other misaligns them.
        labelPanel.setLayout( new GridLayout( 4, 1, 0, 0 ) );
        labelPanel.setPreferredSize( new Dimension( 50, 100 ) );
        labelPanel.setBackground( toolsDataModel.getBackGroundColor() );
        labelPanel.setForeground( toolsDataModel.getPlotOneColor() );
        minmaxPanel.setBackground( toolsDataModel.getBackGroundColor() );
        minmaxPanel.setForeground( toolsDataModel.getPlotOneColor() );
        minmaxPanel.setPreferredSize( new Dimension( 70, 100 ) );
        minmaxPanel.setLayout( new GridLayout( 4, 1, 0, 0 ) );
    
        adjustPanel.setDoubleBuffered( true );
        adjustPanel.setBackground( toolsDataModel.getBackGroundColor() );
        adjustPanel.setForeground( toolsDataModel.getPlotOneColor() );

        this.unitLabel = getLabel( units );
        labelPanel.add( unitLabel );    	
        this.sigNum = getNumericScope( units );
        minmaxPanel.add( sigNum );    	

        this.minNum = getNumericScope( "Min" );
        this.minLabel = getLabel( "Min" );
        labelPanel.add( minLabel );    	
        minmaxPanel.add( minNum );    	

        this.maxNum = getNumericScope( "Max" );
        this.maxLabel = getLabel( "Max" );
        labelPanel.add( maxLabel );    	
        minmaxPanel.add( maxNum );    	

        this.average = getNumericScope( "Avg" );
        this.avgLabel = getLabel( "Avg" );
        labelPanel.add( avgLabel );
        minmaxPanel.add( average );    	

        adjustPanel.setLayout( new BorderLayout() );
        adjustPanel.setBorder( null );
        // The maximum is rounded to a whole number before it is shown, e.g. 99.6 becomes 100 and
        // the field reads 100.0. The minimum field below shows yminValue unrounded.
        adjustMin = (int) Math.round( ymaxValue );
        adjustSliderField = new JTextField( new FixedNumericDocument( 7, true ), "", 7 );
        adjustSliderField.setToolTipText( "Set Maximum Range Value for Graph" );
        adjustSliderField.setText( Double.toString( adjustMin ) );
        // The listeners act directly on the ScopeDisplay passed in here, and they read its current
        // bounds each time they fire.
        adjustSliderField.addActionListener( new MAXListener( index, scopes ) );
        adjustPanel.add( adjustSliderField, BorderLayout.NORTH );

        minAdjustField = new JTextField( new FixedNumericDocument( 7, true ), "", 7 );
        minAdjustField.addActionListener( new MINListener( index, scopes ) );
        minAdjustField.setText( Double.toString( yminValue ) );
        minAdjustField.setToolTipText( "Set Minimum Range Value for Graph" );
        adjustPanel.add( minAdjustField, BorderLayout.SOUTH );

        this.setDeidName( deidName );

        rightPanel.add( minmaxPanel );
        rightPanel.add( labelPanel );

        this.add( adjustPanel, BorderLayout.WEST );
        this.add( scopes, BorderLayout.CENTER );
        this.add( rightPanel, BorderLayout.EAST );
    }

    public void setUnitLabel( String unitName )
    {
        this.unitLabel.setText( unitName );
    }

    /**
     * The preferred height is 480 divided by the graphs per page: 1 gives 480, 2 gives 240 and 3
     * gives 160. Any other count keeps the previous preferred size.
     */
    public void setGraphsPerPage() 
    {
		int graphsPerPage = toolsDataModel.getNumberOfGrapshPerPage();
		switch ( graphsPerPage ) 
		{
			case 1: 
                this.setPreferredSize( new Dimension( 500, 480) );
				break;
			case 2:
                this.setPreferredSize( new Dimension( 500, 240) );
				break;
			case 3:  
                this.setPreferredSize( new Dimension( 500, 160) );
				break; 
		}

		// Invalidating, validating and repainting in this order makes the new preferred size take
		// effect at once rather than on the next layout pass.
		this.invalidate();
		this.validate();
		this.repaint();
    }

	/**
	 * Re-reads both colours from the model and pushes them to every sub-panel, label and readout,
	 * for use after the model's colours change. The readouts take the background as their glass
	 * colour and the plot colour as their on colour.
	 */
	public void setColor() 
	{
		this.setBackground( toolsDataModel.getBackGroundColor() );
        adjustPanel.setBackground( toolsDataModel.getBackGroundColor() );
        adjustPanel.setForeground( toolsDataModel.getPlotOneColor() );
        labelPanel.setBackground( toolsDataModel.getBackGroundColor() );
        labelPanel.setForeground( toolsDataModel.getPlotOneColor() );
        minmaxPanel.setBackground( toolsDataModel.getBackGroundColor() );
        minmaxPanel.setForeground( toolsDataModel.getPlotOneColor() );
        rightPanel.setBackground( toolsDataModel.getBackGroundColor() );
        rightPanel.setForeground( toolsDataModel.getPlotOneColor() );
		sigNum.setBackground( toolsDataModel.getBackGroundColor() );
		sigNum.setForeground( toolsDataModel.getPlotOneColor() );
		sigNum.setGlassColor( toolsDataModel.getBackGroundColor() );
		sigNum.setOnColor( toolsDataModel.getPlotOneColor() );
		average.setBackground( toolsDataModel.getBackGroundColor() );
		average.setForeground( toolsDataModel.getPlotOneColor() );
		average.setGlassColor( toolsDataModel.getBackGroundColor() );
		average.setOnColor( toolsDataModel.getPlotOneColor() );
		maxNum.setBackground( toolsDataModel.getBackGroundColor() );
		maxNum.setForeground( toolsDataModel.getPlotOneColor() );
		maxNum.setGlassColor( toolsDataModel.getBackGroundColor() );
		maxNum.setOnColor( toolsDataModel.getPlotOneColor() );
		unitLabel.setBackground( toolsDataModel.getBackGroundColor() );    	
		unitLabel.setForeground( toolsDataModel.getPlotOneColor() );    	
		minLabel.setBackground( toolsDataModel.getBackGroundColor() );    	
		minLabel.setForeground( toolsDataModel.getPlotOneColor() );    	
		maxLabel.setBackground( toolsDataModel.getBackGroundColor() );    	
		maxLabel.setForeground( toolsDataModel.getPlotOneColor() );    	
		avgLabel.setBackground( toolsDataModel.getBackGroundColor() );    	
		avgLabel.setForeground( toolsDataModel.getPlotOneColor() );    	
		minNum.setBackground( toolsDataModel.getBackGroundColor() );    	
		minNum.setForeground( toolsDataModel.getPlotOneColor() );
		minNum.setGlassColor( toolsDataModel.getBackGroundColor() );
		minNum.setOnColor( toolsDataModel.getPlotOneColor() );
	}

	private JLabel getLabel( String text ) 
	{
    	// A space is appended, so for example the right-aligned label reads "Min " and its text
    	// does not touch the edge.
    	JLabel label = new JLabel( text + " " );
    	label.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT );
    	label.setBackground( toolsDataModel.getBackGroundColor() );
    	label.setForeground( toolsDataModel.getPlotOneColor() );
    	
	    return label;
	}

    /**
     * Clears only the running state. The readouts keep showing their last values until the next
     * add call.
     */
    public void reset()
    {
        sum = 0;
        minMin = Double.MAX_VALUE;
        maxMax = -Double.MAX_VALUE;
    }

    /**
    * Create a numeric display styled with the current colors.
    */
    protected NumericDisplay getNumericScope( String title ) 
    {
        StringBuffer buf = new StringBuffer( 5 );
        buf.append(  title );
        NumericDisplay nd = new NumericDisplay();
        nd.setPreferredSize( new Dimension( 60, 33 ) );
        // Each readout is set to six digits without zero padding and starts at 0.0,
        // right-oriented.
        nd.setNumDigit( 6 );
        nd.setZeroPadded( false );
        nd.setValue( 0.0 );
        nd.setOrientation( SwingConstants.RIGHT );
    	nd.setBackground( toolsDataModel.getBackGroundColor() );
    	nd.setForeground( toolsDataModel.getPlotOneColor() );
		nd.setGlassColor( toolsDataModel.getBackGroundColor() );
		nd.setOnColor( toolsDataModel.getPlotOneColor() );

        return nd;
    }

    /**
     * Forwards the flag to the four readouts only; the labels and the scope are not affected.
     */
    public void setRepaintable( boolean repaintAble )
    {
        this.minNum.setRepaintable( repaintAble );
        this.average.setRepaintable( repaintAble );
        this.maxNum.setRepaintable( repaintAble );
        this.sigNum.setRepaintable( repaintAble );
    }

    /**
     * Keeps a running minimum. Feeding 5, 3 and then 7 shows 5, then 3, then 3 again.
     */
    public void addMinValue( double minVal )
    {
        if ( minVal < minMin )
            minMin = minVal;

        this.minNum.setValue( minMin );
    }

    /**
     * The caller supplies count, which has to equal the number of counted calls since reset. For
     * example, 10 with count 1 shows 10, then 20 with count 2 shows 30/2 = 15. A count of 0
     * divides a double by zero and shows infinity or NaN instead of throwing.
     */
    public void addAvgValue( double avgVal, int count )
    {
        sum += avgVal;
        this.average.setValue( sum / count );
    }
    
    /**
     * Shows an average computed elsewhere and leaves sum untouched, so values passed here never
     * enter a later counted average.
     */
    public void addAvgValue( double avgVal )
    {
        this.average.setValue( avgVal );
    }

    /**
     * Keeps a running maximum, mirroring addMinValue. Feeding 5, 8 and then 2 shows 5, 8, 8.
     */
    public void addMaxValue( double maxVal )
    {
        if ( maxVal > maxMax )
            maxMax = maxVal;

        this.maxNum.setValue( maxMax );
    }

    /**
     * The first row shows the latest value directly and keeps no running state.
     */
    public void addValue( double value )
    {
        this.sigNum.setValue( value );
    }

    private void setDeidName( String deidName )
    {
        this.deidName = deidName;
    }

    private String getDeidName()
    {
        return this.deidName;
    }

    private String getUnits()
    {
        return this.units;
    }

    /**
     * Rounds to the nearest whole number, as init does for this field, so 123.6 is shown as 124.0.
     */
    public void setAdjustedSliderField( double value )
    {
    	int temp = (int) Math.round( value );
    	this.adjustSliderField.setText( Double.toString( temp ) );
    }

    /**
     * Rounds the minimum the same way, so -2.4 is shown as -2.0. Init, by contrast, fills this
     * field unrounded.
     */
    public void resetMinValue( double value ) 
    {
        int temp = (int) Math.round( value );
        this.minAdjustField.setText( Double.toString( temp ) );
    }

    /**
    * Handle the MAX value and resize the scope to fit the max min values.
    */
    class MAXListener implements ActionListener 
    {
	    private JLabel tf = null;
	    private int index = 0;
        private ScopeDisplay scopes = null;
	    public MAXListener( int index, ScopeDisplay scopes )
	    {
	    	this.index = index;
	        this.scopes = scopes;
	    }

	    /**
	     * The action command is the field's text. A rejected value leaves the scope's scale
	     * unchanged, and layoutComponent runs only after a change.
	     */
	    public void actionPerformed( ActionEvent ae ) 
	    {
	    	String temp = ae.getActionCommand();
	    	double newAutoMaxAmount = 0.0;

            // Repainting is switched off before parsing and switched back on once the input has
            // been handled.
            scopes.setRepaintable( false );
	    	try
	    	{
	    		newAutoMaxAmount = java.lang.Double.parseDouble( temp );
	    	}
	    	catch ( Exception x )
	    	{
	    		// unparsable input is treated as 0.0
	    	}
	    	// A new maximum is accepted only below 9999999 and above the scope's current lower
	    	// bound. For example, with a lower bound of 0, entering 500 gives a 0 to 500 scale,
	    	// while -5 or 0 is ignored. Because unparsable text becomes 0.0, it still sets a
	    	// maximum of 0 when the lower bound is negative.
	    	if ( newAutoMaxAmount < 9999999.0 )
	    	{
                if ( newAutoMaxAmount > scopes.getYFirstValue() )
                {
                    // Both setYScale overloads receive the same range, the second with a leading 0
                    // argument. The lower bound is read back from the scope, so only the upper end
                    // changes.
                    scopes.setYScale( scopes.getYFirstValue(), newAutoMaxAmount );
                    scopes.setYScale( 0, scopes.getYFirstValue(), newAutoMaxAmount );
                    scopes.layoutComponent();
                }
		    }
            scopes.setRepaintable( true );
	    }

    }

    /**
    * Handle the MIN value and resize the scope to fit the max min values.
    */
    class MINListener implements ActionListener 
    {
	    private JLabel tf = null;
	    private int index = 0;
        private ScopeDisplay scopes = null;
	    public MINListener( int index, ScopeDisplay scopes )
	    {
	    	this.index = index;
            this.scopes = scopes;
	    }

	    public void actionPerformed( ActionEvent ae ) 
	    {
		    	String temp = ae.getActionCommand();
		    	double newAutoMinAmount = 0.0;

                scopes.setRepaintable( false );

                // The upper bound is captured before parsing and reused as the top of the new
                // range, so only the lower end changes.
                double currentMaxValue = scopes.getYLastValue();
		    	try
		    	{
		    		newAutoMinAmount = java.lang.Double.parseDouble( temp );
		    	}
		    	catch ( Exception x )
		    	{
		    		// unparsable input is treated as 0.0
		    	}
		    	// A new minimum is accepted only above -9999999 and below the current upper bound.
		    	// For example, with an upper bound of 100, entering 20 gives a 20 to 100 scale,
		    	// while 150 is ignored. Unparsable text becomes 0.0 and is applied whenever the
		    	// upper bound is positive.
		    	if ( newAutoMinAmount > -9999999.0 )
		    	{
                    if ( newAutoMinAmount < scopes.getYLastValue() )
                    {
                        scopes.setYScale( newAutoMinAmount, currentMaxValue );
                        // As in MAXListener, both setYScale overloads get the same range, and the
                        // layout is redone before repainting is switched back on.
                        scopes.setYScale( 0, newAutoMinAmount, currentMaxValue );
                        scopes.layoutComponent();
                    }
		    }
                scopes.setRepaintable( true );

    	}
    }
}
