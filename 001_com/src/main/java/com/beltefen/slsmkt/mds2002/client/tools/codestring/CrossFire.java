/*
 * Builds a coding string from a VIN, a part number, a block of code characters and a software
 * number. It computes a 32-bit table-driven CRC over that string and writes the result, as eight
 * upper-case hex digits, into a placeholder appended to the end. The constructor, setAutomatic and
 * setPCM pick the code block and software number from the tcm and manual indices.
 * calculateChecksum, calculateCheckSum_PCM and calculateCheckSum_TCM each clear and refill the
 * shared inStrBuf, optionally patch it from the lookup tables, then run the CRC. The PCM path can
 * swap in a block found by part number, transmission type and country; the TCM path swaps in a
 * block chosen by a code derived from the VIN. Setters must run before a calculate call and the
 * getters after it, because all of them work on the same instance fields.
 */
package com.beltefen.slsmkt.mds2002.client.tools.codestring;

/**
 * All inputs, the working buffer and the results live in instance fields, so each calculate call
 * overwrites what the previous one left in inStrBuf, checksum and SCN.
 */
public class CrossFire {
	/**
	 * tcm selects the row and manual the column of TCMCodingString and SCNEnd; both arrays are 2
	 * by 2, so only 0 and 1 are valid and any other value throws ArrayIndexOutOfBoundsException in
	 * the constructor or the setters.
	 */
	private int tcm, manual;
	private String SCN = "", checksum = "";
	/**
	 * Padded with three spaces to nine characters, the length of "Automatic", because evaluate_PCM
	 * compares it with equals against the second column of PartCodeTable, which uses the same
	 * padding.
	 */
	private String TransType = "Manual   ";
	private String IsUSA = "Is USA";
	/**
	 * Compared with equals against the third column of PartCodeTable in evaluate_PCM; setCountry
	 * replaces this default.
	 */
	private String country = "Is USA";
	private String vin = "", partNum = "",
		CR2 = " CR2 ", CR3 = " CR3 ", AXL_CODE = "3.727", A_C_CODE = "Has AC";
	/**
	 * Initialised from CR2, which is declared above; field initialisers run in textual order, so
	 * moving this line above CR2 would leave it null. Decode_VIN switches it between CR2 and CR3.
	 */
	private String PCM_CODE = CR2;
	/**
	 * Stays 0 until calculateCheckSum_TCM stores the result of Decode_VIN here; getVINCode returns
	 * it.
	 */
	private int VIN_CODE = 0;
	/**
	 * Written only through setHasACVersionEnabled, which Evaluate_VINCODE calls when it finds the
	 * decoded code in SCN_TABLEdata.
	 */
	private boolean acversionFlag = false;
	/**
	 * Offsets in the TCM buffer layout: a 17-character VIN, a 10-character part number and an
	 * 84-character code block give 17 + 10 + 84 = 111, where the SCN starts; adding the
	 * 16-character SCN gives 127, where the checksum placeholder begins.
	 */
	private static int firstSCN = 111, firstCRC = 127;
	/**
	 * The part number starts right after the 17-character VIN.
	 */
	private static int firstPN = 17;
	/**
	 * The code block that follows VIN and part number; set from TCMCodingString by the
	 * constructor, setAutomatic and setPCM, or directly by setCodingString.
	 */
	private String codingString = "";
	private String pcm_CodingString = "";
	/**
	 * 17 VIN characters plus 10 part-number characters: the offset where the code block begins in
	 * every layout.
	 */
	private static int firstCodeStr = 27;
	/**
	 * Working buffer rebuilt by each calculate method; getCodingString hands out this same object,
	 * not a copy.
	 */
	private StringBuffer inStrBuf = new StringBuffer("");
	private String inStr;

	private char ME2 = '0';

	/**
	 * Indexed as [tcm][manual], with column 0 for automatic and column 1 for manual. The row 0
	 * entries are 32 characters and the row 1 entries 84 characters, and that length decides where
	 * the SCN and the checksum placeholder fall in the buffer.
	 */
	private String[][] TCMCodingString = {
		{"3A80827AA508167B18462BBF197F1220",//Automatic
		 "3A80827AA508107B48470BBF197F3224"}, //Manual
		{
			"616630790000000000020105090900010101010000000000000200000B04C60C00000000DF072000180F",
			"616630790000000000020105090900010101010000000000000200000B04C60C00000000DF072000180F"
		}
	};
	/**
	 * Six-character suffix, indexed as [tcm][manual], appended to the part number to form the SCN;
	 * with a 10-character part number the SCN is 16 characters.
	 */
	private String[][] SCNEnd = {
		{"060002",//Automatic
		 "060001"
		},
		{"060002", //Automatic
			"060002"}
	};

	/**
	 * Starts true, so calculateCheckSum_PCM runs evaluate_PCM even if no validation was called;
	 * each Validate method resets it to its own result.
	 */
	private boolean bPartNumFound = true;

	/**
	 * calculatePCM is a one-shot switch: evaluate_PCM clears it after a listed part number has
	 * been looked up.
	 */
	private boolean custom = false, calculatePCM=false;

	/**
	 * tcm and manual must be 0 or 1. Example: part "0335451132" with tcm 1 and manual 0 picks
	 * SCNEnd[1][0] = "060002", so SCN becomes "0335451132060002" and codingString becomes
	 * TCMCodingString[1][0]. The VIN and part number are stored as given, without the upper-casing
	 * that setVin and setPartNumber apply.
	 */
	public CrossFire(String parvin, String parpartNum, int partcm, int parmanual) {
		vin = parvin;
		partNum = parpartNum;
		manual = parmanual;
		tcm = partcm;
		// manual 1 means manual transmission; any other value gives "Automatic", although the
		// array lookups below still need 0 or 1.
		TransType = (manual == 1) ? "Manual   " : "Automatic";
		StringBuffer buf = new StringBuffer("");
		buf.append(partNum);
		buf.append(SCNEnd[tcm][manual]);
		codingString = TCMCodingString[tcm][manual];
		SCN = buf.toString();
		System.out.println("SCN" + SCN);
	}

	/**
	 * Only builds an instance, which prints its SCN; no checksum is computed here.
	 */
	public static void main(String[] args) {
		new CrossFire("1C3AN69L54X000020",
									   "0335451132",
									   1, 0);

	}

	/**
	 * Empties the working buffer and its string snapshot; each calculate method starts with this
	 * call so that no text from an earlier run is left in the CRC input.
	 */
	public void clearCodingBuffer() {
		inStrBuf.delete(0, inStrBuf.length());
		inStr = "";
	}

	/**
	 * Returns the code from the most recent calculateCheckSum_TCM call, or 0 if none has run.
	 */
	public int getVINCode() {
		return VIN_CODE;
    }
    
	/**
	 * The value must equal the third column of a PartCodeTable row exactly for evaluate_PCM to
	 * find a match.
	 */
	public void setCountry(String newCountryCode) {
		country=newCountryCode;
		
		System.out.println("The country code is:" + country);
	}

    /**
     * Builds VIN + part number + codingString + SCN without any table lookup, computes the CRC
     * over that text, appends the placeholder and writes the checksum at offset 75.
     */
    public void calculateChecksum() {
		int crcval=0;
		clearCodingBuffer();		//Clearing Code Buffer

		StringBuffer buf = new StringBuffer("");
		// Order matters: the VIN, part number, code block and SCN must follow each other so that
		// the fixed offsets used later land on the intended fields.
		inStrBuf.append(vin);	//Writing(ASCII) VIN number to Code Buffer
		inStrBuf.append(partNum);	//Writing(ASCII) Part Number to Code Buffer

		System.out.println("this.SCN"+SCN);
		// The code block and SCN joined together; it is appended as one piece after the VIN and
		// part number.
		pcm_CodingString = codingString + SCN;
		System.out.println("pcm_CodingString"+pcm_CodingString);

	inStrBuf.append(pcm_CodingString); //PCM Code setting
		System.out.println("CodingString"+inStrBuf.toString());

		// The CRC covers exactly this snapshot; the placeholder appended later is not part of it.
		inStr=inStrBuf.toString();
	  	byte[] b = inStr.getBytes();
	  	/* The crc value gets modified every time a byte is fetched from the input */
	    int inputlen = inStr.length();
	    int k;
	    Byte temp;
	    int crc = 0;
	    int index;
	    // For each byte, the top eight bits of crc XOR the byte pick one of the 256 table entries,
	    // and crc is shifted left eight bits and XORed with that entry. The mask keeps the index
	    // in 0..255 even when the byte is negative or crc >> 24 sign-extends. Example: starting
	    // from crc 0, the byte '1' (0x31) gives index 49, so crc becomes crctab[49].
	    for (k=0; k < inputlen; k++) {
	      temp = new Byte(b[k]);
          index = (int) ((crc >> 24) ^ temp.intValue()) & 0xff;
          crc = (crc << 8) ^ (int) crctab[index];
	    };

	    /* Now feed the size of the input buffer */
	    for (k=inputlen; k > 0; k >>= 8) {
	      crc = (crc << 8) ^ (int) crctab[((crc >> 24) ^ k) & 0xff];
	    };

	    // Complementing every bit finishes the sum; ANDing with ~0 keeps all 32 bits unchanged.
	    crcval = ~crc & ~0;

	   	// Appended after the CRC is taken, so these 16 characters are not covered; the first eight
	   	// "x" characters are then overwritten by the checksum.
	   	inStrBuf.append("xxxxxxxx76543210");
        String SubString=null;
        // crcval is an int widened to long with sign extension, so a negative value prints as 16
        // hex digits and a positive one as at most 8.
        String checkSumStr =Long.toHexString(crcval);
         System.out.println("hex.length()"+ checkSumStr.length());
        	// Example: crcval -1 widens to 0xffffffffffffffff, giving "ffffffffffffffff" (16
        	// digits); substring(8) keeps "FFFFFFFF", the real 32-bit value.
        	if (checkSumStr.length() > 8) {
        		SubString = checkSumStr.toUpperCase().substring(
                8).toUpperCase(); //get the last 8 digits
           }
          	else if (checkSumStr.length() ==  8) {
		        // Exactly eight digits only needs upper-casing.
		        SubString = checkSumStr.toUpperCase();
			}
      		else if (checkSumStr.length() < 8) {
	        	// A shorter result gets leading zeros to reach 8 chars.
	        	SubString = "00000000".substring(checkSumStr.length())+ checkSumStr.toUpperCase();
	   		}
	        // Offset 75 is 17 VIN + 10 part + 32-character code block + 16-character SCN, the
	        // row-0 layout; the checksum lands on the placeholder only when the fields have those
	        // lengths.
	        inStrBuf.replace(75,83,SubString);	//set the calculated checksum value into the string buffer

	        System.out.println("hex output " + SubString);	//debug
        	// Stores the eight hex digits for getChecksum.
        	setCheckSum(SubString);
	   	}


  /**
   * Same steps as calculateChecksum, except that evaluate_PCM may overwrite the code block and SCN
   * in the buffer before the CRC is taken, so the checksum covers the replaced text.
   */
  public void calculateCheckSum_PCM() {
	  	int crcval=0;
	  	clearCodingBuffer();

	  	StringBuffer buf = new StringBuffer("");
	  	inStrBuf.append(vin);
		inStrBuf.append(partNum);

		   System.out.println("this.SCN"+SCN);
		   pcm_CodingString = codingString + SCN;
		   System.out.println("pcm_CodingString"+pcm_CodingString);

		   inStrBuf.append(pcm_CodingString); //PCM Code setting
		   System.out.println("CodingString"+inStrBuf.toString());
			// Runs only if the last part-number validation succeeded, or if none was run;
			// otherwise the buffer keeps the current codingString and SCN.
			if(bPartNumFound){
				evaluate_PCM();
				}

		// The snapshot is taken after evaluate_PCM, so any code block or SCN it wrote is part of
		// the CRC input.
		inStr=inStrBuf.toString();
	  	byte[] b = inStr.getBytes();
	  	/* The crc value gets modified every time a byte is fetched from the input */
	    int inputlen = inStr.length();
	    int k;
	    Byte temp;
	    int crc = 0;
	    int index;
	    // Same byte-wise table update as in calculateChecksum: the top byte of crc XOR the input
	    // byte selects the table entry.
	    for (k=0; k < inputlen; k++) {
	      temp = new Byte(b[k]);
          index = (int) ((crc >> 24) ^ temp.intValue()) & 0xff;
          crc = (crc << 8) ^ (int) crctab[index];
	    };

	    /* Now feed the size of the input buffer */
	    for (k=inputlen; k > 0; k >>= 8) {
	      crc = (crc << 8) ^ (int) crctab[((crc >> 24) ^ k) & 0xff];
	    };

	    // Complemented 32-bit result; the hex formatting below depends on its sign, as in
	    // calculateChecksum.
	    crcval = ~crc & ~0;

			// The placeholder sits at 75..91 in the row-0 layout, right after the 16-character
			// SCN.
			inStrBuf.append("xxxxxxxx76543210");
	        String SubString=null;
        String checkSumStr =Long.toHexString(crcval);
         System.out.println("hex.length()"+ checkSumStr.length());
        	// The three branches cover the 16-digit (negative), 8-digit and shorter cases, and
        	// each yields exactly eight upper-case digits.
        	if (checkSumStr.length() > 8) {
        		SubString = checkSumStr.toUpperCase().substring(
                8).toUpperCase(); //get the last 8 digits
           }
          	else if (checkSumStr.length() ==  8) {
		        SubString = checkSumStr.toUpperCase();
			}
      		else if (checkSumStr.length() < 8) {
	        	SubString = "00000000".substring(checkSumStr.length())+ checkSumStr.toUpperCase();
	   		}
	        // Offset 75 matches what evaluate_PCM writes: the code block at 27..59 and the SCN at
	        // 59..75 end where the placeholder starts.
	        inStrBuf.replace(75,83,SubString);	//set the calculated checksum value into the string buffer

	        System.out.println("hex output " + SubString);	//debug
        	// Stores the checksum for getChecksum.
        	setCheckSum(SubString);
  }

	/**
	 * Looks up the current part number in PartNumber. If it is listed and calculatePCM is set, it
	 * searches PartCodeTable for a row with the same part number, transmission type and country,
	 * and writes that row's code block and SCN into inStrBuf. It expects the buffer to already
	 * hold VIN + part + code block + SCN in the row-0 layout.
	 */
	public void evaluate_PCM() {
		System.out.println("evaulate_PCM is called");
		int value = 0;
		int newITC_PartNumber=PartNumber.length*10;
		String PartNumberStr=null;
		int ndx=PartNumber.length-1;
		System.out.println("evaulate_PCM, index:"+ndx);
		System.out.println("The selected country is:"+country);
		System.out.println("The selected Trans Type is:"+TransType);
		// Scans from the end with an exact, case-sensitive equals. An empty part number matches
		// the last, empty row, which no PartCodeTable row carries, so nothing is replaced for it.
		while (ndx >= 0) {
			System.out.println("The PartNumber array is:"+PartNumber[ndx][0]);
			if(PartNumber[ndx][0].equals(partNum)){
				PartNumberStr=PartNumber[ndx][0];
				System.out.println("The entered partnumber matches with a partnumber in the array:"+PartNumberStr);
				break;
				}
			--ndx;
		}

		// A part number missing from the list leaves the buffer untouched and also leaves
		// calculatePCM set for a later call.
		if(ndx>=0){
			/* Now check whether "Recalculate Checksum" is enabled or not
			*/
			if(calculatePCM==true){
				System.out.println("The partnumber is validated successfully");
				int pPCT=PartCodeTable.length-1;
				System.out.println("PartsTable Length:"+pPCT);
				// Scans from the end and stops at the first row whose part number, padded
				// transmission type and country all match; if several rows match, the one nearest
				// the end wins. With no match pPCT ends at -1.
				while(pPCT>=0) {
					if(PartCodeTable[pPCT][0].equals(PartNumberStr)){
						System.out.println("Found the selected partnumber in the PartsCodeTable");
						if(PartCodeTable[pPCT][1].equals(TransType)){
							System.out.println("Found the selected TransType in the PartsCodeTable");
							if(PartCodeTable[pPCT][2].equals(country)){
								System.out.println("Found the selected country in the PartsCodeTable");
								break;
							}
						}
					}
				--pPCT;
				}
				System.out.println("pPCT"+pPCT );
				if(pPCT>=0){

					System.out.println("if pPCT >= 0 pPCT"+PartCodeTable[pPCT][4].toString());
					// Writes column 3 over 27..59 and column 4 over 59..75; when each entry has
					// the width of its slot (32 and 16 characters), the buffer length stays the
					// same and offset 75 still points at the placeholder.
					inStrBuf.replace(firstCodeStr , firstCodeStr +32, PartCodeTable[pPCT][3].toString());
					inStrBuf.replace(59,59+16, PartCodeTable[pPCT][4].toString());
					// The field SCN is also updated, so getSCN and later calculations see the
					// looked-up SCN instead of the one built from SCNEnd.
					SCN=PartCodeTable[pPCT][4].toString();
				}
			// Cleared whether or not a matching row was found, so a further lookup needs another
			// setCalculatePCM(true).
			calculatePCM=false;
			}
		}
		System.out.println("The inStrBuf in evaluate_PCM is:"+ inStrBuf.toString());
	}

		/**
		 * Arms the lookup in evaluate_PCM for the next calculateCheckSum_PCM call.
		 */
		public void setCalculatePCM(boolean checkBox){
		this.calculatePCM=checkBox;

	}

	/**
	 * Builds VIN + part number + codingString + SCN, derives a code from that text with
	 * Decode_VIN, lets Evaluate_VINCODE patch the buffer from SCN_TABLEdata, then computes the CRC
	 * and writes it at offset 127.
	 */
	public void calculateCheckSum_TCM() {
	    int crcval = 0;
		clearCodingBuffer();	//Clearing Code Buffer
		inStrBuf.append(vin);	//Writing(ASCII) VIN number to Code Buffer
		inStrBuf.append(partNum);	//Writing(ASCII) Part Number to Code Buffer

		  System.out.println("this.codingString in TCM"+codingString);
			inStrBuf.append(codingString);
			
		  System.out.println("SCN" + SCN);
			inStrBuf.append(SCN);

				inStr=inStrBuf.toString();
				// The whole buffer is passed, not only the VIN, so Decode_VIN's reads at indexes
				// 23 and 24 fall on the 7th and 8th characters of the part number.
				VIN_CODE = Decode_VIN(inStr.toCharArray());
				// Evaluate_VINCODE changes inStrBuf in place and returns its content, so the CRC
				// covers the patched code block and SCN.
				inStr = Evaluate_VINCODE(VIN_CODE,inStrBuf);
				byte[] b = inStr.getBytes();
			    int crc = 0;
			    Byte temp;
			    int inputlen = inStr.length();
			    int index;
			    
  			    int k;
			    
				// Same table-driven byte update as the other two calculations.
				for(k=0;k<inputlen;k++) {
			      		 temp=new Byte(b[k]);
						index = (int)(((crc >> 24)
						^ temp.intValue()) & 0xFF);

 			      		crc = (crc << 8) ^ (int) crctab[index];
			    }

			    // feed the size of the input buffer
			    for (k=inputlen; k > 0; k >>= 8) {
					crc = (crc << 8) ^ (int) crctab[((crc >> 24) ^ k) & 0xff];
			    }

				// Complements all 32 bits to finish the sum.
				crcval = ~crc & ~0;

			   // The placeholder goes at 127..143 in the 17 + 10 + 84 + 16 layout; it is appended
			   // after the CRC and is not covered by it.
			   inStrBuf.append("xxxxxxxx76543210");
			   String checkSumStr = null;
			   
				if (Long.toHexString(crcval) == null) {
					System.out.println("null Hex String");		//debug
				}
				else if (Long.toHexString(crcval).length() > 8) {
	 			   // A negative sum prints as 16 digits after widening to long; the last eight are
	 			   // the 32-bit value.
	 			   checkSumStr = Long.toHexString(crcval).toUpperCase().substring(8).toUpperCase(); /*get the last 8 digits*/
 		        }
 		        else if (Long.toHexString(crcval).length() ==  8) {
 		         	checkSumStr = Long.toHexString(crcval).toUpperCase();
 		        } 
 		       else if (Long.toHexString(crcval).length() <8) {
 		        	// Counts the missing leading zeros, e.g. 3 for the five-digit "abcde", giving
 		        	// "000ABCDE".
 		        	int len = 8 - Long.toHexString(crcval).length();
 					String tempVal = "";
 					
					for (k=0;k<len;k++) {
						tempVal += "0";
					}
					checkSumStr =  tempVal + Long.toHexString(crcval).toUpperCase(); /*pad with leading zeros*/
 		        }
 		        if(checkSumStr!=null) {
					// firstCRC is 127, the start of the placeholder when the code block is 84
					// characters; with other block lengths the digits land elsewhere in the
					// buffer.
					inStrBuf.replace(firstCRC,firstCRC+8,checkSumStr);	//set the calculated checksum value into the string buffer
 		        }
			    // Stores the checksum for getChecksum.
			    setCheckSum(checkSumStr);

	}

	/**
	 * Uses the code from Decode_VIN to pick a row of SCN_TABLEdata, writes that row's code block
	 * into strBuf and copies the part number over the start of the SCN. It returns strBuf's
	 * content; strBuf is modified in place.
	 */
	private String Evaluate_VINCODE(int codeVal,StringBuffer strBuf) {
	    // A code of 0 or one with the sign bit set, which is how Decode_VIN marks an unrecognised
	    // VIN, leaves the buffer completely unchanged, including the SCN copy below.
	    if (codeVal > 0) {
		    int index = SCN_TABLEdata.length - 1;
		    // The key column holds Long objects, and Long.equals only accepts a Long, so the int
		    // code is boxed as Long rather than Integer.
		    Long keyVal = new Long(codeVal);

		    while(index>=0) {
		        if (SCN_TABLEdata[index][0].equals(keyVal)) {

				    // 0x900000 is 9437184. The three codes from Decode_VIN's second branch lie
				    // below it; for example, 2687248 takes the first row from the end with that
				    // key, whatever its engine, axle and A/C columns hold.
				    if (codeVal <= 0x900000) {
						/* non ac */
						setHasACVersionEnabled(false);
						break;
					} else {

				    	// Every key hit above the threshold sets the A/C flag, even when the
				    	// engine, axle and A/C columns then fail to match; the scan goes on, and
				    	// if no row matches, index ends at -1.
				    	setHasACVersionEnabled(true);
				    	if (SCN_TABLEdata[index][1].equals(PCM_CODE) && SCN_TABLEdata[index][2].equals(AXL_CODE) && SCN_TABLEdata[index][3].equals(A_C_CODE)) {
							break;
						}
				    }
		        }
		        --index;
		    }
		    if(index>=0) {
		    		// Column 4 is trimmed and written over the same number of characters starting
		    		// at offset 27. The table's blocks, and its 84-character error message, match
		    		// the 84-character row-1 code block, so the buffer length is kept.
		    		String partNum = ((String)SCN_TABLEdata[index][4]).trim();
		        strBuf.replace(firstCodeStr,firstCodeStr+partNum.length() ,partNum);
		        // Writes "0" at offset 127 only when the buffer already reaches past offset 128.
		        if(strBuf.length() > firstCRC +1 ) {
		        		strBuf.replace(firstCRC,firstCRC+1,"0");
		        }

		    }
		    if(strBuf.length() > firstSCN ) {
			    	// Copies the ten part-number characters at 17..27 over 111..121, the first ten
			    	// SCN characters in the 84-character layout. Example: with part "0335451132"
			    	// and setSCN("1234567890"), SCN "0335451234567890" becomes "0335451132567890".
			    	strBuf.replace(firstSCN,firstSCN+10,strBuf.substring(firstPN,firstPN+10));
			}
		}
	    return strBuf.toString();
    }

	/**
	 * Derives an int code from the buffer's characters. VINs starting with "WD" get a bit pattern
	 * built from characters 2, 4, 5 and 9; others get one of three fixed codes when the VIN and
	 * part-number characters match. Setting 0x80000000 turns on the int sign bit, marking the code
	 * as unrecognised so Evaluate_VINCODE skips it.
	 */
	private int Decode_VIN(char vinArray[]) {
	    int ME2Index = 0;
	    int codeType = 0;

	    try {
	    	// Example: "WD1xD2..." with character 2 '1' and character 5 '2' gives 0x900600 |
	    	// 0x3000 | 0x10 | 2 = 0x903612 = 9451026, a key present in SCN_TABLEdata.
	    	if ((vinArray[0] == 'W') && (vinArray[1] == 'D')) {
	        	codeType = 0x900600;

	        	// A character other than 'D' at index 4 marks the code as unrecognised, but
	        	// decoding carries on, so PCM_CODE is still updated.
	        	if (vinArray[4] != 'D')
	        		codeType |= 0x80000000;

	        	// Character 5 sets the thousands nibble: 0x3000 for '1', '2', '3', '6' or '7',
	        	// 0x4000 for '4' or '5'; anything else marks the code unrecognised.
	        	if (vinArray[5] == '1' || vinArray[5] == '2' || vinArray[5] == '6' || vinArray[5] == '3' || vinArray[5] == '7') {
        			codeType |= 0x3000;
		        }
		        else if (vinArray[5] == '4' || vinArray[5] == '5') {
	        		codeType |= 0x4000;
		        }
		        else {
	        		codeType |= 0x80000000;
		        }
		        // Character 2 sets the tens nibble to 0x10, 0x60 or 0x70; other characters mark
		        // the code unrecognised.
		        if (vinArray[2] == '1') {
	        		codeType |= 0x10;
		        }
		        else if (vinArray[2] == '2') {
	        		codeType |= 0x60;
		        }
		        else if (vinArray[2] == '5') {
		        		codeType |= 0x70;
			    }
		        else {
			        	codeType |= 0x80000000;
			    }
			    // Character 5 also sets the lowest bits: 1, 2 or 3 depending on its group.
			    if (vinArray[5] == '2' || vinArray[5] == '4' || vinArray[5] == '6') {
	        		codeType |= 2;
		        }
		        else if (vinArray[5] == '3' || vinArray[5] == '5' || vinArray[5] == '7') {
	        		codeType |= 3;
		        }
		        else if (vinArray[5] == '1') {
	        		codeType |= 1;
		        }
		        else {
	        		codeType |= 0x80000000;
		        }
		        // Compares character 9 as a char, so any character ordered at or after '4',
		        // letters included, selects CR3; VINs outside this branch keep whatever PCM_CODE
		        // was set before.
		        if (vinArray[9] >= '4') {
	        		PCM_CODE = CR3;
		        }
		        else {
	        		PCM_CODE = CR2;
		        }
		        
		    }
	        else { // get the new PN for the Transmission Code	          
	           // Starts as unrecognised and is replaced only on an exact match. Example with
	           // main's VIN "1C3AN69L54X000020" and part "0335451132": characters 0, 1, 5 and 6
	           // are '1', 'C', '6' and '9', index 23 is '1' and index 24 is '1', so the code
	           // becomes 2687248.
	           codeType |= 0x80000000;
	           if ((vinArray[0] == '1') && (vinArray[1] == 'C') && (vinArray[5] == '6' || vinArray[5] == '5' || vinArray[5] == 'C' || vinArray[5] == 'E') && (vinArray[6] == '9' || vinArray[6] == '5') && vinArray[23] == '1') {
		            // Index 24 of '2' or '3' needs VIN character 7 to be 'L' or 'N'; with any
		            // other letter the code stays unrecognised.
		            if (vinArray[24] == '2' || vinArray[24] == '3') {
			            if (vinArray[7] == 'L') {
	        	        	codeType = 2687274;
	            	    }
		                else if (vinArray[7] == 'N') {
	        	        	codeType = 2687275;
	            	    }
	        	    }
		            else if (vinArray[24] == '1') {
	        	    	codeType = 2687248;
		            }
				}  
			}
	    }
  	    catch (Exception ex){
  	    	// An array shorter than the highest index read throws here and returns the code built
  	    	// so far, which in the "WD" branch can already be positive.
  	    	System.out.println("ex"+ex.toString());
  	    }
  	    catch (Throwable t){
  	    	// anything else: return what has been decoded so far
  	    }
	    // Codes from the "WD" branch lie above 0x900000 and the fixed codes below it;
	    // Evaluate_VINCODE uses that split for its A/C flag.
	    return codeType;
    }


	/**
	 * Returns a new char array from String.toCharArray, so changes to it do not reach the stored
	 * VIN.
	 */
	public char[] getVin() {
	    char vin[] = this.vin.toCharArray();
	    return vin;

	}

	public char[] getPartNum() {
	    char partNum[] = this.partNum.toCharArray();
	    return partNum;
	}


	/**
	 * Returns the working buffer itself, so the caller sees later calculations and any change the
	 * caller makes reaches this object.
	 */
	public StringBuffer getCodingString() {

	    return inStrBuf;

	}

	/**
	 * Reflects the SCN built by the constructor, the setters or evaluate_PCM, whichever ran last.
	 */
	public char[] getSCN() {
	    char scn[] = this.SCN.toCharArray();
	    return scn;
	}


	/**
	 * The value may be null when calculateCheckSum_TCM produced no digits.
	 */
	private void setCheckSum(String strCRC) {
	    this.checksum = strCRC;
	}

	/**
	 * Empty before any calculate method has run, since checksum starts as "".
	 */
	public char[] getChecksum() {
	    char CRC[] = this.checksum.toCharArray();
	    return CRC;

	}

	/**
	 * Only stores the VIN; it is read again at the next calculate call.
	 */
	public void setVin(String parVin) {
	    this.vin = parVin.toUpperCase();
	}

    /**
     * Shows the result of the last Evaluate_VINCODE key hit, or of setHasACVersionEnabled.
     */
    public boolean isACVersionEnabled() {
		return this.acversionFlag;
	}

	/**
	 * Must match the third column of SCN_TABLEdata exactly, such as "4.111" or "3.727", for an
	 * above-threshold code to find its row.
	 */
	public void set_AXLVersion(String axlcode){
		this.AXL_CODE = axlcode;
	}

	/**
	 * Evaluate_VINCODE overwrites this on each key hit.
	 */
	public void setHasACVersionEnabled(boolean encode) {
		acversionFlag = encode;
	}

	/**
	 * The SCN is not rebuilt here; call setAutomatic or setPCM afterwards so the SCN starts with
	 * the new part number.
	 */
	public void setPartNumber(String parPartNumber) {
	    partNum = parPartNumber.toUpperCase();
	}

	/**
	 * Must match the fourth column of SCN_TABLEdata, such as "Has AC" or "Not AC".
	 */
	public void setAC_Code(String AC_code) {
		this.A_C_CODE = AC_code;
	}


	/**
	 * Rebuilds TransType, codingString and SCN from the current part number and tcm, which
	 * discards any value from setSCN or setCodingString; parman must be 0 or 1.
	 */
	public void setAutomatic(int parman) {
		StringBuffer buf = new StringBuffer("");
		manual = parman;

		if(manual==1) {
			TransType="Manual   ";
			}
		else {
			TransType="Automatic";
			}
		buf.append(partNum);
		buf.append(SCNEnd[tcm][manual]);
		codingString = TCMCodingString[tcm][manual];
		SCN = buf.toString();
			}
	/**
	 * Changes the tcm row and rebuilds codingString and SCN in the same way as setAutomatic;
	 * parPCM must be 0 or 1.
	 */
	public void setPCM(int parPCM) {
	    	StringBuffer buf = new StringBuffer("");
	    	tcm = parPCM;
			buf.append(partNum);
			buf.append(SCNEnd[tcm][manual]);
			codingString = TCMCodingString[tcm][manual];
			SCN = buf.toString();
      }

	/**
	 * Keeps all but the last four part-number characters and appends the entered text. Example:
	 * part "0335451132" and "1234567890" give "0335451234567890". Part numbers of four characters
	 * or fewer leave SCN unchanged.
	 */
	public void setSCN(String parenteredScn) {
		StringBuffer strBuf = new StringBuffer("");
		String enteeredSCN=parenteredScn;
		if(partNum.length()>4) {
		strBuf.append(partNum.substring(0,partNum.length()-4));
		strBuf.append(enteeredSCN);
		SCN=strBuf.toString().toUpperCase();
		System.out.println("SCN" + SCN);
		}

	}
	public void setCodingString(String parenteredCodeStr){
		// Upper-cased so the text written into the buffer, and therefore the CRC input, does not
		// depend on the case the user typed; setAutomatic and setPCM overwrite it.
		codingString=parenteredCodeStr.toUpperCase();
	}

	/**
	 * Compares trimmed strings against SCNTableConst.partTCMNumberArray and stores the outcome in
	 * bPartNumFound, the same flag that decides whether calculateCheckSum_PCM runs evaluate_PCM.
	 */
	public boolean ValidateTCMPartNumber(String partTCMNumber){
		bPartNumFound=false;


		int tcmLength = SCNTableConst.partTCMNumberArray.length;
		for (int p = 0; p < tcmLength; p++){
			if(SCNTableConst.partTCMNumberArray[p].trim().equals(partTCMNumber.trim())){
				System.out.println("The selected tcm partnumber found in the array");
				bPartNumFound = true;
				break;
				}
   			}
 	 	if(!bPartNumFound){
			}

			return bPartNumFound;
		}

	/**
	 * Compares trimmed strings against SCNTableConst.partNumberArray. It shares bPartNumFound with
	 * ValidateTCMPartNumber, so whichever validation ran last decides the gate.
	 */
	public boolean ValidatePartNumber(String partNumber){
		bPartNumFound=false;

		int partNumArrayLength = SCNTableConst.partNumberArray.length;
		for (int k = 0; k < partNumArrayLength; k++){
			if(SCNTableConst.partNumberArray[k].trim().equals(partNumber.trim())){
				bPartNumFound = true;
				break;
				}
   			}
 	 	if(!bPartNumFound){
			System.out.println("The entered partnumber is not found in the array");
			}

		return bPartNumFound;
		}


	 /**
	  * One-column rows searched by evaluate_PCM from the end; the final empty row matches an empty
	  * part number.
	  */
	 String[][] PartNumber = {
	            {"1121533279"},
	            {"1121535379"},
	            {"1121535779"},
	            {"1121536579"},
	            {"1121537679"},
	            {"1121537979"},
	            {"1121538379"},
	            {"1121538679"},
	            {"1121538779"},
	            {"1121539679"},
	            {""},
	 };

	 private String[][] SCNs = {
	            {"!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
	            {"736130650305000601031D243838000302020A0000000000000200000B008F0E0000000086082C009802"},
	            {"736130660305000601031D243838000302020A0000000000000200000B000F100000000086082C0039BA"},
	            {"736130670305000601031D243839000302020A0000000000000200000B008F0E0000000086082C005DE0"},
	            {"736130680305000601031D243839000302020A0000000000000200000B000F100000000086082C006558"},
	            {"736130690305000601031D24383A000302020A0000000000000200000B008F0E00000000C1072C00DAF0"},
	            {"7361306A0305000601031D24383A000302020A0000000000000200000B000F1000000000C1072C007B48"},
	            {"7361306D0305000601031D243838000302020A00000000000002000009008F0E0000000086082C008E05"},
	            {"7361306E0305000601031D243838000302020A00000000000002000009000F100000000086082C002FBD"},
	            {"736130700305000601031D243839000302020A00000000000002000009008F0E0000000086082C0028D6"},
	            {"736130710305000601031D243839000302020A00000000000002000009000F100000000086082C00B20E"},
	            {"736130720305000601031D24383A000302020A00000000000002000009008F0E00000000C1072C0036C6"},
	            {"736130730305000601031D24383A000302020A00000000000002000009000F1000000000C1072C00AC1E"},
	            {"7361307A0305000601041D253B3B000902020A0000000000000200000B000514000000007A082C0068F6"},
	            {"736131300305000601041D253D3D000902020A0000000000000200000B000514000000007A082C005256"},
	            {"736131310305000601041D253B3B000902020A00000000000002000009000514000000007A082C00B90F"},
	            {"736131320305000601041D253D3D000902020A00000000000002000009000514000000007A082C0090F1"},
	            {"736131330305000601031D27393E000302020A0000000000000200000B008F0E0000000086082C00AA21"},
	            {"736131340305000601031D27393E000302020A0000000000000200000B000F100000000086082C007D59"},
	            {"736131350305000601031D27393E000302020A00000000000002000009008F0E0000000086082C001E46"},
	            {"736131360305000601031D27393E000302020A00000000000002000009000F100000000086082C00BFFE"},
	            {"736131370305000601031D253B3B000902020A0000000000000200000B0005140000000089082C00CFEF"},
	            {"736131380305000601031D253D3D000902020A0000000000000200000B0005140000000089082C007F11"},
	            {"736131390305000601031D253B3B000902020A000000000000020000090005140000000089082C009448"},
	            {"736132300305000601031D253D3D000902020A000000000000020000090005140000000089082C00D90C"},
	            {"736132310305000601031D27393F000302020A0000000000000200000B008F0E00000000C1072C00FB6E"},
	            {"736132320305000601031D27393F000302020A0000000000000200000B000F1000000000C1072C005AD6"},
	            {"736132330305000601031D27393F000302020A00000000000002000009008F0E00000000C1072C0039C9"},
	            {"736132340305000601031D27393F000302020A00000000000002000009000F1000000000C1072C00EEB1"},
	            {"736133310305000601031D27393E000302020A0000000000000200000B008F0E0000000000082C0099DA"},
	            {"736133320305000601031D27393E000302020A0000000000000200000B007F0D0000000000082C00AF19"},
	            {"736133330305000601031D27393E000302020A00000000000002000009008F0E0000000000082C005B7D"},
	            {"736133340305000601031D27393E000302020A00000000000002000009007F0D0000000000082C001B7E"},
	            {"736133350305000601031D243838000302020A0000000000000200000B008F0E0000000000082C00AD56"},
	            {"736133360305000601031D243838000302020A0000000000000200000B007F0D0000000000082C009B95"},
	            {"736133370305000601031D243838000302020A00000000000002000009008F0E0000000000082C006FF1"},
	            {"736133380305000601031D243838000302020A00000000000002000009007F0D0000000000082C00C032"},
	            {"736133390305000601031D243839000302020A0000000000000200000B008F0E0000000000082C00CAD4"},
	            {"736134300305000601031D243839000302020A0000000000000200000B007F0D0000000000082C00D94B"},
	            {"736134310305000601031D243839000302020A00000000000002000009008F0E0000000000082C002D2F"},
	            {"736134320305000601031D243839000302020A00000000000002000009007F0D0000000000082C001BEC"},
	            {"736230300305000601011F20292D000302020A0000000000000200000B008F0E0000000086082C00B520"},
	            {"736230310305000601011F20292D000302020A0000000000000200000B000F100000000086082C002FF8"},
	            {"736230320305000601011F20292D000302020A00000000000002000009008F0E0000000086082C007787"},
	            {"736230330305000601011F20292D000302020A00000000000002000009000F100000000086082C00ED5F"},
	            {"736230340305000601011F1E2828000302020A0000000000000200000B008F0E0000000086082C004047"},
	            {"736230350305000601011F1E2828000302020A0000000000000200000B000F100000000086082C00DA9F"},
	            {"736230360305000601011F1E2828000302020A00000000000002000009008F0E0000000086082C0082E0"},
	            {"736230370305000601011F1E2828000302020A00000000000002000009000F100000000086082C001838"},
	            {"736230380305000601011F1E2829000302020A0000000000000200000B008F0E0000000086082C0027C5"},
	            {"736230390305000601011F1E2829000302020A0000000000000200000B000F100000000086082C00BD1D"},
	            {"736231300305000601011F1E2829000302020A00000000000002000009008F0E0000000086082C00A00B"},
	            {"736231310305000601011F1E2829000302020A00000000000002000009000F100000000086082C003AD3"},
	            {"736232300305000601011F1E282A000302020A0000000000000200000B008F0E0000000050082C00D059"},
	            {"736232310305000601011F1E282A000302020A0000000000000200000B000F100000000050082C004A81"},
	            {"736232320305000601011F1E282A000302020A00000000000002000009008F0E0000000050082C0012FE"},
	            {"736232330305000601011F1E282A000302020A00000000000002000009000F100000000050082C008826"},
	            {"736232340305000601011F20292E000302020A0000000000000200000B008F0E0000000050082C00DBBC"},
	            {"736232350305000601011F20292E000302020A0000000000000200000B000F100000000050082C004164"},
	            {"736232360305000601011F20292E000302020A00000000000002000009008F0E0000000050082C00191B"},
	            {"736232370305000601011F20292E000302020A00000000000002000009000F100000000050082C0083C3"},
	            {"736233300305000601011F20292D000302020A0000000002000200000B008F0E0000000086082C00A45A"},
	            {"736233310305000601011F20292D000302020A0000000002000200000B000F100000000086082C003E82"},
	            {"736233320305000601011F20292D000302020A00000000020002000009008F0E0000000086082C0066FD"},
	            {"736233330305000601011F20292D000302020A00000000020002000009000F100000000086082C00FC25"},
	            {"736233340305000601011F1E2828000302020A0000000002000200000B008F0E0000000086082C00513D"},
	            {"736233350305000601011F1E2828000302020A0000000002000200000B000F100000000086082C00CBE5"},
	            {"736233360305000601011F1E2828000302020A00000000020002000009008F0E0000000086082C00939A"},
	            {"736233370305000601011F1E2828000302020A00000000020002000009000F100000000086082C000942"},
	            {"736233380305000601011F1E2829000302020A0000000002000200000B008F0E0000000086082C0036BF"},
	            {"736233390305000601011F1E2829000302020A0000000002000200000B000F100000000086082C00AC67"},
	            {"736234300305000601011F1E2829000302020A00000000020002000009008F0E0000000086082C00D144"},
	            {"736234310305000601011F1E2829000302020A00000000020002000009000F100000000086082C004B9C"},
	            {"736235300305000601011F1E282A000302020A0000000002000200000B008F0E0000000050082C0080C5"},
	            {"736235310305000601011F1E282A000302020A0000000002000200000B000F100000000050082C001A1D"},
	            {"736235320305000601011F1E282A000302020A00000000020002000009008F0E0000000050082C004262"},
	            {"736235330305000601011F1E282A000302020A00000000020002000009000F100000000050082C00D8BA"},
	            {"736235340305000601011F20292E000302020A0000000002000200000B008F0E0000000050082C008B20"},
	            {"736235350305000601011F20292E000302020A0000000002000200000B000F100000000050082C0011F8"},
	            {"736235360305000601011F20292E000302020A00000000020002000009008F0E0000000050082C004987"},
	            {"736235370305000601011F20292E000302020A00000000020002000009000F100000000050082C00D35F"},
	            {"616630790000000000020105090900010101010000000000000200000B04C60C00000000DF072000180F"},
	            {"626635310000000000020105090900010101010000000002000200000B04C60C00000000DF072000034C"},
	            {"626835320906000D010019111919000B0303060000010000000200000B04FE0B00000000DF07240002E8"},
	 };

	 final String[][] SCN_Number = {
	            {"????????????????"},        
	            {"1121533279060001"},
	            {"1121533279060002"},        
	            {"1121535379060002"},        
	            {"1121535379060003"},        
	            {"1121535379060004"},        
	            {"1121535379060005"},        
	            {"1121535779060001"},        
	            {"1121535779060002"},        
	            {"1121536579060004"},        
	            {"1121536579060005"},        
	            {"1121537679060001"},        
	            {"1121537679060002"},        
	            {"1121537679060003"},        
	            {"1121537679060004"},        
	            {"1121537679060005"},        
	            {"1121537679060006"},        
	            {"1121537679060007"},        
	            {"1121537679060008"},        
	            {"1121537979060001"},        
	            {"1121537979060002"},        
	            {"1121537979060003"},        
	            {"1121538379060001"},        
	            {"1121538379060002"},        
	            {"1121538379060003"},        
	            {"1121538379060004"},        
	            {"1121538379060005"},        
	            {"1121538379060006"},        
	            {"1121538379060007"},        
	            {"1121538379060008"},        
	            {"1121538679060001"},        
	            {"1121538679060002"},        
	            {"1121538679060003"},        
	            {"1121538679060004"},        
	            {"1121538679060005"},        
	            {"1121538679060006"},        
	            {"1121538679060007"},        
	            {"1121538679060008"},        
	            {"1121538779060001"},        
	            {"1121538779060002"},        
	            {"1121538779060003"},
	 };


	 /**
	  * Columns: part number, padded transmission type, country from SCNTableConst, the
	  * 32-character code block written at 27..59 and the 16-character SCN written at 59..75.
	  */
	 final Object[][] PartCodeTable = {//Parts Code Table
	     	{"1121533279","Manual   ",SCNTableConst.country[0],"3A80827AA508107B48470BBF197F3224","1121533279060001"},
	        {"1121533279","Automatic",SCNTableConst.country[0],"3A80827AA508167B18462BBF197F1220","1121533279060002"},
	        {"1121533279","Manual   ",SCNTableConst.country[1],"3A80827AA508107B48470BBF197F3224","1121533279060001"},
	        {"1121533279","Automatic",SCNTableConst.country[1],"3A80827AA508167B18462BBF197F1220","1121533279060002"},
	        {"1121533279","Manual   ",SCNTableConst.country[2],"3A80827AA508107B48470BBF197F3224","1121533279060001"},
	        {"1121533279","Automatic",SCNTableConst.country[2],"3A80827AA508167B18462BBF197F1220","1121533279060002"},
	        {"1121533279","Manual   ",SCNTableConst.country[3],"3A80827AA508107B48470BBF197F3224","1121533279060001"},
	        {"1121533279","Automatic",SCNTableConst.country[3],"3A80827AA508167B18462BBF197F1220","1121533279060002"},
	        {"1121535379","Manual   ",SCNTableConst.country[0],"3A80827AA508102B48470B4A5F7F3224","1121535379060004"},
	        {"1121535379","Automatic",SCNTableConst.country[0],"3A80827AA508162B18462B4A5F7F1220","1121535379060005"},
	        {"1121535379","Manual   ",SCNTableConst.country[1],"3A80827AA508107B48470BBF197F3224","1121535379060002"},
	        {"1121535379","Automatic",SCNTableConst.country[1],"3A80827AA508167B18462BBF197F1220","1121535379060003"},
	        {"1121535379","Manual   ",SCNTableConst.country[2],"3A80827AA508102B48470B4A5F7F3224","1121535379060004"},
	        {"1121535379","Automatic",SCNTableConst.country[2],"3A80827AA508162B18462B4A5F7F1220","1121535379060005"},
	        {"1121535379","Manual   ",SCNTableConst.country[3],"3A80827AA508102B48470B4A5F7F3224","1121535379060004"},
	        {"1121535379","Automatic",SCNTableConst.country[3],"3A80827AA508162B18462B4A5F7F1220","1121535379060005"},
	        {"1121535779","Manual   ",SCNTableConst.country[0],"3A80827AA508107B48470BBF197F3224","1121535779060001"},
	        {"1121535779","Automatic",SCNTableConst.country[0],"3A80827AA508167B18462BBF197F1220","1121535779060002"},
	        {"1121535779","Manual   ",SCNTableConst.country[1],"3A80827AA508107B48470BBF197F3224","1121535779060001"},
	        {"1121535779","Automatic",SCNTableConst.country[1],"3A80827AA508167B18462BBF197F1220","1121535779060002"},
	        {"1121535779","Manual   ",SCNTableConst.country[2],"3A80827AA508107B48470BBF197F3224","1121535779060001"},
	        {"1121535779","Automatic",SCNTableConst.country[2],"3A80827AA508167B18462BBF197F1220","1121535779060002"},
	        {"1121535779","Manual   ",SCNTableConst.country[3],"3A80827AA508107B48470BBF197F3224","1121535779060001"},
	        {"1121535779","Automatic",SCNTableConst.country[3],"3A80827AA508167B18462BBF197F1220","1121535779060002"},
	        {"1121536579","Manual   ",SCNTableConst.country[0],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121536579","Automatic",SCNTableConst.country[0],"3A80827AA530160A78022B4A5F6B0220","1121536579060005"},
	        {"1121536579","Manual   ",SCNTableConst.country[1],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121536579","Automatic",SCNTableConst.country[1],"3A80827AA530165A58022BBB196B0220","1121536579060004"},
	        {"1121536579","Manual   ",SCNTableConst.country[2],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121536579","Automatic",SCNTableConst.country[2],"3A80827AA530160A78022B4A5F6B0220","1121536579060005"},
	        {"1121536579","Manual   ",SCNTableConst.country[3],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121536579","Automatic",SCNTableConst.country[3],"3A80827AA530160A78022B4A5F6B0220","1121536579060005"},
	        {"1121537679","Manual   ",SCNTableConst.country[0],"3A80827AA508102B48470B4A5F7F3224","1121537679060003"},
	        {"1121537679","Automatic",SCNTableConst.country[0],"3A80827AA508162B18462B4A5F7F1220","1121537679060004"},
	        {"1121537679","Manual   ",SCNTableConst.country[1],"3A80827AA508107B48470BBF197F3224","1121537679060001"},
	        {"1121537679","Automatic",SCNTableConst.country[1],"3A80827AA508167B18462BBF197F1220","1121537679060002"},
	        {"1121537679","Manual   ",SCNTableConst.country[2],"3A80827AA508102B48470B5B5F7F3224","1121537679060005"},
	        {"1121537679","Automatic",SCNTableConst.country[2],"3A80827AA508162B18462B5B5F7F1220","1121537679060006"},
	        {"1121537679","Manual   ",SCNTableConst.country[3],"3A80827AA508102B48470B495F7F3224","1121537679060007"},
	        {"1121537679","Automatic",SCNTableConst.country[3],"3A80827AA508162B18462B495F7F1220","1121537679060008"},
			{"1121537979","Manual   ",SCNTableConst.country[0],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121537979","Automatic",SCNTableConst.country[0],"3A80827AA530160A58022B4A5F6B0220","1121537979060002"},
			{"1121537979","Manual   ",SCNTableConst.country[1],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121537979","Automatic",SCNTableConst.country[1],"3A80827AA530165A58022BBB196B0220","1121537979060001"},
	        {"1121537979","Manual   ",SCNTableConst.country[2],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121537979","Automatic",SCNTableConst.country[2],"3A80827AA530160A58022B5B5F6B0220","1121537979060003"},
	  	    {"1121537979","Manual   ",SCNTableConst.country[3],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121537979","Automatic",SCNTableConst.country[3],"3A80827AA530160A58022B4A5F6B0220","1121537979060002"},
	        {"1121538379","Manual   ",SCNTableConst.country[0],"3A80827AA508102B48470B4A5F7F3224","1121538379060003"},
	        {"1121538379","Automatic",SCNTableConst.country[0],"3A80827AA508162B18462B4A5F7F1220","1121538379060004"},
	        {"1121538379","Manual   ",SCNTableConst.country[1],"3A80827AA508107B48470BBF197F3224","1121538379060001"},
	        {"1121538379","Automatic",SCNTableConst.country[1],"3A80827AA508167B18462BBF197F1220","1121538379060002"},
	        {"1121538379","Manual   ",SCNTableConst.country[2],"3A80827AA508102B48470B5B5F7F3224","1121538379060005"},
	        {"1121538379","Automatic",SCNTableConst.country[2],"3A80827AA508162B18462B5B5F7F1220","1121538379060006"},
	        {"1121538379","Manual   ",SCNTableConst.country[3],"3A80827AA508102B48470B495F7F3224","1121538379060007"},
	        {"1121538379","Automatic",SCNTableConst.country[3],"3A80827AA508162B18462B495F7F1220","1121538379060008"},
	        {"1121538679","Manual   ",SCNTableConst.country[0],"3A80827AA508102B48470B4A5F7F3224","1121538679060002"},
	        {"1121538679","Automatic",SCNTableConst.country[0],"3A80827AA508162B18462B4A5F7F1220","1121538679060001"},
	        {"1121538679","Manual   ",SCNTableConst.country[1],"3A80827AA508107B48470BBF197F3224","1121538679060004"},
	        {"1121538679","Automatic",SCNTableConst.country[1],"3A80827AA508167B18462BBF197F1220","1121538679060003"},
	        {"1121538679","Manual   ",SCNTableConst.country[2],"3A80827AA508102B48470B5B5F7F3224","1121538679060008"},
	        {"1121538679","Automatic",SCNTableConst.country[2],"3A80827AA508162B18462B5B5F7F1220","1121538679060006"},
	        {"1121538679","Manual   ",SCNTableConst.country[3],"3A80827AA508102B48470B495F7F3224","1121538679060007"},
	        {"1121538679","Automatic",SCNTableConst.country[3],"3A80827AA508162B18462B495F7F1220","1121538679060005"},
	        {"1121538779","Manual   ",SCNTableConst.country[0],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121538779","Automatic",SCNTableConst.country[0],"3A80827AA530160A58022D4A5F6B0220","1121538779060001"},
	        {"1121538779","Manual   ",SCNTableConst.country[1],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121538779","Automatic",SCNTableConst.country[1],"3A80827AA530165A58022DBB196B0220","1121538779060002"},
	        {"1121538779","Manual   ",SCNTableConst.country[2],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121538779","Automatic",SCNTableConst.country[2],"3A80827AA530160A58022D5B5F6B0220","1121538779060003"},
	        {"1121538779","Manual   ",SCNTableConst.country[3],"SRT-6 DOES NOT HAVE MANUAL TRANS","????????????????"},
	        {"1121538779","Automatic",SCNTableConst.country[3],"3A80827AA530160A58022D4A5F6B0220","1121538779060001"},
	        {"1121539679","Manual   ",SCNTableConst.country[0],"3A80827AA508102B48470B4A5F7F3224","1121539679060002"},
	        {"1121539679","Automatic",SCNTableConst.country[0],"3A80827AA508162B18462B4A5F7F1220","1121539679060001"},
	        {"1121539679","Manual   ",SCNTableConst.country[1],"3A80827AA508107B48470BBF197F3224","1121539679060004"},
	        {"1121539679","Automatic",SCNTableConst.country[1],"3A80827AA508167B18462BBF197F1220","1121539679060003"},
	        {"1121539679","Manual   ",SCNTableConst.country[2],"3A80827AA508102B48470B5B5F7F3224","1121539679060008"},
	        {"1121539679","Automatic",SCNTableConst.country[2],"3A80827AA508162B18462B5B5F7F1220","1121539679060006"},
	        {"1121539679","Manual   ",SCNTableConst.country[3],"3A80827AA508102B48470B495F7F3224","1121539679060007"},
	        {"1121539679","Automatic",SCNTableConst.country[3],"3A80827AA508162B18462B495F7F1220","1121539679060005"},
	};


	 /**
	  * Columns: Long code from Decode_VIN, padded engine string, axle ratio string, A/C string and
	  * the 84-character block written at offset 27. Each "WD" code key has eight rows covering the
	  * two engine strings, two axles and two A/C values, while each fixed code has one row.
	  */
	 final Object[][] SCN_TABLEdata = {

									{new Long("9451025"), CR2, "4.111", "Not AC", "736131360305000601031D27393E000302020A00000000000002000009000F100000000086082C00BFFE"},
									{new Long("9451025"), CR2, "4.111", "Has AC", "736131340305000601031D27393E000302020A0000000000000200000B000F100000000086082C007D59"},
									{new Long("9451025"), CR2, "3.727", "Not AC", "736131350305000601031D27393E000302020A00000000000002000009008F0E0000000086082C001E46"},
									{new Long("9451025"), CR2, "3.727", "Has AC", "736131330305000601031D27393E000302020A0000000000000200000B008F0E0000000086082C00AA21"},
									{new Long("9451025"), CR3, "4.111", "Not AC", "736230330305000601011F20292D000302020A00000000000002000009000F100000000086082C00ED5F"},
									{new Long("9451025"), CR3, "4.111", "Has AC", "736230310305000601011F20292D000302020A0000000000000200000B000F100000000086082C002FF8"},
									{new Long("9451025"), CR3, "3.727", "Not AC", "736230320305000601011F20292D000302020A00000000000002000009008F0E0000000086082C007787"},
									{new Long("9451025"), CR3, "3.727", "Has AC", "736230300305000601011F20292D000302020A0000000000000200000B008F0E0000000086082C00B520"},
									{new Long("9451026"), CR2, "4.111", "Not AC", "736131360305000601031D27393E000302020A00000000000002000009000F100000000086082C00BFFE"},
									{new Long("9451026"), CR2, "4.111", "Has AC", "736131340305000601031D27393E000302020A0000000000000200000B000F100000000086082C007D59"},
									{new Long("9451026"), CR2, "3.727", "Not AC", "736131350305000601031D27393E000302020A00000000000002000009008F0E0000000086082C001E46"},
									{new Long("9451026"), CR2, "3.727", "Has AC", "736131330305000601031D27393E000302020A0000000000000200000B008F0E0000000086082C00AA21"},
									{new Long("9451026"), CR3, "4.111", "Not AC", "736230330305000601011F20292D000302020A00000000000002000009000F100000000086082C00ED5F"},
									{new Long("9451026"), CR3, "4.111", "Has AC", "736230310305000601011F20292D000302020A0000000000000200000B000F100000000086082C002FF8"},
									{new Long("9451026"), CR3, "3.727", "Not AC", "736230320305000601011F20292D000302020A00000000000002000009008F0E0000000086082C007787"},
									{new Long("9451026"), CR3, "3.727", "Has AC", "736230300305000601011F20292D000302020A0000000000000200000B008F0E0000000086082C00B520"},
									{new Long("9451027"), CR2, "4.111", "Not AC", "736131360305000601031D27393E000302020A00000000000002000009000F100000000086082C00BFFE"},
									{new Long("9451027"), CR2, "4.111", "Has AC", "736131340305000601031D27393E000302020A0000000000000200000B000F100000000086082C007D59"},
									{new Long("9451027"), CR2, "3.727", "Not AC", "736131350305000601031D27393E000302020A00000000000002000009008F0E0000000086082C001E46"},
									{new Long("9451027"), CR2, "3.727", "Has AC", "736131330305000601031D27393E000302020A0000000000000200000B008F0E0000000086082C00AA21"},
									{new Long("9451027"), CR3, "4.111", "Not AC", "736230330305000601011F20292D000302020A00000000000002000009000F100000000086082C00ED5F"},
									{new Long("9451027"), CR3, "4.111", "Has AC", "736230310305000601011F20292D000302020A0000000000000200000B000F100000000086082C002FF8"},
									{new Long("9451027"), CR3, "3.727", "Not AC", "736230320305000601011F20292D000302020A00000000000002000009008F0E0000000086082C007787"},
									{new Long("9451027"), CR3, "3.727", "Has AC", "736230300305000601011F20292D000302020A0000000000000200000B008F0E0000000086082C00B520"},

                                	{new Long("9451105"), CR2, "4.111", "Not AC", "736130710305000601031D243839000302020A00000000000002000009000F100000000086082C00B20E"},
									{new Long("9451105"), CR2, "4.111", "Has AC", "736130680305000601031D243839000302020A0000000000000200000B000F100000000086082C006558"},
									{new Long("9451105"), CR2, "3.727", "Not AC", "736130700305000601031D243839000302020A00000000000002000009008F0E0000000086082C0028D6"},
									{new Long("9451105"), CR2, "3.727", "Has AC", "736130670305000601031D243839000302020A0000000000000200000B008F0E0000000086082C005DE0"},
									{new Long("9451105"), CR3, "4.111", "Not AC", "736231310305000601011F1E2829000302020A00000000000002000009000F100000000086082C003AD3"},
									{new Long("9451105"), CR3, "4.111", "Has AC", "736230390305000601011F1E2829000302020A0000000000000200000B000F100000000086082C00BD1D"},
									{new Long("9451105"), CR3, "3.727", "Not AC", "736231300305000601011F1E2829000302020A00000000000002000009008F0E0000000086082C00A00B"},
									{new Long("9451105"), CR3, "3.727", "Has AC", "736230380305000601011F1E2829000302020A0000000000000200000B008F0E0000000086082C0027C5"},
									{new Long("9451106"), CR2, "4.111", "Not AC", "736130710305000601031D243839000302020A00000000000002000009000F100000000086082C00B20E"},
									{new Long("9451106"), CR2, "4.111", "Has AC", "736130680305000601031D243839000302020A0000000000000200000B000F100000000086082C006558"},
									{new Long("9451106"), CR2, "3.727", "Not AC", "736130700305000601031D243839000302020A00000000000002000009008F0E0000000086082C0028D6"},
									{new Long("9451106"), CR2, "3.727", "Has AC", "736130670305000601031D243839000302020A0000000000000200000B008F0E0000000086082C005DE0"},
									{new Long("9451106"), CR3, "4.111", "Not AC", "736231310305000601011F1E2829000302020A00000000000002000009000F100000000086082C003AD3"},
									{new Long("9451106"), CR3, "4.111", "Has AC", "736230390305000601011F1E2829000302020A0000000000000200000B000F100000000086082C00BD1D"},
									{new Long("9451106"), CR3, "3.727", "Not AC", "736231300305000601011F1E2829000302020A00000000000002000009008F0E0000000086082C00A00B"},
									{new Long("9451106"), CR3, "3.727", "Has AC", "736230380305000601011F1E2829000302020A0000000000000200000B008F0E0000000086082C0027C5"},
									{new Long("9451107"), CR2, "4.111", "Not AC", "736130710305000601031D243839000302020A00000000000002000009000F100000000086082C00B20E"},
									{new Long("9451107"), CR2, "4.111", "Has AC", "736130680305000601031D243839000302020A0000000000000200000B000F100000000086082C006558"},
									{new Long("9451107"), CR2, "3.727", "Not AC", "736130700305000601031D243839000302020A00000000000002000009008F0E0000000086082C0028D6"},
									{new Long("9451107"), CR2, "3.727", "Has AC", "736130670305000601031D243839000302020A0000000000000200000B008F0E0000000086082C005DE0"},
									{new Long("9451107"), CR3, "4.111", "Not AC", "736231310305000601011F1E2829000302020A00000000000002000009000F100000000086082C003AD3"},
									{new Long("9451107"), CR3, "4.111", "Has AC", "736230390305000601011F1E2829000302020A0000000000000200000B000F100000000086082C00BD1D"},
									{new Long("9451107"), CR3, "3.727", "Not AC", "736231300305000601011F1E2829000302020A00000000000002000009008F0E0000000086082C00A00B"},
									{new Long("9451107"), CR3, "3.727", "Has AC", "736230380305000601011F1E2829000302020A0000000000000200000B008F0E0000000086082C0027C5"},

									{new Long("9451121"), CR2, "4.111", "Not AC", "7361306E0305000601031D243838000302020A00000000000002000009000F100000000086082C002FBD"},
									{new Long("9451121"), CR2, "4.111", "Has AC", "736130660305000601031D243838000302020A0000000000000200000B000F100000000086082C0039BA"},
									{new Long("9451121"), CR2, "3.727", "Not AC", "7361306D0305000601031D243838000302020A00000000000002000009008F0E0000000086082C008E05"},
									{new Long("9451121"), CR2, "3.727", "Has AC", "736130650305000601031D243838000302020A0000000000000200000B008F0E0000000086082C009802"},
									{new Long("9451121"), CR3, "4.111", "Not AC", "736230370305000601011F1E2828000302020A00000000000002000009000F100000000086082C001838"},
									{new Long("9451121"), CR3, "4.111", "Has AC", "736230350305000601011F1E2828000302020A0000000000000200000B000F100000000086082C00DA9F"},
									{new Long("9451121"), CR3, "3.727", "Not AC", "736230360305000601011F1E2828000302020A00000000000002000009008F0E0000000086082C0082E0"},
									{new Long("9451121"), CR3, "3.727", "Has AC", "736230340305000601011F1E2828000302020A0000000000000200000B008F0E0000000086082C004047"},
									{new Long("9451122"), CR2, "4.111", "Not AC", "7361306E0305000601031D243838000302020A00000000000002000009000F100000000086082C002FBD"},
									{new Long("9451122"), CR2, "4.111", "Has AC", "736130660305000601031D243838000302020A0000000000000200000B000F100000000086082C0039BA"},
									{new Long("9451122"), CR2, "3.727", "Not AC", "7361306D0305000601031D243838000302020A00000000000002000009008F0E0000000086082C008E05"},
									{new Long("9451122"), CR2, "3.727", "Has AC", "736130650305000601031D243838000302020A0000000000000200000B008F0E0000000086082C009802"},
									{new Long("9451122"), CR3, "4.111", "Not AC", "736230370305000601011F1E2828000302020A00000000000002000009000F100000000086082C001838"},
									{new Long("9451122"), CR3, "4.111", "Has AC", "736230350305000601011F1E2828000302020A0000000000000200000B000F100000000086082C00DA9F"},
									{new Long("9451122"), CR3, "3.727", "Not AC", "736230360305000601011F1E2828000302020A00000000000002000009008F0E0000000086082C0082E0"},
									{new Long("9451122"), CR3, "3.727", "Has AC", "736230340305000601011F1E2828000302020A0000000000000200000B008F0E0000000086082C004047"},
									{new Long("9451123"), CR2, "4.111", "Not AC", "7361306E0305000601031D243838000302020A00000000000002000009000F100000000086082C002FBD"},
									{new Long("9451123"), CR2, "4.111", "Has AC", "736130660305000601031D243838000302020A0000000000000200000B000F100000000086082C0039BA"},
									{new Long("9451123"), CR2, "3.727", "Not AC", "7361306D0305000601031D243838000302020A00000000000002000009008F0E0000000086082C008E05"},
									{new Long("9451123"), CR2, "3.727", "Has AC", "736130650305000601031D243838000302020A0000000000000200000B008F0E0000000086082C009802"},
									{new Long("9451123"), CR3, "4.111", "Not AC", "736230370305000601011F1E2828000302020A00000000000002000009000F100000000086082C001838"},
									{new Long("9451123"), CR3, "4.111", "Has AC", "736230350305000601011F1E2828000302020A0000000000000200000B000F100000000086082C00DA9F"},
									{new Long("9451123"), CR3, "3.727", "Not AC", "736230360305000601011F1E2828000302020A00000000000002000009008F0E0000000086082C0082E0"},
									{new Long("9451123"), CR3, "3.727", "Has AC", "736230340305000601011F1E2828000302020A0000000000000200000B008F0E0000000086082C004047"},

									{new Long("9455121"), CR2, "4.111", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455121"), CR2, "4.111", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455121"), CR2, "3.727", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455121"), CR2, "3.727", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455121"), CR3, "4.111", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455121"), CR3, "4.111", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455121"), CR3, "3.727", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455121"), CR3, "3.727", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455122"), CR2, "4.111", "Not AC", "736132340305000601031D27393F000302020A00000000000002000009000F1000000000C1072C00EEB1"},
									{new Long("9455122"), CR2, "4.111", "Has AC", "736132320305000601031D27393F000302020A0000000000000200000B000F1000000000C1072C005AD6"},
									{new Long("9455122"), CR2, "3.727", "Not AC", "736132330305000601031D27393F000302020A00000000000002000009008F0E00000000C1072C0039C9"},
									{new Long("9455122"), CR2, "3.727", "Has AC", "736132310305000601031D27393F000302020A0000000000000200000B008F0E00000000C1072C00FB6E"},
									{new Long("9455122"), CR3, "4.111", "Not AC", "736232370305000601011F20292E000302020A00000000000002000009000F100000000050082C0083C3"},
									{new Long("9455122"), CR3, "4.111", "Has AC", "736232350305000601011F20292E000302020A0000000000000200000B000F100000000050082C004164"},
									{new Long("9455122"), CR3, "3.727", "Not AC", "736232360305000601011F20292E000302020A00000000000002000009008F0E0000000050082C00191B"},
									{new Long("9455122"), CR3, "3.727", "Has AC", "736232340305000601011F20292E000302020A0000000000000200000B008F0E0000000050082C00DBBC"},
									{new Long("9455123"), CR2, "4.111", "Not AC", "736132340305000601031D27393F000302020A00000000000002000009000F1000000000C1072C00EEB1"},
									{new Long("9455123"), CR2, "4.111", "Has AC", "736132320305000601031D27393F000302020A0000000000000200000B000F1000000000C1072C005AD6"},
									{new Long("9455123"), CR2, "3.727", "Not AC", "736132330305000601031D27393F000302020A00000000000002000009008F0E00000000C1072C0039C9"},
									{new Long("9455123"), CR2, "3.727", "Has AC", "736132310305000601031D27393F000302020A0000000000000200000B008F0E00000000C1072C00FB6E"},
									{new Long("9455123"), CR3, "4.111", "Not AC", "736232370305000601011F20292E000302020A00000000000002000009000F100000000050082C0083C3"},
									{new Long("9455123"), CR3, "4.111", "Has AC", "736232350305000601011F20292E000302020A0000000000000200000B000F100000000050082C004164"},
									{new Long("9455123"), CR3, "3.727", "Not AC", "736232360305000601011F20292E000302020A00000000000002000009008F0E0000000050082C00191B"},
									{new Long("9455123"), CR3, "3.727", "Has AC", "736232340305000601011F20292E000302020A0000000000000200000B008F0E0000000050082C00DBBC"},

									{new Long("9455201"), CR2, "4.111", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455201"), CR2, "4.111", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455201"), CR2, "3.727", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455201"), CR2, "3.727", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455201"), CR3, "4.111", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455201"), CR3, "4.111", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455201"), CR3, "3.727", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455201"), CR3, "3.727", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455202"), CR2, "4.111", "Not AC", "736130730305000601031D24383A000302020A00000000000002000009000F1000000000C1072C00AC1E"},
									{new Long("9455202"), CR2, "4.111", "Has AC", "7361306A0305000601031D24383A000302020A0000000000000200000B000F1000000000C1072C007B48"},
									{new Long("9455202"), CR2, "3.727", "Not AC", "736130720305000601031D24383A000302020A00000000000002000009008F0E00000000C1072C0036C6"},
									{new Long("9455202"), CR2, "3.727", "Has AC", "736130690305000601031D24383A000302020A0000000000000200000B008F0E00000000C1072C00DAF0"},
									{new Long("9455202"), CR3, "4.111", "Not AC", "736232330305000601011F1E282A000302020A00000000000002000009000F100000000050082C008826"},
									{new Long("9455202"), CR3, "4.111", "Has AC", "736232310305000601011F1E282A000302020A0000000000000200000B000F100000000050082C004A81"},
									{new Long("9455202"), CR3, "3.727", "Not AC", "736232320305000601011F1E282A000302020A00000000000002000009008F0E0000000050082C0012FE"},
									{new Long("9455202"), CR3, "3.727", "Has AC", "736232300305000601011F1E282A000302020A0000000000000200000B008F0E0000000050082C00D059"},
									{new Long("9455203"), CR2, "4.111", "Not AC", "736130730305000601031D24383A000302020A00000000000002000009000F1000000000C1072C00AC1E"},
									{new Long("9455203"), CR2, "4.111", "Has AC", "7361306A0305000601031D24383A000302020A0000000000000200000B000F1000000000C1072C007B48"},
									{new Long("9455203"), CR2, "3.727", "Not AC", "736130720305000601031D24383A000302020A00000000000002000009008F0E00000000C1072C0036C6"},
									{new Long("9455203"), CR2, "3.727", "Has AC", "736130690305000601031D24383A000302020A0000000000000200000B008F0E00000000C1072C00DAF0"},
									{new Long("9455203"), CR3, "4.111", "Not AC", "736232330305000601011F1E282A000302020A00000000000002000009000F100000000050082C008826"},
									{new Long("9455203"), CR3, "4.111", "Has AC", "736232310305000601011F1E282A000302020A0000000000000200000B000F100000000050082C004A81"},
									{new Long("9455203"), CR3, "3.727", "Not AC", "736232320305000601011F1E282A000302020A00000000000002000009008F0E0000000050082C0012FE"},
									{new Long("9455203"), CR3, "3.727", "Has AC", "736232300305000601011F1E282A000302020A0000000000000200000B008F0E0000000050082C00D059"},

									{new Long("9455217"), CR2, "4.111", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455217"), CR2, "4.111", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455217"), CR2, "3.727", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455217"), CR2, "3.727", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455217"), CR3, "4.111", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455217"), CR3, "4.111", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455217"), CR3, "3.727", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455217"), CR3, "3.727", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455218"), CR2, "4.111", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455218"), CR2, "4.111", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455218"), CR2, "3.727", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455218"), CR2, "3.727", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455218"), CR3, "4.111", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455218"), CR3, "4.111", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455218"), CR3, "3.727", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455218"), CR3, "3.727", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455219"), CR2, "4.111", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455219"), CR2, "4.111", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455219"), CR2, "3.727", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455219"), CR2, "3.727", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455219"), CR3, "4.111", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455219"), CR3, "4.111", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455219"), CR3, "3.727", "Not AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},
									{new Long("9455219"), CR3, "3.727", "Has AC", "!This coding string is invalid - combination of VIN & Engine & Axle & A/C is wrong!!"},

									{new Long("2687248"), "ME2.8", " n-a ", "Has AC", "616630790000000000020105090900010101010000000000000200000B04C60C00000000DF072000180F"},
									{new Long("2687274"), "ME2.8", " n-a ", "Has AC", "626635310000000000020105090900010101010000000002000200000B04C60C00000000DF072000034C"},
									{new Long("2687275"), "ME2.8", " n-a ", "Has AC", "626835320906000D010019111919000B0303060000010000000200000B04FE0B00000000DF07240002E8"},
	 };			
		
	/**
	 * 256 CRC entries indexed by one byte. Hex literals above 0x7fffffff are negative ints that
	 * widen to negative longs, and the (int) casts at each use restore the 32-bit pattern.
	 */
	private long crctab[] = {
			0x00000000, 0x04c11db7, 0x09823b6e, 0x0d4326d9,
			0x130476dc, 0x17c56b6b, 0x1a864db2, 0x1e475005,
			0x2608edb8, 0x22c9f00f, 0x2f8ad6d6, 0x2b4bcb61,
			0x350c9b64, 0x31cd86d3, 0x3c8ea00a, 0x384fbdbd,
			0x4c11db70, 0x48d0c6c7, 0x4593e01e, 0x4152fda9,
			0x5f15adac, 0x5bd4b01b, 0x569796c2, 0x52568b75,
			0x6a1936c8, 0x6ed82b7f, 0x639b0da6, 0x675a1011,
			0x791d4014, 0x7ddc5da3, 0x709f7b7a, 0x745e66cd,
			0x9823b6e0, 0x9ce2ab57, 0x91a18d8e, 0x95609039,
			0x8b27c03c, 0x8fe6dd8b, 0x82a5fb52, 0x8664e6e5,
			0xbe2b5b58, 0xbaea46ef, 0xb7a96036, 0xb3687d81,
			0xad2f2d84, 0xa9ee3033, 0xa4ad16ea, 0xa06c0b5d,
			0xd4326d90, 0xd0f37027, 0xddb056fe, 0xd9714b49,
			0xc7361b4c, 0xc3f706fb, 0xceb42022, 0xca753d95,
			0xf23a8028, 0xf6fb9d9f, 0xfbb8bb46, 0xff79a6f1,
			0xe13ef6f4, 0xe5ffeb43, 0xe8bccd9a, 0xec7dd02d,
			0x34867077, 0x30476dc0, 0x3d044b19, 0x39c556ae,
			0x278206ab, 0x23431b1c, 0x2e003dc5, 0x2ac12072,
			0x128e9dcf, 0x164f8078, 0x1b0ca6a1, 0x1fcdbb16,
			0x018aeb13, 0x054bf6a4, 0x0808d07d, 0x0cc9cdca,
			0x7897ab07, 0x7c56b6b0, 0x71159069, 0x75d48dde,
			0x6b93dddb, 0x6f52c06c, 0x6211e6b5, 0x66d0fb02,
			0x5e9f46bf, 0x5a5e5b08, 0x571d7dd1, 0x53dc6066,
			0x4d9b3063, 0x495a2dd4, 0x44190b0d, 0x40d816ba,
			0xaca5c697, 0xa864db20, 0xa527fdf9, 0xa1e6e04e,
			0xbfa1b04b, 0xbb60adfc, 0xb6238b25, 0xb2e29692,
			0x8aad2b2f, 0x8e6c3698, 0x832f1041, 0x87ee0df6,
			0x99a95df3, 0x9d684044, 0x902b669d, 0x94ea7b2a,
			0xe0b41de7, 0xe4750050, 0xe9362689, 0xedf73b3e,
			0xf3b06b3b, 0xf771768c, 0xfa325055, 0xfef34de2,
			0xc6bcf05f, 0xc27dede8, 0xcf3ecb31, 0xcbffd686,
			0xd5b88683, 0xd1799b34, 0xdc3abded, 0xd8fba05a,
			0x690ce0ee, 0x6dcdfd59, 0x608edb80, 0x644fc637,
			0x7a089632, 0x7ec98b85, 0x738aad5c, 0x774bb0eb,
			0x4f040d56, 0x4bc510e1, 0x46863638, 0x42472b8f,
			0x5c007b8a, 0x58c1663d, 0x558240e4, 0x51435d53,
			0x251d3b9e, 0x21dc2629, 0x2c9f00f0, 0x285e1d47,
			0x36194d42, 0x32d850f5, 0x3f9b762c, 0x3b5a6b9b,
			0x0315d626, 0x07d4cb91, 0x0a97ed48, 0x0e56f0ff,
			0x1011a0fa, 0x14d0bd4d, 0x19939b94, 0x1d528623,
			0xf12f560e, 0xf5ee4bb9, 0xf8ad6d60, 0xfc6c70d7,
			0xe22b20d2, 0xe6ea3d65, 0xeba91bbc, 0xef68060b,
			0xd727bbb6, 0xd3e6a601, 0xdea580d8, 0xda649d6f,
			0xc423cd6a, 0xc0e2d0dd, 0xcda1f604, 0xc960ebb3,
			0xbd3e8d7e, 0xb9ff90c9, 0xb4bcb610, 0xb07daba7,
			0xae3afba2, 0xaafbe615, 0xa7b8c0cc, 0xa379dd7b,
			0x9b3660c6, 0x9ff77d71, 0x92b45ba8, 0x9675461f,
			0x8832161a, 0x8cf30bad, 0x81b02d74, 0x857130c3,
			0x5d8a9099, 0x594b8d2e, 0x5408abf7, 0x50c9b640,
			0x4e8ee645, 0x4a4ffbf2, 0x470cdd2b, 0x43cdc09c,
			0x7b827d21, 0x7f436096, 0x7200464f, 0x76c15bf8,
			0x68860bfd, 0x6c47164a, 0x61043093, 0x65c52d24,
			0x119b4be9, 0x155a565e, 0x18197087, 0x1cd86d30,
			0x029f3d35, 0x065e2082, 0x0b1d065b, 0x0fdc1bec,
			0x3793a651, 0x3352bbe6, 0x3e119d3f, 0x3ad08088,
			0x2497d08d, 0x2056cd3a, 0x2d15ebe3, 0x29d4f654,
			0xc5a92679, 0xc1683bce, 0xcc2b1d17, 0xc8ea00a0,
			0xd6ad50a5, 0xd26c4d12, 0xdf2f6bcb, 0xdbee767c,
			0xe3a1cbc1, 0xe760d676, 0xea23f0af, 0xeee2ed18,
			0xf0a5bd1d, 0xf464a0aa, 0xf9278673, 0xfde69bc4,
			0x89b8fd09, 0x8d79e0be, 0x803ac667, 0x84fbdbd0,
			0x9abc8bd5, 0x9e7d9662, 0x933eb0bb, 0x97ffad0c,
			0xafb010b1, 0xab710d06, 0xa6322bdf, 0xa2f33668,
			0xbcb4666d, 0xb8757bda, 0xb5365d03, 0xb1f740b4
	};

}
