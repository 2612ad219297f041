package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.TreeMap;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;

/**
 * container for Diagnostic Trouble Codes
 *
 * 
 */
public class DTCPanel extends JPanel
{
    private ToolsModel toolsDataModel = null;
    private TreeMap dtcTreeMap = null;                      //map of downloaded DTC codes
    private JList dtcList = null;
    private DefaultListModel dtcListModel = null;
    private boolean dtcFlag=true;
    private JScrollPane dtcscrollPanel = null;
    private JTextArea templateName = null;
    private List dtccodeList = null;
    private List dtcShownList = new ArrayList();          //DTC entries currently shown
    
    private int dtcTotal = 0;                              //number of DTC codes
    private int dtcCounter = 0;                           //current number of DTC codes
    private final static String newLine =System.getProperty("line.separator");
    private static LogWriter logWriter = null;
    
    /**
     *
     * Constructor for DTCPanel
     *
     * @param toolsDataModel ToolsModel containing template deids and downloaded dtc codes
     */
    public DTCPanel(ToolsModel toolsDataModel)
    {
    	
        super();
        this.toolsDataModel = toolsDataModel;
        this.dtccodeList = new ArrayList();
        this.dtcTreeMap = toolsDataModel.getDTCTreeMap();
        this.dtcList = new JList();
        // One visible row; the scroll pane handles longer lists.
        dtcList.setVisibleRowCount(1);
        Dimension dim = getToolkit().getScreenSize();       
        dim.height = 60;
        // Multiplying before dividing keeps precision, e.g. 1024 * 11 / 32 = 352 pixels wide; the
        // height is fixed at 60.
        dim.width = dim.width * 11/32;
        setPreferredSize(dim);
        
        initialize();
	
    } //end constructor
	
    /**
     * private method to handle program Exceptions
     *
     * 
     */
    private void handleException(Throwable theException)
    {
        System.out.println("---------EXCEPTION ---------" + theException.toString());
    }
    
    private void buildDTClist()
    {
        this.dtcListModel = new DefaultListModel();
        this.templateName = new JTextArea("Template : "+toolsDataModel.getTemplateName());
        this.templateName.setEditable(false);
        this.templateName.setFont(new Font("dialog",Font.BOLD,14));
        this.dtcscrollPanel = new JScrollPane(dtcList);
        this.dtcList.setModel(dtcListModel);
        this.dtcList.setCellRenderer(new CustomCellRenderer());
    }
    
    /**
     * Initializer for the DTCPanel
     *
     */
    private void initialize()
    {
        try
        {
            this.setName("DTCScrollTable");
            buildDTClist();
            this.setLayout(new BorderLayout());
            this.add(templateName,BorderLayout.NORTH);
            this.add(dtcscrollPanel,BorderLayout.CENTER);
        }
        catch(Throwable exception)
        {
            handleException(exception);
        }
    }//end initialize
    
    
    /*
     *  Observer system upadte method call 
     * @param o Observable object
     * @param arg Object Temporary parameter to be updated
     */
    public void update(Observable o, Object arg)
    {
        // A DataFrame rebuilds the DTC list from the frame; an ArrayList marks a new template and
        // clears the list.
        if ( arg instanceof DataFrame )
        {
            DataFrame dataFrame = (DataFrame)arg;
            float[] values = dataFrame.getDeidValues();
            dataFrame.getTimeStamp();
            dtcCounter = 0;
            dtccodeList.clear();
            // the DTC values are at the end of the frame
            for(int i=values.length-toolsDataModel.getDTCSize();i<values.length;i++){
                // The float is truncated to an int and looked up by its decimal string, so 12.0
                // matches the key "12".
                Float f = new Float(values[i]);
                String[] dtcMetaData = (String[])dtcTreeMap.get(Integer.toString(f.intValue()));
                if( (dtcMetaData != null) && (dtcMetaData.length==6)){
                	// Only six-element entries qualify; element 3 must be non-null whenever
                	// elements 1 and 2 are both null.
                	if ((dtcMetaData[2]!=null)||(dtcMetaData[1]!= null)||dtcMetaData[3].trim().equals("UNRECOGNIZEDDTC")) 
				        {
						dtccodeList.add(dtcMetaData);
						dtcCounter++;
				        }	
                   
                }
                
            }
            if(dtccodeList.size() > 0){
                // The list is rebuilt only when the codes differ from the last shown codes; the
                // same codes keep the current text.
                if(dtcCounter != dtcTotal || !dtccodeList.equals(dtcShownList)){
                    dtcListModel.clear();
                    for(int i=0;i<dtcCounter;i++){
                        // With element 2 "A", element 1 "B", first of two, the text is "$A B 1 of
                        // 2 PCM DTCs", a line break, then element 3.
                        StringBuffer buff = new StringBuffer();
                        String[] returnCodes = (String[])dtccodeList.get(i);
                         
						if(returnCodes[2] != null){
                        	buff.append("$"+returnCodes[2]);
                        }
                        if(returnCodes[1] != null){
                        	buff.append(" "+returnCodes[1]);
                        }
                        buff.append(" "+(i+1)+" of "+dtcCounter);
                        if(returnCodes[3] != null){
                            buff.append(" PCM DTCs "+ newLine+returnCodes[3]);
                        }
                        dtcListModel.addElement(buff.toString());
                    }
                    dtcTotal=dtcCounter;
                    dtcShownList = new ArrayList(dtccodeList);
                }
            }else{
                // Resetting the count to 0 makes the next frame with codes rebuild the list.
                dtcListModel.clear();
                dtcListModel.addElement("No DTcs");
                dtcTotal = 0;
            }
        }
        else if(arg instanceof ArrayList ){
            List list = (List)arg;
            // The count is reset so the first frame for the new template rebuilds the list; the
            // list contents themselves are not read.
            dtcFlag = true;
            dtcTotal = 0;
            templateName.setText("Template : "+toolsDataModel.getTemplateName());
            dtcListModel.removeAllElements();
        }
        
    } //end update
   
    
    /**
     * Class for customizing DTC message list
     *
     * 
     */
    class CustomCellRenderer extends JTextArea implements ListCellRenderer 
    {
        /**
         * One text area is shared by all cells; only its text changes per cell, so every entry
         * shows red bold wrapped text whatever its selection or focus.
         */
        private ImageIcon[] image; // array of image icons
        
        public CustomCellRenderer() {
            
            // setting font characteristics for each DTC message
            setOpaque(true);
            setColumns(2);
            setRows(2);        
            setWrapStyleWord(true);
            setLineWrap(true);
            setForeground(Color.red);
            setBackground(Color.white);
            setFont(new Font("dialog",Font.BOLD,14));
        }
		
        
        /* (non-Javadoc)
         * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
         */
        public Component getListCellRendererComponent(JList list,
        Object value,       // value to display
        int index,          // cell index
        boolean iss,        // is the cell selected
        boolean chf)        // the list and the cell have the focus
        {
            
            setText(value.toString());
            
            return this;
        } //end getListCellRendererComponent
	
    } //end CustomCellRenderer
	
} //end DTCPanel
