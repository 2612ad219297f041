/*
 * Exposes sixteen instrument properties to bean builders. Each descriptor is resolved against the
 * class from getBeanClass, and three of them get custom editors. The full array is returned, or
 * null when any lookup fails.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.BorderEditor;
import litteral.litk.beansupport.CoreBeanInfo;
import litteral.litk.beansupport.OrientationTagEditor;

public class CoreInstrumentBeanInfo extends CoreBeanInfo {


	public PropertyDescriptor[] getPropertyDescriptors() {
		Class beanClass = getBeanClass();
		PropertyDescriptor bg, bp, brd, bot, f, fg, gc, l, leg, p, oq, ori, prefSz, r, top, unit;
		try {
			bg = new PropertyDescriptor("background", beanClass);
			bp = new PropertyDescriptor("batchPainted", beanClass);
			brd = new PropertyDescriptor("border", beanClass);
			bot = new PropertyDescriptor("bottomMargin", beanClass);
			f = new PropertyDescriptor("font", beanClass);
			fg = new PropertyDescriptor("foreground", beanClass);
			gc = new PropertyDescriptor("glassColor", beanClass);
			l = new PropertyDescriptor("leftMargin", beanClass);
			leg = new PropertyDescriptor("legendLabel", beanClass);
			p = new PropertyDescriptor("legendPosition", beanClass);
			oq = new PropertyDescriptor("opaque", beanClass);
			ori = new PropertyDescriptor("orientation", beanClass);
			prefSz = new PropertyDescriptor("preferredSize", beanClass);
			r = new PropertyDescriptor("rightMargin", beanClass);
			top = new PropertyDescriptor("topMargin", beanClass);
			unit = new PropertyDescriptor("unitLabel", beanClass);
			// Border is edited with BorderEditor. Both legendPosition and orientation are int
			// positions compared against the same NORTH, EAST, SOUTH and WEST constants, so they
			// share OrientationTagEditor.
			brd.setPropertyEditorClass(BorderEditor.class);
			p.setPropertyEditorClass(OrientationTagEditor.class);
			ori.setPropertyEditorClass(OrientationTagEditor.class);
			// Entries are listed in alphabetical order of property name, not in the order of the
			// variable declarations.
			final PropertyDescriptor result[] = {
				bg, bp, brd, bot, f, fg, gc,l, leg, p, oq, ori, prefSz, r, top, unit
			};
			return result;
		} catch (IntrospectionException e) {
			// A single unresolvable property discards all sixteen.
			e.printStackTrace();
			return null;
		}
	}
	
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor (litteral.litk.CoreInstrument.class, null);
	}

}
