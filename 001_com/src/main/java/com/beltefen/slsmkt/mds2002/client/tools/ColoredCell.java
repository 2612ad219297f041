/*
 * Declares how a per-cell colour store gets and sets foreground and background colours, for a
 * single cell or for arrays of row and column indexes.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import java.awt.Color;

public interface ColoredCell {

    public Color getForeground(int row, int column);
    public void setForeground(Color color, int row, int column);
    public void setForeground(Color color, int[] rows, int[] columns);

    public Color getBackground(int row, int column);
    public void setBackground(Color color, int row, int column);
    public void setBackground(Color color, int[] rows, int[] columns);

}
