/*
 * Tests the shape property editor that introspecting Led yields, and a curve type tag editor. The
 * tests check that the tags list the names, that a value shows as its name and as a fully
 * qualified constant, that a name parses back to its integer value, that an unknown name throws
 * IllegalArgumentException, and that a value outside the tags shows as its plain number. Each test
 * builds its own editor.
 */
package litteral.litk.beansupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import litteral.litk.Led;

import org.junit.Test;

public class TagEditorTest {

  /** The shape editor a bean builder gets from LedBeanInfo, as Frame2's property sheet does. */
  private PropertyEditor shapeEditor() throws Exception {
    BeanInfo info = Introspector.getBeanInfo(Led.class);
    for (PropertyDescriptor d : info.getPropertyDescriptors())
      if (d.getName().equals("shape"))
        return (PropertyEditor) d.getPropertyEditorClass().getDeclaredConstructor().newInstance();
    throw new AssertionError("no shape property");
  }

  @Test
  public void valuesShowAsNamesAndJavaCode() throws Exception {
    PropertyEditor editor = shapeEditor();
    assertArrayEquals(new String[] {"Oval", "Rectangle"}, editor.getTags());
    editor.setValue(Integer.valueOf(Led.RECTANGLE_SHAPE));
    assertEquals("Rectangle", editor.getAsText());
    assertEquals("litteral.litk.Led.RECTANGLE_SHAPE", editor.getJavaInitializationString());
    editor.setAsText("Oval");
    assertEquals(Integer.valueOf(Led.OVAL_SHAPE), editor.getValue());
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownNameIsRefused() throws Exception {
    shapeEditor().setAsText("Triangle");
  }

  @Test
  public void valueOutsideTheTagsShowsAsNumber() {
    CurveTypeTagEditor editor = new CurveTypeTagEditor();
    // No tag stands for 7, so both the text and the Java initializer fall back to the decimal
    // number.
    editor.setValue(Integer.valueOf(7));
    assertEquals("7", editor.getAsText());
    assertEquals("7", editor.getJavaInitializationString());
  }
}
