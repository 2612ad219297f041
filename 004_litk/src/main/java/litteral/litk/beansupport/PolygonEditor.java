package litteral.litk.beansupport;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

/**
 * The <i>PolygonEditor</i> class is a PropertyEditor for
 * <i>Polygon</i> value.
 */
public class PolygonEditor implements PropertyEditor {
	/**
	 * Only one listener is held. Adding a listener replaces the previous one, and removing clears
	 * it whatever the argument.
	 */
	private PropertyChangeListener listener=null;
	private PolygonChooser polygonChooser=new PolygonChooser();

    /**
     * Set the (current) <i>polygon</i> value.
	 * @param target The object value.
     */
	public void setValue(Object target) {
		polygonChooser.setPolygon((Polygon)target);
		// The event always carries null as its old value.
		firePropertyChange("polygon",null,(Polygon)target);
	}

    /**
     * Get the (current) <i>Polygon</i> value.
	 * @return The object value.
     */	
	public Object getValue() {
		return(polygonChooser.getPolygon());
	}

    /**
     * @return Whether the class whould like to draw a representation.
     */
	public boolean isPaintable() {
		return true;
	}

    /**
     * Paint the (current) <i>Polygon</i> value.
	 * @param g The graphic context in which to paint.
	 * @param r The area to paint within.
     */
	public void paintValue(Graphics g, Rectangle r) {
	}

    /**
     * @return The Java code for creating the current property value.
     */
	public String getJavaInitializationString() {
		// This builds source text such as "new Polygon(new int[]{-100,0,100}, new
		// int[]{-100,100,-100}, 3)".
		Polygon currentPolygon=polygonChooser.getPolygon();
		int xpolyarray[]=currentPolygon.xpoints;
		int ypolyarray[]=currentPolygon.ypoints;
		int npolynstarts=currentPolygon.npoints;
		String stringXpoly="new int[]{";
		String stringYpoly="new int[]{";
		// Every point but the last is followed by a comma, and the last one closes the brace. With
		// 0 points only the closing brace is added.
		for(int i=0;i<npolynstarts-1;i++) {
			stringXpoly+=(xpolyarray[i]+",");
			stringYpoly+=(ypolyarray[i]+",");
		}
		stringXpoly+=(npolynstarts>0?xpolyarray[npolynstarts-1]+"}":"}");
		stringYpoly+=(npolynstarts>0?ypolyarray[npolynstarts-1]+"}":"}");
		return("new Polygon("+stringXpoly+", "+stringYpoly+", "+npolynstarts+")");
	}

    /**
     * @return The value as a text string.
     */
	public String getAsText() {
		// Returning null reports that the value has no text form, so it is edited through the
		// custom editor.
		return null;
	}

    /**
     * Set the value from a text string.
     * @param text The string to parse for value.
	 * @exception IllegalArgumentException If the Object could not be parsed.
     */
	public void setAsText(String text) throws IllegalArgumentException {
	}

    /**
     * @return The legal values as strings.
     */
	public String[] getTags() {
		return null;
	}

    /**
     * Get the customized editor.
	 * @return The polygon chooser panel.
     */
	public Component getCustomEditor() {
		return(polygonChooser);
	}

    /**
     * @return Whether the class supports a custom editor.
     */
	public boolean supportsCustomEditor() {
		return true;
	}

    /**
     * Register a listener for the PropertyChange event.
	 * @param listener The property change listener to be added.
     */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.listener=listener;
	}
	
    /**
     * Remove a listener for the PropertyChange event.
	 * @param listener The property change listener to be removed.
     */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.listener=null;
	}

    /**
     * Report a bound property update to any registered listeners.
	 * @param name The name of the property.
	 * @param oldValue The old value of the property.
	 * @param newValue The new value of the property.
     */
	public void firePropertyChange(String name, Object oldValue, Object newValue) {
		if(listener!=null) listener.propertyChange(new PropertyChangeEvent(this, name, oldValue, newValue));
	}
}
