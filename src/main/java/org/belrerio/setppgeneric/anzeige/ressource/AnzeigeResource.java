/*
 * Looks up a localized string first in the bundle AnzeigeMaster supplies and then in the
 * english_ppgeneric bundle. If both throw, it returns the key itself, so a lookup never fails.
 */
package org.belrerio.setppgeneric.anzeige.ressource;

import java.util.ResourceBundle;

import org.belrerio.setppgeneric.anzeige.beans.AnzeigeMaster;

public class AnzeigeResource {
	
	public static String getResourceString(String key) {
		String retstring = key;
		try {	
			retstring = AnzeigeMaster.getInstance().getResourceBundle().getString(key);
		}
		catch(Exception e) {
			try {
				retstring = ResourceBundle.getBundle("languages.english_ppgeneric").getString(key);	
		
			}
			catch(Exception ex) {
				
			}
		}				
		return retstring;
	}

	
}
