/*
 * Keeps a title in three linked forms, a two-digit code string, an int cd and a text value, held
 * in step so that setting any one of them sets all three. Each setter turns its input into one of
 * ten value strings, and setAllFromValue alone assigns the fields for a recognised value. Anything
 * unrecognised, null included, falls back to NONE with code "00" and cd 0. getAllTitles builds one
 * instance per value, in cd order from 0 to 9. Adding a title means changing the value, cd and
 * code mappings and the list together, or the three forms stop round-tripping.
 */
package com.beltefen.slsmkt.sales.coin.b2c.values;

import java.util.ArrayList;
import java.util.Collection;

public class TitleDefaultImpl implements Title {

    /**
     * Two-digit form of cd, "00" to "09". The leading zero matters: setCode("1") matches nothing
     * and gives NONE.
     */
    private String code;

    private int    cd;

    private String value;

    /**
     * Default constructor.
     */
    public TitleDefaultImpl ()
    {
        super();
        // Starts as NONE, the same state that any unknown input leads to.
        setDefaults();
    }


    /**
     * Private constructor.
     */
    private TitleDefaultImpl ( String value )
    {
        super();
        try {
            // An unknown value already ends in the NONE defaults inside setAllFromValue; the catch
            // gives the same result for any exception.
            setAllFromValue( value );
        } catch ( Exception ex ) {
            setDefaults();
        }
    }

    /**
     * This method sets all the values, using the <code>value</code>.
     */
    public final void setValue ( String value )
        throws Exception
    {
        // Matching is on the trimmed string and is case-sensitive: " MRS " gives MRS, but "Mrs"
        // gives NONE rather than an error.
        setAllFromValue( value );
    }


    /**
     * This method gets the <code>value</code>.
     */
    public final String getValue ()
    {
        return this.value;
    }


    /**
     * This method sets all the values, using the <code>code</code>.
     */
    public final void setCode ( String code )
        throws Exception
    {
        setAllFromCode( code );
    }


    /**
     * This method gets the <code>code</code>.
     */
    public final String getCode ()
    {
        return this.code;
    }


    /**
     * This method sets all the values, using the <code>cd</code>.
     */
    public final void setCd ( int cd )
        throws Exception
    {
        // Any cd outside 0 to 9, such as -1 or 10, becomes NONE with cd 0, so getCd may then
        // differ from the argument.
        setAllFromCd( cd );
    }


    /**
     * This method gets the <code>cd</code>.
     */
    public final int getCd ()
    {
        return this.cd;
    }


    /**
     * This method defaults all the physical attributes.
     */
    private void setDefaults ()
    {
        this.code  = "00";
        this.cd = 0;
        this.value = "NONE";
    }


    /**
     * This method maps the value to the code/cd, and sets them accordingly.
     */
    private void setAllFromValue ( String val )
        throws Exception
    {
        // A null value resets to the defaults instead of failing on trim.
        if ( val == null ) { setDefaults(); return; }
        val = val.trim();
        // Each branch stores the trimmed string, so value never keeps surrounding spaces, and cd
        // is the integer of the code: "05" and 5 for DR.
        if ( val.equals( "NONE" ) ) {
            this.code  = "00";
            this.cd    = 0;
            this.value = val;
        } else 
        if ( val.equals( "MR" ) ) {
            this.code  = "01";
            this.cd    = 1;
            this.value = val;
        } else 
        if ( val.equals( "MRS" ) ) {
            this.code  = "02";
            this.cd    = 2;
            this.value = val;
        } else 
        if ( val.equals( "MISS" ) ) {
            this.code  = "03";
            this.cd    = 3;
            this.value = val;
        } else 
        if ( val.equals( "REV" ) ) {
            this.code  = "04";
            this.cd    = 4;
            this.value = val;
        } else 
        if ( val.equals( "DR" ) ) {
            this.code  = "05";
            this.cd    = 5;
            this.value = val;
        } else 
        if ( val.equals( "BUSINESS" ) ) {
            this.code  = "06";
            this.cd    = 6;
            this.value = val;
        } else 
        if ( val.equals( "MS" ) ) {
            this.code  = "07";
            this.cd    = 7;
            this.value = val;
        } else 
        if ( val.equals( "MR-MRS" ) ) {
            this.code  = "08";
            this.cd    = 8;
            this.value = val;
        } else 
        if ( val.equals( "OTHER" ) ) {
            this.code  = "09";
            this.cd    = 9;
            this.value = val;
        } else 
        {
            // Unknown values are not rejected; the object is reset to NONE and its previous title
            // is lost.
            setDefaults();
        }
    }


    /**
     * This method maps the cd to the value and code, and sets them
     * accordingly.
     */
    private final void setAllFromCd ( int cde )
        throws Exception
    {
        // Translates the number into its value string and delegates, so the field assignments stay
        // in setAllFromValue only.
        if ( cde == 0 ) {
            setAllFromValue( "NONE" );
        } else
        if ( cde == 1 ) {
            setAllFromValue( "MR" );
        } else
        if ( cde == 2 ) {
            setAllFromValue( "MRS" );
        } else
        if ( cde == 3 ) {
            setAllFromValue( "MISS" );
        } else
        if ( cde == 4 ) {
            setAllFromValue( "REV" );
        } else
        if ( cde == 5 ) {
            setAllFromValue( "DR" );
        } else
        if ( cde == 6 ) {
            setAllFromValue( "BUSINESS" );
        } else
        if ( cde == 7 ) {
            setAllFromValue( "MS" );
        } else
        if ( cde == 8 ) {
            setAllFromValue( "MR-MRS" );
        } else
        if ( cde == 9 ) {
            setAllFromValue( "OTHER" );
        } else
        {
            setAllFromValue( "NONE" );
        }
    }


    /**
     * This method maps the code to the cd/value, and sets them accordingly.
     */
    private final void setAllFromCode ( String cde )
        throws Exception
    {
        // Null and unmatched codes both map to NONE; the code is trimmed first, so " 03" gives
        // MISS.
        if ( cde == null ) { setAllFromValue( "NONE" ); return; }
        cde = cde.trim();
        if ( cde.equals( "00" ) ) {
            setAllFromValue( "NONE" );
        } else
        if ( cde.equals( "01" ) ) {
            setAllFromValue( "MR" );
        } else
        if ( cde.equals( "02" ) ) {
            setAllFromValue( "MRS" );
        } else
        if ( cde.equals( "03" ) ) {
            setAllFromValue( "MISS" );
        } else
        if ( cde.equals( "04" ) ) {
            setAllFromValue( "REV" );
        } else
        if ( cde.equals( "05" ) ) {
            setAllFromValue( "DR" );
        } else
        if ( cde.equals( "06" ) ) {
            setAllFromValue( "BUSINESS" );
        } else
        if ( cde.equals( "07" ) ) {
            setAllFromValue( "MS" );
        } else
        if ( cde.equals( "08" ) ) {
            setAllFromValue( "MR-MRS" );
        } else
        if ( cde.equals( "09" ) ) {
            setAllFromValue( "OTHER" );
        } else
        {
            setAllFromValue( "NONE" );
        }
    }


    public String toString ()
    {
        // For MR this renders <Title code="01" cd="1" value="MR"/>.
        return "<Title code=\"" + this.code + "\" cd=\"" + this.cd + "\" value=\"" + this.value + "\"/>";
    }


    public static Collection getAllTitles ()
    {
        // A new list with new instances is built on every call, so changing it does not affect
        // later calls.
        ArrayList list = new ArrayList();
        list.add( new TitleDefaultImpl( "NONE" ) );
        list.add( new TitleDefaultImpl( "MR" ) );
        list.add( new TitleDefaultImpl( "MRS" ) );
        list.add( new TitleDefaultImpl( "MISS" ) );
        list.add( new TitleDefaultImpl( "REV" ) );
        list.add( new TitleDefaultImpl( "DR" ) );
        list.add( new TitleDefaultImpl( "BUSINESS" ) );
        list.add( new TitleDefaultImpl( "MS" ) );
        list.add( new TitleDefaultImpl( "MR-MRS" ) );
        list.add( new TitleDefaultImpl( "OTHER" ) );
        return list;
    }


}
