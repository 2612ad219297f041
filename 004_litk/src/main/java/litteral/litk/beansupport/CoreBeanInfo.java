package litteral.litk.beansupport;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/**
Base BeanInfo class for litk components.<p>

We assume the class name ends with "BeanInfo".<p>
*/

public class CoreBeanInfo extends SimpleBeanInfo 
{
    private Class beanClass = null;

    /**
     * @return the corresponding class name of the bean.
     */
    public String getBeanClassName()
    {
        // Reduces the class name to its simple name, then cuts at the last "BeanInfo". For
        // example, "a.b.FooBeanInfo" becomes "Foo". A name without that suffix is returned
        // unchanged.
        String s = getClass().getName();
        int i = s.lastIndexOf('.');
        if(i >= 0) s = s.substring(i+1);
        int j = s.lastIndexOf("BeanInfo");
        if(j >= 0) s = s.substring(0,j);
        return s;
    }

    /**
     * @return the corresponding Class of the bean.
     */
    public Class getBeanClass()
    {
        // A successful lookup is cached. A failed lookup leaves the field null, so the next call
        // retries.
        if(beanClass == null)
        {
            String beanClassName = getBeanClassName();
            try
            {
                // The bean is always looked up in package litteral.litk, whatever package the
                // BeanInfo subclass is in.
                beanClass = Class.forName("litteral.litk."+beanClassName);
            }
            catch(ClassNotFoundException e)
            {
                beanClass = null;
            }
        }
        return beanClass;
    }

    /**
     * @return the icon for the bean.
     */
    public Image getIcon(int type) 
    {
        String s = getBeanClassName();
        // loadImage resolves paths relative to the directory of the runtime subclass, not this
        // class. It returns null when nothing is found. Unknown icon types also give null.
        switch (type) 
        {
            case BeanInfo.ICON_COLOR_16x16:
                // look for specialized icon, go for default if not found
                Image j = loadImage("beansupport/images/"+s+"16.gif");
                if(j != null) return j;
                return loadImage("beansupport/images/default16.gif");
            case BeanInfo.ICON_COLOR_32x32:
                // look for specialized icon, go for default if not found
                Image k = loadImage("beansupport/images/"+s+"32.gif");
                if(k != null) return k;
                return loadImage("beansupport/images/default32.gif");
            case BeanInfo.ICON_MONO_16x16:
                // look for specialized icon, go for default if not found
                Image l = loadImage("beansupport/images/"+s+"16m.gif");
                if(l != null) return l;
                return loadImage("beansupport/images/default16m.gif");
            case BeanInfo.ICON_MONO_32x32:
                // look for specialized icon, go for default if not found
                Image m = loadImage("beansupport/images/"+s+"32m.gif");
                if(m != null) return m;
                return loadImage("beansupport/images/default32m.gif");
        }
        return null;
     }

    /**
     * @return the additional Introspection (this way we get Core* properties in our bean)
     */
    public BeanInfo[] getAdditionalBeanInfo()
    {
        // Returns null when the bean class cannot be found or its superclass cannot be
        // introspected. The bean then shows only its own properties.
        Class slice = getBeanClass();
        if(slice == null) return null;
        // The superclass's BeanInfo supplies the inherited properties, merged in by the
        // Introspector.
        slice = slice.getSuperclass();
        try
        {
            BeanInfo sliceBeanInfo = Introspector.getBeanInfo(slice);
            BeanInfo[] sliceTab = { sliceBeanInfo };
            return sliceTab;
        }
        catch (IntrospectionException e)
        {
            e.printStackTrace();
            return null;
        }
    }

}
