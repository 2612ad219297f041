package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.framework.Localizer;

import javax.swing.table.DefaultTableModel;

/**
 * The live DEID table's model: order, signal name, system and value for each row. The tables look
 * the columns up by these header texts. Only the order column is editable.
 */
public class DEIDTableModel extends DefaultTableModel
{
	private static final Object[] columnNames =
	{
		"Order",
		(Localizer.localizeString("MDS_SIGNAL_NAME")).trim(),
		(Localizer.localizeString("MDS_SYS")).trim(),
		(Localizer.localizeString("MDS_VALUE")).trim()
	};

	public DEIDTableModel()
	{
		this(0);
	}

	public DEIDTableModel(int rows)
	{
		super(columnNames, rows);
	}

	public boolean isCellEditable(int row, int column)
	{
		return column == 0;
	}
}
