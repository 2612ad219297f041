package litteral.litk.beansupport;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import litteral.litk.border.BorderFactory;
import litteral.litk.border.CoreBorder;

/**
 * Property editor for CoreBorder values that offers a fixed list of preset borders as tags. The
 * three arrays below are read with one shared index, so they must keep the same length and order.
 */
public class BorderEditor implements PropertyEditor
{
    /**
     * Index 0 is the null border and index 1 is the empty border. getAsText falls back to index 1
     * when no preset matches, so these two entries must stay first.
     */
    private static final CoreBorder[] values = {
        null,
        BorderFactory.MakeBorder( BorderFactory.NULL_BORDER ),
        BorderFactory.MakeBorder( BorderFactory.PLAIN_BORDER_1 ),
        BorderFactory.MakeBorder( BorderFactory.PLAIN_BORDER_2 ),
        BorderFactory.MakeBorder( BorderFactory.PLAIN_BORDER_4 ),
        BorderFactory.MakeBorder( BorderFactory.PLAIN_BORDER_6 ),
        BorderFactory.MakeBorder( BorderFactory.SHADOW_BORDER_IN_1 ),
        BorderFactory.MakeBorder( BorderFactory.SHADOW_BORDER_IN_2 ),
        BorderFactory.MakeBorder( BorderFactory.SHADOW_BORDER_IN_4 ),
        BorderFactory.MakeBorder( BorderFactory.SHADOW_BORDER_IN_6 ),
        BorderFactory.MakeBorder( BorderFactory.SHADOW_BORDER_OUT_1 ),         
        BorderFactory.MakeBorder( BorderFactory.SHADOW_BORDER_OUT_2 ),           
        BorderFactory.MakeBorder( BorderFactory.SHADOW_BORDER_OUT_4 ),         
        BorderFactory.MakeBorder( BorderFactory.SHADOW_BORDER_OUT_6 ),
        BorderFactory.MakeBorder( BorderFactory.ETCHED_BORDER_IN_1 ),
        BorderFactory.MakeBorder( BorderFactory.ETCHED_BORDER_IN_2 ),
        BorderFactory.MakeBorder( BorderFactory.ETCHED_BORDER_IN_4 ),
        BorderFactory.MakeBorder( BorderFactory.ETCHED_BORDER_IN_6 ),
        BorderFactory.MakeBorder( BorderFactory.ETCHED_BORDER_OUT_1 ),
        BorderFactory.MakeBorder( BorderFactory.ETCHED_BORDER_OUT_2 ),
        BorderFactory.MakeBorder( BorderFactory.ETCHED_BORDER_OUT_4 ),
        BorderFactory.MakeBorder( BorderFactory.ETCHED_BORDER_OUT_6) 
    };

    /**
     * Display names, also returned as tags. setAsText accepts only an exact, case-sensitive match
     * with one of them.
     */
    private static final String[] resourceStrings = {
        "<null>",
        "empty border",
        "plain 1",
        "plain 2",
        "plain 4",
        "plain 6",       
        "shadow in 1",         
        "shadow in 2",           
        "shadow in 4",         
        "shadow in 6",                
        "shadow out 1",         
        "shadow out 2",           
        "shadow out 4",         
        "shadow out 6",     
        "etched in 3",         
        "etched in 4",           
        "etched in 6",         
        "etched in 8",          
        "etched out 3",         
        "etched out 4",           
        "etched out 6",         
        "etched out 8" 

   };

    /**
     * Java expressions returned by getJavaInitializationString. They are fully qualified so that
     * generated code needs no import.
     */
    private static final String[] sourceCodeStrings = {
        "null",
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.NULL_BORDER)",
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.PLAIN_BORDER_1)",
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.PLAIN_BORDER_2)",
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.PLAIN_BORDER_4)",
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.PLAIN_BORDER_6)",       
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.SHADOW_BORDER_IN_1)",         
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.SHADOW_BORDER_IN_2)",           
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.SHADOW_BORDER_IN_4)",         
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.SHADOW_BORDER_IN_6)",                
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.SHADOW_BORDER_OUT_1)",         
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.SHADOW_BORDER_OUT_2)",           
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.SHADOW_BORDER_OUT_4)",         
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.SHADOW_BORDER_OUT_6)",     
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.ETCHED_BORDER_IN_1)",         
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.ETCHED_BORDER_IN_2)",           
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.ETCHED_BORDER_IN_4)",         
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.ETCHED_BORDER_IN_6)",          
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.ETCHED_BORDER_OUT_1)",         
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.ETCHED_BORDER_OUT_2)",           
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.ETCHED_BORDER_OUT_4)",         
        "litteral.litk.border.BorderFactory.MakeBorder(litteral.litk.border.BorderFactory.ETCHED_BORDER_OUT_6)"         

   };
   
    /**
     * Only one listener is held. Adding a listener replaces the previous one, and removing clears
     * it whatever listener is passed.
     */
    private PropertyChangeListener listener = null;
    private Object value                    = null;

    public BorderEditor(){}

    
    /**
     * Set (or change) the value of the object that is to be edited.
     * Primitive types such as "int" must be wrapped as the
     * corresponding object type such as "java.lang.Integer".
     *
     * @param value The new target object to be edited.  Note that this
     *     object should not be modified by the PropertyEditor, rather
     *     the PropertyEditor should create a new object to hold any
     *     modified value.
     */
     public void setValue( Object value )
     {
         // The reference is stored as given, and an event fires even when the value is unchanged.
         this.value = value;
         fire();
     }
     
    /**
     * @return the value currently being edited.
     */
     public Object getValue()
     {
         return value;
     }

    /**
     * @return true if the class will honor the paintValue method.
     */
     public boolean isPaintable()
     {
         return false;
     }

    /**
     * Paint a representation of the value into a given area.
     * @param gfx Graphics object to paint into.
     * @param box Rectangle within graphics object into which we should
     *            paint a representation of the value.
     */
     public void paintValue( Graphics gfx, Rectangle box ){}

    /**
     * @return either a Java expression that creates the current value
     *        (if sourceCode is true) or its display name.  Borders that
     *        match no known preset are reported as the empty border.
     */
     private String getAsText( boolean sourceCode ) 
     {
         // Starting at 0 makes a null value, and a value that is not a CoreBorder, report as
         // "<null>".
         int index = 0;
         if( value != null )
         {
             if( value instanceof CoreBorder )
             {
                 CoreBorder initialBorder = (CoreBorder)value;
                 
                 // The scan starts at 2, which skips the null entry and the empty border. The
                 // first matching preset wins, so a border equal to PLAIN_BORDER_2 gives index 3
                 // and "plain 2".
                 for( index = 2; index < values.length; index++)
                 {   
                     if( values[index].sameBorder( initialBorder ) )
                         break;
                 }
                 
                 // A CoreBorder that matches no preset is reported as index 1, the empty border.
                 if( index >= values.length ) 
                     index = 1;
             }
         }
         
         return ( sourceCode ? sourceCodeStrings[ index ] : resourceStrings[ index ] );
     }

    public String getAsText()
    {
        return getAsText( false );
    }

    public String getJavaInitializationString()
    {
        return getAsText( true );
    }
    
     
    /**
     * Set the property value by parsing a given String
     * @param text  The string to be parsed.
     * @exception IllegalArgumentException  Thrown if the
     *         PropertyEditor does not support a text-based
     *         editing or if it cannot parse the supplied
     *         text.
     */
     public void setAsText(String text) throws IllegalArgumentException
     {
         // Null text is ignored, so the value stays as it was and no event fires.
         if( text != null )
         {            
            int index;
            for(index = 0; index < resourceStrings.length; index++)
            {   
                if( text.equals( resourceStrings[index] ) )
                    break;
            }
            
            // Text that is not one of resourceStrings, including a different letter case, throws.
            if( index >= resourceStrings.length ) 
                throw new IllegalArgumentException();
  
            // The preset instance from values is stored, not a new one, so every caller that picks
            // the same tag shares that object. "<null>" sets the value to null.
            value = values[ index ];
            fire();        
         }
     }

     //: ----------------------------------------
     // STRING SUPPORT
     
    /**
     * If the property value must be one of a set of known tagged
     * values, then this method should return an array of the tags.
     * This can be used to represent (for example) enum values.
     * If a PropertyEditor supports tags, then it should support
     * the use of setAsText with a tag value as a way of setting
     * the value and the use of getAsText to identify the current
     * value.
     *
     * @return The tag values for this property.  May be null if
     *	this property cannot be represented as a tagged value.
     *
     */
     public String[] getTags()
     {
         // The internal array itself is returned, so a caller that writes into it changes the
         // names that setAsText accepts.
         return resourceStrings;
     }



     //: ----------------------------------------
     // GUI SUPPORT

    /**
     * A PropertyEditor may choose to make available a full custom Component
     * that edits its property value.  It is the responsibility of the
     * PropertyEditor to hook itself up to its editor Component itself and
     * to report property value changes by firing a PropertyChange event.
     * <P>
     * The higher-level code that calls getCustomEditor may either embed
     * the Component in some larger property sheet, or it may put it in
     * its own individual dialog, or ...
     *
     * @return A java.awt.Component that will allow a human to directly
     *      edit the current property value.  May be null if this is
     *	    not supported.
     */
     public Component getCustomEditor()
     {
         return null;
     }

    /**
     * @return True if the class will honor the getCustomEditor method.
     */
     public boolean supportsCustomEditor()
     {
         return false;
     }


    /**
     * A PropertyEditor should allow one or more listeners be registered
     * on it.  Listener objects are notified whenever a property change
     * recognized by the editor.  If a PropertyEditor does not recognize
     * a consistent sequence of tagged property updates (for example using
     * repeated calls to setAsText for a tagged value that only support set
     * and get), then it should at least fire a PropertyChangeEvent where
     * the propertyName is identically the empty string ("").
     * <p>
     * In addition to returning the new property value as an Object, the
     * PropertyChangeEvent object can indicate the previous property
     * value, and can hold a "propagationId" object.
     */

     private void fire()
     {
         if( listener != null )
         {
             // The old value is always null and the property name is fixed. The listener is called
             // directly, so it receives every event, even one where nothing changed.
             PropertyChangeEvent event = new PropertyChangeEvent( this, "???", null, value );
             listener.propertyChange( event );
         }
     }
     

     public void addPropertyChangeListener(PropertyChangeListener listener)
     {
         this.listener = listener;
     }


    public void removePropertyChangeListener(PropertyChangeListener listener)
     {
         this.listener = null;
     }
}
