/*
 * Builds a ready-made CoreBorder from an integer code. The tens digit picks the kind: plain,
 * shadow lowered or raised, or etched lowered or raised. The units digit sets the thickness, and
 * the second overload also applies two colors to the result; codes outside the known ranges yield
 * null.
 */
package litteral.litk.border;

import java.awt.Color;

/**A factory class used as an implementation of the default border in the Litk library (<code>CoreBorder</code>).*/
public class BorderFactory
{
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private BorderFactory() {}
	
//--CONSTANTS------------------------------------------------------
		public static int USER_DEFINED_BORDER=-1;
		
		public static int NULL_BORDER=1;
		
		public static int	PLAIN_BORDER_1=21,
											PLAIN_BORDER_2=22,
											PLAIN_BORDER_4=24,
											PLAIN_BORDER_6=26;
		
		public static int	SHADOW_BORDER_IN_1=31,
											SHADOW_BORDER_IN_2=32,
											SHADOW_BORDER_IN_4=34,
											SHADOW_BORDER_IN_6=36;
		
		public static int	SHADOW_BORDER_OUT_1=41,
											SHADOW_BORDER_OUT_2=42,
											SHADOW_BORDER_OUT_4=44,
											SHADOW_BORDER_OUT_6=46;

		public static int	ETCHED_BORDER_IN_1=51,
											ETCHED_BORDER_IN_2=52,
											ETCHED_BORDER_IN_4=54,
											ETCHED_BORDER_IN_6=56;
		
		public static int	ETCHED_BORDER_OUT_1=61,
											ETCHED_BORDER_OUT_2=62,
											ETCHED_BORDER_OUT_4=64,
											ETCHED_BORDER_OUT_6=66;
		
	/**
	 * Ranges are tested in order, and each spans nine codes from its _1 constant: 21 to 29 are
	 * plain, 31 to 39 shadow lowered, and so on. USER_DEFINED_BORDER, 0 and any other value fall
	 * through to null.
	 */
	public static CoreBorder MakeBorder(int borderType){
		if(borderType==NULL_BORDER){
			return new NullBorder();
		}
		else if((borderType-PLAIN_BORDER_1>=0) && (borderType-PLAIN_BORDER_1<9)){//PLAINS
			PlainBorder b = new PlainBorder();
			// Thickness is the units digit, so 24 gives 4.
			b.setThickness(borderType-PLAIN_BORDER_1 +1);
			return b;
		}
		else if((borderType-SHADOW_BORDER_IN_1>=0) && (borderType-SHADOW_BORDER_IN_1<9)){//SHADOW-IN
			ShadowBorder b = new ShadowBorder();
			b.setThickness(borderType-SHADOW_BORDER_IN_1 +1);
			b.setStyle(ShadowBorder.LOWERED);
			return b;
		}
		else if((borderType-SHADOW_BORDER_OUT_1>=0) && (borderType-SHADOW_BORDER_OUT_1<9)){//SHADOW-OUT
			ShadowBorder b = new ShadowBorder();
			b.setThickness(borderType-SHADOW_BORDER_OUT_1 +1);
			b.setStyle(ShadowBorder.RAISED);
			return b;
		}
		else if((borderType-ETCHED_BORDER_IN_1>=0) && (borderType-ETCHED_BORDER_IN_1<9)){//ETCHED-IN
			EtchedBorder b = new EtchedBorder();
			// Etched thickness starts at 3, so 51 gives 3 and 54 gives 6; the extra two pixels
			// hold the one-pixel shadow lines.
			b.setThickness(borderType-ETCHED_BORDER_IN_1 +3);
			b.setStyle(EtchedBorder.LOWERED);
			return b;
		}
		else if((borderType-ETCHED_BORDER_OUT_1>=0) && (borderType-ETCHED_BORDER_OUT_1<9)){//ETCHED-OUT
			EtchedBorder b = new EtchedBorder();
			b.setThickness(borderType-ETCHED_BORDER_OUT_1 +3);
			b.setStyle(EtchedBorder.RAISED);
			return b;
		}
		return null;
	}

	public static CoreBorder MakeBorder(int borderType, Color bg, Color fg){
		CoreBorder b = MakeBorder(borderType);
		// A null result is returned unchanged, and setBackground also recomputes the automatic
		// shadow colors.
		if(b!=null){
			b.setBackground(bg);
			b.setForeground(fg);
		}
		return b;
	}

}
