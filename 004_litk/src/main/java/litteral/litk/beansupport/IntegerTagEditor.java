package litteral.litk.beansupport;

import java.beans.PropertyEditorSupport;

/**
 * Base of the tag editors: an int property shown as one of a fixed list of names. The three
 * arrays are parallel: index i pairs a value, its display name and its Java code text.
 */
public class IntegerTagEditor extends PropertyEditorSupport
{
  private final int[] values;
  private final String[] names;
  private final String[] codes;

  public IntegerTagEditor(int[] values, String[] names, String[] codes)
  {
    this.values = values;
    this.names = names;
    this.codes = codes;
  }

  public String[] getTags()
  { return names; }

  public String getAsText()
  {
    int i = indexOfValue();
    return (i < 0) ? String.valueOf(getValue()) : names[i];
  }

  public void setAsText(String text) throws IllegalArgumentException
  {
    for (int i = 0; i < names.length; i++)
      if (names[i].equals(text))
      {
        setValue(new Integer(values[i]));
        return;
      }
    throw new IllegalArgumentException(text);
  }

  public String getJavaInitializationString()
  {
    int i = indexOfValue();
    return (i < 0) ? String.valueOf(getValue()) : codes[i];
  }

  private int indexOfValue()
  {
    Object value = getValue();
    if (value instanceof Integer)
      for (int i = 0; i < values.length; i++)
        if (values[i] == ((Integer)value).intValue())
          return i;
    return -1;
  }
}
