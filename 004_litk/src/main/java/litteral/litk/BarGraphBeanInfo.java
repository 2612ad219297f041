/*
 * Describes BarGraph to JavaBeans introspection: it lists no properties of its own and pairs the
 * bean with BarGraphCustomizer for editing.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.BarGraphCustomizer;
import litteral.litk.beansupport.CoreBeanInfo;

public class BarGraphBeanInfo extends CoreBeanInfo {
   /**
    * An empty array, unlike null, tells the Introspector that no properties are described.
    */
   public PropertyDescriptor[] getPropertyDescriptors() {
      // no propertyDescriptor needed.
      return new PropertyDescriptor[0];
   }
   public BeanDescriptor getBeanDescriptor() {
      return new BeanDescriptor(BarGraph.class,
                                BarGraphCustomizer.class);
   }
}
