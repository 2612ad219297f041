/*
 * Parses a fixed sample authentication reply with org.json and prints it twice: first the raw
 * text, then the entitlement string stored under AUTH_MAIN_RESPONSE. main is the only entry point,
 * and it reads the JSON_DATA constant. The key path it follows, AUTH_MAIN_RESPONSE then
 * USER_ENTITLEMENTS read as a string, is the same one LoginServiceClient follows when it reads a
 * real service reply.
 */
package com.beltefen.slsmkt.mds2002.client.framework.security;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONExample {
	
	/**
	 * A second sample document with a different shape: one geodata array of two records, each
	 * holding id, name, gender, latitude and longitude as strings rather than numbers.
	 */
	private static final String JSON_DATA1 = "{  "+
			    "\"geodata\": ["+
			      "    {"+
			      "      \"id\": \"1\","+
			      "      \"name\": \"Jane Example\","+
			      "      \"gender\" : \"female\","+
			      "      \"latitude\" : \"37.33774833333334\","+
			      "      \"longitude\" : \"-121.88670166666667\""+
			      "    },"+
			      "    {"+
			      "      \"id\": \"2\","+
			      "      \"name\": \"Johnny Depp\","+
			      "      \"gender\" : \"\","+
			      "      \"latitude\" : \"37.336453\","+
			      "      \"longitude\" : \"-121.884985\""+
			      "    }"+
			    "  ]"+
			"}";
	
	/**
	 * USER_ENTITLEMENTS is one JSON string of comma-and-space-separated tokens, not a JSON array,
	 * so any reader has to split it itself. Not every token is numeric, so code comparing the
	 * tokens as strings copes with them, and code parsing them as integers would not.
	 */
	private static final String JSON_DATA = "{\"AUTH_MAIN_RESPONSE\":{\"USER_DETAILS\":{\"USER_ID\":\"testuser01\",\"DEALER_CODE\":{\"DEALER_CODE_TYPE\":\"SINGLE DEALER CODE\",\"DEALER_CODE_LIST\":\"99970\"},\"userPasswordLastChangeDate\":\"\"},\"AUTH_RESPONSE\":{\"RESPONSE\":{\"RESPONSE_TYPE\":\"INFO\",\"RESPONSE_CODE\":\"0\",\"RESPONSE_INFO\":\"The User authenticated with dealercode 99970\"},\"SESSION\":{\"SESSION_STATE\":\"ACTIVE\"}},\"APP_NAME\":\"APP_ID\",\"USER_ENTITLEMENTS\":\"15007, 26006, 26002, 26003, 14077, 14075, 14070, 14071, 20066, 20068, 20056, 20057, 26019, 5009, 5012, 26010, 20123, 20122, 20121, 20112, 20110, 20100, 11150, 20101, 11152, 20102, 11153, 11297, 11299, 11016, 11015, 11293, 11018, 13044, 11017, 11295, 11941, 11011, 11155, 11154, 123456789, 11157, 11159, 11158, 11142, 11140, 11289, 24000, 11286, 11287, 11149, 99985, 11030, 11031, 11032, 11034, 11033, 11035, 11038, 46000, 11037, 11039, 11137, 11136, 11139, 11138, 11135, 99997, 99996, 99990, 99993, 99992, 99999, 11025, 11024, 11023, 11022, 11029, 11028, 11129, 11026, 11124, 11052, 11257, 11050, 11191, 11193, 11192, 11194, 11197, 11059, 11055, 11056, 11043, 11249, 11042, 11248, 11041, 11247, 11040, 11246, 11245, 11244, 11243, 11242, 11181, 11189, 11187, 14448, 11240, 11241, 11048, 11049, 11046, 11047, 11044, 11045, 11070, 11071, 11170, 230021000, 11079, 11270, 11272, 11273, 11060, 11265, 11269, 11164, 11161, 11160, 11068, 98989, 21100, 12010, 12013, 12012, 12015, 12014, 21004, 21005, 12020, 12026, 12025, 12028, 12027, 12030, 12031, 12032, 12033, 12039, 20, 12038, 18072, 18070, 18071, 12037, 12104, 12044, 23002, 12049, 12048, 12047, 23009, 11226, 23030, 11221, 11228, 18059, 18058, 18052, 11238, 11235, 11233, 11234, 11231, 11232, 50007, 18065, 50003, 50005, 11230, 18060, 18061, 23026, 18063, 11202, 11205, 11208, 11301, 11304, 11300, 18031, 11215, 11214, 11119, 11219, 11117, 11112, 999999999, 18048, 18047, 18044, 12009, 23045, 12007, 12008, 12005, 12003, 12004, 12001, 14029, 18013, 17034, 14026, 17033, 14027, 14023, 14024, 12090, 12094, 12095, 12092, 12093, 12098, 17025, 14019, 14018, 14017, 17020, 14016, 14015, 14014, 14012, 14013, 14010, 14011, 17028, 14003, 14006, 14005, 14008, 91009, 91007, 18005, 18003, 18004, 18009, 27003, 12058, 12059, 12056, 12057, 20099, 12051, 14060, 12055, 12054, 12053, 12052, 14066, 14061, 14064, 14063, 14058, 12067, 12068, 12069, 12062, 12061, 12064, 12063, 12066, 12065, 14053, 14051, 17012, 17015, 17016, 12078, 12079, 12075, 12074, 17017, 14041, 14044, 14043, 14038, 14039, 14036, 14037, 17004, 12082, 12083, 190000, 190005, 14035, 14034, 14033, 14032, 26024, App104639, 12103, 26005, 26007, 26008, 14076, 11309, 12102, 11311, App101018, App102930, App104640, App103862, 12107, 11313, 26030, 26031, 11317, 11312, 11239, 12106, 14078, 28002, 28001, 1234567, 23047, 11229, 11319, 14067, 11320, 20125, 11310, App105412, 12109, 26026, 11322, 11321, 65001, 11325, 26027, 26028, 12110, 20124, 11327, 12113, 80000, 26036, 11316, 28006, 24125, 12115, 12116, 12117, 11343, 27002, 12119, 120126, 28009, 27000, 12122, 11350, 31094, 14082, 12124, 23053, 11352, 12123, 12121, dcxiapctxvalues=dcxf-coin), 11353, 27005, 12126, 11354, 30000, 11359, 11360, 30001, 14085, 11356, 11361, 14086, 11188, 270004, 20128, 12127, 28010, 17036, 12131, 12128, 14089, 12129, 14087, 11368, 11369, 11367, 28011, 11370, 20135, 11373, 14091, 12132, 12133, 18076, 12134, 12135, 12136, 12137, 12138, 12139, 11374\"}}";

     /**
      * getJSONObject and getString throw JSONException instead of returning null when a key is
      * missing or holds the wrong type, so a bad sample ends main with that exception.
      */
     public static void main(String[] args) throws JSONException {

    	 // Pointing this at JSON_DATA1 would make the getJSONObject call below throw, because that
    	 // document has no AUTH_MAIN_RESPONSE key.
    	 String jsonStr = JSON_DATA;

         System.out.println(jsonStr);
         // parse a JSON into a JSONObject
         JSONObject jobj = new JSONObject(jsonStr);
         // grab the inner object by name
         JSONObject jinfo = jobj.getJSONObject("AUTH_MAIN_RESPONSE");
         // determine the number of pairs
         jinfo.length();
         // grab some values
         String privs = jinfo.getString("USER_ENTITLEMENTS");
         // and display them
         System.out.println(privs);
     }
   

}
