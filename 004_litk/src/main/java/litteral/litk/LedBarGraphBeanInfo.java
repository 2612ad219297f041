/*
 * Describes the LedBarGraph bean to JavaBeans introspection through five named properties and a
 * bean descriptor that pairs the component with its customizer class.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;
import litteral.litk.beansupport.LedBarGraphCustomizer;

public class LedBarGraphBeanInfo extends CoreBeanInfo {

    public LedBarGraphBeanInfo() {
        super();
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

        final Class theClass = getBeanClass();

        try {
            // Each two-argument descriptor looks up a getter (with an is or get prefix) and a
            // setter for the name on the bean class. It throws IntrospectionException if either
            // one is missing.
            final PropertyDescriptor glassMargin = new PropertyDescriptor("glassMargin", theClass);
            final PropertyDescriptor ledCount = new PropertyDescriptor("ledCount", theClass);
            final PropertyDescriptor ledOutlineColor = new PropertyDescriptor("ledOutlineColor", theClass);
            final PropertyDescriptor ledSpacing = new PropertyDescriptor("ledSpacing", theClass);
            final PropertyDescriptor offColor = new PropertyDescriptor("offColor", theClass);

            final PropertyDescriptor result[] =
                {
                glassMargin,
                ledCount,
                ledOutlineColor,
                ledSpacing,
                offColor,
                };
            return result;
        }
        catch (IntrospectionException ex) {
            ex.printStackTrace();
            // Under the BeanInfo contract, a null array tells the Introspector to fall back to
            // automatic analysis of the bean class.
            return null;
        }

    }

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(LedBarGraph.class, LedBarGraphCustomizer.class);
    }

}
