/*
 * Publishes two NeedleDisplay properties, the legend position and the maximum sector angle, to
 * JavaBeans tools and names the display's customizer.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;
import litteral.litk.beansupport.NeedleDisplayCustomizer;

public class NeedleDisplayBeanInfo extends CoreBeanInfo {

    public NeedleDisplayBeanInfo() {
        super();
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

        final Class theClass = getBeanClass();

         
        try {

            // Only a read method is named and the write method is null, so tools see
            // legendPosition as read-only. NeedleDisplay overrides setLegendPosition as a no-op in
            // any case.
            final PropertyDescriptor legendPosition = new PropertyDescriptor("legendPosition", theClass, "getLegendPosition", null);
            // setMaxSectorAngle ignores values at or below zero, so such edits from a tool have no
            // effect.
            final PropertyDescriptor maxSectorAngle = new PropertyDescriptor("maxSectorAngle", theClass);

            final PropertyDescriptor result[] =
                {
                legendPosition,
                maxSectorAngle,
                };
            return result;
        }
        catch (IntrospectionException ex) {
            ex.printStackTrace();
            return null;
        }

    }

    public BeanDescriptor getBeanDescriptor() { 
        return new BeanDescriptor(NeedleDisplay.class,NeedleDisplayCustomizer.class);
    }
 
}
