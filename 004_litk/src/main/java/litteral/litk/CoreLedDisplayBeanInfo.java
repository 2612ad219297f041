/*
 * Publishes the eight editable properties of the LED digit display for bean introspection, and
 * names CoreLedDisplay as the described class with no customizer.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;

/**
 * Bean info object
 * 
 */
public class CoreLedDisplayBeanInfo extends CoreBeanInfo {

	public CoreLedDisplayBeanInfo() {
	}

	/**
	 *@return an array of property descriptors
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Each descriptor is resolved against getBeanClass(), so a listed name without a matching
		// getter and setter there makes its constructor throw IntrospectionException.
		Class beanClass = getBeanClass();
		try {
			PropertyDescriptor digitSize = new PropertyDescriptor("digitSize", beanClass);
			PropertyDescriptor glassColor = new PropertyDescriptor("glassColor", beanClass);
			PropertyDescriptor ledSpacing = new PropertyDescriptor("ledSpacing", beanClass);
			PropertyDescriptor numDigit = new PropertyDescriptor("numDigit", beanClass);
			PropertyDescriptor offColor = new PropertyDescriptor("offColor", beanClass);
			PropertyDescriptor onColor = new PropertyDescriptor("onColor", beanClass);
			PropertyDescriptor precision = new PropertyDescriptor("precision", beanClass);
			PropertyDescriptor zeroPadded = new PropertyDescriptor("zeroPadded", beanClass);
			PropertyDescriptor result[] = { digitSize, glassColor, ledSpacing, numDigit, offColor, onColor, precision, zeroPadded };
			return result;
		} catch (IntrospectionException e) {
			// On failure the stack trace is printed and null is returned, which bean introspection
			// treats as no explicit property list.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return the bean descriptor
	 */
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(CoreLedDisplay.class, null);
	}
}
