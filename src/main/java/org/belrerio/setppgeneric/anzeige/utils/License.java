package org.belrerio.setppgeneric.anzeige.utils;

/**
 * Stand-in for the licence check, which is not part of this program: it always reports that the
 * program is not licensed, and no key is accepted anywhere.
 */
public class License {

	public static String getLicense() {
		return "not licensed";
	}
}
