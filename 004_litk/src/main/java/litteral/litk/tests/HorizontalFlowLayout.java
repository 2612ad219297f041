package litteral.litk.tests;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * Lays visible components out left to right in rows. A row wraps when the container width runs out
 * or, when ncols is positive, after every ncols visible components. Hidden components take no
 * space and do not count toward columns.
 */
public class HorizontalFlowLayout
  implements LayoutManager, Serializable
{
  /* Horizontal alignment */
  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;
  public static final int JUSTIFIED = 3;

  /**
   * These fields are transient, so a deserialized instance gets Java defaults: LEFT alignment,
   * zero gaps and margins, and noResize false, since field initializers do not run on
   * deserialization.
   */
  private transient int align;
  private transient int horizontalGap;
  private transient int verticalGap;
  private transient int horizontalMargin;
  private transient int verticalMargin;
  private transient boolean homogeneous = false;
  private transient boolean noResize = true;
  /**
   * Zero or less means free flow by width; a positive value fixes the number of columns.
   */
  private transient int ncols = 0;

  /**
   * Creates a horizontal flow layout manager
   * @param align the horizontal alignment
   */
  public HorizontalFlowLayout(int align, int horizontalGap, int verticalGap,
        int horizontalMargin, int verticalMargin)
  {
    this.align = align;
    this.horizontalGap = horizontalGap;
    this.verticalGap = verticalGap;
    this.horizontalMargin = horizontalMargin;
    this.verticalMargin = verticalMargin;
  } // ctor

  /**
   * Creates a centered horizontal flow layout manager with default gaps and margin values
   */
  public HorizontalFlowLayout() {
    this(CENTER, 5, 5, 5, 5);
  } // ctor

  public HorizontalFlowLayout(int align) {
    this(align, 5, 5, 5, 5);
  } // ctor

  public HorizontalFlowLayout(int align, int horizontalGap, int verticalGap) {
    this(align, horizontalGap, verticalGap, horizontalGap, verticalGap);
  } // ctor

  public int getAlignment() {
    return align;
  } // getAlignment()

  public void setAlignment(int align) {
    this.align = align;
  } // setAlignment()

  public int getHorizontalGap() {
    return horizontalGap;
  } // getHorizontalGap()

  public void setHorizontalGap(int horizontalGap) {
    this.horizontalGap = horizontalGap;
  } // setHorizontalGap()

  public int getVerticalGap() {
    return verticalGap;
  } // getVerticalGap()

  public void setVerticalGap(int verticalGap) {
    this.verticalGap = verticalGap;
  } // setVerticalGap()

  public int getVerticalMargin() {
    return verticalMargin;
  } // getVerticalMargin()

  public void setVerticalMargin(int verticalMargin) {
    this.verticalMargin = verticalMargin;
  } // setVerticalMargin()

  public int getHorizontalMargin() {
    return horizontalMargin;
  } // getHorizontalMargin()

  public void setHorizontalMargin(int horizontalMargin) {
    this.horizontalMargin = horizontalMargin;
  } // setHorizontalMargin()

  public boolean getHomogeneous() {
    return homogeneous;
  } // getHomogeneous()

  public void setHomogeneous(boolean homogeneous) {
    this.homogeneous = homogeneous;
  } // setHomogeneous()

  public boolean getNoResize() {
    return noResize;
  } // getNoResize()

  public void setNoResize(boolean noResize) {
    this.noResize = noResize;
  } // setNoResize()

  public int getNumColumns() {
    return ncols;
  } // getNumColumns()

  public void setNumColumns(int ncols) {
    this.ncols = ncols;
  } // setNumColumns()

  /**
   * Determines the new layout of the container. Nothing is done for this method in the horizontal layout
   * @param name the string to be associated with comp
   * @param comp the component to be added
   */
  public void addLayoutComponent(String name, Component comp) {}

  /**
   * Removes the passed component from layout. Nothing is done for this method in the horizontal layout
   * @param comp the component to be removed
   */
  public void removeLayoutComponent(Component comp) {}

  /**
   * Returns the widest visible preferred width. If widths is given, each widths[col] is raised to
   * the widest component in that column, where col is the visible index modulo ncols. The array
   * must start zeroed. Example: ncols 2 and widths 30, 50, 40 give widths {40, 50} and return 50.
   */
  private int getMaxPreferredWidths(Container target, int widths[]) {
    int ncomponents = target.getComponentCount();
    int maxw = 0;
    // Pass 1: compute actual column widths from preferred widths of components
    int ncomp = 0;
    for (int i = 0; i < ncomponents; i++) {
      Component m = target.getComponent(i);
      if (m.isVisible()) {
        Dimension d = m.getPreferredSize();
        if (d.width > maxw)
          maxw = d.width;
        if (ncols > 0 && widths != null) {
          int x = ncomp % ncols;
          if (d.width > widths[x])
            widths[x] = d.width;
        } // if
        ncomp++;
      } // if
    } // for

    return maxw;
  } // getMaxPreferredWidths()

  /**
   * Same scan as getMaxPreferredWidths, using minimum sizes.
   */
  private int getMaxMinimumWidths(Container target, int widths[]) {
    int ncomponents = target.getComponentCount();
    int maxw = 0;
    // Pass 1: compute actual column widths from minimum widths of components
    int ncols = 2;
    int ncomp = 0;
    for (int i = 0; i < ncomponents; i++) {
      Component m = target.getComponent(i);
      if (m.isVisible()) {
        Dimension d = m.getMinimumSize();
        if (d.width > maxw)
          maxw = d.width;
        if (ncols > 0 && widths != null) {
          int x = ncomp % ncols;
          if (d.width > widths[x])
            widths[x] = d.width;
        } // if
        ncomp++;
      } // if
    } // for

    return maxw;
  } // getMaxMinimumWidths()

  /**
   * Determines the preferred container size. Both components' width plus the horizontal margin and gap
   * summed and the maximum height are used to evaluate the result plus the insets and margins.
   * @param target The container to be analyzed
   */
  public Dimension preferredLayoutSize(Container target) {
    // The tree lock keeps the component list stable while it is counted and read.
    synchronized (target.getTreeLock()) {
      // Pass 1: compute the row height
      Dimension dim = new Dimension(0, 0);
      int ncomp, ncomponents = target.getComponentCount();
      int widths[] = (ncols > 0 ? new int[ncols] : null);
      int maxw = getMaxPreferredWidths(target, widths);
      ncomp = 0;
      // Single row: the width is the sum of widths plus one gap between each pair, and the height
      // is the tallest. Example: 40 and 60 with gap 5 give 105 before insets and margins.
      if (widths == null) {
        for (int i = 0; i < ncomponents; i++) {
          Component m = target.getComponent(i);
          if (m.isVisible()) {
            Dimension d = m.getPreferredSize();
            dim.height = Math.max(dim.height, d.height);
            if (ncomp > 0)
              dim.width += horizontalGap;
            dim.width += (homogeneous ? maxw : d.width);
            ncomp++;
          } // if
        } // for
      } // if widths
      else {
        int maxheight = 0;
        // Pass 1: compute the total height of the rows
        for (int i = 0; i < ncomponents; i++) {
          Component m = target.getComponent(i);
          if (m.isVisible()) {
            Dimension d = m.getPreferredSize();
            maxheight = Math.max(maxheight, d.height);
            // A row closes on every ncols-th visible component, adding its tallest height plus a
            // vertical gap. A partly filled final row is closed after the loop.
            if ((ncomp+1) % ncols == 0) {
              dim.height += maxheight + verticalGap;
              maxheight = 0;
            }
            if (ncomp > 0)
              dim.width += horizontalGap;
            dim.width += (homogeneous ? maxw : d.width);
            ncomp++;
          } // if
        } // for
        if (ncomp % ncols != 0)
          dim.height += maxheight + verticalGap;
        // The trailing gap is dropped. With more than one row the width becomes the sum of column
        // widths plus ncols-1 gaps, since the running sum spans all components in one line.
        if (ncomp > ncols) {
          int nrows = ncomp / ncols;
          dim.height -= verticalGap;
          dim.width = (ncols - 1) * horizontalGap;
          for (int i = 0; i < ncols; i++)
            dim.width += widths[i];
        } // if
        else if (ncomp > 0)
          dim.height -= verticalGap;
      } // if ncols

      Insets insets = target.getInsets();
      dim.width += insets.left + insets.right + horizontalMargin * 2;
      dim.height += insets.top + insets.bottom + verticalMargin * 2;
      return dim;
    } // synch
  } // preferredLayoutSize()

  /**
   * Determines the minimum container size, which is the same as the preferred size.
   * @param target The container to be analyzed
   */
  public Dimension minimumLayoutSize(Container target) {
    // Reporting the preferred size as minimum means the container never asks for less room than a
    // full layout.
    return preferredLayoutSize(target);
  } // minimumLayoutSize()

  private void moveComponents(Container target, int x, int y, int width,
    int height, int fromcomp, int tocomp) {
    // width is the leftover row space. A negative value from an overfull row is clamped, so
    // alignment never shifts left of the margin.
    if (width <= 0)
      width = 0;

    synchronized (target.getTreeLock()) {
      // Starting at -1 makes ncomps the number of gaps between visible components in the row.
      int ncomp = 0, ncomps = -1;
      for (int i = fromcomp; i < tocomp; i++)
        if (target.getComponent(i).isVisible())
          ncomps++;
      switch (align) {
        case CENTER: x += width / 2; break;
        case RIGHT: x += width; break;
        case JUSTIFIED:
          // A row with a single component has no gap to stretch, so it is centred.
          if (ncomps < 1)
            x += width / 2;
      } // switch
      for (int i = fromcomp; i < tocomp; i++) {
        Component m = target.getComponent(i);
        if (m.isVisible()) {
          Dimension md = m.getSize();
          // Each component is centred vertically in its row: row height 30 and component height 20
          // give offset 5.
          m.setLocation(x, y + (height - md.height) / 2);
          x += horizontalGap + md.width;
          if (align == JUSTIFIED && ncomps > 0) {
            // Leftover space is split over the gaps, and the remainder goes one pixel each to the
            // first gaps. Example: 10 pixels over 3 gaps gives 4, 3, 3.
            x += width / ncomps;
            if (ncomp < width % ncomps)
              x++;
          } // if
          // The advance above used the size set by layoutContainer, so homogeneous columns keep
          // their spacing even when the component is shrunk back to its preferred size here.
          if (noResize)
            m.setSize(m.getPreferredSize());
          ncomp++;
        } // if
      } // for
    } // synch
  } // moveComponents()

  /**
   * Lays out the container. This method lets each component take its preferred size
   * by reshaping the components in the target container in order to satisfy the alignment
   * of the layout object.
   * @param target The specified component being laid out.
   * @see Container
   */
  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      int maxwidth = target.getSize().width -
        (insets.left + insets.right + horizontalMargin * 2);
      int ncomponents = target.getComponentCount();
      int widths[] = (ncols > 0 ? new int[ncols] : null);
      int maxw = getMaxPreferredWidths(target, widths);
      int ncomp = 0;
      int x = 0, y = insets.top + verticalMargin, width = 0,
        height = 0, start = 0;

      for (int i = 0; i < ncomponents; i++) {
        Component m = target.getComponent(i);
        if (m.isVisible()) {
          Dimension d = m.getPreferredSize();
          // Homogeneous widths come from the component's column when ncols is set, else from the
          // widest component overall.
          if (homogeneous) {
            if (widths != null)
              d.width = widths[ncomp % ncols];
            else
              d.width = maxw;
          } // if homogeneous
          m.setSize(d.width, d.height);
          // The width != 0 test keeps a component wider than the row from flushing an empty row;
          // it is added to the current row instead.
          if (width != 0 && ((ncols > 0 && ncomp % ncols == 0) || (ncols <= 0 &&
              width + d.width > maxwidth))) {
            moveComponents(target, insets.left + horizontalMargin, y,
              maxwidth - width, height, start, i);
            width = d.width;
            // The next row starts below the tallest component of the row just placed.
            y += verticalGap + height;
            height = d.height;
            start = i;
          }
          else {
            if (width > 0)
              width += horizontalGap;
            width += d.width;
            height = Math.max(height, d.height);
          } // if
          ncomp++;
        } // if
      } // for i
      // Flushes the last row, which the loop never closes.
      moveComponents(target, insets.left + horizontalMargin, y, maxwidth - width,
        height, start, ncomponents);
    } // synch
  } // layoutContainer()

  /**
   * Gets the class name and properties of the layout
   */
  public String toString() {
    String str = "";

    switch (align) {
      case LEFT: str = ",align=left"; break;
      case CENTER: str = ",align=center"; break;
      case RIGHT: str = ",align=right"; break;
      case JUSTIFIED: str = ",align=justified"; break;
    } // switch
    return getClass().getName() + "[horizontalGap=" + horizontalGap +
      ",verticalGap=" + verticalGap + ",horizontalMargin=" + horizontalMargin +
      ",verticalMargin=" + verticalMargin + str +
      ",homogeneous=" + (homogeneous) +
      ",noResize=" + (noResize) +
      ",ncols=" + ncols + "]";
  } // toString()
} // HorizontalFlowLayout
