package org.belrerio.setppgeneric.anzeige.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.belrerio.setppgeneric.anzeige.utils.DateUtils;

/**
 * One line per record, as in the log panel: date and time, [level], message.
 */
public class AnzeigeLogFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		return DateUtils.getLogDateFormated() + " [" + record.getLevel() + "] " + formatMessage(record) + "\n";
	}
}
