/*
 * Backs a read-only Swing table of graph rows, each an ArrayList whose column 0 is a 1-based graph
 * number and whose column 4 is the key used to find, skip and delete rows. Rows come in through
 * three addRow forms and headers through addColumn, and each change fires the matching table event
 * so attached views repaint. loadFile replaces both headers and rows from a tab-separated file,
 * splitting lines with stringToList.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

public class MultiGraphTableModel extends AbstractTableModel implements Constants{

	private ArrayList names;
	private ArrayList data;
	private int row = 0; 

	public MultiGraphTableModel() {
		super();
		names = new ArrayList();
		data =	new ArrayList();
		// The first header is fixed text; the others are localized and trimmed.
		addColumn("Graph No.");
		addColumn(Localizer.localizeString("MDS_SIGNAL_NAME").trim());
		addColumn(Localizer.localizeString("MDS_TYPE").trim());
		addColumn(Localizer.localizeString("MDS_GRAPHABLE").trim());
		addColumn(Localizer.localizeString("MDS_DEID").trim());
	}

	public String getColumnName(int col) {
		return (String) names.get(col);
	}

	/**
	 * Column 3 holds the graphable flag, "Y" or "N".
	 */
	public void checkValidDeid(int row) {
		setValueAt("Y", row, 3);
	}
	
	public void checkInValidDeid(int row) {
		setValueAt("N", row, 3);
	}

	public void removeAll() {
		// Rows are removed from last to first, and a deletion event is fired after each removal.
		for(int i = data.size()-1; i >= 0 ; i--) {
			data.remove(i);
			this.fireTableRowsDeleted(i, i);
		}
		data.clear();			
	}

	public int getColumnCount() {
		return names.size();
	}

	public int getRowCount() {
		return data.size();
	}

	/**
	 * Rows may be shorter than the column count; missing cells read as null instead of throwing.
	 */
	public Object getValueAt(int row, int col) {

		ArrayList datarow = (ArrayList) data.get(row);
		Object data = null;

		if (col < datarow.size())
		data = datarow.get(col);

		return data;
	}
	
	public ArrayList getData() {
		return data;
	}

	public boolean isCellEditable(int row, int col) {

		return false;

	}

	/**
	 * Pads a short row with nulls up to col, so setting column 3 on an empty row gives [null,
	 * null, null, value].
	 */
	public void setValueAt(Object value, int row, int col) {

		ArrayList datarow = (ArrayList) data.get(row);

		if (col >= datarow.size()) {

			while (col >= datarow.size()) {

				datarow.add(null);

			}

		}

		datarow.set(col, value);

		fireTableCellUpdated(row, col);
	}

	public void addColumn(String name) {

		names.add(name);

		fireTableStructureChanged();
	}

	/**
	 * Builds a five-cell row numbered from the current row count, so the first row gets "1";
	 * column 4 holds {DEID1, DEID2} when isPair is true and null otherwise.
	 */
	public void addRow(boolean isPair, String eventId, String eventStatus,
						String section, String DEID1, String DEID2 ) {

		String[] strArray = null;
		int x = 0;
		
		if (isPair) {
			strArray = new String[2];
			strArray[x++] = DEID1;
			strArray[x] = DEID2;
		}
		ArrayList row = new ArrayList();
		row.add(String.valueOf(data.size()+1));
		row.add(eventId);
		row.add(eventStatus);
		row.add(section);
		row.add(strArray);
		
		data.add(row);
		this.fireTableRowsInserted(data.size()-1, data.size()-1);		
	}		

	/**
	 * Appends an all-null five-cell row and returns its index.
	 */
	public int addRow() {
		ArrayList row = new ArrayList();
		while (row.size() < 5)
			row.add(null);
		data.add(row);
		fireTableRowsInserted(data.size()-1, data.size()-1);
		return data.size()-1;
	}				

	/**
	 * Column 4 acts as a key: if any existing row holds an equal value, nothing is added and 0 is
	 * returned; otherwise the row is appended and its index returned. A null column 4 throws on
	 * toString.
	 */
	public int addRow(ArrayList row) {
		String DaxBus = row.get(4).toString();
		int ret = -1;
		Iterator j = data.iterator();
		while (j.hasNext()) {
			ArrayList tmp = (ArrayList)j.next();
			if (DaxBus.equals(tmp.get(4)))
				ret = 0;
		}
		if (ret < 0) {
			data.add(row);
			fireTableRowsInserted(data.size()-1, data.size()-1);
			ret = data.size()-1;
		}
		return ret;
	}

	/**
	 * Renumbers column 0 as 1, 2, 3 in list order; it fires no table event.
	 */
	public void adjustGraphCount() {
		int i = 1;
		Iterator j = data.iterator();
		while (j.hasNext()) {
			ArrayList tmp = (ArrayList)j.next();
			tmp.set(0, Integer.toString(i));
			i++;
		}
	}
	
	/**
	 * Removes only the first row whose column 4 equals DaxBus, counting alongside the iterator to
	 * get its index.
	 */
	public void deleteRow(String DaxBus) {
		int rval = 0;
		if (rval == -1) return;
		Iterator j = data.iterator();
		while (j.hasNext()) {
			ArrayList tmp = (ArrayList)j.next();
			if (DaxBus.equals(tmp.get(4))) {
				data.remove(rval);
				fireTableRowsDeleted(rval, rval);
				break;
			}
			rval++;
		}
	}

	public void deleteRow(int rows[]) {

		if (this.row == -1) return;

		// Sorting a copy leaves the caller's array as given, and removing from the highest index
		// down means {1, 3} deletes row 3 before row 1 without shifting it.
		int[] sorted = rows.clone();
		Arrays.sort(sorted);
		for (int i = sorted.length - 1; i >= 0; i--) {
			data.remove(sorted[i]);
			fireTableRowsDeleted(sorted[i], sorted[i]);
		}
	}

	/**
	 * The first line becomes the column names and each later line a row; the lists are swapped in
	 * only after the whole file is read, so an IOException keeps the old contents.
	 */
	public void loadFile(File f) {

		BufferedReader br = null;

		try {

			FileReader fr = new FileReader(f);

			br = new BufferedReader(fr);

			String header = br.readLine();
			ArrayList newNames = (header == null) ? new ArrayList() : stringToList(header);

			ArrayList newData = new ArrayList();

			String line = "";
			while ((line = br.readLine()) != null) {

				newData.add(stringToList(line));

			}

			names = newNames;
			data = newData;
			
			fireTableStructureChanged();

		} catch (IOException e) {

			System.err.println(e.getMessage());
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					System.err.println(e.getMessage());
				}
			}
		}
	}

	// Splits a tab-separated line; empty fields become empty strings.
	private static ArrayList stringToList(String line) {

		// Returning tabs as tokens lets two tabs in a row count as an empty field: "a\t\tb" gives
		// [a, "", b], and a leading or trailing tab adds an empty field at that end.
		StringTokenizer st = new StringTokenizer(line, "\t", true);

		ArrayList ret = new ArrayList();

		String curCharStr = null;
		String lastCharStr = null;

		while (st.hasMoreTokens()) {

			String str = st.nextToken();

			lastCharStr = curCharStr;
			curCharStr = str;

			if (!str.equals("\t")) {

				ret.add(str);

			} else if (lastCharStr == null || lastCharStr.equals("\t")) {

				ret.add("");

			}
		}

		if (curCharStr != null && curCharStr.equals("\t"))
			ret.add("");

		return ret;

	}
}
