/*
 * Lists the seven NumericDisplay properties that builder tools may edit, covering the value, the
 * number format, and the painting color and font, and attaches the display's customizer.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;
import litteral.litk.beansupport.NumericDisplayCustomizer;

public class NumericDisplayBeanInfo extends CoreBeanInfo {

    public NumericDisplayBeanInfo() {
        super();
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

        final Class theClass = getBeanClass();

        try {
            // For boolean properties such as alwaysSigned and zeroPadded, the descriptor resolves
            // the is-prefixed getters isAlwaysSigned and isZeroPadded.
            final PropertyDescriptor alwaysSigned = new PropertyDescriptor("alwaysSigned", theClass);
            // getDisplayFont falls back to the component font when no display font is set, so a
            // tool may read a font that was never assigned to this property.
            final PropertyDescriptor displayFont = new PropertyDescriptor("displayFont", theClass);
            final PropertyDescriptor numDigit = new PropertyDescriptor("numDigit", theClass);
            final PropertyDescriptor onColor = new PropertyDescriptor("onColor", theClass);
            final PropertyDescriptor precision = new PropertyDescriptor("precision", theClass);
            final PropertyDescriptor value = new PropertyDescriptor("value", theClass);
            final PropertyDescriptor zeroPadded = new PropertyDescriptor("zeroPadded", theClass);

            final PropertyDescriptor result[] =
                {
                alwaysSigned,
                displayFont,
                numDigit,
                onColor,
                precision,
                value,
                zeroPadded,
                };
            return result;
        }
        catch (IntrospectionException ex) {
            ex.printStackTrace();
            // If any accessor is missing, no descriptors are returned and introspection falls back
            // to automatic analysis.
            return null;
        }

    }

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(NumericDisplay.class, NumericDisplayCustomizer.class);
    }
}
