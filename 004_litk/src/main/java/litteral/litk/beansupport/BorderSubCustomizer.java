/*
 * Lets the user edit a border in a Swing panel and preview it on a BarGraph before copying it to
 * an instrument. setCustomizer must be called first: it keeps the customizer and builds a separate
 * copy of the instrument's current border for the preview, then sets the radio buttons and
 * thickness field to match. Type radios, style radios, the thickness field and the +/- buttons
 * then change only that preview border. Apply sets the preview border on the instrument, reports
 * the change through the customizer, and reloads a new copy.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.BarGraph;
import litteral.litk.CoreInstrument;
import litteral.litk.border.CoreBorder;
import litteral.litk.border.NullBorder;
import litteral.litk.border.PlainBorder;
import litteral.litk.border.ShadowBorder;

public class BorderSubCustomizer extends JPanel
{
    /**
     * Set only by setCustomizer; Apply reads the instrument from it, so Apply before setCustomizer
     * has no customizer to use.
     */
    private CoreCustomizer customizer                   = null;
    
    /**
     * One etched frame shared by all four titled borders built in jbInit.
     */
    private Border border                                   = null;
    private TitledBorder titledBorder1                      = null;
    private TitledBorder titledBorder3                      = null;
    private TitledBorder titledBorder4                      = null;
    private TitledBorder titledBorder5                      = null;
    private JPanel jPanelEditor                             = new JPanel();
    private JPanel jPanelBorderThickness                    = new JPanel();
    private JPanel jPanelBorderStyle                        = new JPanel();
    private JPanel jPanelBorderType                         = new JPanel();
    private JPanel jPanelPreview                            = new JPanel();
    private ButtonGroup buttonGroupBorderStyle              = new ButtonGroup();
    private ButtonGroup buttonGroupBorderType               = new ButtonGroup();
    private JRadioButton jRadioButtonNone                   = new JRadioButton();
    private JRadioButton jRadioButtonEmpty                  = new JRadioButton();
    private JRadioButton jRadioButtonEtched                 = new JRadioButton();
    private JRadioButton jRadioButtonPlain                  = new JRadioButton();
    private JRadioButton jRadioButtonShadow                 = new JRadioButton();
    private JRadioButton jRadioButtonLowered                = new JRadioButton();
    private JRadioButton jRadioButtonRaised                 = new JRadioButton();
    private JTextField jTextFieldThickness                  = new JTextField();
    private JButton jButtonThicknessMoins                   = new JButton();
    private JButton jButtonThicknesPlus                     = new JButton();
    private JButton jButtonApply                            = new JButton();
    private BorderLayout borderLayout1                      = new BorderLayout();
    private FlowLayout flowLayout1                          = new FlowLayout();
    private GridLayout gridLayout1                          = new GridLayout();
    private GridLayout gridLayout2                          = new GridLayout();
    private GridLayout gridLayout3                          = new GridLayout();
    private GridBagLayout gridBagLayout1                    = new GridBagLayout();
    /**
     * Preview component whose border is the working copy that every handler edits and Apply
     * commits.
     */
    private BarGraph barGraph1                              = new BarGraph();
    private GridBagLayout gridBagLayout2                    = new GridBagLayout();
    private GridBagConstraints barGraphConstraints          = new GridBagConstraints();
  

  /**
   * If either init step throws, the trace is printed and the panel stays in whatever state it
   * reached.
   */
  public BorderSubCustomizer()
  {
    try
    {
      jbInit();
      moreInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds the layout: a 2x2 grid holding the type, style and thickness groups, Apply at the
   * bottom and the preview on the left. The type buttons are added to the panel in a different
   * order (Plain before Etched) than to their group; only the panel order affects what is shown.
   */
  private void jbInit() throws Exception
  {
    border = new EtchedBorder(EtchedBorder.RAISED);
    titledBorder1 = new TitledBorder(border,"Preview");
    titledBorder3 = new TitledBorder(border,"Border Type");
    titledBorder4 = new TitledBorder(border,"Border Style");
    titledBorder5 = new TitledBorder(border,"Border Thickness");
    this.setLayout(borderLayout1);
    jPanelEditor.setLayout(gridLayout1);
    gridLayout1.setColumns(2);
    gridLayout1.setHgap(10);
    gridLayout1.setRows(2);
    gridLayout1.setVgap(10);
    jPanelBorderType.setLayout(gridLayout2);
    gridLayout2.setColumns(1);
    gridLayout2.setRows(5);
    jPanelBorderStyle.setLayout(gridLayout3);
    gridLayout3.setColumns(1);
    gridLayout3.setRows(2);
    gridLayout3.setVgap(4);
    jPanelBorderThickness.setLayout(flowLayout1);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(25);
    jPanelBorderType.setBorder(titledBorder3);
    jPanelBorderStyle.setBorder(titledBorder4);
    jPanelBorderThickness.setBorder(titledBorder5);
    jRadioButtonNone.setText("None");
    jRadioButtonNone.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        jRadioButtonNone_itemStateChanged(e);
      }
    });
    jRadioButtonEmpty.setText("Empty");
    jRadioButtonEmpty.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        jRadioButtonEmpty_itemStateChanged(e);
      }
    });
    jRadioButtonEtched.setText("Etched");
    jRadioButtonEtched.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        jRadioButtonEtched_itemStateChanged(e);
      }
    });
    jRadioButtonPlain.setText("Plain");
    jRadioButtonPlain.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        jRadioButtonPlain_itemStateChanged(e);
      }
    });
    jRadioButtonShadow.setText("Shadow");
    jRadioButtonShadow.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        jRadioButtonShadow_itemStateChanged(e);
      }
    });
    jButtonThicknessMoins.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonThicknessMoins_actionPerformed(e);
      }
    });
    jButtonThicknesPlus.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonThicknesPlus_actionPerformed(e);
      }
    });
    jTextFieldThickness.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        jTextFieldThickness_keyReleased(e);
      }
    });
    jRadioButtonLowered.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        jRadioButtonLowered_itemStateChanged(e);
      }
    });
    jRadioButtonRaised.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        jRadioButtonRaised_itemStateChanged(e);
      }
    });
    jTextFieldThickness.setHorizontalAlignment(SwingConstants.CENTER);
    jButtonApply.setText("Apply");
    jButtonApply.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonApply_actionPerformed(e);
      }
    });
    jPanelPreview.setBorder(titledBorder1);
    jPanelPreview.setLayout(gridBagLayout2);
    buttonGroupBorderType.add(jRadioButtonNone);
    buttonGroupBorderType.add(jRadioButtonEmpty);
    buttonGroupBorderType.add(jRadioButtonEtched);
    buttonGroupBorderType.add(jRadioButtonPlain);
    buttonGroupBorderType.add(jRadioButtonShadow);
    jRadioButtonLowered.setText("Lowered");
    jRadioButtonRaised.setText("Raised");
    buttonGroupBorderStyle.add(jRadioButtonLowered);
    buttonGroupBorderStyle.add(jRadioButtonRaised);
    jButtonThicknessMoins.setText("-");
    jButtonThicknesPlus.setText("+");
    jTextFieldThickness.setColumns(4);
    this.add(jPanelEditor, BorderLayout.CENTER);
    jPanelEditor.add(jPanelBorderType, null);
    jPanelBorderType.add(jRadioButtonNone, null);
    jPanelBorderType.add(jRadioButtonEmpty, null);
    jPanelBorderType.add(jRadioButtonPlain, null);
    jPanelBorderType.add(jRadioButtonEtched, null);
    jPanelBorderType.add(jRadioButtonShadow, null);
    jPanelEditor.add(jPanelBorderStyle, null);
    jPanelBorderStyle.add(jRadioButtonLowered, null);
    jPanelBorderStyle.add(jRadioButtonRaised, null);
    jPanelEditor.add(jPanelBorderThickness, null);
    jPanelBorderThickness.add(jButtonThicknessMoins, null);
    jPanelBorderThickness.add(jTextFieldThickness, null);
    jPanelBorderThickness.add(jButtonThicknesPlus, null);
    this.add(jButtonApply, BorderLayout.SOUTH);
    this.add(jPanelPreview, BorderLayout.WEST);
    barGraphConstraints.insets = new Insets(20, 10, 20, 10);
    jPanelPreview.add(barGraph1, barGraphConstraints );
  }

  /**
   * Runs after jbInit because it reads the preferred sizes of components that jbInit has already
   * configured.
   */
  private void moreInit()
  {
      Color background =  jPanelPreview.getBackground();
      // Both BarGraph colours take the preview panel's background.
      barGraph1.setOnColor( background );
      barGraph1.setGlassColor( background );
      
      Dimension defaultTextSize = jTextFieldThickness.getPreferredSize();
      Dimension defaultButtonSize = jButtonThicknesPlus.getPreferredSize();
      
      // Keeps the field's own width but uses the button height, so the -, field and + row share
      // one height.
      jTextFieldThickness.setPreferredSize( new Dimension( defaultTextSize.width, defaultButtonSize.height ) );
  }

  /**
   * Decrements the thickness shown in the field and applies it to the preview border in place;
   * e.g. "3" becomes 2. A value of 0 is left as is, so this button never goes below zero.
   */
  private void jButtonThicknessMoins_actionPerformed(ActionEvent e) 
  {
      CoreBorder border = (CoreBorder) barGraph1.getBorder();
        
      if( border != null )
      {
          int value = parseThickness();
          // Integer.MIN_VALUE is the marker for text that did not parse, e.g. "abc"; then nothing
          // changes.
          if(  value != Integer.MIN_VALUE )
          {
              if( value > 0 ) 
              {
                    value--;
                    jTextFieldThickness.setText( value + "" );
                    border.setThickness( value );
                    // The border was changed in place, so it is set again on the preview so the
                    // change takes effect.
                    barGraph1.setBorder( border );
              }
          }
      }
  }

  /**
   * Same as the minus button but with no upper bound; e.g. "3" becomes 4.
   */
  private void jButtonThicknesPlus_actionPerformed(ActionEvent e) 
  {
      CoreBorder border = (CoreBorder) barGraph1.getBorder();
        
      if( border != null )
      {
          int value = parseThickness();
          if(  value != Integer.MIN_VALUE )
          {
              value++;
              jTextFieldThickness.setText( value + "" );
              border.setThickness( value );
              barGraph1.setBorder( border );
          }
      }
  }

  /**
   * Reparsed after every key release, so the preview follows the typing. Any integer that parses,
   * a negative one included, is applied; text that does not parse leaves the border as it was.
   */
  private void jTextFieldThickness_keyReleased(KeyEvent e) 
  {
      CoreBorder border = (CoreBorder) barGraph1.getBorder();
        
      if( border != null )
      {
          int value = parseThickness();
          if(  value != Integer.MIN_VALUE )
          {
              border.setThickness( value );
              barGraph1.setBorder( border );
          }
      }
  }

  /**
   * Type handlers do not check getStateChange, so each runs when its button is selected and also
   * when it is deselected, and rebuilds the preview both times.
   */
  private void jRadioButtonNone_itemStateChanged(ItemEvent e) 
  {
      // Style does not apply to a missing border, so both style buttons are turned off.
      jRadioButtonLowered.setEnabled( false );
      jRadioButtonRaised.setEnabled( false );
      jTextFieldThickness.setText( "0" );
      
      barGraph1.setBorder( null );
  }

  private void jRadioButtonEmpty_itemStateChanged(ItemEvent e) 
  {
      jRadioButtonLowered.setEnabled( false );
      jRadioButtonRaised.setEnabled( false );
      // A new border is made on each change, so thickness is the only setting carried over, read
      // from the field; unparsable text gives 3.
      NullBorder border = new NullBorder();
      border.setThickness( parseThickness( 3 ) );
      barGraph1.setBorder( border );
  }

  private void jRadioButtonPlain_itemStateChanged(ItemEvent e) 
  {
      jRadioButtonLowered.setEnabled( false );
      jRadioButtonRaised.setEnabled( false );
      PlainBorder border = new PlainBorder();
      border.setThickness( parseThickness( 3 ) );
      barGraph1.setBorder( border );
  }

  /**
   * Fully qualified because the imported javax.swing EtchedBorder has the same simple name. The
   * style is read from the Lowered button's current state, and the ShadowBorder constants are
   * used.
   */
  private void jRadioButtonEtched_itemStateChanged(ItemEvent e) 
  {
      jRadioButtonLowered.setEnabled( true );
      jRadioButtonRaised.setEnabled( true );
      litteral.litk.border.EtchedBorder border = new litteral.litk.border.EtchedBorder();
      if( jRadioButtonLowered.isSelected() ) 
      {
          border.setStyle( ShadowBorder.LOWERED );
      }
      else
      {
          border.setStyle( ShadowBorder.RAISED );
      }
      border.setThickness( parseThickness( 3 ) );
      barGraph1.setBorder( border );
  }

  /**
   * Like the etched handler, but the style is set with the literal values 1 and 0 rather than the
   * named constants.
   */
  private void jRadioButtonShadow_itemStateChanged(ItemEvent e) 
  {
      jRadioButtonLowered.setEnabled( true );
      jRadioButtonRaised.setEnabled( true );
      ShadowBorder border = new ShadowBorder();
      if( jRadioButtonLowered.isSelected() ) 
      {
          border.setStyle( 1 );
      }
      else
      {
          border.setStyle( 0 );
      }
      border.setThickness( parseThickness( 3 ) );
      barGraph1.setBorder( border );
  }

  /**
   * Acts only on selection and only when the preview border is a ShadowBorder or a subtype of it;
   * other border kinds ignore the style buttons.
   */
  private void jRadioButtonLowered_itemStateChanged(ItemEvent e) 
  {
      if( e.getStateChange() == ItemEvent.SELECTED )
      {
         CoreBorder border = (CoreBorder)barGraph1.getBorder();
            
          if(border instanceof ShadowBorder )
          {
              ShadowBorder sunkenBorder = (ShadowBorder)border;
              sunkenBorder.setStyle( ShadowBorder.LOWERED );
              
              barGraph1.setBorder( sunkenBorder );
          }
      }
  }

  private void jRadioButtonRaised_itemStateChanged(ItemEvent e) 
  {
      if( e.getStateChange() == ItemEvent.SELECTED )
      {
         CoreBorder border = (CoreBorder)barGraph1.getBorder();
            
          if(border instanceof ShadowBorder )
          {
              ShadowBorder raisedBorder = (ShadowBorder)border;
              raisedBorder.setStyle( ShadowBorder.RAISED  );
              
              barGraph1.setBorder( raisedBorder );
          }
      }
  }

  /**
   * Commits the preview border to the instrument; the old and new borders go to fireIfChange under
   * the name "Border".
   */
  private void jButtonApply_actionPerformed(ActionEvent e) 
  {
      CoreInstrument instrument = customizer.getInstrument();
      
      CoreBorder before = instrument.getBorder();
      CoreBorder after  = barGraph1.getBorder();
      
      // The preview's own border object is handed to the instrument here, which is why the preview
      // is reloaded below.
      instrument.setBorder( after );
      
      customizer.fireIfChange( "Border", before, after );
      
      // Reloads the preview with its own copy, so later edits do not touch the instrument before Apply.
      setCustomizer( customizer );
  }
  
  /**
   * Any failure to parse the field, e.g. empty text or "2.5", gives defValue; the exception is
   * dropped.
   */
  private int parseThickness( int defValue )
    {
        int value = defValue;
        
        try
        {
            value = Integer.parseInt( jTextFieldThickness.getText() );
        }
        catch( Exception e ){ }
        
        return value;
    }
  
    /**
     * Returns Integer.MIN_VALUE when the field does not parse, which callers treat as "no valid
     * number".
     */
    private int parseThickness()
    {
        return parseThickness( Integer.MIN_VALUE );
    }  
  
  
/**
 * Rebuilds the editor from the instrument's border. The preview always gets a new border of the
 * matching kind with the same style and thickness, never the instrument's own object, so edits do
 * not reach the instrument until Apply.
 */
public void setCustomizer( CoreCustomizer customizer )
{
    this.customizer = customizer;
    CoreInstrument instrument = customizer.getInstrument();
            
    CoreBorder b = instrument.getBorder();
    
    // No border: None is chosen, thickness shows 0, and Lowered is preselected but both style
    // buttons are disabled.
    if( b == null )
    {
        barGraph1.setBorder( null );
        jTextFieldThickness.setText( "0" );
        jRadioButtonNone.setSelected( true );
        jRadioButtonLowered.setSelected( true );
        jRadioButtonLowered.setEnabled( false );
        jRadioButtonRaised.setEnabled( false );
        return ;
    }
    
    int thickness = b.getThickness();
    // The field is filled before any type button is selected, since selecting one fires its
    // handler, which reads the thickness from this field.
    jTextFieldThickness.setText( thickness + "" );
    // Plain and other borders keep this default, so Lowered ends up selected for them, with the
    // style buttons disabled below.
    int k = ShadowBorder.LOWERED;  
    boolean OK = false;
    
    // Etched is tested before ShadowBorder, so an EtchedBorder that also passed the ShadowBorder
    // test would still be handled as etched.
    if( b instanceof litteral.litk.border.EtchedBorder )
    {
        litteral.litk.border.EtchedBorder etchedBorder = (litteral.litk.border.EtchedBorder)b;
        jRadioButtonEtched.setSelected( true );
        k = etchedBorder.getStyle();
        OK = true;
        
        litteral.litk.border.EtchedBorder border = new litteral.litk.border.EtchedBorder();
        border.setStyle( k );
        border.setThickness( thickness );

        // Replaces the border the Etched handler built when the button was selected above, so the
        // copied style and thickness are what the preview shows.
        barGraph1.setBorder( border );
    }
    else
    {
        if( b instanceof ShadowBorder )
        {
            ShadowBorder shadowBorder = (ShadowBorder)b;
            jRadioButtonShadow.setSelected( true );
            k = shadowBorder.getStyle();
            OK = true;

            ShadowBorder border = new ShadowBorder();
            border.setStyle( k );
            border.setThickness( thickness );

            barGraph1.setBorder( border );
        }
        else
        {
            if( b instanceof PlainBorder )
            {
                jRadioButtonPlain.setSelected( true );
                
                PlainBorder border = new PlainBorder();
                border.setThickness( thickness );

                barGraph1.setBorder( border );
            }
            else
            {
                // Any CoreBorder that is not etched, shadow or plain is shown as an empty border
                // with the same thickness.
                jRadioButtonEmpty.setSelected( true );
                NullBorder border = new NullBorder();
                border.setThickness( thickness );

                barGraph1.setBorder( border );
            }
        }
    }
    
    // A style value that is neither LOWERED nor RAISED leaves both style buttons as they were.
    if( k == ShadowBorder.LOWERED )
    {
        jRadioButtonLowered.setSelected( true );
    }
    else 
    {
        if( k == ShadowBorder.RAISED )
            jRadioButtonRaised.setSelected( true );
    }      
    
    // OK is true only for etched and shadow borders, the kinds that have a style.
    jRadioButtonLowered.setEnabled( OK );
    jRadioButtonRaised.setEnabled( OK );
}

}
