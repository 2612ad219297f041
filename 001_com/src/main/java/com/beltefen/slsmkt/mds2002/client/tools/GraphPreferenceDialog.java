/*
 * A modal Swing dialog where the user picks the plot colour, the plot and grid background colours,
 * how many graphs fit on a page, and which signals are graphed. The constructor sizes the dialog
 * from the screen and calls buildGraphPanels, which places the colour and option controls at the
 * top, the available-items table with its arrow buttons on the left, the graphed-items table in
 * the centre and the close button at the bottom. Each combo box listener writes its choice
 * straight into the shared ToolsModel. The arrow buttons copy rows from the available table, which
 * wraps toolsDataModel.getSelectedTableModel(), into a MultiGraphTableModel. The close button
 * disposes the dialog and then asks MDSApp to refresh its recording panel.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.flash.TableSorter;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

public  class GraphPreferenceDialog extends JDialog implements  Constants {
              
      private  static Color plotOneColor =  Color.yellow;
      private  Color backGoundColor =  Color.black;
      private  Color foreGroundColor =  Color.white;
      private  static int numofGraphsperPage = 3;
      
      protected JComboBox plotlist = null;
      protected JComboBox plotbackgroundlist = null;
      protected JComboBox gridBackGroundlist = null;
      private JComboBox numofGraphs = null;
      /**
       * Index order matches the {"white", "black"} name array in buildColorSelectPanel, so index 0
       * of either background combo means white and index 1 means black; the three colour listeners
       * index this array directly with the combo's selected index.
       */
      private Color [] backGroundColors = {Color.white, Color.black};
      /**
       * Entries line up one to one with the colors0 names and icons in buildColorSelectPanel, and
       * PlotOneListener indexes this array with the plot combo's selected index. Adding a colour
       * therefore needs a matching name, image file and position in both arrays; the last entry,
       * (192,255,192), pairs with the "lightgreen" icon.
       */
      private Color [] plotColors={Color.black,Color.gray,Color.white,Color.red,Color.blue,Color.yellow,Color.green,Color.lightGray,Color.pink, Color.cyan, new Color(192,255,192)};
          
      protected JPanel configureDialogContentPane = null;     
      private ToolsModel toolsDataModel = null;
      protected JPanel availListPanel = null;
      
      protected UIFButton closeButton = null;
      protected UIFButton configureButton = null;    
      private  SelectedDeidTable selectedDeidTable = null;
      private  SelectedDeidTable availDeidTable = null;              
      private  MultiGraphTableModel graphSelectedDeidTableModel = null;
      private JRadioButton plotOneGraph = null;
      private JRadioButton plotTwoGraph = null;
      /**
       * Set by OptionListener from the radio buttons; when true, addSelectedPlots merges each two
       * selected rows into one graphed entry. It starts false, matching the one-signal button that
       * is selected at start.
       */
      private  boolean bmultiplePlots = false;
      private MDSApp mdsApp = null;
     
      
      /**
       * Both arguments must be stored before buildGraphPanels runs, because building the available
       * table reads toolsDataModel and the close button later calls mdsApp.
       */
      public GraphPreferenceDialog( ToolsModel  toolsDataModel, MDSApp mdsApp )  {
          super ();
          this.toolsDataModel = toolsDataModel;
          this.mdsApp = mdsApp;
          setTitle(Localizer.localizeString("MDS_GRAPH_PREF"));  
          setModal(true);
          setResizable(false);        
          Toolkit toolkit = getToolkit();
          Dimension screenSize = toolkit.getScreenSize();          
          // Worked example on a 1920x1080 screen: width = round(1920/1.15) = 1670, height =
          // round(1080/1.5) = 720, and the integer divisions give x = 174 and y = 180.
          int width = (int )Math.round( screenSize.width / 1.15);
          int height = (int )Math.round( screenSize.height / 1.5);
          int x = screenSize.width / 11;
          int y = screenSize.height / 6;
          setLocation(x, y);
          setSize(width, height);
          buildGraphPanels();
          setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
          // windowClosing does nothing, so closing from the title bar only disposes the dialog
          // through DISPOSE_ON_CLOSE and, unlike the close button, does not call
          // mdsApp.refreshRecPanel().
          addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
            }
        });
      }
      
      /**
       * Creates and stores graphSelectedDeidTableModel and selectedDeidTable, which the add and
       * remove methods use, so this must run before any arrow button can be pressed. The table
       * shows the model through a TableSorter, so row indices taken from the table are view
       * indices.
       */
      protected JPanel buildtargetPanel() {          
          JPanel panel = new JPanel();
          panel.setLayout(new BorderLayout(5, 0));
          TitledBorder titledBorder = BorderFactory.createTitledBorder("Graphed Items");
          panel.setBorder(BorderFactory.createCompoundBorder(titledBorder,
                                                             BorderFactory.createEmptyBorder(5, 5, 5, 5)));
          graphSelectedDeidTableModel = new MultiGraphTableModel();                  
          TableSorter sorter = new TableSorter(graphSelectedDeidTableModel);           
          selectedDeidTable = new SelectedDeidTable(sorter);          
          selectedDeidTable.setRowHeight(100, 200);                   
          selectedDeidTable.setRowHeight(100, 200);          
          // Triples the row height so the MultiLineCellRenderer on column 1 and on String cells
          // has room for several lines of text.
          selectedDeidTable.setRowHeight(selectedDeidTable.getRowHeight()*3);
          selectedDeidTable.getColumnModel().getColumn(1).setCellRenderer(new MultiLineCellRenderer());
          setSelectedColumnWidth(selectedDeidTable);          
          selectedDeidTable.setDefaultRenderer(String.class, new MultiLineCellRenderer());
          selectedDeidTable.getTableHeader().setReorderingAllowed(false);                    
          sorter.addMouseListenerToHeaderInTable(selectedDeidTable);
          JScrollPane scrollPane = new JScrollPane(selectedDeidTable);
          panel.setPreferredSize(new Dimension(50, 50));                 
          scrollPane.setBackground(Color.white);
          panel.add(scrollPane, BorderLayout.CENTER);
          setSelectedColumnWidth(selectedDeidTable);          
          return panel;
      }
      
      /**
       * Finds the signal-name column by its localized, trimmed header text; if that text does not
       * match a column name, JTable.getColumn throws IllegalArgumentException. Columns 2, 3 and 4
       * are shrunk to zero width and made non-resizable, which hides them while they stay in the
       * column model, so getValueAt can still read them (addSelectedPlots reads 2 and 4,
       * removeSelectedPlots reads 4).
       */
      private  void setSelectedColumnWidth(SelectedDeidTable selectedDeidTable) {        
          TableColumn tableColumn = selectedDeidTable.getColumn(Localizer.localizeString("MDS_SIGNAL_NAME").trim());
          tableColumn.setPreferredWidth(100);
          tableColumn = selectedDeidTable.getColumnModel().getColumn(1);
          tableColumn.setPreferredWidth(30); 
          tableColumn = null;
          tableColumn = selectedDeidTable.getColumnModel().getColumn(2);             
          tableColumn.sizeWidthToFit();
          tableColumn.setResizable(false);
          // Max, min and width are all set to 0 so layout cannot widen the column again and the
          // user cannot drag it open.
          tableColumn.setMaxWidth(0);
          tableColumn.setMinWidth(0);
          tableColumn.setWidth(0);                   
          tableColumn = null;
          tableColumn = selectedDeidTable.getColumnModel().getColumn(3);             
          tableColumn.sizeWidthToFit();
          tableColumn.setResizable(false);
          tableColumn.setMaxWidth(0);
          tableColumn.setMinWidth(0);
          tableColumn.setWidth(0);          
          tableColumn = null;
          tableColumn = selectedDeidTable.getColumnModel().getColumn(4);             
          tableColumn.sizeWidthToFit();
          tableColumn.setResizable(false);
          tableColumn.setMaxWidth(0);
          tableColumn.setMinWidth(0);
          tableColumn.setWidth(0); 
      }
      
        /**
         * For each selected row of the available table it reads column 0 (the deid), column 1 (the
         * plot name), column 2 (the trace range) and column 4 (the graph number), then appends a
         * row to the graphed model. In one-signal mode each selected row becomes one entry,
         * flagged false, with a null partner. In two-signal mode the extra i++ consumes the next
         * selected row as a partner, so selected rows A, B, C give "A,B" with B's graph number as
         * the partner, then C alone. In that case C keeps the partner value left by the previous
         * pair.
         */
        private void addSelectedPlots() {
             
             int[] selectedDeidRows = availDeidTable.getSelectedRows();
             selectedDeidTable.getSelectedRows();        
             int nlen = selectedDeidRows.length;
             String mltPlot = null;
             String graphNoName = null;
             String graphNoSelected = null;
            for (int i = 0; i < nlen; ++i) {
                 if ( bmultiplePlots ) {
                 String deid = availDeidTable.getValueAt(selectedDeidRows[i],
                                                             0).toString();
                 String plotName = availDeidTable.getValueAt(selectedDeidRows[i],
                                                              1).
                                                              toString();                 
                 String traceRange = availDeidTable.getValueAt(selectedDeidRows[i], 
                                                               2).
                                                               toString();
                 
                 graphNoSelected = availDeidTable.getValueAt(selectedDeidRows[i], 
                                                             4).toString();                                                             
             
                 // two signals per selection: pair this row with the next one
                 i++;
                 // Guards against an odd selection count: the last unpaired row is added with only
                 // its own deid.
                 if ( i < nlen ) {
                    deid = deid +  "," +
                              availDeidTable.getValueAt(selectedDeidRows[i],
                                                           0).toString();
                    
                    graphNoName = availDeidTable.getValueAt(selectedDeidRows[i], 
                                                             4).toString();
                 }                                                                     
                 
                 graphSelectedDeidTableModel.addRow(true, deid,
                                                  plotName,
                                                  traceRange,graphNoSelected,graphNoName);                                                  
                 }           
                 else  {                                  
                 String deid = availDeidTable.getValueAt(selectedDeidRows[i], 0).toString();                                                  
                                                                                             
                 String plotName = availDeidTable.getValueAt(selectedDeidRows[i], 1).toString();
                 
                 String traceRange = availDeidTable.getValueAt(selectedDeidRows[i], 
                                                               2).
                                                               toString();
                 graphNoSelected = availDeidTable.getValueAt(selectedDeidRows[i], 
                                                             4).toString();                                                               
                
                // mltPlot is never assigned, so single-signal entries always pass null as the
                // partner graph number.
                graphSelectedDeidTableModel.addRow(false, deid,
                                                  plotName,
                                                  traceRange,graphNoSelected,mltPlot);  
             
                 }     
                                                                                                       
             }                           
        }   

        private void removeAllPlots() {
             // Clears every graphed row, then applies the column widths again so columns 2 to 4
             // stay hidden.
             graphSelectedDeidTableModel.removeAll();
             setSelectedColumnWidth(selectedDeidTable);
        }
      
    public void initialize() {
        
    }
    
    /**
     * Runs only once, guarded by the null check on configureDialogContentPane. Any Throwable
     * thrown while building is caught and ignored, so a failure, such as a missing colour image,
     * leaves the dialog with only the regions added before it.
     */
    protected void buildGraphPanels() {      
        if (configureDialogContentPane == null) {
            try {
                configureDialogContentPane = new JPanel();
                configureDialogContentPane.setName("configureDialogContentPane");
                configureDialogContentPane.setLayout(new BorderLayout());              
                configureDialogContentPane.add(buildColorSelectPanel(), BorderLayout.NORTH);
                getContentPane().add(buildAvailPanel(), BorderLayout.WEST);
                getContentPane().add(buildtargetPanel(), BorderLayout.CENTER); 
                getContentPane().add(configureDialogContentPane, BorderLayout.NORTH);                  
                getContentPane().add(createButtonDialogPanel(), BorderLayout.SOUTH);                                  
            } catch (java.lang.Throwable e) {                
            }
        }
    }
    /**
     * Return the closeButton property value.
     * @return com.beltefen.dealerconnect.ui.framework.UIFButton
     */
    private UIFButton getcloseButton() {
        if (closeButton == null) {
            try {
                closeButton = new UIFButton();
                closeButton.setName("closeButton");
                closeButton.setText(Localizer.localizeString("MDS_RECORDING_UPDATE"));               
                closeButton.setMnemonic('C');
                closeButton.addActionListener(new closeButtonListener());                        
            } catch (java.lang.Throwable e) {              
            }
        }
        return closeButton;
    }

    protected JPanel createButtonDialogPanel()  {
        JPanel ContentPane = new JPanel();              
        ContentPane.add(getcloseButton());                  
        ContentPane.setBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white, Color.gray));        
        return  ContentPane;          
    }
      
    /**
     * The graph numbers in hidden column 4 are all collected before any row is deleted, because
     * each deletion shifts the indices of the rows after it; deleting in the same loop would hit
     * the wrong rows. After deleteRow has run for each collected value, adjustGraphCount is called
     * once.
     */
    private void removeSelectedPlots() {
          int[] selectedRows = selectedDeidTable.getSelectedRows();          
          String [] deidsSelected = new String[selectedRows.length];
          for(int i =  0; i < selectedRows.length; i++) {
              deidsSelected[i] = (String)selectedDeidTable.getValueAt(selectedRows[i],4).toString();          
          }
          
          for(int i =  0; i < selectedRows.length; i++) {              
              graphSelectedDeidTableModel.deleteRow(deidsSelected[i]);              
          }    
          graphSelectedDeidTableModel.adjustGraphCount();          
      }                    
      /**
       * Builds the left-hand region: a sortable table over toolsDataModel.getSelectedTableModel(),
       * sized to 300x300, with the arrow button column to its east. It also sets availDeidTable,
       * which addSelectedPlots reads, so it must run before any add button is used.
       */
      protected JPanel buildAvailPanel() {          
          JPanel availListPane = null;
          if (availListPane  == null) {
            availListPane = new JPanel();
            availListPane.setLayout(new BorderLayout(5, 0));
            TitledBorder titledBorder     = BorderFactory.createTitledBorder(Localizer.localizeString("MDS_AVAILABLE_ITEMS"));
            availListPane.setBorder(BorderFactory.createCompoundBorder(titledBorder,
                                                            BorderFactory.createEmptyBorder(5, 5, 5, 5)));                                            
            TableSorter sorter = new TableSorter(toolsDataModel.getSelectedTableModel());                              
            availDeidTable  = new SelectedDeidTable(sorter);                                      
            setSelectedColumnWidth(availDeidTable);
            availDeidTable.getTableHeader().setReorderingAllowed(false);      
            sorter.addMouseListenerToHeaderInTable(availDeidTable);          
            JScrollPane  scrollTop = new JScrollPane(availDeidTable);                    
            scrollTop.setBackground(Color.white);          
            setSelectedColumnWidth(availDeidTable);                                       
            scrollTop.setPreferredSize(new Dimension(300, 300));           
            availListPane.add(scrollTop, BorderLayout.CENTER);
            availListPane.add(buildavailButtonPanel(),BorderLayout.EAST); 
          }
          return availListPane;
      }
      /**
       * Stacks the four arrow buttons in a 4x1 grid inside a FlowLayout whose 50-pixel vertical
       * gap moves the group down from the top edge. In order the buttons are add-selected,
       * remove-selected, add-all and remove-all, each wired to one of the inner listeners below.
       */
      protected JPanel buildavailButtonPanel() {
        JPanel buttonPane = new JPanel();
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setVgap(50);
        buttonPane.setLayout(flowLayout);        
        JPanel buttonPane1 = new JPanel();        
        buttonPane1.setLayout(new GridLayout(4,1,0,0));
        UIFButton button1 = new UIFButton(" > ");
        button1.setToolTipText(Localizer.localizeString("MDS_ADD"));
        button1.addActionListener(new SelectOneListener());
        buttonPane1.add(button1);

        UIFButton button2 = new UIFButton(" < ");
        button2.setToolTipText(Localizer.localizeString("MDS_REMOVE"));
        button2.setMnemonic('R');
        button2.addActionListener(new RemoveSelectedListener());
        buttonPane1.add(button2);

        flowLayout.setVgap(50);
        UIFButton button3 = new UIFButton(" >> ");
        button3.setToolTipText(Localizer.localizeString("MDS_ADD_ALL"));
        button3.addActionListener(new AddAllListener());
        button3.setMnemonic('d');
        buttonPane1.add(button3);
                
        UIFButton button4 = new UIFButton(" << ");        
        button4.setMnemonic('o');
        button4.addActionListener( new RemoveAllListener());
        button4.setToolTipText(Localizer.localizeString("MDS_REMOVE_ALL"));
        buttonPane1.add(button4);        
        buttonPane.add(buttonPane1);        
        return buttonPane;        
      }
      
         /**
          * Each of these four listeners only forwards its button press to the matching add or
          * remove method of the dialog.
          */
         class AddAllListener implements ActionListener {
             public void actionPerformed(ActionEvent e) {                                     
                addAllSelectedPlots();        
             }    
         }  
      
         class RemoveSelectedListener implements ActionListener {
             public void actionPerformed(ActionEvent e) {  
                removeSelectedPlots();                
             }    
         } 
         
         class SelectOneListener implements ActionListener {
             public void actionPerformed(ActionEvent e) { 
                addSelectedPlots();
             }   
         }  
         
        class RemoveAllListener implements ActionListener {
             public void actionPerformed(ActionEvent e) {  
                removeAllPlots();                 
             }    
         } 
         
         /**
          * Reuses addSelectedPlots by selecting every row first, so in two-signal mode all rows
          * are paired in view order. The selection is cleared afterwards, which also drops any
          * selection the user had made before.
          */
         private void addAllSelectedPlots() {
              availDeidTable.selectAll();
              addSelectedPlots();
              availDeidTable.clearSelection();
         }
         
     /**
      * Builds the option panel: three colour combos, the graphs-per-page combo and the signal-mode
      * radio buttons. Each combo item is an ImageIcon loaded from /ui/images/<name>.jpg, with the
      * name kept as its description for ComboBoxRenderer. If an image is not on the classpath,
      * getResource returns null and the ImageIcon constructor throws, which buildGraphPanels then
      * swallows.
      */
     protected JPanel  buildColorSelectPanel() {          
          JPanel ContentPane = new JPanel();
          FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 20, 10);
          ContentPane.setLayout(fl);
          TitledBorder titledBorder = BorderFactory.createTitledBorder(Localizer.localizeString("MDS_GRAPH_PREFS"));
          ContentPane.setBorder(BorderFactory.createCompoundBorder(titledBorder,
                                                            BorderFactory.createEmptyBorder(5, 5, 5, 5)));                                                                   
          String[] colors = { "white", "black" }; 
          String[] colors0 = { "black", "gray", "white", "red", "blue", "yellow", "green", "lightgray", "pink", "cyan", "lightgreen" };
          //Build the color icons for the combo boxes.
          ImageIcon[] images = new ImageIcon[colors.length];
          ImageIcon[] images0 = new ImageIcon[colors0.length];          
          for (int i = 0; i < colors.length; i++) {            
            images[ i ] = new ImageIcon(getClass().getResource("/ui/images/" + colors[ i ] + ".jpg"));            
            images[ i ].setDescription(colors[ i ]);
          }
          
          for (int i = 0; i < colors0.length; i++) {            
            images0[ i ] = new ImageIcon(getClass().getResource("/ui/images/" + colors0[ i ] + ".jpg"));            
            images0[ i ].setDescription(colors0[ i ]);
          }          
          

          JTextArea plot1 = new JTextArea( Localizer.localizeString("MDS_SELECT_PLOT_1_COLOR"));
          plot1.setEditable(false);
          plot1.setFont( getFont());          
          // The defaults set here (plot yellow at index 5, grid white at index 0, background black
          // at index 1) are applied before each listener is attached, so they do not write
          // anything to toolsDataModel.
          plotlist = new JComboBox(images0);
          plotlist.setBackground( Color.white);
          plotlist.setSelectedIndex(5);          
          ComboBoxRenderer  r = new  ComboBoxRenderer();
          plotlist.setRenderer(r);
          plotlist.addActionListener(new PlotOneListener());          
          JTextArea plotbackGround = new JTextArea( Localizer.localizeString("MDS_PLOT_BACKGROUND_COLOR"));
          plotbackGround.setEditable(false);
          plotbackGround.setFont( getFont());

          JTextArea gridbackGround = new JTextArea( "Grid BackGround Color");          
          gridbackGround.setEditable(false);
          gridbackGround.setFont( getFont());

          gridBackGroundlist = new JComboBox(images);          
          gridBackGroundlist.setBackground( Color.white);
          gridBackGroundlist.setSelectedIndex(0);          
          gridBackGroundlist.setRenderer(r);            
          gridBackGroundlist.addActionListener(new GridBackGroundListener());          
          
          plotbackgroundlist = new JComboBox(images);          
          plotbackgroundlist.setBackground( Color.white);
          plotbackgroundlist.setSelectedIndex(1);      
          plotbackgroundlist.setRenderer(r);            
          plotbackgroundlist.addActionListener(new BackGroundListener());
          
          JTextArea numberofGraphs = new JTextArea( Localizer.localizeString("MDS_NUMBER_OF_VIEWABLE_GRAPHS"));
          numberofGraphs.setEditable(false);
          numberofGraphs.setFont( getFont());

          String [] items = {"1","2","3"};          
          numofGraphs = new JComboBox(items);
          numofGraphs.setBackground( Color.white);
          // This listener is attached before setSelectedIndex(2) further down, so building the
          // panel fires it once and writes 3 graphs per page to toolsDataModel.
          numofGraphs.addActionListener(new numofGraphsListener());
          
                   
          // GridBag layout with two rows: the four labels on the first and their combos below in
          // the same order. A gridwidth of 18 keeps the first two cells in the row, RELATIVE makes
          // the third the next-to-last cell, and REMAINDER ends the row, so the combos start a new
          // row aligned under their labels.
          JPanel pane10 = new JPanel();
          GridBagLayout gbl1 = new GridBagLayout();
          pane10.setLayout(gbl1);
          GridBagConstraints gc1 = new GridBagConstraints();
          gc1.anchor = gc1.WEST;       
          gc1.insets = new Insets(10, 5, 5, 5);
          numofGraphs.setSelectedIndex( 2 );
          gc1.fill = GridBagConstraints.HORIZONTAL;                
          gc1.gridwidth = 18;          
          gbl1.setConstraints(plot1, gc1);
          pane10.add( plot1 );
          
          gc1.fill = GridBagConstraints.HORIZONTAL;
          gbl1.setConstraints(plotbackGround , gc1);
          pane10.add(plotbackGround );
          
          gc1.gridwidth = GridBagConstraints.RELATIVE;
          gbl1.setConstraints(gridbackGround, gc1);
          pane10.add(gridbackGround);
          
          gc1.gridwidth = GridBagConstraints.REMAINDER;
          gbl1.setConstraints( numberofGraphs , gc1);
          pane10.add(numberofGraphs );
          
          gc1.fill = GridBagConstraints.HORIZONTAL;
          gc1.gridwidth = 18;          
          gbl1.setConstraints(plotlist, gc1);
          pane10.add(plotlist);
          gc1.fill = GridBagConstraints.HORIZONTAL;
          gbl1.setConstraints( plotbackgroundlist , gc1);
          pane10.add( plotbackgroundlist ); 
          gc1.gridwidth = GridBagConstraints.RELATIVE;
          gbl1.setConstraints(gridBackGroundlist, gc1);
          pane10.add(gridBackGroundlist);
          gc1.gridwidth = GridBagConstraints.REMAINDER;
          gbl1.setConstraints( numofGraphs , gc1);
          pane10.add( numofGraphs );
                    
          ContentPane.add( pane10 );                    
          ContentPane.add(buildGraphSelectRadioPanel());       
          return  ContentPane;
      }
      
      /**
       * Keeps the plot line visible against its background. Picking black (index 0) selects a
       * white plot background and a black grid; picking white (index 2) selects a black background
       * and a white grid. Any other colour leaves both backgrounds unchanged. The setSelectedIndex
       * calls also fire the two background listeners, which apply the same pairing.
       */
      class PlotOneListener implements ActionListener {        
          public void actionPerformed(ActionEvent event ) {
              
              int nindex = plotlist.getSelectedIndex();
              if ( nindex == 0) {
                  toolsDataModel.setGridGroundColor( backGroundColors [ 1 ] );
                  gridBackGroundlist.setSelectedIndex( 1 );
                  toolsDataModel.setBackGroundColor( backGroundColors [ 0 ] );
                  plotbackgroundlist.setSelectedIndex( 0 );
              }
              else if ( nindex == 2 ) {                 
                  toolsDataModel.setGridGroundColor( backGroundColors [ 0 ] );                  
                  gridBackGroundlist.setSelectedIndex( 0 );
                  toolsDataModel.setBackGroundColor( backGroundColors [ 1 ] );
                  plotbackgroundlist.setSelectedIndex( 1 );
              }                            
              toolsDataModel.setPlotOneColor( plotColors[ nindex ] );
          }          
      }
      
       /**
        * The plot background and the grid are always kept opposite. A white background (index 0)
        * selects a black grid, and a black background (index 1) selects a white grid; the selected
        * index then picks the background colour from backGroundColors.
        */
       class BackGroundListener implements ActionListener {
          public void actionPerformed(ActionEvent event ){
               
               int nindex = plotbackgroundlist.getSelectedIndex();
               if ( nindex == 1) {                  
                 toolsDataModel.setGridGroundColor( backGroundColors [ 0 ] ); 
                 gridBackGroundlist.setSelectedIndex( 0 );
               }
               else if ( nindex == 0 ) {
                 toolsDataModel.setGridGroundColor( backGroundColors [ 1 ] );  
                 gridBackGroundlist.setSelectedIndex( 1 );
               }                 
              toolsDataModel.setBackGroundColor( backGroundColors [ nindex ] ); 
            }          
       }
       /**
        * Mirrors BackGroundListener from the grid side: a black grid (index 1) selects a white
        * plot background, a white grid (index 0) selects a black one, and the grid colour is then
        * set from the selected index.
        */
       class GridBackGroundListener implements ActionListener {
           public void actionPerformed(ActionEvent event){               
               
               int nindex = gridBackGroundlist.getSelectedIndex();
               if ( nindex == 1) {                  
                    toolsDataModel.setBackGroundColor( backGroundColors [ 0 ] );
                    plotbackgroundlist.setSelectedIndex( 0 );
               }
               else if ( nindex == 0 ) {
                    toolsDataModel.setBackGroundColor( backGroundColors [ 1 ] );
                    plotbackgroundlist.setSelectedIndex( 1 );
               }                 
                toolsDataModel.setGridGroundColor( backGroundColors [ nindex ] );  
            }         
        }
        
       /**
        * The ButtonGroup lets only one mode be selected at a time. One signal per selection starts
        * selected, and the two-signal button is created disabled, so the user can't choose it
        * here.
        */
       protected JPanel buildGraphSelectRadioPanel() {
           JPanel ContentPane = new JPanel(new GridLayout(0, 1)); 
           plotOneGraph = (JRadioButton)ContentPane.add(new JRadioButton( "One signal per selection" ));           
           plotOneGraph.setBackground( Color.white);
           plotTwoGraph = (JRadioButton)ContentPane.add( new JRadioButton( "Two signals per selection" ));
           plotTwoGraph.setBackground( Color.white);
           plotTwoGraph.setEnabled(false);
           OptionListener optionListener = new OptionListener();           
           ButtonGroup group = new ButtonGroup();
           plotOneGraph.setSelected( true );           
           plotOneGraph.addActionListener( optionListener );
           plotTwoGraph.addActionListener(optionListener );           
           group.add( plotOneGraph );
           group.add( plotTwoGraph ); 
           return  ContentPane;
       }
       
         /**
          * Compares the event source with the two stored buttons to set bmultiplePlots; events
          * from any other source leave it unchanged.
          */
         class OptionListener  implements ActionListener {
             public  void actionPerformed(ActionEvent event ) {
                  JComponent source = (JComponent)event.getSource();
                  if ( source == plotOneGraph )
                    bmultiplePlots = false;
                  else if ( source == plotTwoGraph )
                    bmultiplePlots = true;
             }          
         }
         
          class  numofGraphsListener implements ActionListener {  
               public numofGraphsListener() {
               }
               /**
                * Checks that the item is "1", "2" or "3" before converting it, so the Integer
                * constructor never gets text it can't parse; any other value is ignored.
                */
               public  void actionPerformed(ActionEvent event ) {
                  String val = numofGraphs.getSelectedItem().toString();
                  if ( val.trim().equals("1") ||  val.trim().equals("2") ||  val.trim().equals("3") ) {
                    Integer num = new Integer(val);                    
                    toolsDataModel.setNumberOfGrapshPerPage(num);
                   }
                }
          } 
         
         class closeButtonListener  implements ActionListener {            
             /**
              * Disposing the dialog first ends the modal display and returns control to the code
              * that opened it; the recording panel is refreshed afterwards.
              */
             public  void actionPerformed(ActionEvent event ) {                
                dispose(); 
                mdsApp.refreshRecPanel();
             }         
} // END OF INNER CLASS CLOSEBUTTON                      
               /**
                * Draws each colour choice as its icon with the icon description, a colour name, as
                * the text. Each value is cast to ImageIcon, so this renderer fits only the three
                * colour combos; numofGraphs keeps the default renderer for its strings.
                */
               class  ComboBoxRenderer extends JLabel implements ListCellRenderer  {
               
                  public  ComboBoxRenderer() {
                        setOpaque( true );
                        setHorizontalAlignment( LEFT );
                        setVerticalAlignment( CENTER );
                  }
                  public  Component  getListCellRendererComponent(
                         JList list, Object value,
                         int index, boolean isSelected,
                         boolean cellHasFocus)
                   {
                         // Copies the list's selection or normal colours so a highlighted entry
                         // looks the same as in a standard combo list.
                         if ( isSelected ) {
                            setBackground( list.getSelectionBackground());
                            setForeground( list.getSelectionForeground());
                         }
                         else {
                            setBackground( list.getBackground());
                            setForeground( list.getForeground());
                         }                         
                  
                   ImageIcon icon = (ImageIcon)value;
                    setText(icon.getDescription());
                    setIcon(icon);
                    return  this;
               }
           }; // END OF INNER CLASS COMBOBOXRENDERER
}
