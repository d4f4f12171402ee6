package org.belrerio.setppgeneric.anzeige.version;

public class Version {

	public static String getCopyright() {
		return "SET Point Panel Generic 1.0 - Copyright (c) belrerio";
	}
}
