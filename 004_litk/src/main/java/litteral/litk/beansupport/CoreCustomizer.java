package litteral.litk.beansupport;

import java.awt.Component;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import litteral.litk.CoreInstrument;

/**
Base Customizer class for litk components.<p>
*/

public class CoreCustomizer extends JPanel  implements Customizer
{
    private PropertyChangeSupport support = new PropertyChangeSupport(this);
    private CoreInstrument target = null;
    /**
     * Add a component to the customizer.
     */
    public void add(Component c, Object constraints)
    {
        // Only this two-argument add installs the relayout hook. Tabbed panes added through other
        // add overloads do not get it.
        super.add(c,constraints);
        // try to set up an automatic layout invoke on any tabbedpane
        if(c instanceof JTabbedPane)
        {
            ((JTabbedPane)c).addChangeListener(
            new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    ((JTabbedPane)e.getSource()).doLayout();
                }
            }
            );
        }
    }

	/**
	 * If oldValue != newValue and at least one non-null, fire property change event.
	 */
	public Object fireIfChange(String property, Object oldValue, Object newValue)
	{
		// Two nulls, or two values equal by equals(), fire nothing. A null old value with a
		// non-null new value always fires.
		if((oldValue == null && newValue != null) ||
		   (oldValue != null && !oldValue.equals(newValue)) )
			support.firePropertyChange(property,oldValue,newValue);
		// The new value is returned whether or not an event fired, so a call can be used inline in
		// an assignment.
		return newValue;
	}

	/**
	 * If oldValue != newValue, fire property change event.
	 */
	public int fireIfChange(String property, int oldValue, int newValue)
	{
		if(oldValue != newValue)
		   support.firePropertyChange(property,new Integer(oldValue),new Integer(newValue));
		return newValue;
	}

	/**
	 * If oldValue != newValue, fire property change event.
	 */
	public double fireIfChange(String property, double oldValue, double newValue)
	{
		// Comparison uses ==. So 0.0 and -0.0 count as unchanged, while NaN against NaN always
		// fires.
		if(oldValue != newValue)
		   support.firePropertyChange(property,new Double(oldValue),new Double(newValue));
		return newValue;
	}

	/**
	 * If oldValue != newValue, fire property change event.
	 */
	public boolean fireIfChange(String property, boolean oldValue, boolean newValue)
	{
		if(oldValue != newValue)
		   support.firePropertyChange(property,new Boolean(oldValue),new Boolean(newValue));
		return newValue;
	}

    /**
     * Set the object to be customized.
     */
    public void setObject(Object target)
    {
        // Throws ClassCastException for anything that is not a CoreInstrument. Until this is
        // called, getInstrument returns null.
        this.target = (CoreInstrument)target;
    }

    /** @return the customized object */
    public Object getObject()
    { 
		return target;
    }

    /** @return the customized object as a CoreInstrument */
    public CoreInstrument getInstrument()
    { 
		return target;
    }

    /** 
     * Register a listener for the property change event.
     */
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        // Events from fireIfChange carry this customizer as their source, not the instrument.
        support.addPropertyChangeListener(l);
    }
    /** 
     * Remove a listener for the property change event.
     */
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        support.removePropertyChangeListener(l);
    }
}
