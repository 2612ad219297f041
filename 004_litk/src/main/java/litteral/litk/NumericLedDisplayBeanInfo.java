/*
 * Describes NumericLedDisplay to JavaBeans tools with the value as its only listed property and
 * links the customizer class.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;
import litteral.litk.beansupport.NumericLedDisplayCustomizer;

public class NumericLedDisplayBeanInfo extends CoreBeanInfo {

    public NumericLedDisplayBeanInfo() {
        super();
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

        final Class theClass = getBeanClass();

        try {
            // Setting value through a tool rebuilds the digit masks and repaints, but only when
            // the new value differs from the current one.
            final PropertyDescriptor value = new PropertyDescriptor("value", theClass);

            final PropertyDescriptor result[] =
                {
                value,
                 };
            return result;
        }
        catch (IntrospectionException ex) {
            ex.printStackTrace();
            return null;
        }


    }

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(NumericLedDisplay.class, NumericLedDisplayCustomizer.class);
    }
}
