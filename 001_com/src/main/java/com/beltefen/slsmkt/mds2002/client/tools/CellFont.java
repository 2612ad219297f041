/*
 * Declares per-cell font lookup and assignment, for one cell or for sets of rows and columns.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import java.awt.Font;

public interface CellFont {
    public Font getFont(int row, int column);
    public void setFont(Font font, int row, int column);
    public void setFont(Font font, int[] rows, int[] columns);
}
