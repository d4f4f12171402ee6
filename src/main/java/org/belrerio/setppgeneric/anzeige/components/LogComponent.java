/*
 * Panel that receives numbered events from the AnzeigeController and writes a readable line for
 * each recognised code to a rolling log file and to a read-only scrolling text area, passing many
 * of them on through the controller. The constructor first registers the panel under its mode,
 * then builds the text area, then attaches the file handler. update relies on both later steps
 * having run before any event arrives. update tests the code against a fixed set of distinct
 * values, so each event runs at most one block, and unknown codes add no text. The file logger is
 * looked up by class name, so all instances share it, while each instance has its own text area.
 */
package org.belrerio.setppgeneric.anzeige.components;

import java.awt.GridLayout;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.belrerio.setppgeneric.anzeige.AnzeigeController;
import org.belrerio.setppgeneric.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppgeneric.anzeige.log.AnzeigeLogFormatter;
import org.belrerio.setppgeneric.anzeige.utils.DateUtils;

public class LogComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = -3543036327030311388L;

	/**
	 * Read-only display. Only update appends to it, one timestamped line per recognised event.
	 */
	private JTextArea textArea;
	/**
	 * Named after this class, so every LogComponent gets the same Logger and shares its handlers.
	 */
	private Logger logger;
	/**
	 * Used both to register this panel and to pass events on to the other listeners.
	 */
	private AnzeigeController controller;
	/**
	 * Chooses which of the controller's listener collections this panel joins. It is passed
	 * straight to getListenersLast.
	 */
	private int mode;


	/**
	 * Order matters: registerPanel runs before textArea and logger exist, so the controller must
	 * not call update on this panel until the constructor has returned.
	 */
	public LogComponent(AnzeigeController controller, int mode) {
		this.mode = mode;
		this.controller = controller;
		this.registerPanel();
		this.initComponent();
		this.initLogger();

	}

	@Override
	public void registerPanel() {
		// Adds this panel to the listener collection the controller returns for this panel's mode.
		// Nothing in this class removes it again.
		controller.getListenersLast(mode).add(this);
	}

	public void initComponent() {
		// A 1x1 grid lets the single scroll pane fill the whole panel at any size.
		setLayout(new GridLayout(1, 1));
		// 5 rows by 50 columns only sets the preferred size. The area grows inside the scroll pane
		// as lines are added.
		textArea = new JTextArea(5, 50);
		textArea.setTabSize(4);
		// With word-style wrapping, long lines break at word boundaries instead of needing
		// horizontal scrolling.
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// Not editable, so the user cannot change the record. Text only enters through update.
		textArea.setEditable(false);
		textArea.setCaretPosition(0);
		// The scroll pane does the scrolling. update moves the caret to the end so the newest line
		// stays in view.
		add(new JScrollPane(textArea));
	}

	public void initLogger() {
		try {
			// The logger is fetched before the file handler is built. If the handler cannot be
			// created, logger is still set and update can still call it, and messages then reach
			// only the handlers of its parent loggers.
			logger = Logger.getLogger(LogComponent.class.getName());
			// Create an appending file handler
			boolean append = true;
			// The path is relative to the working directory, so a missing log directory makes
			// construction throw IOException. The handler rotates over 10 files of about 1,000,000
			// bytes each, and with append true it continues existing files rather than truncating
			// them.
			FileHandler file = new FileHandler("log/point_panel_generic.log", 1000000, 10, append);
			// Add to the desired logger
			logger.addHandler(file);
			// getHandlers returns only handlers attached directly to this logger, not parent ones,
			// so a parent console handler keeps its own format. Because the logger is shared, a
			// second instance would find the first one's handler here as well and give it a fresh
			// formatter.
			Handler[] handlers = logger.getHandlers();
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].setFormatter(new AnzeigeLogFormatter());
			}
		} catch (IOException e) {
			// The failure is only printed. The panel keeps working: lines still appear in the text
			// area but not in this file.
			e.printStackTrace();
		}
	}

	// Every event that is forwarded to other listeners is sent as event 113.
	@Override
	public void update(int event, String message) {

		if (event == 95) {
			// Each block writes the text up to three ways: to the file logger, to the text area
			// with a timestamp and level tag in front and a newline after, and for most codes to
			// the controller. Event 95 takes only the first two. A null message is concatenated as
			// the text null.
			logger.info("Next is undo action " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Next is undo action " + message + "\n");
		}
		if (event == 46) {
			// Example: event 46 with message "x" logs "Start clock: x", shows "<timestamp> [INFO]
			// Start clock: x", and sends "Start clock: x" to the other listeners.
			logger.info("Start clock: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Start clock: " + message + "\n");
			controller.notifyListeners(113, "Start clock: " + message);
		}
		if (event == 47) {
			// Stopping the clock is only recorded locally, unlike starting or resetting it.
			logger.info("Stop clock: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Stop clock: " + message + "\n");
		}

		if (event == 48) {
			logger.info("Reset clock: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset clock: " + message + "\n");
			controller.notifyListeners(113, "Reset clock: " + message);
		}

		if (event == 49) {
			// The file and screen texts have two spaces after RED, but the forwarded text has one.
			// Anything matching on the forwarded string sees the single-space form.
			logger.info("RED  add point: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add point: " + message + "\n");
			controller.notifyListeners(113, "RED add point: " + message);
		}

		if (event == 50) {
			logger.info("RED  remove point: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove point: " + message + "\n");
			controller.notifyListeners(113, "RED remove point: " + message);
		}

		if (event == 53) {
			// The codes are not grouped by colour in order: red uses 49, 50 and 53, blue uses 51,
			// 52 and 54.
			logger.info("RED  reset points: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  reset points: " + message + "\n");
			controller.notifyListeners(113, "RED reset point: " + message);
		}

		if (event == 51) {
			logger.info("BLUE add point: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE add point: " + message + "\n");
			controller.notifyListeners(113, "BLUE add point: " + message);
		}
		if (event == 52) {
			logger.info("BLUE remove point: " + message);
			// The screen text for 52 and 54 has no colon after the label, while the file and
			// forwarded texts for 52 do.
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove point " + message + "\n");
			controller.notifyListeners(113, "BLUE remove point: " + message);
		}

		if (event == 54) {
			logger.info("BLUE reset points: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE reset points " + message + "\n");
			controller.notifyListeners(113, "BLUE reset point: " + message);
		}

		// Sanction 1 side1

		if (event == 55) {
			// Red sanction codes come in pairs where each remove code is its add code plus 8. For
			// example, 55 adds C1 C and 63 removes it, and 55 to 58 cover C, K, HC and H.
			logger.info("RED  sanction C1 C " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C1 C " + message + "\n");
			controller.notifyListeners(113, "RED  sanction C1 C " + message);
		}

		if (event == 63) {
			logger.info("RED  remove sanction C1 C " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C1 C " + message + "\n");
			controller.notifyListeners(113, "RED  remove sanction C1 C " + message);
		}

		if (event == 56) {
			logger.info("RED  sanction C1 K " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C1 K " + message + "\n");
			controller.notifyListeners(113, "RED  sanction C1 K " + message);
		}

		if (event == 64) {
			logger.info("RED  remove sanction C1 K " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C1 K " + message + "\n");
			controller.notifyListeners(113, "RED  remove sanction C1 K " + message);
		}

		if (event == 57) {
			logger.info("RED  sanction C1 HC " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C1 HC " + message + "\n");
			controller.notifyListeners(113, "RED  sanction C1 HC " + message);
		}

		if (event == 65) {
			logger.info("RED  remove sanction C1 HC " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C1 HC " + message + "\n");
			controller.notifyListeners(113, "RED  remove sanction C1 HC " + message);
		}

		if (event == 58) {
			logger.info("RED  sanction C1 H " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C1 H " + message + "\n");
			controller.notifyListeners(113, "RED  sanction C1 H " + message);
		}

		if (event == 66) {
			logger.info("RED  remove sanction C1 H " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C1 H " + message + "\n");
			controller.notifyListeners(113, "RED  remove sanction C1 H " + message);
		}

		// Sanction 2 side1
		if (event == 59) {
			logger.info("RED  sanction C2 C " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C2 C " + message + "\n");
			// The forwarded text for 59 is written "C2C" without a space, unlike the file and
			// screen text.
			controller.notifyListeners(113, "RED  sanction C2C " + message);
		}

		if (event == 67) {
			// Same plus-8 pairing for C2: 59 to 62 add and 67 to 70 remove.
			logger.info("RED  remove sanction C2 C " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C2 C " + message + "\n");
			controller.notifyListeners(113, "RED  remove sanction C2 C " + message);
		}

		if (event == 60) {
			logger.info("RED  sanction C2 K " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C2 K " + message + "\n");
			controller.notifyListeners(113, "RED  sanction C2 K " + message);
		}

		if (event == 68) {
			logger.info("RED  remove sanction C2 K " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C2 K " + message + "\n");
			controller.notifyListeners(113, "RED  remove sanction C2 K " + message);
		}

		if (event == 61) {
			logger.info("RED  sanction C2 HC " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C2 HC " + message + "\n");
			controller.notifyListeners(113, "RED  sanction C2 HC " + message);
		}

		if (event == 69) {
			logger.info("RED  remove sanction C2 HC " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C2 HC " + message + "\n");
			controller.notifyListeners(113, "RED  remove sanction C2 HC " + message);
		}

		if (event == 62) {
			logger.info("RED  sanction C2 H " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C2 H " + message + "\n");
			controller.notifyListeners(113, "RED  sanction C2 H " + message);
		}

		if (event == 70) {
			logger.info("RED  remove sanction C2 H " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C2 H " + message + "\n");
			controller.notifyListeners(113, "RED  remove sanction C2 H " + message);
		}

		if (event == 71) {
			// Blue sanctions repeat the red scheme 16 codes higher: 71 to 74 add C1 and 79 to 82
			// remove it.
			logger.info("BLUE sanction C1 C " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C1 C " + message + "\n");
			controller.notifyListeners(113, "BLUE sanction C1 C " + message);
		}

		if (event == 79) {
			logger.info("BLUE remove sanction C1 C " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C1 C " + message + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C1 C " + message);
		}

		if (event == 72) {
			logger.info("BLUE sanction C1 K " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C1 K " + message + "\n");
			controller.notifyListeners(113, "BLUE sanction C1 K " + message);
		}

		if (event == 80) {
			logger.info("BLUE remove sanction C1 K " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C1 K " + message + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C1 K " + message);
		}

		if (event == 73) {
			logger.info("BLUE sanction C1 HC " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C1 HC " + message + "\n");
			controller.notifyListeners(113, "BLUE sanction C1 HC " + message);
		}

		if (event == 81) {
			logger.info("BLUE remove sanction C1 HC " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C1 HC " + message + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C1 HC " + message);
		}

		if (event == 74) {
			logger.info("BLUE sanction C1 H " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C1 H " + message + "\n");
			controller.notifyListeners(113, "BLUE sanction C1 H " + message);
		}

		if (event == 82) {
			logger.info("BLUE remove sanction C1 H " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C1 H " + message + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C1 H " + message);
		}

		if (event == 75) {
			// 75 to 78 add blue C2 sanctions and 83 to 86 remove them, again paired by plus 8.
			logger.info("BLUE sanction C2 C " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C2 C " + message + "\n");
			controller.notifyListeners(113, "BLUE sanction C2 C " + message);
		}

		if (event == 83) {
			logger.info("BLUE remove sanction C2 C " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C2 C " + message + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C2 C " + message);
		}

		if (event == 76) {
			logger.info("BLUE sanction C2 K " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C2 K " + message + "\n");
			controller.notifyListeners(113, "BLUE sanction C2 K " + message);
		}

		if (event == 84) {
			logger.info("BLUE remove sanction C2 K " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C2 K " + message + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C2 K " + message);
		}

		if (event == 77) {
			logger.info("BLUE sanction C2 HC " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C2 HC " + message + "\n");
			controller.notifyListeners(113, "BLUE sanction C2 HC " + message);
		}

		if (event == 85) {
			logger.info("BLUE remove sanction C2 HC " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C2 HC " + message + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C2 HC " + message);
		}

		if (event == 78) {
			logger.info("BLUE sanction C2 H " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C2 H " + message + "\n");
			controller.notifyListeners(113, "BLUE sanction C2 H " + message);
		}

		if (event == 86) {
			logger.info("BLUE remove sanction C2 H " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C2 H " + message + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C2 H " + message);
		}

		if (event == 87) {
			// Event 87 is shown and logged as Reset all but passed on as Reset Point Panel, so
			// listeners see different wording.
			logger.info("Reset all " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset all " + message + "\n");
			controller.notifyListeners(113, "Reset Point Panel " + message);
		}

		if (event == 88) {
			// Time warning (88) and out of time (89) are only recorded locally, not passed on.
			logger.info("Time warn! " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Time warn! " + message + "\n");
		}

		if (event == 89) {
			logger.info("Out of time! " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Out of time! " + message + "\n");
		}

		if (event == 91) {
			// Setting names (91) is passed on. Clearing names (93) and the side change (97) are
			// not.
			logger.info("Set names " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Set names " + message + "\n");
			controller.notifyListeners(113, "Set names " + message);
		}

		if (event == 93) {
			logger.info("Clear names " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Clear names " + message + "\n");
		}
		if (event == 97) {
			logger.info("Change side AKA -AO " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Change side AKA -AO " + message + "\n");
		}

		if (event == 112) {
			// For 112 the file text differs from the screen and forwarded text, which both use Set
			// SAI SHIAI.
			logger.info("Set encho sen " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] Set SAI SHIAI " + message + "\n");
			controller.notifyListeners(113, "Set SAI SHIAI " + message);
		}

		if (event == 129) {
			logger.info("New round " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] New round " + message + "\n");
			controller.notifyListeners(113, "New round " + message);
		}

		if (event == 130) {
			// From 130 on, the message is used as given with no fixed label. Only 130 is passed
			// on, while 131, 141 and 171 to 174 stay local.
			logger.info(message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
			controller.notifyListeners(113, message);
		}
		if (event == 131) {
			logger.info(message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		if (event == 141) {
			logger.info(message);
			// The screen tag for 141 is SCORE INFO, while the file entry is the bare message.
			textArea.append(DateUtils.getLogDateFormated() + " [SCORE INFO] " + message + "\n");
		}

		if (event == 171) {
			logger.info(message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}

		if (event == 172) {
			logger.info(message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}

		if (event == 173) {
			logger.info(message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}

		if (event == 174) {
			logger.info(message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}

		if (event == 184) {
			// For 184 and 185 the TIME tag is part of the file message itself, with a leading
			// space, and replaces INFO on screen.
			logger.info(" [TIME] " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [TIME] " + message + "\n");
		}

		if (event == 185) {
			logger.info(" [TIME] " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [TIME] " + message + "\n");
		}
		// Warnings
		if (event == 196) {
			// For 196 to 203 the file message also carries the code. Example: event 196 with
			// message "2" logs "[EVENT 196] RED  add Warnings: 2" and forwards "RED add Warnings:
			// 2".
			logger.info("[EVENT " + event + "] RED  add Warnings: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add Warnings: " + message + "\n");
			controller.notifyListeners(113, "RED add Warnings: " + message);
		}

		if (event == 197) {
			logger.info("[EVENT " + event + "] RED  remove Warnings: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove Warnings: " + message + "\n");
			controller.notifyListeners(113, "RED remove Warnings: " + message);
		}

		if (event == 198) {
			logger.info("[EVENT " + event + "] BLUE  add Warnings: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add Warnings: " + message + "\n");
			controller.notifyListeners(113, "BLUE add Warnings: " + message);
		}

		if (event == 199) {
			logger.info("[EVENT " + event + "] BLUE  remove Warnings: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  remove Warnings: " + message + "\n");
			controller.notifyListeners(113, "BLUE remove Warnings: " + message);
		}

		// Fouls

		if (event == 200) {
			// Fouls follow the warning layout: 200 and 201 add and remove for red, 202 and 203 for
			// blue.
			logger.info("[EVENT " + event + "] RED  add Fouls: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add Fouls: " + message + "\n");
			controller.notifyListeners(113, "RED add Fouls: " + message);
		}

		if (event == 201) {
			logger.info("[EVENT " + event + "] RED  remove Fouls: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove Fouls: " + message + "\n");
			controller.notifyListeners(113, "RED remove Fouls: " + message);
		}

		if (event == 202) {
			logger.info("[EVENT " + event + "] BLUE  add Fouls: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add Fouls: " + message + "\n");
			controller.notifyListeners(113, "BLUE add Fouls: " + message);
		}

		if (event == 203) {
			logger.info("[EVENT " + event + "] BLUE  remove Fouls: " + message);
			textArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  remove Fouls: " + message + "\n");
			controller.notifyListeners(113, "BLUE remove Fouls: " + message);
		}

		// Runs for every event, matched or not, and keeps the newest line in view. No block
		// matches 113, so a forwarded event that returns to this listener only moves the caret.
		textArea.setCaretPosition(textArea.getText().length());
	}

}
