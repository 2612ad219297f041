/*
 * Lists ScopeDisplay's editable properties for bean builder tools and names its customizer. Each
 * property is described by a PropertyDescriptor, built from its name and the bean class, so each
 * name must have matching accessors on ScopeDisplay. The descriptors are built in alphabetical
 * order and returned in that same order. Only the curve type is given its own property editor; the
 * others keep whatever editor the tool finds for their type.
 */
package litteral.litk;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import litteral.litk.beansupport.CoreBeanInfo;

public class ScopeDisplayBeanInfo extends CoreBeanInfo{

   public PropertyDescriptor[] getPropertyDescriptors()
   {
      // The class given by getBeanClass is searched for each name's accessors.
      Class cls = getBeanClass();
      try {
         // Property descriptors
         PropertyDescriptor _auxXFirstValue = new PropertyDescriptor ( "auxXFirstValue", cls );
         PropertyDescriptor _auxXLastValue = new PropertyDescriptor ( "auxXLastValue", cls );
         // The spelling "Formater" must match the accessor names exactly, or the lookup fails.
         PropertyDescriptor _auxXScaleFormater = new PropertyDescriptor ( "auxXScaleFormater", cls );
         PropertyDescriptor _auxXScaleLabel = new PropertyDescriptor ( "auxXScaleLabel", cls );
         PropertyDescriptor _auxXScaleVisible = new PropertyDescriptor ( "auxXScaleVisible", cls );
         PropertyDescriptor _auxYDivisionLabels = new PropertyDescriptor ( "auxYDivisionLabels", cls );
         PropertyDescriptor _auxYFirstValue = new PropertyDescriptor ( "auxYFirstValue", cls );
         PropertyDescriptor _auxYLastValue = new PropertyDescriptor ( "auxYLastValue", cls );
         PropertyDescriptor _auxYScaleFormater = new PropertyDescriptor ( "auxYScaleFormater", cls );
         PropertyDescriptor _auxYScaleLabel = new PropertyDescriptor ( "auxYScaleLabel", cls );
         PropertyDescriptor _auxYScaleVisible = new PropertyDescriptor ( "auxYScaleVisible", cls );
         PropertyDescriptor _curveColor = new PropertyDescriptor ( "curveColor", cls );
         // This is the only descriptor that gets a custom editor, set below.
         PropertyDescriptor _curveType = new PropertyDescriptor ( "curveType", cls );
         PropertyDescriptor _doubleBuffered = new PropertyDescriptor ( "doubleBuffered", cls );
         PropertyDescriptor _plotOrigin = new PropertyDescriptor ( "plotOrigin", cls );
         PropertyDescriptor _plotSize = new PropertyDescriptor ( "plotSize", cls );
         PropertyDescriptor _scaleFont = new PropertyDescriptor ( "scaleFont", cls );
         // "xGridVisible" is capitalized to "XGridVisible", so it needs setXGridVisible and
         // getXGridVisible or isXGridVisible.
         PropertyDescriptor _wrappingAround = new PropertyDescriptor ( "wrappingAround", cls );
         PropertyDescriptor _xDivisions = new PropertyDescriptor ( "xDivisions", cls );
         PropertyDescriptor _xFirstValue = new PropertyDescriptor ( "xFirstValue", cls );
         PropertyDescriptor _xGridVisible = new PropertyDescriptor ( "xGridVisible", cls );
         PropertyDescriptor _xLastValue = new PropertyDescriptor ( "xLastValue", cls );
         PropertyDescriptor _xScaleFormater = new PropertyDescriptor ( "xScaleFormater", cls );
         PropertyDescriptor _xScaleLabel = new PropertyDescriptor ( "xScaleLabel", cls );
         PropertyDescriptor _xScaleVisible = new PropertyDescriptor ( "xScaleVisible", cls );
         PropertyDescriptor _xScrollAmount = new PropertyDescriptor ( "xScrollAmount", cls );
         PropertyDescriptor _yDivisionLabels = new PropertyDescriptor ( "yDivisionLabels", cls );
         PropertyDescriptor _yDivisions = new PropertyDescriptor ( "yDivisions", cls );
         PropertyDescriptor _yFirstValue = new PropertyDescriptor ( "yFirstValue", cls );
         PropertyDescriptor _yGridVisible = new PropertyDescriptor ( "yGridVisible", cls );
         PropertyDescriptor _yLastValue = new PropertyDescriptor ( "yLastValue", cls );
         PropertyDescriptor _yScaleFormater = new PropertyDescriptor ( "yScaleFormater", cls );
         PropertyDescriptor _yScaleLabel = new PropertyDescriptor ( "yScaleLabel", cls );
         PropertyDescriptor _yScaleVisible = new PropertyDescriptor ( "yScaleVisible", cls );
         // Adds property editors
         _curveType.setPropertyEditorClass( litteral.litk.beansupport.CurveTypeTagEditor.class );
         // Tools list the properties in this array's order, which follows the declarations above.
         PropertyDescriptor rv[] = {
                                        _auxXFirstValue,
                                        _auxXLastValue ,
                                        _auxXScaleFormater ,
                                        _auxXScaleLabel ,
                                        _auxXScaleVisible ,
                                        _auxYDivisionLabels ,
                                        _auxYFirstValue,
                                        _auxYLastValue ,
                                        _auxYScaleFormater ,
                                        _auxYScaleLabel,
                                        _auxYScaleVisible,
                                        _curveColor ,
                                        _curveType       ,
                                        _doubleBuffered  ,
                                        _plotOrigin      ,
                                        _plotSize        ,
                                        _scaleFont       ,
                                        _wrappingAround  ,
                                        _xDivisions      ,
                                        _xFirstValue     ,
                                        _xGridVisible    ,
                                        _xLastValue      ,
                                        _xScaleFormater  ,
                                        _xScaleLabel     ,
                                        _xScaleVisible   ,
                                        _xScrollAmount   ,
                                        _yDivisionLabels ,
                                        _yDivisions      ,
                                        _yFirstValue     ,
                                        _yGridVisible    ,
                                        _yLastValue      ,
                                        _yScaleFormater  ,
                                        _yScaleLabel     ,
                                        _yScaleVisible   };
         return rv;
      }
      catch (IntrospectionException e)
      {
         // One missing accessor pair discards the whole list, and the null result makes the
         // Introspector use its own reflection instead.
         e.printStackTrace();
         return null;
      }
   }

   public BeanDescriptor getBeanDescriptor()
   {
      // Ties ScopeDisplay to ScopeDisplayCustomizer, which tools show as the bean's editing panel.
      BeanDescriptor beanDescriptor = new BeanDescriptor ( litteral.litk.ScopeDisplay.class , litteral.litk.beansupport.ScopeDisplayCustomizer.class );

      return beanDescriptor;
   }
}
