/*
 * Describes the bar-graph bean to builder tools. getPropertyDescriptors resolves four properties
 * against the class from getBeanClass, and getBeanDescriptor names CoreBarGraph with no
 * customizer.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;

public class CoreBarGraphBeanInfo extends CoreBeanInfo {


	public PropertyDescriptor[] getPropertyDescriptors() {
		Class beanClass = getBeanClass();
		PropertyDescriptor firstValue, lastValue, onColor, value;
		try {
			firstValue = new PropertyDescriptor("firstValue", beanClass);
			lastValue = new PropertyDescriptor("lastValue", beanClass);
			onColor = new PropertyDescriptor("onColor", beanClass);
			value = new PropertyDescriptor("value", beanClass);
			final PropertyDescriptor result[] = {
				firstValue, lastValue, onColor, value
			};
			return result;
		} catch (IntrospectionException e) {
			// If any of the four names has no matching accessors on the bean class, construction
			// throws. The trace is printed and null is returned instead of a partial array.
			e.printStackTrace();
			return null;
		}
	}
	
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor (litteral.litk.CoreBarGraph.class, null);
	}

}
