/*
 * Scroll pane that shows a table of signals with their order, name, category and live value, and
 * refreshes those values. getDeidsTable(int) always builds a fresh table with combo box order
 * editing and attribute renderers and keeps it as the current table, while getDeidsTable() builds
 * a default table only when none exists. setValidRecDeids fills rows from a recording list.
 * setValidDeids fills rows from a list sized by the ToolsModel and stores the list, the row count
 * and the table that update later reads. update takes either a DataFrame, whose values are written
 * into the value column, or an ArrayList, which reloads the rows and installs new renderers.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.flash.TableSorter;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListener;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;
import com.beltefen.slsmkt.mds2002.common.domain.JStateObject;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * An extended JScrollPane for displaying a list of Signals/DEIDs
 * and their current values.
 *
 * @see javax.swing.JScrollPane
 */
public class DEIDScrollTable extends JScrollPane
	implements Constants
{
	private DeidTable deidsTable = null;
	private ArrayList validDeids = null;
	private boolean isMetric = false;
	private boolean isHex = false;

	/**
	 * Compared with m_iDeidDataTyp in update to choose numeric formatting.
	 */
	private static int DEID_DATATYPE_NUMERIC = 1;

	/** Represents DEID data samples of type STATE. */
	private static final int DEID_DATATYPE_STATE = 2;

	// Standard decimal format patterns
	private DecimalFormat pressiontwo = new DecimalFormat("0.00");
	private DecimalFormat pressionfour = new DecimalFormat("0000");

	/**
	 * deidSize - dtcSize is the row count used by setValidDeids and by update. Both stay 0 until
	 * setValidDeids runs, so earlier DataFrame updates write nothing.
	 */
	private int deidSize = 0;
	private int dtcSize = 0;

	private ToolsModel toolsDataModel = null;
	private AttributiveCellRenderer renderer = null;
	private RecordingListener recListener = null;

	public DEIDScrollTable()
	{
		super();
	
		this.initialize();
	}

	public DEIDScrollTable(RecordingListener recording)
	{
		super();

		recListener = recording;

		this.initialize();
	}

	/**
	 * set this to TRUE if you want decimal values in a hexadecimal
	 * representation.
	 * @param b boolean
	 */
	public void setHex(boolean b)
	{
		isHex = b;
	}

	/**
	 * set this to TRUE if you want metric values instead of the default
	 * english values.
	 * @param b boolean
	 */

	public void setToMetric(boolean b)
	{
		isMetric = b;
	}

	/**
	 * returns TRUE if metric is set.
	 * @return boolean
	 */
	public boolean isMetric()
	{
		return isMetric;
	}

	public DEIDScrollTable(int i, int j)
	{
		super(i, j);
	}

	/**
	 * returns TRUE if hex is set.
	 * @return boolean
	 */
	public boolean isHex()
	{
		return isHex;
	}

	/**
	 * sets the data model for the dieds
	 * @param toolsDataModel ToolsModel
	 */
	public DEIDScrollTable(ToolsModel toolsDataModel)
	{
		// Only this constructor sets toolsDataModel, which setValidDeids and the ArrayList branch
		// of update need.
		this.toolsDataModel = toolsDataModel;
	}

	/**
	 * Creates the scroll pane around the given view component.
	 * @param component Component
	 * @param i int
	 * @param j int
	 */
	public DEIDScrollTable(Component component, int i, int j)
	{
		super(component, i, j);
	}

	/**
	 * Lazily builds a table over an unsorted DEIDTableModel and then sets that plain model as the
	 * table's model. Columns are looked up by header text, so a localized name that does not match
	 * makes getColumn throw, and handleException drops the throwable.
	 */
	public DeidTable getDeidsTable()
	{
		if(deidsTable == null)
		{
			try
			{
				DEIDTableModel tmpDeidsTableModel = new DEIDTableModel();
				TableSorter tmpSorter = new TableSorter(tmpDeidsTableModel);
				
				deidsTable = new DeidTable(tmpSorter);
                deidsTable.setDefaultRenderer(Object.class, new AttributiveCellRenderer(recListener));
                deidsTable.setDefaultEditor(Object.class, new ComboBoxEditor(recListener));

				deidsTable.setModel(tmpDeidsTableModel);

				deidsTable.getColumn("Order").setPreferredWidth(60);
				deidsTable.getColumn((Localizer.localizeString("MDS_SIGNAL_NAME")).trim()).setPreferredWidth(165);
				deidsTable.getColumn((Localizer.localizeString("MDS_SYS")).trim()).setPreferredWidth(40);
				deidsTable.getColumn((Localizer.localizeString("MDS_VALUE")).trim()).setPreferredWidth(65);
			}
			catch(java.lang.Throwable e)
			{
				handleException(e);
			}
		}

		return deidsTable;
	}


	public DeidTable getDeidsTable(int rows)
	{
		//creates a new Deids table with the given number of rows
		try
		{

			DEIDTableModel tmpDeidsTableModel = new DEIDTableModel(rows);
			TableSorter tmpSorter = new TableSorter(tmpDeidsTableModel);

			// Replaces any earlier table, so callers must set it as the viewport view themselves.
			deidsTable = new DeidTable(tmpSorter, rows, 4, this.recListener);

			// Column reordering is off, so the view column indexes used in update match the
			// model's indexes.
			deidsTable.getTableHeader().setReorderingAllowed(false);

			deidsTable.setColumnSelectionAllowed(false);

			deidsTable.setRowSelectionAllowed(true);

			TableColumn columnOrder = deidsTable.getColumn("Order");
			columnOrder.setCellRenderer(new ComboBoxRenderer(this.recListener));
			columnOrder.setCellEditor(new ComboBoxEditor(this.recListener));
			columnOrder.setPreferredWidth(60);

			TableColumn columnSignal = deidsTable.getColumn(
				(Localizer.localizeString("MDS_SIGNAL_NAME")).trim());
			columnSignal.setCellRenderer(new AttributiveCellRenderer(this.recListener));
			columnSignal.setPreferredWidth(165);

			TableColumn columnTyp = deidsTable.getColumn(
				(Localizer.localizeString("MDS_SYS")).trim());
			columnTyp.setCellRenderer(new AttributiveCellRenderer(this.recListener));
			columnTyp.setPreferredWidth(40);

			TableColumn columnValue = deidsTable.getColumn(
				(Localizer.localizeString("MDS_VALUE")).trim());
			columnValue.setCellRenderer(new AttributiveCellRenderer(this.recListener));
			columnValue.setPreferredWidth(65);
		}
		catch(java.lang.Throwable e)
		{
			handleException(e);
		}

		return deidsTable;
	}

	/**
	 * Discards the throwable, so a builder that stops partway returns the table only as far as it
	 * was configured.
	 */
	private void handleException(Throwable e)
	{;
	}

	private void initialize()
	{
		try
		{
			this.setName("DIEDScrollTable");
			this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		catch(java.lang.Throwable e)
		{
			handleException(e);
		}
	}

	/**
	 * Stand-alone display of an empty pane. The frame is sized from the pane and then widened by
	 * the window insets once it is shown, so the content area keeps that size.
	 */
	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			DEIDScrollTable testPanel = new DEIDScrollTable();
			frame.setContentPane(testPanel);
			frame.setSize(testPanel.getSize());

			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.show();

			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch(Throwable exception)
		{
			System.err.println(
				"Exception occurred in main() of com.beltefen.slsmkt.mds2002.client.tools.DIEDScrollTable");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Returns the abbreviation of the last state whose cstates equals values[position] rounded, so
	 * for 2.4 it looks for state 2. Returns null when no state matches.
	 */
	private String getState(List joList, int position, float[] values)
	{
		String stateName = null;

		for(Iterator iter = joList.iterator(); iter.hasNext(); )
		{
			JStateObject jso = (JStateObject)iter.next();

			if(jso.cstates == Math.round(values[position]))
			{
				stateName = jso.stateABRV;
			}

		}

		return stateName;
	}
	
	/**
	 * Writes into model column 3 with two decimals, so 3.5 and "psi" give "3.50 psi". A default
	 * table is built first if none exists.
	 */
	public void setRecValue(String unit, int position, double value)
	{
		
		this.getDeidsTable().getModel().setValueAt(pressiontwo.format(value) + " " + unit,
			position, 3);
		}
		
	
	public void setRecValue(String unit, int position, String value)
	{
	
		this.getDeidsTable().getModel().setValueAt(value, position, 3);
	}

	/**
	 * Sizes a new table to the list and shows it, then fills in the order starting at 1, the
	 * signal name, the category and the unit. The unit sits in the value column until values
	 * arrive.
	 */
	public void setValidRecDeids(List jRecDeidList)
	{
		//creates and initializes the Deids table
		//with contents of the current valid deids

		this.setViewportView(this.getDeidsTable(jRecDeidList.size()));

		// getDeidsTable() now returns the table just built, because the field is already set.
		TableModel temp = this.getDeidsTable().getModel();

		for(int i = 0; i < jRecDeidList.size(); i++)
		{
			JDeidNew jdn = (JDeidNew)jRecDeidList.get(i);

			temp.setValueAt(new Integer(i+1), i, 0);
			temp.setValueAt(jdn.m_szDeid, i, 1);
			temp.setValueAt(jdn.m_szServCatgyShrt, i, 2);
			temp.setValueAt(jdn.m_szUnitOfMeas, i, 3);
		}
	}

	/**
	 * Needs toolsDataModel, which only the ToolsModel constructor sets. Reads the first deidSize -
	 * dtcSize entries of valDeids, and null entries leave their row blank.
	 */
	public void setValidDeids(ArrayList valDeids)
	{
		this.validDeids = valDeids;

		deidSize = toolsDataModel.getDeidSize();
		dtcSize = toolsDataModel.getDTCSize();

		//creates and initializes the Deids table
		//with contents of the current valid deids
		this.setViewportView(
			this.getDeidsTable(deidSize - dtcSize));

		TableModel temp = this.getDeidsTable().getModel();

		Object data = null;

		for(int i = 0; i < (deidSize - dtcSize); i++)
		{
			JDeidNew jdn = (JDeidNew)validDeids.get(i);

			if(jdn != null)
			{
				temp.setValueAt(new Integer(i + 1), i, 0);
				temp.setValueAt(jdn.m_szDeid, i, 1);
				temp.setValueAt(jdn.m_szServCatgyShrt, i, 2);
			
				// Before any values arrive, the value column shows the unit: the full English
				// unit, or the abbreviation when metric is on.
				if (!isMetric)
					temp.setValueAt(jdn.m_szUnitOfMeas, i, 3);
				else if (isMetric())
					temp.setValueAt(jdn.m_szUnitOfMeasAbbrev, i, 3);
				
			}
		}
	}
	
	
	
	

/**
 *
 * @param sender java.util.Observable
 * @param param java.lang.Object
 */
	public void update(java.util.Observable sender, Object param)
	{
		JLabel valueLabel = new JLabel();

		// DataFrame values line up with validDeids by index, so erg[i] belongs to the deid in row
		// i.
		if(param instanceof DataFrame)
		{
			DataFrame frame = (DataFrame)param;

			Object data = null;

			if(deidsTable != null)
			{
				TableModel temp = deidsTable.getModel();

				float[] erg = frame.getDeidValues();

				for(int i = 0; i < (deidSize - dtcSize); i++)
				{
					JDeidNew jdn = (JDeidNew)validDeids.get(i);

					if(jdn != null)
					{
						data = temp.getValueAt(i, 2);
						// Numeric deids show the value with two decimals and the English or metric
						// unit, and state deids show the matching state abbreviation. Deids of
						// other types keep their cell unchanged.
						if(jdn.m_iDeidDataTyp == DEID_DATATYPE_NUMERIC)
						{
							if(!isMetric())
								temp.setValueAt(pressiontwo.format(erg[i]) + " " +
									jdn.m_szUnitOfMeas, i, 3);
							else
								temp.setValueAt(pressiontwo.format(erg[i]) + " " +
									jdn.m_szDeidMetMeas, i, 3);
						}
						else if(jdn.m_iDeidDataTyp == DEID_DATATYPE_STATE)
						{
							temp.setValueAt(getState(jdn.getJStateObject(), i,
								erg), i, 3);
						}
					}
				}
			}
		}
		// an ArrayList containing DEIDs to display
		// --> update table
		else if(param instanceof ArrayList )
		{
			// Reloads the rows and rebuilds the table, so the renderers for view columns 1 to 3
			// must be set again afterwards.
			this.setValidDeids((ArrayList)param);
			
			System.out.println("AttributiveCellRenderer");
			
			deidsTable.getColumnModel().getColumn(1).setCellRenderer(new AttributiveCellRenderer(toolsDataModel));
			deidsTable.getColumnModel().getColumn(2).setCellRenderer(new AttributiveCellRenderer(toolsDataModel));
			deidsTable.getColumnModel().getColumn(3).setCellRenderer(new AttributiveCellRenderer(toolsDataModel));
		}
	}
}
