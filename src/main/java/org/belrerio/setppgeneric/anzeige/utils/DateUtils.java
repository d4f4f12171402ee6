package org.belrerio.setppgeneric.anzeige.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * The current date and time for a log line, e.g. 2026-12-17 09:30:05.
	 */
	public static String getLogDateFormated() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
