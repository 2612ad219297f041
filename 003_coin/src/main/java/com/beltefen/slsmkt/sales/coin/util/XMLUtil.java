package com.beltefen.slsmkt.sales.coin.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class XMLUtil {
    private static Log log = LogFactory.getLog(XMLUtil.class);

    /**
     * This method returns an escaped version of the string passed in. It should be used for all
     * generated XML to ensure that all characters are properly escaped.
     */
    public static StringBuffer escapeAllSpecialCharacters(StringBuffer result, String inValue) {
        if (inValue == null || inValue.length() < 1) {
            return result;
        } else if (result == null) {
            return result;
        }

        for (int ii = 0; ii < inValue.length(); ii++) {
            char currChar = inValue.charAt(ii);
            // Every ampersand is escaped, including one that already starts an entity, so "&amp;"
            // becomes "&amp;amp;". Likewise "a<b" becomes "a&lt;b".
            if (currChar == '&') {
                result.append("&amp;");
            } else if (currChar == '<') {
                result.append("&lt;");
            } else if (currChar == '>') {
                result.append("&gt;");
            } else if (currChar == '"') {
                result.append("&quot;");
            } else if (currChar == '\'') {
                result.append("&apos;");
            } else {
                result.append(currChar);
            }
        }
        return result;
    }
}
