/*
 * Describes CircularDisplay to JavaBeans introspection, listing only its firstAngle and lastAngle
 * properties and pairing the bean with CircularDisplayCustomizer.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CircularDisplayCustomizer;
import litteral.litk.beansupport.CoreBeanInfo;

public class CircularDisplayBeanInfo extends CoreBeanInfo {
   public CircularDisplayBeanInfo() { super(); }
   public PropertyDescriptor[] getPropertyDescriptors() {
      Class beanClass = getBeanClass();
      try {
          // Each descriptor looks up the matching get/set accessors on the bean class and throws
          // IntrospectionException if they are missing or mistyped.
          PropertyDescriptor firstAngle = new PropertyDescriptor("firstAngle", beanClass);
          PropertyDescriptor lastAngle  = new PropertyDescriptor("lastAngle", beanClass);
          return new PropertyDescriptor[]{firstAngle, lastAngle};
      } catch (IntrospectionException e) {e.printStackTrace();}
      // Reached only when introspection failed, after the stack trace is printed.
      return null;
   }
   public BeanDescriptor getBeanDescriptor() {
      return new BeanDescriptor(CircularDisplay.class,
                                CircularDisplayCustomizer.class);
   }
}
