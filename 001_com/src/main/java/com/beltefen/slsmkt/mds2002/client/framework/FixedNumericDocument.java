package com.beltefen.slsmkt.mds2002.client.framework;

import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A standard numeric input field for use with numeric data entry
 */

public class FixedNumericDocument extends PlainDocument
{
	/**
	 * Creates a document using the given numeric format
	 */
	public FixedNumericDocument( DecimalFormat format )
	{
		super();
		numericformat = format;
		numericOnly = true;
	}

	/**
	 * The format constructor leaves maxLength at 9999 and checks each insert against its format.
	 */
	public FixedNumericDocument( int length, boolean nOnly )
	{
		super();
		maxLength = length;
		numericOnly = nOnly;
	}

	/**
	 * Inserts the string value into the document model if it is an appropriate numeric format
	 */
	public void insertString(int offset, String  str, AttributeSet attr) throws BadLocationException
	{
		// An insert that would push the length past maxLength is refused with a beep. In numeric
		// mode, parseObject throws ParseException when the start of the resulting text cannot be
		// parsed. The catch then beeps and drops the insert.
		String newValue = null;
		//Check length
		if( (getLength() + str.length() > maxLength) )
		{
	    	Toolkit.getDefaultToolkit().beep();
			return;
		}
		try
		{
			String oldValue = getText( 0, getLength() );

			String begin = oldValue.substring( 0, offset );

			String end = oldValue.substring( offset, oldValue.length() );

			newValue = begin + str + end;

			if(numericOnly)
			{
				//Dash at offset 0, so allow it
				if( ( str.indexOf( "-" ) > -1 ) && (offset == 0) )
				{
					// Text with a dash at offset 0 is inserted without parsing, so a leading "-"
					// can be typed first.
					super.insertString( offset, str, attr );
				}
				//No Dash
				else if( str.indexOf( "-" ) < 0 )
				{
					ParsePosition pos = new ParsePosition( 0 );
					if( numericformat.parseObject( newValue, pos ) == null || pos.getIndex() < newValue.length() )
						throw new ParseException( newValue, pos.getIndex() );
					super.insertString( offset, str, attr );
				}
				//dash, but elsewhere, so parse it first
				else if( (str.indexOf( "-" ) > -1) && (offset > 0) )
				{
					numericformat.parseObject( newValue );
					super.insertString( offset, str, attr );
				}
				//any other dash, parse it first
				else if( str.indexOf( "-" ) > -1 )
				{
					numericformat.parseObject( newValue );
					super.insertString( offset, str, attr );
				}
			}
			else
			{
				// In non-numeric mode any text is accepted, upper-cased.
				super.insertString( offset, str.toUpperCase(), attr );
			}
		}
		catch( Exception e )
		{
	    	// invalid, tell user
			Toolkit.getDefaultToolkit().beep();
			return;
		}
	}

	/**
	 * The second subpattern lets the format parse negative values.
	 */
	private DecimalFormat numericformat = new DecimalFormat("#####.##;-#####.##");
	private int maxLength = 9999;
	private boolean numericOnly = false;

}
