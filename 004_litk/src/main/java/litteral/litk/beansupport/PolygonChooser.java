/*
 * Provides a Swing panel for editing a Polygon through a PolygonViewer, with a preset-shape combo
 * box, radio buttons that pick the viewer's edit mode, and X/Y fields for typing exact
 * coordinates. Picking a preset replaces the viewer's polygon. Any edit reported by the viewer
 * switches the combo back to "Custom". In input mode, the viewer's input event fills and unlocks
 * the X/Y fields. "Done" then writes the typed point back through setPoint and locks the fields
 * again. setPolygon and getPolygon read and write the viewer's polygon directly.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Specialized panel to edit the 
 * <i>Polygon</i> property.
 */
public class PolygonChooser extends JPanel {
	/**
	 * Each preset spans -100 to 100 on both axes. This one is a square with its corners at (±100,
	 * ±100).
	 */
	private static Polygon rectangle_polygon=new Polygon(new int[] {-100,-100,100,100}, new int[] {-100,100,100,-100}, 4);
	private static Polygon triangle_down_polygon=new Polygon(new int[] {-100,0,100}, new int[] {-100,100,-100}, 3);
	private static Polygon triangle_up_polygon=new Polygon(new int[] {-100,100,0}, new int[] {100,100,-100}, 3);
	/**
	 * Eight vertices alternate between an outer tip 100 units out on an axis and an inner corner
	 * at (±20, ±20), giving a four-pointed star.
	 */
	private static Polygon star_polygon=new Polygon(new int[] {-20, -100, -20, 0, 20, 100, 20, 0}, new int[] {-20, 0, 20, 100, 20, 0, -20, -100}, 8);
	private PolygonViewer polygonViewer=new PolygonViewer();
	private int x_input=-1, y_input=-1;
	private JPanel panelWest = new JPanel();
	private JPanel panelPolygon = new JPanel();
	private JPanel panelEast = new JPanel();
	private JPanel panelOperation = new JPanel();
	private JPanel panelShape = new JPanel();
	private JPanel panelInput = new JPanel();
	private JPanel jPanel1 = new JPanel();
	private JPanel jPanel2 = new JPanel();
	private Border border = null;
	private JRadioButton jRadioButtonMove = new JRadioButton();
	private JRadioButton jRadioButtonInsert = new JRadioButton();
	private JRadioButton jRadioButtonDelete = new JRadioButton();
	private JRadioButton jRadioButtonInput = new JRadioButton();
	private ButtonGroup buttonGroup=new ButtonGroup();
	private JButton buttonInput = new JButton();
	private JLabel labelShape = new JLabel();
	private JLabel labelOperation = new JLabel();
	private JLabel labelX = new JLabel();
	private JLabel labelY = new JLabel();
	private JComboBox<String> jComboBoxShape = new JComboBox<String>();
	private JTextField textFieldX = new JTextField();
	private JTextField textFieldY = new JTextField();
	private BorderLayout borderLayout1 = new BorderLayout();
	private BorderLayout borderLayout2 = new BorderLayout();
	private BorderLayout borderLayout3 = new BorderLayout();
	private BorderLayout borderLayout4 = new BorderLayout();
	private FlowLayout flowLayout1 = new FlowLayout();
	private GridLayout gridLayout1 = new GridLayout();
	private GridLayout gridLayout2 = new GridLayout();
	private GridLayout gridLayout3 = new GridLayout();
	private GridLayout gridLayout4 = new GridLayout();

	/**
	 * Creates a new polygon chooser dialog.
	 */
	public PolygonChooser() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize all components.
	 */
	private void jbInit() throws Exception {
		panelPolygon.setLayout(borderLayout4);
		jRadioButtonMove.setSelected(true);
		jRadioButtonMove.setHorizontalAlignment(SwingConstants.CENTER);
		jRadioButtonInput.setText("input");
		panelInput.setLayout(flowLayout1);
		labelX.setText("X :");
		labelY.setText("Y :");
		// The coordinate fields start read-only and the Done button starts disabled. They are
		// unlocked only when the viewer reports an input point.
		textFieldX.setEditable(false);
		textFieldX.setColumns(3);
		textFieldX.setHorizontalAlignment(SwingConstants.CENTER);
		textFieldY.setEditable(false);
		textFieldY.setColumns(3);
		textFieldY.setHorizontalAlignment(SwingConstants.CENTER);
		buttonInput.setText("Done");
		buttonInput.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonInput_actionPerformed(e);
			}
		});
		buttonInput.setEnabled(false);
		// Move mode
		polygonViewer.setMode(0);
		polygonViewer.addActionListenerInput(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				polygonViewer_actionPerformedInput(e);
			}
		});
		gridLayout1.setVgap(10);
		labelOperation.setText("   Edit points :");
		jPanel2.setLayout(gridLayout3);
		jPanel1.setLayout(gridLayout4);
		gridLayout3.setColumns(2);
		gridLayout4.setColumns(2);
		polygonViewer.addActionListenerOperation(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				polygonViewer_actionPerformedOperation(e);
			}
		});
		// Grouping the four radio buttons keeps exactly one selected, so the mode handler always
		// finds a selected button.
		buttonGroup.add(jRadioButtonMove);
		buttonGroup.add(jRadioButtonInsert);
		buttonGroup.add(jRadioButtonDelete);
		buttonGroup.add(jRadioButtonInput);
		jRadioButtonMove.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				operation_itemStateChanged(e);
			}
		});
		jRadioButtonInsert.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				operation_itemStateChanged(e);
			}
		});
		jRadioButtonDelete.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				operation_itemStateChanged(e);
			}
		});
		jRadioButtonInput.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				operation_itemStateChanged(e);
			}
		});
		border = new EtchedBorder(EtchedBorder.RAISED);
		this.setLayout(borderLayout1);
		panelWest.setLayout(borderLayout2);
		panelPolygon.setBorder(border);
		panelPolygon.setPreferredSize(new Dimension(200, 200));
		panelEast.setLayout(borderLayout3);
		panelOperation.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		// Five rows stack, in the order added below: the shape row, the "Edit points" label, two
		// rows of radio buttons, and the input row.
		gridLayout1.setRows(5);
		panelShape.setLayout(gridLayout2);
		gridLayout2.setColumns(2);
		labelShape.setHorizontalAlignment(SwingConstants.CENTER);
		labelShape.setText("Shape :");
		this.jRadioButtonMove.setText("move ");
		this.jRadioButtonInsert.setText("insert");
		this.jRadioButtonDelete.setText("delete");
		this.jRadioButtonDelete.setHorizontalAlignment(0);
		// The index order of these items is what the shape handler tests, so index 0 "Custom" has
		// no preset of its own.
		jComboBoxShape.addItem("Custom");
		jComboBoxShape.addItem("Rectangle");
		jComboBoxShape.addItem("Star");
		jComboBoxShape.addItem("Triangle down");
		jComboBoxShape.addItem("Triangle up");
		jComboBoxShape.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jComboBoxShape_itemStateChanged(e);
			}
		});
		this.add(panelWest, BorderLayout.WEST);
		panelWest.add(panelPolygon, BorderLayout.NORTH);
		panelPolygon.add(polygonViewer,  BorderLayout.CENTER);
		this.add(panelEast, BorderLayout.CENTER);
		panelEast.add(panelOperation, BorderLayout.CENTER);
		panelOperation.add(panelShape, null);
		panelShape.add(labelShape, null);
		panelShape.add(jComboBoxShape, null);
		panelOperation.add(labelOperation, null);
		panelOperation.add(jPanel2, null);
		jPanel2.add(jRadioButtonMove, null);
		jPanel2.add(jRadioButtonInsert, null);
		panelOperation.add(jPanel1, null);
		jPanel1.add(jRadioButtonDelete, null);
		jPanel1.add(jRadioButtonInput, null);
		panelOperation.add(panelInput, null);
		panelInput.add(labelX, null);
		panelInput.add(textFieldX, null);
		panelInput.add(labelY, null);
		panelInput.add(textFieldY, null);
		panelInput.add(buttonInput, null);
	}

	private void operation_itemStateChanged(ItemEvent e) {
		// A radio switch fires one event for the button that is deselected and one for the button
		// that is selected. Only the SELECTED event continues, so the mode is set once for each
		// switch.
		if(e.getStateChange()!=ItemEvent.SELECTED) return;
		// Modes: 0 move, 1 insert, 2 delete, 3 input, -1 none
		if(jRadioButtonMove.isSelected()) polygonViewer.setMode(0);
		else if(jRadioButtonInsert.isSelected()) polygonViewer.setMode(1);
		else if(jRadioButtonDelete.isSelected()) polygonViewer.setMode(2);
		else if(jRadioButtonInput.isSelected()) polygonViewer.setMode(3);
		else polygonViewer.setMode(-1);
		// Changing mode abandons any point still being typed, locking and clearing the coordinate
		// fields.
		enableInput(false);
	}
	
	private void jComboBoxShape_itemStateChanged(ItemEvent e) {
		// Like the mode handler, this handles only the selection event, not the matching
		// deselection.
		if(e.getStateChange()!=ItemEvent.SELECTED) return;
		Polygon p=null;
		if(jComboBoxShape.getSelectedIndex()==1) p=rectangle_polygon;
		else if(jComboBoxShape.getSelectedIndex()==2) p=star_polygon;
		else if(jComboBoxShape.getSelectedIndex()==3) p=triangle_down_polygon;
		else if(jComboBoxShape.getSelectedIndex()==4) p=triangle_up_polygon;
		else return;
		polygonViewer.setPolygon(p);
		enableInput(false);
	}
	
	private void polygonViewer_actionPerformedInput(ActionEvent e) {
		// The fields are unlocked first, and then filled with the point the viewer reports through
		// getXreal and getYreal.
		enableInput(true);
		int x=polygonViewer.getXreal();
		int y=polygonViewer.getYreal();
		textFieldX.setText(x+"");
		textFieldY.setText(y+"");
	}
	
	private void polygonViewer_actionPerformedOperation(ActionEvent e) {
		// Any edit made in the viewer means the shape no longer matches a preset. The combo is
		// shown as "Custom", and the shape handler returns early for that item.
		jComboBoxShape.setSelectedItem("Custom");
	}
	
	private void buttonInput_actionPerformed(ActionEvent e) {
		// Both fields are parsed as integers. Text that is not an integer throws here, before
		// setPoint runs and before the fields are locked.
		polygonViewer.setPoint(new Point(Integer.parseInt(textFieldX.getText()), Integer.parseInt(textFieldY.getText())));
		enableInput(false);
	}
	
	private void enableInput(boolean enable) {
		buttonInput.setEnabled(enable);
		textFieldX.setEditable(enable);
		textFieldY.setEditable(enable);
		// Locking the fields also clears them, so no stale coordinates remain visible once input
		// ends.
		if(!enable) {
			textFieldX.setText("");
			textFieldY.setText("");
		}
	}
	
	/**
	 * Set the current <i>Polygon</i> property.
	 */
	public void setPolygon(Polygon polygon) {
		// A null polygon, or one with fewer than three points, is ignored and the viewer keeps its
		// current shape. For example, a two-point polygon leaves the display unchanged.
		if((polygon!=null) && (polygon.npoints>2)) polygonViewer.setPolygon(polygon);
	}
	
	/**
	 * Get the current <i>Polygon</i> property.
	 */
	public Polygon getPolygon() {
		return(polygonViewer.getPolygon());
	}
}
