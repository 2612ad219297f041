/*
 * Holds table rows as lists of strings under a list of column names, starting with five headers
 * and firing Swing model events on each change. Rows can be added whole, built empty, loaded from
 * a tab-separated file, or removed by index or by the key in column 4, which addRow(ArrayList)
 * also uses to reject duplicates. Column 3 carries a "Y" or "N" availability flag set per row.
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

class BasicTableModel extends AbstractTableModel implements Constants {
    /**
     * Column headers; loadFile replaces this list with the fields of the file's first line.
     */
    private ArrayList names;
    /**
     * Each element is one row's ArrayList, and a row may be shorter than the column count.
     */
    private ArrayList data;
    private int   row   = 0;

    public BasicTableModel() {
        names = new ArrayList();
        data  = new ArrayList();

        addColumn(Localizer.localizeString("MDS_SIGNAL_NAME").trim());
        addColumn(Localizer.localizeString("MDS_TYPE").trim());
        addColumn(Localizer.localizeString("MDS_GRAPHABLE").trim());
        addColumn("Available");
        addColumn("");
    }

    public String getColumnName(int column) {
        return (String )names.get(column);
    }

    public void checkValidDeid(int row) {
        setValueAt("Y",row,3);
    }
    public void checkInValidDeid(int row) {
        setValueAt("N",row,3);
    }
    /**
     * Removes each row from the last index down, firing a deletion after each, then empties the list.
     */
    public void removeAll() {
        for (int index = data.size()-1; index >= 0; index--) {
            data.remove(index);
            fireTableRowsDeleted(index,index);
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
     * A cell past the end of a shorter row reads as null rather than failing.
     */
    public Object getValueAt(int row, int col) {
        ArrayList r = (ArrayList )data.get(row);
        String result = null;

        if (col < r.size())
            result = (String )r.get(col);

        return result;
    }
    public ArrayList getData() { return data; }

    public boolean isCellEditable(int row, int col) { return(false); }

    /**
     * Pads the row with nulls up to col, so writing column 3 of a two-cell row first adds two
     * nulls.
     */
    public void setValueAt(Object value, int row, int col) {
        ArrayList aRow = (ArrayList)data.get(row);
        if (col >= aRow.size())
            while (col >= aRow.size())
                aRow.add(null);

        aRow.set(col, value);
        fireTableCellUpdated(row, col);
    }

    public void addColumn(String name) {
        names.add(name);
        fireTableStructureChanged();
    }

    public void addRow(String signalName, String sysType, String graphable,String available) {
        ArrayList row = new ArrayList();
        row.add(signalName);
        row.add(sysType);
        row.add(graphable);
        row.add(available);
        data.add(row);
        fireTableRowsInserted(data.size()-1, data.size()-1);
    }

	/**
	 * Builds five empty cells, indexes 0 to 4, so the key cell read by addRow(ArrayList) exists.
	 */
	public int addRow() {
        ArrayList row = new ArrayList();
        while (row.size() <= 4)
            row.add("");
        return addRow(row);
    }

    //add row  to the signalList
	public int addRow(ArrayList rowList) {
		// Returns 0 when any row already has an equal column-4 key, leaving data unchanged, and
		// otherwise returns the new row's index; rowList needs at least five cells.
		String signal = rowList.get(4).toString();//signal name to compare
		int i = -1;
		Iterator iter = data.iterator();
		while(iter.hasNext()){
			ArrayList arrlist = (ArrayList)iter.next();
			if(signal.equals(arrlist.get(4))){
				i = 0;
			}
		}
		if(i < 0){
        	data.add(rowList);
        	fireTableRowsInserted(data.size()-1, data.size()-1);
        	i = data.size()-1;
		}
		return i;
    }
    //delete row to the signalList
    public void deleteRow(String signal) {
    	// Removes only the first row whose column-4 key equals signal and stops at once, so the
    	// iterator is not advanced after the list has changed.
    	int i=0;
    	if(i==-1) return;
    	Iterator iter = data.iterator();
    	while(iter.hasNext()){
    		ArrayList arrlist = (ArrayList)iter.next();
			if(signal.equals(arrlist.get(4))){
				data.remove(i);
				fireTableRowsDeleted(i,i);
				break;
			}
			i++;
		}
    }
    public void deleteRow(int[] rows) {
        if (row == -1) return;
        // Deleting from the highest sorted index down keeps the lower indexes valid: for {3, 1},
        // row 3 goes first and then row 1.
        int[] sorted = rows.clone();
        Arrays.sort(sorted);
        for (int index = sorted.length-1; index >= 0; index--) {
            data.remove(sorted[index]);
            fireTableRowsDeleted(sorted[index],sorted[index]);
        }
    }

    /**
     * Delimiters come back as tokens so that empty fields survive: a<tab><tab>b yields a, "", b,
     * and a leading tab adds an empty first field.
     */
    private static ArrayList stringToList(String data) {
        StringTokenizer tokens = new StringTokenizer(data,"\t",true);
        ArrayList list = new ArrayList();
        String token = null;
        String old = null;

        while (tokens.hasMoreTokens() == true) {
            old = token;
            token = tokens.nextToken();
            if (token.equals("\t") == false)
                list.add(token);
            else if (old == null || old.equals("\t"))
                list.add("");

        }
        // A final tab has no token after it, so its empty last field is added here.
        if ("\t".equals(token))
            list.add("");

        return(list);
    }

    public void loadFile(File file) {
        BufferedReader br = null;
        try{
            FileReader fr = new FileReader(file);
            br = new BufferedReader(fr);

            String first = br.readLine();
            // The first line becomes the headers and every later line becomes a row; both lists
            // are replaced, not appended to.
            names = (first == null) ? new ArrayList() : stringToList(first);
            data = new ArrayList();
            String line;
            while ((line = br.readLine()) != null)
                data.add(stringToList(line));

            fireTableStructureChanged();
        }catch(IOException ie){
            // Read errors are only printed; rows read before a failure are kept, but no structure
            // event is fired for them.
            System.err.println(ie.getMessage());
        }finally{
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ce) {
                    System.err.println(ce.getMessage());
                }
            }
        }
    }

}
