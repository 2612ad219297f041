/*
 * Describes PolygonLed to bean builder tools: only its polygon and shape properties are listed,
 * each with its own editor, and the bean is tied to PolygonLedCustomizer.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;

public class PolygonLedBeanInfo extends CoreBeanInfo
{

   public PropertyDescriptor[] getPropertyDescriptors()
   {
      // PropertyDescriptor finds the get and set methods on this class by name, for example
      // getShape and setShape for "shape".
      Class cls = getBeanClass();
      try {
         // Property descriptors
         PropertyDescriptor _polygon = new PropertyDescriptor ( "polygon", cls );
         PropertyDescriptor _shape = new PropertyDescriptor ( "shape", cls );
         // Adds property editors
         _polygon.setPropertyEditorClass( litteral.litk.beansupport.PolygonEditor.class );
         _shape.setPropertyEditorClass( litteral.litk.beansupport.PolygonTypeTagEditor.class );
         PropertyDescriptor rv[] = {_polygon,_shape};
         return rv;
      }
      catch (IntrospectionException e)
      {
         // If any accessor pair is missing, no descriptors are returned; a null result lets the
         // Introspector fall back to its own reflection.
         e.printStackTrace();
         return null;
      }
   }

   public BeanDescriptor getBeanDescriptor()
   {
      // Pairs the bean class with the customizer panel that tools open for it.
      BeanDescriptor beanDescriptor = new BeanDescriptor ( litteral.litk.PolygonLed.class ,
                                                   litteral.litk.beansupport.PolygonLedCustomizer.class );

      return beanDescriptor;
   }

}
