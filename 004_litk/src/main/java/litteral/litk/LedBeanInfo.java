/*
 * Exposes only the shape property of the Led bean to builder tools and binds the bean to its
 * customizer class.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;
import litteral.litk.beansupport.LedCustomizer;
import litteral.litk.beansupport.ShapeTagEditor;

public class LedBeanInfo extends CoreBeanInfo {

    public LedBeanInfo() {
        super();
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

        final Class theClass = getBeanClass();

        try {

             final PropertyDescriptor shape = new PropertyDescriptor("shape", theClass);
             // Builder tools edit shape through ShapeTagEditor rather than a default editor chosen
             // from the property type.
             shape.setPropertyEditorClass(ShapeTagEditor.class);

             final PropertyDescriptor result[] =
                 {
                 shape,
                 };

            return result;
        }
        catch (IntrospectionException ex) {
            ex.printStackTrace();
            // Returning null lets the Introspector derive the properties automatically instead.
            return null;
        }

    }

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(Led.class, LedCustomizer.class);
    }

}
