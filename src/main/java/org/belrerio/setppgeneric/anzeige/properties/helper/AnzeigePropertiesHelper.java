/*
 * Gives static, key-by-key access to the display settings held in the property store of the
 * AnzeigeMaster singleton, so every caller reads and writes the same shared values. Each getter
 * reads one fixed key and each setter overwrites it in memory only. Nothing reaches storage until
 * saveAnzeigeProps is called. Most getters pass a missing key straight through, while the four
 * from getPpgenericmode on substitute a fallback value. All values are kept as strings, so flags
 * are "true" or "false" and numbers are decimal text that callers must parse.
 */
package org.belrerio.setppgeneric.anzeige.properties.helper;

import org.belrerio.setppgeneric.anzeige.beans.AnzeigeMaster;

/**
 * Has only static members, and each call goes back to AnzeigeMaster.getInstance(), so no reference
 * to the store is kept here.
 */
public class AnzeigePropertiesHelper {

	/**
	 * Returns the stored value as the store gives it, with no fallback for a missing key, unlike
	 * the getters from getPpgenericmode on; setDefaults stores "black" here.
	 */
	public static String getBackground()
	{return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppbackground");}
	
	public static String getPpfixedtext()
	{return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppfixedtext");}
	
	public static String getLanguage()
	{return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("language");}
	
	/**
	 * Setters in this class do not call this themselves, so callers such as the settings windows
	 * call it right after a change to keep it.
	 */
	public static void saveAnzeigeProps()
	{AnzeigeMaster.getInstance().saveProps();}
	
	/**
	 * Delegates loading to AnzeigeMaster; no key is checked or given a default here.
	 */
	public static void loadAnzeigeProps()
	{AnzeigeMaster.getInstance().loadProps();}
	
	/**
	 * Setter for any key, used where the key is chosen at run time, as SettingsLogo does with its
	 * property name; the typed setters below make the same call with a fixed key.
	 */
	public static void setAnzeigeProperty(String prop, String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty(prop, text);}

	public static void setBackground(String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppbackground",text);}
	
	public static void setPpfixedtext(String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppfixedtext",text);}
	
	public static void setLanguage(String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("language",text);}
	
	public static String getFontsizenames()
	{return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("fontsizenames");}

	public static void setFontsizenames(String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("fontsizenames",text);}
	
	public static String getHideoptions()
	{return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("hideoptions");}

	public static void setHideoptions(String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("hideoptions",text);}
	
	public static String getWarnsound()
	{return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("warnsound");}

	public static void setWarnsound(String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("warnsound",text);}
	
	public static String getSetppgenericversion()
	{return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("setppgenericversion");}

	public static void setSetppgenericversion(String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("setppgenericversion",text);}
	
	public static String getPpcountrycodenoflag()
	{return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountrycodenoflag");}

	public static void setPpcountrycodenoflag(String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountrycodenoflag",text);}
	
	
	public static String getMatchtime()
	{return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("matchtime");}

	public static void setMatchtime(String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("matchtime",text);}
	

	
	public static String getWinnerpointoption()
	{return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("winnerpointoption");}
	
	public static void setWinnerpointoption(String text)
	{AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("winnerpointoption",text);}
	
	
	public static String getPplogo() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pplogo");
	}

	public static void setPplogo(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pplogo",text);
	}


	public static String getPpnumberofrounds() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppnumberofrounds");
	}

	public static void setPpnumberofrounds(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppnumberofrounds",text);
	}
	
	public static String getPpcountries() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountries");
	}

	public static void setPpcountries(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountries",text);
	}
	
	public static String getPpcountrycodes() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountrycodes");
	}

	public static void setPpcountrycodes(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountrycodes",text);
	}


	public static String getPpcoloridleothercolor() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcoloridleothercolor");
	}

	public static void setPpcoloridleothercolor(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcoloridleothercolor",text);
	}
	
	public static String getPpblinkonpoint() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppblinkonpoint");
	}

	public static void setPpblinkonpoint(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppblinkonpoint",text);
	}
	
	public static String getPpusesimpledesign() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppusesimpledesign");
	}

	public static void setPpusesimpledesign(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppusesimpledesign",text);
	}

	public static String getPphiderounds() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pphiderounds");
	}

	public static void setPphiderounds(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pphiderounds",text);
	}
	
	public static String getPpishidepointsandpenatlies() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppishidepointsandpenatlies");
	}

	public static void setPpishidepointsandpenatlies(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppishidepointsandpenatlies",text);
	}

	public static String getPpgenericcountallpoints() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppgenericcountallpoints");
	}

	public static void setPpgenericcountallpoints(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppgenericcountallpoints",text);
	}
	
	public static String getPpgenericsimpleclock() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppgenericsimpleclock");
	}

	public static void setPpgenericsimpleclock(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppgenericsimpleclock",text);
	}
	
	public static String getPpgenericnumberofto() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppgenericnumberofto");
	}

	public static void setPpgenericnumberofto(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppgenericnumberofto",text);
	}
	

	public static String getPpgenerichidepenatliesonly() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppgenerichidepenatliesonly");
	}

	public static void setPpgenerichidepenatliesonly(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppgenerichidepenatliesonly",text);
	}
	
	
	
	/**
	 * Falls back to "1" when the key is absent, and setDefaults does not write this key, so a
	 * store without it reads as mode "1".
	 */
	public static String getPpgenericmode() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppgenericmode");
		if (ret == null){
			return "1";
		}
		return ret;
	}

	public static void setPpgenericmode(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppgenericmode",text);
	}
	
	/**
	 * Same fallback of "1" as getPpgenericmode, for another key that setDefaults leaves out.
	 */
	public static String getPpgenericroundlabel() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppgenericroundlabel");
		if (ret == null){
			return "1";
		}
		return ret;
	}

	public static void setPpgenericroundlabel(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppgenericroundlabel",text);
	}


	/**
	 * Absent means "true" here, so custom scores count as hidden until the key is stored with
	 * another value.
	 */
	public static String getPpgenerichidecustomscores() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppgenerichidecustomscores");
		if (ret == null){
			return "true";
		}
		return ret;
	}

	public static void setPpgenerichidecustomscores(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppgenerichidecustomscores",text);
	}
	
		/**
		 * Absent reads as the empty string, which SettingsBreak treats as unset and shows 180
		 * seconds for; because of this fallback it can call equals on the result without a null
		 * check.
		 */
		public static String getPpgenericbreaktime() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppgenericbreaktime");
		if (ret == null){
			return "";
		}
		return ret;
	}

	public static void setPpgenericbreaktime(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppgenericbreaktime",text);
	}
	
	/**
	 * Overwrites the listed keys with fixed starting values in memory only, so saveAnzeigeProps
	 * must follow for them to persist. Keys not listed, such as ppcountries, ppcountrycodes,
	 * ppgenericmode and ppgenericbreaktime, keep whatever they held before.
	 */
	public static void setDefaults()
	{
		setBackground("black");
		setPpfixedtext("false");
		setLanguage("english");
		setFontsizenames("20");
		setHideoptions("false");
		// Empty strings stand for no value chosen; SettingsLogo, for one, leaves its field blank
		// when pplogo is empty.
		setWarnsound("");
		setSetppgenericversion("");
		setPpcountrycodenoflag("false");
		setMatchtime("");
		// Numeric settings are stored as decimal text: 1 here, 1 for the number of rounds, 20 for
		// the name font size and 0 for ppgenericnumberofto.
		setWinnerpointoption("1");
		setPplogo("");
		setPpnumberofrounds("1");
		setPpcoloridleothercolor("true");
		setPpblinkonpoint("true");
		setPpusesimpledesign("false");
		setPphiderounds("false");
		setPpishidepointsandpenatlies("false");
		setPpgenericcountallpoints("false");
		setPpgenericsimpleclock("false");
		setPpgenericnumberofto("0");
		setPpgenerichidepenatliesonly("false");
	}	
}
