/*
 * A Swing window that shows a bulletin as read-only HTML with Print and Close buttons. setTSBData
 * loads a local file into the editor pane, and setTSBURL must be called before any non-anchor link
 * is clicked, because LinkFollower takes the server folder from that URL. A clicked link either
 * scrolls to an in-page anchor or is mapped to a server URL and to a local path under
 * frameworkClientLoc. After a containment check, viewImage downloads the file if it is absent and
 * opens it with BrowserLauncher. A 404 makes viewDefaultImage retry the same file from the en_US
 * folder.
 */
package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.print.BrowserLauncher;
import com.beltefen.slsmkt.mds2002.MDSApp;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

public class TSBViewer extends JFrame implements Constants {

    /**
     * Shared instance used to download linked files, sending the session cookies from Domain.
     */
    private HTTPWrapper httpWrapper = null;
    
    /**
     * Base URL for resolving relative links; it stays null until setTSBURL is called, and
     * LinkFollower dereferences it on every non-anchor click.
     */
    private String tsbURL = null;
    private LogWriter logWriter = null;

	private UIFButton printButton = null;
	private UIFButton closeButton = null;
	

    protected JEditorPane editor;
	
	/**
	 * This initial value is always replaced in the constructor, and setClientLocation can replace
	 * it again.
	 */
	private String clientLocation = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
	/**
	 * Local folder prefix for downloaded link targets, and the base that isWithinFolder checks
	 * against.
	 */
	private String frameworkClientLoc = null;
	
	public TSBViewer() {
		setTitle(Localizer.localizeString("MDS_SERVICE_BULLETIN_VIEWER"));
		httpWrapper = HTTPWrapper.getInstance();
		logWriter = LogWriter.getInstance();
		
		// The property values are appended as they are, so any path separator between the prefix
		// and the folder must be part of the property itself.
		if(Domain.getOSInfo().equals("VISTA")) {
			clientLocation = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
			frameworkClientLoc = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FRAMEWORK_FILE_LOCATION");			
		} else {
			clientLocation = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
			frameworkClientLoc = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FRAMEWORK_FILE_LOCATION");			
		}
		
		Container contentPane = getContentPane();
	    contentPane.setLayout(new BorderLayout());
		// Create a scrolled text area.
		editor = new JEditorPane();
		editor.setEditable(false);
		editor.setContentType("text/html");
		editor.addHyperlinkListener(new LinkFollower());
		JScrollPane scrollPane = new JScrollPane(editor);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		printButton = new UIFButton(Localizer.localizeString("MDS_PRINT"));
		printButton.addActionListener(new ButtonHandler());
		
		closeButton = new UIFButton(Localizer.localizeString("MDS_CLOSE"));
		closeButton.addActionListener(new ButtonHandler());
       
		
		buttonPanel.add(printButton);
		buttonPanel.add(closeButton);
		
	    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		contentPane.add(scrollPane, BorderLayout.CENTER);
	    contentPane.add(buttonPanel, BorderLayout.SOUTH);
		
			// The window takes 80% of each screen dimension, so a 1920x1080 screen gives a
			// 1536x864 window.
			Dimension d = getToolkit().getScreenSize();
			
			setSize((int)Math.round(d.width / 1.25), (int) Math.round(d.height / 1.25));
		
	    
	}

	public void show() {
		super.show();
	}
    
    public void setTSBData(String tsbFileName){
        logWriter.write("The tsbFileName:"+tsbFileName);
        try {
            URL urlOfTSB = new URL("file:///"+tsbFileName);
            editor.setPage(urlOfTSB);
        } catch(Exception e) {
            logWriter.write("Excepion occured when setting the HTML Page to JEditorPane:"+e.toString());
        }
    }
    
    public void setTSBURL(String tsbURLVar) {
        tsbURL = tsbURLVar;
    }
	
	public void setClientLocation(String location) {
		clientLocation = location;	
	}	
	
	private Document getDocument() {
	    return editor.getDocument();
	  }
	
    /**
     * Prints whatever document the editor currently holds, including one still loading or an empty
     * one.
     */
    private void doPrinting() {
        DocumentRenderer dr = new DocumentRenderer();
        Document doc = getDocument();
        dr.print(doc);
	  }
	  
	private void showError(String error) {
	    JOptionPane.showMessageDialog(this, error, "Error", JOptionPane.ERROR_MESSAGE);
	}

    /**
     * Takes the directory part of baseLocation up to its last slash or backslash (the current
     * directory if there is none), canonicalises it and ensures it ends with a separator. It then
     * requires the canonical file path to start with it. The trailing separator stops a sibling
     * like C:\mds\img2 matching C:\mds\img, and canonicalising turns C:\mds\img\..\x.gif into
     * C:\mds\x.gif, which fails the check. An IOException is treated as outside.
     */
    private boolean isWithinFolder(String baseLocation, String fileName) {
        try {
            String base = (baseLocation == null) ? "" : baseLocation;
            int sep = Math.max(base.lastIndexOf('/'), base.lastIndexOf('\\'));
            File dir = (sep >= 0) ? new File(base.substring(0, sep + 1)) : new File(".");
            String dirPath = dir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return new File(fileName).getCanonicalPath().startsWith(dirPath);
        } catch (IOException ioe) {
            return false;
        }
    }
    
    /**
     * A file already on disk is opened without contacting the server. A 404 leads to the en_US
     * fallback, and any other failure shows the server error dialog.
     */
    private void viewImage(String fileURL, String fileName) {
        File file = new File(fileName);
        try {
            if(!file.exists()) {
                logWriter.write("HyperLink Image File does not exist on the PC");
                // getDataFromServer writes the HTTP status text into this buffer; trim removes the
                // unused zero bytes so that "404" compares equal.
                byte[] status = new byte[50];
		        byte[] rawPC = null;
		        rawPC = httpWrapper.getDataFromServer(fileURL, Domain.getDCCookies(), status);
		        if(rawPC == null) {
			        logWriter.write("Problem accessing the Server. Please try again later:"+new String(status));
			        if (new String(status).trim().equals("404")) {
				        logWriter.write("Document does not exist on the Server");
				        throw new FileNotFoundException();
			        }
			        throw new IOException("No data returned from the server");
                }
		        // Closing in finally releases the file handle even if the write fails, which
		        // leaves a partial file that later calls will treat as present.
		        BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(fileName));
		        try {
		            bout.write(rawPC, 0, rawPC.length);
		        } finally {
		            bout.close();
		        }
            }            
            BrowserLauncher.openURL(fileName);
        } catch(FileNotFoundException fe)  {
            logWriter.write("Exception thrown when viewing the TSB:"+fe.toString());
            boolean viewStatus = viewDefaultImage(fileURL, fileName);
            if(!viewStatus) {
                 showError(Localizer.localizeString("MDS_NO_DOC"));
            }
                        
        } catch(Exception e) {
            System.out.println("Exception occured when calling the server:"+e.toString());
            showError(Localizer.localizeString("MDS_SERVER_ERROR"));
        }
    }

    /**
     * Rewrites the path segment between the last two slashes of fileURL to en_US, so
     * /tsb/fr_CA/pic.gif is fetched as /tsb/en_US/pic.gif but saved under the same local fileName.
     * It returns false on any failure so the caller can show the no-document message.
     */
    private boolean viewDefaultImage(String fileURL, String fileName) {
        
        File file = new File(fileName);
        
        logWriter.write("The Actual Image view fileName is:"+fileURL);
        String defaultUrl = fileURL.substring(0,fileURL.lastIndexOf('/'));
        
        int intLastIndex = fileURL.lastIndexOf('/');
        int intUpLastIndex = defaultUrl.lastIndexOf('/');
        
        // The locale segment is only logged; it is overwritten just below.
        String localeString = fileURL.substring(intUpLastIndex+1, intLastIndex);
        logWriter.write("The localeString:"+localeString);
        
        // Fall back to the default locale directory
        localeString = "en_US";
        
        StringBuffer buffer = new StringBuffer(fileURL);
        // Offsets come from the original fileURL, so the replacement covers exactly the old locale
        // segment.
        buffer.replace(intUpLastIndex+1, intLastIndex, localeString);
        logWriter.write("The default fileName is:"+buffer.toString());
        defaultUrl = buffer.toString();
        
        try {
            if(!file.exists()) {
                logWriter.write("HyperLink Image File does not exist on the PC");
                byte[] status = new byte[50];
		        byte[] rawPC = null;
		        rawPC = httpWrapper.getDataFromServer(defaultUrl, Domain.getDCCookies(), status);
		        if(rawPC == null) {
			        logWriter.write("Problem accessing the Server. Please try again later:"+new String(status));
			        if (new String(status).trim().equals("404")) {
				        logWriter.write("Document does not exist on the Server");
				        throw new FileNotFoundException();
			        }
			        throw new IOException("No data returned from the server");
                }
		        BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(fileName));
		        try {
		            bout.write(rawPC, 0, rawPC.length);
		        } finally {
		            bout.close();
		        }
            }            
            BrowserLauncher.openURL(fileName);
            return true;
        } catch(FileNotFoundException fe)  {
            logWriter.write("Exception thrown when viewing the TSB:"+fe.toString());
            return false;            
        } catch(Exception e) {
            logWriter.write("Exception thrown when viewing the TSB:"+e.toString());
            return false;
        }
    }
    
    /**
     * Each button gets its own instance; the action is chosen by comparing the event source with
     * the two button fields.
     */
    class ButtonHandler implements ActionListener {
    
		public void actionPerformed(ActionEvent event) {
				if(event.getSource() == closeButton) {
					dispose();
				}
				
				if(event.getSource() == printButton) {
					doPrinting();
				}
		}	
    }
    
    class LinkFollower implements HyperlinkListener {
		public void hyperlinkUpdate(HyperlinkEvent e) {
		    if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		    {

                logWriter.write("The url of the hyperlink clicked:"+e.getDescription());
                // Any description containing '#' is treated as an in-page anchor, so "#step2"
                // scrolls to "step2", and "other.htm#x" also only scrolls within the current page.
                if (e.getDescription().indexOf("#") >= 0 )
                {
                    editor.scrollToReference(e.getDescription().substring(e.getDescription().indexOf("#")+1));
                }
                else
                {
                    // With tsbURL /tsb/en_US/a.htm and the link pic.gif, imageUrl becomes
                    // /tsb/en_US/pic.gif and imageName becomes frameworkClientLoc followed by
                    // pic.gif.
                    String tempUrl = tsbURL.substring(0, tsbURL.lastIndexOf("/")+1); //Getting the file Path from the TSBURL
                    String imageUrl = tempUrl+e.getDescription().trim();
                    String imageName = frameworkClientLoc+e.getDescription().trim();
                    // Rejects descriptions whose relative parts, such as ..\, would resolve
                    // outside the local client folder.
                    if (!isWithinFolder(frameworkClientLoc, imageName)) {
                        logWriter.write("HyperLink target is outside the client file location:"+imageName);
                        showError(Localizer.localizeString("MDS_NO_DOC"));
                        return;
                    }
                    viewImage(imageUrl, imageName);
                }
			}			
		}
    }
}
