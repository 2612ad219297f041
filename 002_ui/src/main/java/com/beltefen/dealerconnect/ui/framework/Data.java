/*
 * Holds an integer code paired with a text string, both set once at construction.
 */
package com.beltefen.dealerconnect.ui.framework;

class Data
{
    public Data( int c, String t )
    {
        code = c;
        text = t;
    }
    
    int code;
    String text;
}
