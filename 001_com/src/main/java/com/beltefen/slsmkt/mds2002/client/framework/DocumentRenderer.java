package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.slsmkt.mds2002.MDSApp;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledDocument;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;

/**
 * This class handles printing documents.
 * It can either be handed a text component to print directly, or it can be
 * handed a Document (HTML, styled or plain), which it renders in a JEditorPane
 * before printing.
 */

public class DocumentRenderer implements Printable
{
	/** The currently rendered document **/
	protected JTextComponent editor;

	/**The Page this job is currently on **/
	protected int currentPage = -1;

	/** The initial start y value **/
	protected double pageStartY = 0.0;

	/** The initial ending y value **/
	protected double pageEndY = 0.0;

	/** flag that controls scaling to the width of the page **/
	protected boolean scaleWidthToFit = true;

	/***************************************************************************
	 * The PageFormat used by the print job
	 */
	protected PageFormat pFormat;

	/***************************************************************************
	 * The print job for this document viewer
	 */
	protected PrinterJob pJob;

	/** handle to log for writing information **/
	private LogWriter logWriter = null;

	/**
	 * Initializes the document renderer and the printing objects
	 */
	public DocumentRenderer()
	{
		// The default page format stays in use until pageDialog replaces it. The same printer job
		// serves every print from this renderer.
		pFormat = new PageFormat();
		pJob = PrinterJob.getPrinterJob();
		// instantiate log
		logWriter = LogWriter.getInstance();
	}

	/**
	 * returns the document that we are currently rendering, null if there is no editor yet
	 * @return Document the current document
	 */
	public Document getDocument()
	{
		// The editor is null until print(JTextComponent) or setDocument has run.
		if( editor != null )
		return editor.getDocument();
		else
		return null;
	}

	/**
	 * gets the flag that controls scaling to the width of the page on rendering documents
	 * @return boolean the current scale width to fit flag
	 */
	public boolean getScaleWidthToFit()
	{
		return scaleWidthToFit;
	}

	/**
	 * invokes the pageing dialog window for printing
	 */
	public void pageDialog()
	{
		// If the user cancels, pageDialog returns the format it was given, so the previous page
		// setup is kept.
		pFormat = pJob.pageDialog(pFormat);
	}

 	/**
 	 * the print interface method that is invoked once we have a print job
 	 */
 	public int print(Graphics g, PageFormat pF, int page)
 	{
		// The printing system may call this more than once for the same page index. Page position
		// is therefore kept in fields and only advances when the index grows. Scale stays 1.0
		// unless the editor's minimum width exceeds the imageable width. For example, 720 wide
		// content on a 468 wide area gives 0.65. The clip is divided by the scale so it still
		// covers the whole imageable area in scaled units.
		double scale = 1.0;
		Graphics2D g2 = (Graphics2D) g;

		// set the size of our output to paginate
		editor.setSize((int)pF.getImageableWidth(), Integer.MAX_VALUE);
		// format the output
		editor.validate();
		// get the pages view
		View rootView = editor.getUI().getRootView(editor);
		// determine if we need to scale to fit page
		if ( scaleWidthToFit && editor.getMinimumSize().getWidth() > pF.getImageableWidth() )
		{
			// set the scale factor
			scale = pF.getImageableWidth()/editor.getMinimumSize().getWidth();
			// scale to width
			g2.scale(scale, scale);
		}
		// set clip region
		g2.setClip( (int) (pF.getImageableX()/scale), (int) (pF.getImageableY()/scale),
					(int) (pF.getImageableWidth()/scale), (int) (pF.getImageableHeight()/scale) );
		// if now on a new page, then initialize the pageStart and pageEnd values
		if( page > currentPage )
		{
			// Each page starts where the last one ended. pageEndY is the clip height, unless
			// printView pulled it up to the top of a view that did not fit.
			currentPage = page;
			pageStartY += pageEndY;
			pageEndY = g2.getClipBounds().getHeight();
		}
		// translate to the current clip indexX,Y
		g2.translate( g2.getClipBounds().getX(), g2.getClipBounds().getY() );
		// invoke the print method
		if( printView(g2, new Rectangle( 0, (int)(-pageStartY), (int)editor.getMinimumSize().getWidth(),
				(int)editor.getPreferredSize().getHeight()), rootView) )
		{
			// printView returns true while any leaf view reaches the top of the clip, so content
			// remains for this page.
			return Printable.PAGE_EXISTS;
		}
		else
		{
			// reset everything to zero for printing again
			pageStartY = 0.0;
			pageEndY = 0.0;
			currentPage = -1;
			return Printable.NO_SUCH_PAGE;
		}
	}


	/**
	 * invokes the printer dialog, then sends the given component to the printer
	 **/
	public void print(JTextComponent pane)
	{
		// print resizes this component to the page width and an unbounded height, including a pane
		// that is on screen.
		editor = pane;
		printDialog();
	}

	/**
	 * this methods receives a standard document type that can be printed and prints the document
	**/
	public void print(Document doc)
	{
		// setDocument builds a new JEditorPane, so no caller component is resized.
		setDocument(doc);
		printDialog();
	}

	/**
	 * opens the print dialog on the screen and prints the current document if the user clicks print
	 */
	protected void printDialog()
	{
		// printDialog returns false when the user cancels, and then nothing is printed.
		if( pJob.printDialog() )
		{
	        pJob.setPrintable(this, pFormat);
    	    try
    	    {
				// The job calls print(Graphics, PageFormat, int) with increasing page indices
				// until it returns NO_SUCH_PAGE.
				pJob.print();
			}
			catch (PrinterException e)
			{
				// reset everything to zero for printing again
				pageStartY = 0.0;
				pageEndY = 0.0;
				currentPage = -1;
				logWriter.write("Error Printing Document");
			}
        }
    }

	/**
	 * the method that does the actual printing of each pages graphics objects, ie lines images etc
	 */
	protected boolean printView(Graphics2D g2d, Shape allocation, View view)
	{
		// Walks the view tree recursively and paints only leaf views. A leaf counts as present
		// once its bottom reaches the clip top. A leaf that starts inside the clip but ends below
		// it is not painted. pageEndY is lowered to that leaf's top so the next page begins with
		// it.
		boolean pageExists = false;
		Rectangle clip = g2d.getClipBounds();
		// if we have children views then we need to render each as a seperate viewable item
		if( view.getViewCount() > 0 )
		{
			// loop through each and render it
			for( int i = 0; i< view.getViewCount(); i++ )
			{
				// get tbe current location we are at
				Shape childAllocation = view.getChildAllocation( i, allocation );
				// if this location is visible
				if( childAllocation != null && printView(g2d, childAllocation, view.getView(i)) )
				{
					pageExists = true;
				}
			}
		}	// no children, okay then just paint the view
		else
		{
			// see if its greater than or equal to the top of the clip y region
			if( allocation.getBounds().getMaxY() >= clip.getY() )
			{
				pageExists = true;
				// see if the component is larger than a clip
				if( allocation.getBounds().getHeight() > clip.getHeight() && allocation.intersects( clip ) )
				{
					// A leaf taller than the clip can never fit on one page, so it is painted on
					// every page it overlaps.
					view.paint(g2d, allocation );
				}
				else if( allocation.getBounds().getY() >= clip.getY() )
				{
					// if it fits entirely in a block, then paint
					if( allocation.getBounds().getMaxY() <= clip.getMaxY() )
					{
						view.paint(g2d, allocation);
					}
					else
					{
						// else the item fits on but goes over the boundry, so move to next page
						// by setting page end's new Y max
						if( allocation.getBounds().getY() < pageEndY )
						pageEndY = allocation.getBounds().getY();
					}
				}
			}
		}
		return pageExists;
	}

	/**
	 * sets the current document to render in a new editor pane, choosing the content type
	 * from the kind of document (HTML, styled or plain text)
	 * @param doc Document the document to set as the renderable document
	 */
	public void setDocument(Document doc)
	{
		editor = new JEditorPane();
		// HTMLDocument is tested first because it is also a StyledDocument. Any other document
		// falls back to plain text.
		String type = "text/plain";
		if( doc instanceof HTMLDocument )
		{
			type = "text/html";
		}
		else if( doc instanceof StyledDocument )
		{
			type = "text/rtf";
		}
			// set the content type of the document, could use MimeType Class for better mapping
		((JEditorPane)editor).setContentType(type);
		// The content type is set first because setContentType installs a new editor kit and
		// document, which would replace doc.
		editor.setDocument(doc);
	}

	/**
	 * sets the flag which determines if documents are scaled to fit the page width
 	 * @param scale boolean the flag value to set to decide to scale to fit or not
	 */
	public void setScaleWidthToFit(boolean scale)
	{
		scaleWidthToFit = scale;
	}




	/*All testing for the static document renderer*/
	public static void main(String[] args)
	{
		// Simple static test method; the LogWriter needs the client's settings, which are read as
		// MDSApp reads them, with the working folder as the PC user
		Domain.setPCUser(".");
		Domain.setOSInfo("VISTA");
		MDSApp.createAndLoadProperties();
		JFrame frame = new JFrame("JTextArea printer");
		frame.getContentPane().setLayout(new BorderLayout());
		JTextComponent text = null;
		try
		{
			text = new JEditorPane("file:///c://Temp//80bbeac1.htm");
		}
		catch( IOException ioe )
		{
			ioe.printStackTrace();
			return;
		}
		final Document doc = text.getDocument();
		JButton button = new JButton("Print");
		button.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					DocumentRenderer renderer = new DocumentRenderer();
					renderer.print( doc );
				}
			}
		);
		JPanel bp = new JPanel();
		bp.add(button);
		frame.getContentPane().add(new JScrollPane(text), "Center");
		frame.getContentPane().add(bp, "South");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(500,400);
		frame.setLocation(200,100);
		frame.setVisible(true);
	}


}
