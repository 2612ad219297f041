package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;

public class CoreLedBeanInfo extends CoreBeanInfo {


	public PropertyDescriptor[] getPropertyDescriptors() {
		Class beanClass = getBeanClass();
		PropertyDescriptor losCol, on, onCol;
		try {
			losCol = new PropertyDescriptor("ledOutlineColor", beanClass);
			on = new PropertyDescriptor("on", beanClass);
			onCol = new PropertyDescriptor("onColor", beanClass);
			final PropertyDescriptor result[] = {
				losCol, on, onCol
			};
			return result;
		} catch (IntrospectionException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Passing a null customizer leaves editing to the per-property editors.
	 */
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor (litteral.litk.CoreLed.class, null);
	}

}
