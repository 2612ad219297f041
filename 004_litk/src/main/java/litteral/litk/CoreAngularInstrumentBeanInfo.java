/*
 * Publishes the angular instrument's settings to bean builder tools. getPropertyDescriptors builds
 * one PropertyDescriptor per property of the class returned by getBeanClass, gives the needle
 * style its own editor, and returns all nineteen together. getBeanDescriptor always names
 * CoreAngularInstrument as the described class, with no customizer.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;
import litteral.litk.beansupport.NeedleStyleTagEditor;

/**
 * A <code>BeanInfo</code> subclass for customizing the beans support with a
 * Bean Development Environment (BDE).
 */
public class CoreAngularInstrumentBeanInfo extends CoreBeanInfo {

  /**
   * Returns the core angular instrument property descriptors.
   * 
   * @return the core angular instrument property descriptors, or null if the
   *     introspection failed.
   */
  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Stays null unless every descriptor below is built, so a single failing property yields null
    // rather than a partial array.
    PropertyDescriptor[] ps = null;
    // convenient
    Class bean_c = getBeanClass();
    try {
      // Each descriptor finds its accessors by JavaBeans naming (isX for booleans, getX, setX); if
      // a getter or setter is missing, an IntrospectionException is thrown.
      PropertyDescriptor arcThickness =
          new PropertyDescriptor("arcThickness", bean_c);
      PropertyDescriptor exteriorTicks =
          new PropertyDescriptor("exteriorTicks", bean_c);
      PropertyDescriptor exteriorValues =
          new PropertyDescriptor("exteriorValues", bean_c);
      // The setters for firstValue and lastValue push the other bound 0.1 away when the two become
      // equal, so a tool editing them one at a time never gets a zero range.
      PropertyDescriptor firstValue =
          new PropertyDescriptor("firstValue", bean_c);
      PropertyDescriptor lastValue =
          new PropertyDescriptor("lastValue", bean_c);
      PropertyDescriptor majorTickFont =
          new PropertyDescriptor("majorTickFont", bean_c);
      PropertyDescriptor majorTickGap =
          new PropertyDescriptor("majorTickGap", bean_c);
      PropertyDescriptor majorTickInterval =
          new PropertyDescriptor("majorTickInterval", bean_c);
      PropertyDescriptor majorTickSize =
          new PropertyDescriptor("majorTickSize", bean_c);
      PropertyDescriptor minorTickInterval =
          new PropertyDescriptor("minorTickInterval", bean_c);
      PropertyDescriptor minorTickSize =
          new PropertyDescriptor("minorTickSize", bean_c);
      PropertyDescriptor needleBegin =
          new PropertyDescriptor("needleBegin", bean_c);
      PropertyDescriptor needleColor =
          new PropertyDescriptor("needleColor", bean_c);
      PropertyDescriptor needleEnd = new PropertyDescriptor("needleEnd",
          bean_c);
      PropertyDescriptor needleNotch = new PropertyDescriptor("needleNotch",
          bean_c);
      PropertyDescriptor needleRatio = new PropertyDescriptor("needleRatio",
          bean_c);
      PropertyDescriptor needleStyle = new PropertyDescriptor("needleStyle",
          bean_c);
      PropertyDescriptor needleThickness = new PropertyDescriptor(
          "needleThickness", bean_c);
      PropertyDescriptor value = new PropertyDescriptor("value", bean_c);
      // needleStyle is a plain int holding one of the NEEDLE_STYLE constants, so only this
      // property gets a dedicated editor class.
      needleStyle.setPropertyEditorClass(NeedleStyleTagEditor.class);
      // The order here, alphabetical by property name, is the order tools receive.
      ps =
          new PropertyDescriptor[] {arcThickness, exteriorTicks,
              exteriorValues, firstValue, lastValue, majorTickFont,
              majorTickGap, majorTickInterval, majorTickSize,
              minorTickInterval, minorTickSize, needleBegin, needleColor,
              needleEnd, needleNotch, needleRatio, needleStyle,
              needleThickness, value};
    } catch (IntrospectionException e) {
      // The error is only printed; returning null tells the Introspector to fall back on plain
      // reflection.
      e.printStackTrace();
    }
    return ps;
  } // end of getPropertyDescriptors()

  /**
   * Returns the bean descriptor.
   * 
   * @return the bean descriptor.
   */
  @Override
  public BeanDescriptor getBeanDescriptor() {
    // This uses a fixed class rather than getBeanClass(), so it describes CoreAngularInstrument
    // even when getBeanClass() returns another class.
    return new BeanDescriptor(CoreAngularInstrument.class, null);
  } // end of getBeanDescriptor()

} // end of CoreAngularInstrumentBeanInfo
