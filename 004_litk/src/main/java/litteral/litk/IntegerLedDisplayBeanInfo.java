/*
 * Describes the integer LED display to bean tools, listing only the radix and value properties and
 * attaching IntegerLedDisplayCustomizer as its customizer.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;
import litteral.litk.beansupport.IntegerLedDisplayCustomizer;

/**
 * Bean info object
 * 
 */
public class IntegerLedDisplayBeanInfo extends CoreBeanInfo {

	public IntegerLedDisplayBeanInfo() {
	}

	/**
	 *@return an array of property descriptors
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		Class beanClass = getBeanClass();
		try {
			// Each name needs a get and a set method on getBeanClass(); otherwise an
			// IntrospectionException leads to a null result.
			PropertyDescriptor radix = new PropertyDescriptor("radix", beanClass);
			PropertyDescriptor value = new PropertyDescriptor("value", beanClass);
			PropertyDescriptor result[] = { radix, value };
			return result;
		} catch (IntrospectionException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return the bean descriptor
	 */
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(IntegerLedDisplay.class, IntegerLedDisplayCustomizer.class);
	}
}
