package com.beltefen.slsmkt.mds2002.common.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * Prints text, automatically wrapping its lines into the printable area
 * of the page.
 */
public class PrintText implements Printable
{
	/**
	 * Static, so the fresh PrintText added to the Book sees the text. A second doPrinting call
	 * replaces it for every instance.
	 */
	private static AttributedString mStyledText = null;

	public void doPrinting (String plainText)
	{
        mStyledText  = new AttributedString(plainText);

        PrinterJob printJob = PrinterJob.getPrinterJob();

		Book book = new Book();
		book.append(new PrintText(), new PageFormat());
		printJob.setPrintable(book.getPrintable(0), book.getPageFormat(0));

		// Nothing prints unless the user confirms the dialog.
		if (printJob.printDialog())
		{
			try
			{
				printJob.print();
			}
			catch (PrinterException e)
			{
				System.err.println("Printing error: " + e);
			}
		}
	}

    @Override
    public int print(Graphics gc, PageFormat pf, int pageIndex)
    {
        Graphics2D g2 = (Graphics2D) gc;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.setPaint(Color.black);

        // Find the top left corner of the text.
        Point2D.Float pen = new Point2D.Float();

		// The whole text is laid out from the top on every call, whatever the pageIndex.
		AttributedCharacterIterator charIterator = mStyledText.getIterator();

        // This LineBreakMeasurer handles line wrapping for the text.
        LineBreakMeasurer measurer = new
			LineBreakMeasurer(charIterator, g2.getFontRenderContext());

        // This is the width at which lines will be wrapped.
        float wrappingWidth = (float)pf.getImageableWidth();
        float pageHeight = (float)pf.getImageableHeight();
        int page = 0;

        // Get lines from lineMeasurer until the entire paragraph has been
        // displayed
        while (measurer.getPosition() < charIterator.getEndIndex())
        {
            // Retrieve next layout.
            TextLayout layout = measurer.nextLayout(wrappingWidth);
            if (pen.y > 0 && pen.y + layout.getAscent() + layout.getDescent() > pageHeight)
            {
                page++;
                pen.y = 0;
            }

            // Layout a line of text
            // Get the height of the line
            pen.y += layout.getAscent();

            // Compute pen x position. If the paragraph is right-to-left,
            // we want to align the TextLayouts to the right edge of the panel.
            float dx = 0;
			if (layout.isLeftToRight())
			{
                dx = 0;
            }
			else
			{
                // Right-to-left lines are right-aligned. For example, width 468 and advance 300
                // give dx 168.
                dx = (float) (wrappingWidth - layout.getAdvance());
            }

            // Draw the TextLayout at the pen position.
			if (page == pageIndex)
				layout.draw(g2, pen.x + dx, pen.y);

            // Move y-coordinate in preparation
            // for next layout.
            pen.y += layout.getDescent() + layout.getLeading();

        }

        // Pages past the last laid-out page do not exist.
        return pageIndex > page ? NO_SUCH_PAGE : PAGE_EXISTS;
    }
}
