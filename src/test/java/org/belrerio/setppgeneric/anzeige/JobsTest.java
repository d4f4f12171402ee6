/*
 * Each test drives the windows by clicking buttons and menu items found by their English texts. It
 * then checks component getters, painted pixels, the settings file, the log file or the message
 * windows that opened. The base class starts every test from the default settings, so English
 * texts and the default round mode hold at the start. Some tests send events straight through the
 * controller or run a component's blink on a thread of their own, then wait for it with a time
 * limit.
 */
package org.belrerio.setppgeneric.anzeige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.belrerio.setppgeneric.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppgeneric.anzeige.components.AKAComponent;
import org.belrerio.setppgeneric.anzeige.components.AKAWarningFoulComponent;
import org.belrerio.setppgeneric.anzeige.components.AOComponent;
import org.belrerio.setppgeneric.anzeige.components.AOWarningFoulComponent;
import org.belrerio.setppgeneric.anzeige.constants.MainConstants;
import org.belrerio.setppgeneric.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppgeneric.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppgeneric.anzeige.settings.SettingsBreak;
import org.belrerio.setppgeneric.anzeige.settings.SettingsLogo;
import org.belrerio.setppgeneric.anzeige.settings.SettingsSounds;
import org.belrerio.setppgeneric.anzeige.utils.FehlerFenster;
import org.belrerio.setppgeneric.anzeige.utils.GrafikDeviceUtils;
import org.junit.Test;

/**
 * One test for each job of the program, run through its windows as a user runs them.
 */
public class JobsTest extends AnzeigeTestBase {

	@Test
	public void startWritesDefaultSettingsAndOpensBothWindows() throws Exception {
		// Undoes the base setup and starts through main itself, so the file checked here is the
		// one main's first load writes.
		closeWindows();
		new File(AnzeigeMaster.PROPERTIES_FILE).delete();
		AnzeigeMaster.getInstance().getAnzeigeprops().clear();
		AnzeigeMain.main(new String[0]);
		// main builds its windows with invokeLater; an empty task on the event thread runs after
		// them, so both windows exist when the checks start.
		onEdt(() -> {});
		assertEquals("black", saved().getProperty("ppbackground"));
		assertEquals("english", saved().getProperty("language"));
		assertShowing(AnzeigeFenster.class);
		assertShowing(BedienFenster.class);
	}

	@Test
	public void redPoints() throws Exception {
		AKAComponent red = one(display, AKAComponent.class);
		// Red is given an amount typed with a comma and expects 1.5 to be shown.
		pointsOfOneSide(RED, red, red::getPointsFormated, MainConstants.AKA_COLOR, "1,5", "1.5");
	}

	@Test
	public void bluePoints() throws Exception {
		AOComponent blue = one(display, AOComponent.class);
		pointsOfOneSide(BLUE, blue, blue::getPointsFormated, MainConstants.AO_COLOR, "0.25", "0.25");
	}

	/**
	 * Trace: +1, +3 and -2 give 2; then -1, -1 and -1 bring it back to 0; the typed amount is
	 * added to 0, so the getter must return exactly the shown text.
	 */
	private void pointsOfOneSide(int side, JComponent digits, Supplier<String> points, Color color, String amount, String shown) throws Exception {
		click(operator, "+1", side);
		click(operator, "Ippon +3", side);
		click(operator, "Waza-ari -2", side);
		assertEquals("2", points.get());
		// The digits may be hidden by a blink just now, so if the colour is missing the test waits
		// up to 1.5 s for it to return.
		assertTrue(shows(digits, color) || waitForHidden(digits, color, false, 1500));
		click(operator, "Yuko -1", side);
		click(operator, "-1", side);
		click(operator, "-1", side);
		assertEquals("0", points.get());
		// Another test expects this item to store "false" from the defaults, which shows the
		// typed-amount rows before text is entered.
		menu("Hide Custom Score Input");
		// The text fields are found red first, so side picks the field that belongs with the same
		// buttons.
		find(operator, JTextField.class).get(side).setText(amount);
		click(operator, "+", side);
		assertEquals(shown, points.get());
		click(operator, "Reset points", side);
		assertEquals("0", points.get());
	}

	@Test
	public void warningsAndFoulsOfBothSides() throws Exception {
		AKAWarningFoulComponent red = one(display, AKAWarningFoulComponent.class);
		AOWarningFoulComponent blue = one(display, AOWarningFoulComponent.class);
		click(operator, "Warning +", RED);
		click(operator, "Warning +", RED);
		click(operator, "Foul +", RED);
		click(operator, "Foul +", BLUE);
		click(operator, "Warning +", BLUE);
		click(operator, "Warning -", BLUE);
		click(operator, "Warning -", BLUE);
		click(operator, "Foul -", RED);
		click(operator, "Foul -", RED);
		// Red: two warnings and one foul, then two foul removals leave 0 fouls, so the count is
		// expected not to go below zero; blue: one warning and two removals leave 0, and its one
		// foul stays.
		assertEquals(2, red.getWarningcount());
		assertEquals(0, red.getFoulcount());
		assertEquals(0, blue.getWarningcount());
		assertEquals(1, blue.getFoulcount());
	}

	@Test
	public void resetAllClearsBothSidesAndStopsTheBlink() throws Exception {
		AKAComponent red = one(display, AKAComponent.class);
		click(operator, "+1", RED);
		click(operator, "+1", BLUE);
		click(operator, "Warning +", RED);
		click(operator, "Foul +", BLUE);
		// Runs the red component's blink on a thread of its own and waits until the red digits are
		// hidden.
		Thread blink = new Thread(red);
		blink.start();
		assertTrue(waitForHidden(red, MainConstants.AKA_COLOR, true, 2000));
		click(operator, "Reset all");
		// Reset all must end the blink loop: join waits at most 2 s, and the thread must be dead
		// afterwards.
		blink.join(2000);
		assertFalse(blink.isAlive());
		assertEquals("0", red.getPointsFormated());
		assertEquals("0", one(display, AOComponent.class).getPointsFormated());
		assertEquals(0, one(display, AKAWarningFoulComponent.class).getWarningcount());
		assertEquals(0, one(display, AOWarningFoulComponent.class).getFoulcount());
		// The log area must hold the Reset all line with its level.
		assertTrue(one(operator, JTextArea.class).getText().contains("[INFO] Reset all"));
	}

	@Test
	public void newRoundClearsPointsOnlyInRoundResetMode() throws Exception {
		AKAComponent red = one(display, AKAComponent.class);
		AOComponent blue = one(display, AOComponent.class);
		click(operator, "+1", RED);
		// The defaults are in reset mode, so New round clears red at once.
		click(operator, "New round");
		assertEquals("0", red.getPointsFormated());
		// In continue mode New round keeps both scores; switching back to reset mode makes it
		// clear them again.
		menu("Round Continue Mode");
		click(operator, "+1", RED);
		click(operator, "+1", BLUE);
		click(operator, "New round");
		assertEquals("1", red.getPointsFormated());
		assertEquals("1", blue.getPointsFormated());
		menu("Round Reset Mode");
		click(operator, "New round");
		assertEquals("0", blue.getPointsFormated());
		assertTrue(one(operator, JTextArea.class).getText().contains("[INFO] New round"));
	}

	@Test
	public void eventLogWritesFileAndAreaAndPassesOn113() throws Exception {
		StringBuilder passedOn = new StringBuilder();
		// List 0 works for this, since notifyModes walks every mode and this listener sees every
		// event.
		controller.getListeners(0).add(new IAnzeigeEventListener() {
			public void registerPanel() {
			}

			public void update(int event, String message) {
				if (event == 113) {
					passedOn.append(message).append('\n');
				}
			}
		});
		click(operator, "Foul +", BLUE);
		// The last line of the log file must carry the timestamp, the level, the event number and
		// the message.
		List<String> lines = Files.readAllLines(Paths.get("log/point_panel_generic.log.0"));
		assertTrue(lines.get(lines.size() - 1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\[INFO\\] \\[EVENT 202\\] BLUE  add Fouls: 1 Fouls:1"));
		assertTrue(one(operator, JTextArea.class).getText().contains("[INFO] BLUE  add Fouls: 1 Fouls:1\n"));
		// The message passed on with event 113 is expected with one space after BLUE, while the
		// file and the area show two.
		assertEquals("BLUE add Fouls: 1 Fouls:1\n", passedOn.toString());
		// Events 15, 16, 23 and 24 are sent without buttons, and each must lead to one 113
		// message, in this order.
		for (int sanction : new int[] { 15, 16, 23, 24 }) {
			controller.notifyListeners(sanction, "");
		}
		assertTrue(passedOn.toString().endsWith("\nRED  sanction C2 HC \nRED  sanction C2 H \nRED  remove sanction C2 HC \nRED  remove sanction C2 H \n"));
	}

	@Test
	public void continuousBlinkEndsWithStopBlinkAndNewRound() throws Exception {
		AKAComponent red = one(display, AKAComponent.class);
		Thread blink = new Thread(red);
		blink.start();
		assertTrue(waitForHidden(red, MainConstants.AKA_COLOR, true, 2000));
		// stopBlink, called from the test thread, must end the loop within 2 s and leave the
		// digits painted.
		red.stopBlink();
		blink.join(2000);
		assertTrue(shows(red, MainConstants.AKA_COLOR));

		AOComponent blue = one(display, AOComponent.class);
		blink = new Thread(blue);
		blink.start();
		assertTrue(waitForHidden(blue, MainConstants.AO_COLOR, true, 2000));
		// Here New round, not stopBlink, is expected to end the blue blink.
		click(operator, "New round");
		blink.join(2000);
		assertFalse(blink.isAlive());
		assertTrue(shows(blue, MainConstants.AO_COLOR));
	}

	@Test
	public void viewMenu() throws Exception {
		menu("Fullscreen");
		// Fullscreen must size the frame exactly to the default screen.
		assertEquals(GrafikDeviceUtils.getDefaultScreenSize(), display.getSize());
		menu("Auto adjust");
		// Auto adjust packs the frame, so its size must equal its preferred size.
		assertEquals(display.getPreferredSize(), display.getSize());
		menu("Hide frame border");
		// isShowing confirms the window came back after the dispose in setFrameBorder.
		assertTrue(display.isUndecorated() && display.isShowing());
		menu("Show frame border");
		assertTrue(!display.isUndecorated() && display.isShowing());
	}

	@Test
	public void backgroundMenuStoresModeForTheNextStart() throws Exception {
		menu("White mode");
		assertEquals("white", saved().getProperty("ppbackground"));
		assertShowing(FehlerFenster.class);
		// A second window with a new controller reads the stored background, as at a restart; the
		// expression lambda selects the Callable overload, so the frame is returned.
		AnzeigeFenster restarted = onEdt(() -> new AnzeigeFenster(new AnzeigeController()));
		assertEquals(Color.WHITE, restarted.getContentPane().getBackground());
		menu("Black mode");
		assertEquals("black", saved().getProperty("ppbackground"));
	}

	@Test
	public void languageMenuAndFallbacks() throws Exception {
		// The language item's text is the bare setting value.
		menu("german");
		assertEquals("german", saved().getProperty("language"));
		assertShowing(FehlerFenster.class);
		// Fullscreen still matches in English after choosing german, because the bundle of the
		// start stays in use until the settings are loaded again.
		menu("Fullscreen");
		assertEquals(GrafikDeviceUtils.getDefaultScreenSize(), display.getSize());
		// Loading again resets the cached bundle, so the new window and resource strings come out
		// in German.
		AnzeigePropertiesHelper.loadAnzeigeProps();
		AnzeigeFenster restarted = onEdt(() -> new AnzeigeFenster(new AnzeigeController()));
		assertEquals("Ansicht", restarted.getJMenuBar().getMenu(0).getText());
		assertEquals("Schlie\u00dfen", AnzeigeResource.getResourceString("general.close"));
		// With an unknown language the test expects the English texts, and an unknown key to come
		// back unchanged.
		AnzeigePropertiesHelper.setLanguage("klingon");
		AnzeigePropertiesHelper.saveAnzeigeProps();
		AnzeigePropertiesHelper.loadAnzeigeProps();
		assertEquals("Close", AnzeigeResource.getResourceString("general.close"));
		assertEquals("Invalid input!", AnzeigeResource.getResourceString("Invalid input!"));
		assertEquals("no.such.key", AnzeigeResource.getResourceString("no.such.key"));
	}

	@Test
	public void othersAndModeMenuStoreTheirSettings() throws Exception {
		// Each row gives the menu text, the setting key and the value expected in the file after
		// one click from the defaults.
		String[][] items = { { "Color id", "ppcoloridleothercolor", "false" }, { "Blink on point", "ppblinkonpoint", "false" },
				{ "Use simple design", "ppusesimpledesign", "true" }, { "Hide Rounds", "pphiderounds", "true" },
				{ "Hide Time", "ppishidepointsandpenatlies", "true" }, { "Hide penalties", "ppgenerichidepenatliesonly", "true" },
				{ "Simple increasing clock", "ppgenericsimpleclock", "true" },
				{ "Hide Custom Score Input", "ppgenerichidecustomscores", "false" },
				{ "Round Continue Mode", "ppgenericmode", "2" }, { "Round Label: Half", "ppgenericroundlabel", "4" } };
		for (String[] item : items) {
			menu(item[0]);
			assertEquals(item[0], item[2], saved().getProperty(item[1]));
		}
		// At least one of these items is expected to open a message window.
		assertShowing(FehlerFenster.class);
		File settings = new File(AnzeigeMaster.PROPERTIES_FILE);
		settings.delete();
		// A directory with the file's name makes the next save fail with an IOException.
		settings.mkdir();
		menu("Hide penalties");
		// Removed again so that later saves can write the file.
		settings.delete();
		// The blue warning/foul row must be visible after this click even though the save failed.
		assertTrue(one(display, AOWarningFoulComponent.class).isVisible());
		boolean told = false;
		for (Window window : Window.getWindows()) {
			// The failure must appear as a showing message window whose text starts with the
			// English save-failed text.
			told |= window instanceof FehlerFenster && window.isShowing() && one(window, JLabel.class).getText().startsWith("The settings could not be saved:");
		}
		assertTrue(told);
	}

	@Test
	public void breakTimeWindow() throws Exception {
		menu("Break");
		SettingsBreak window = window(SettingsBreak.class);
		JTextField seconds = one(window, JTextField.class);
		// The default break time is 180 seconds.
		assertEquals("180", seconds.getText());
		// The surrounding spaces must be trimmed, so "90" is stored.
		seconds.setText(" 90 ");
		click(window, "Set");
		assertEquals("90", saved().getProperty("ppgenericbreaktime"));
		// Empty, non-numeric, zero and negative inputs must each open the invalid-input message
		// and leave 90 stored.
		for (String invalid : new String[] { "", "abc", "0", "-5" }) {
			seconds.setText(invalid);
			click(window, "Set");
			FehlerFenster error = window(FehlerFenster.class);
			assertEquals("Invalid input!", one(error, JLabel.class).getText());
			// Disposed each time, so window() finds the next message rather than this one.
			onEdt(() -> error.dispose());
		}
		assertEquals("90", saved().getProperty("ppgenericbreaktime"));
		click(window, "Reset");
		// Reset must store an empty value and show 180 in the field again.
		assertEquals("", saved().getProperty("ppgenericbreaktime"));
		assertEquals("180", seconds.getText());
	}

	@Test
	public void logoWindowChangesTheDisplayedLogo() throws Exception {
		File logo = new File("test-logo.png");
		// The image is 40 by 20 pixels, so an icon height of 20 proves the new file is shown.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", logo);
		menu("logo");
		SettingsLogo window = window(SettingsLogo.class);
		choose(window, logo);
		assertEquals(logo.getAbsolutePath(), saved().getProperty("pplogo"));
		// The display's first JLabel is the logo label, which was added before the sides.
		assertEquals(20, one(display, JLabel.class).getIcon().getIconHeight());
		click(window, "Reset");
		assertEquals("", saved().getProperty("pplogo"));
		assertNull(one(display, JLabel.class).getIcon());
	}

	@Test
	public void soundsWindowStoresTheWarningSound() throws Exception {
		File sound = new File("warn.wav");
		sound.createNewFile();
		menu("Sounds");
		SettingsSounds window = window(SettingsSounds.class);
		choose(window, sound);
		assertEquals(sound.getAbsolutePath(), saved().getProperty("warnsound"));
		click(window, "Reset");
		assertEquals("", saved().getProperty("warnsound"));
	}

	/** Clicks Search and chooses the file in the file chooser that opens. */
	private static void choose(Window window, File file) throws Exception {
		// invokeLater instead of invokeAndWait: the modal chooser keeps the click running on the
		// event thread until it closes, so waiting would block this thread.
		SwingUtilities.invokeLater(() -> button(window, "Search", 0).doClick(0));
		JFileChooser chooser = null;
		// Polls up to 100 times every 50 ms, about 5 s in all, for the dialog that holds the
		// chooser.
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(50);
			for (Window dialog : Window.getWindows()) {
				if (dialog.isShowing() && !find(dialog, JFileChooser.class).isEmpty()) {
					chooser = one(dialog, JFileChooser.class);
				}
			}
		}
		assertNotNull(chooser);
		// The chooser's filter must accept the file, such as a .wav file for sounds.
		assertTrue(chooser.getFileFilter().accept(file));
		JFileChooser found = chooser;
		onEdt(() -> {
			found.setSelectedFile(file.getAbsoluteFile());
			// approveSelection closes the dialog as if the user confirmed it, so the modal call
			// inside Search returns.
			found.approveSelection();
		});
		// An empty task waits until the editor has handled the choice on the event thread.
		onEdt(() -> {});
	}

	@Test
	public void licenceAndAbout() throws Exception {
		menu("License");
		assertEquals("not licensed", one(window(FehlerFenster.class), JLabel.class).getText());
		onEdt(() -> window(FehlerFenster.class).dispose());
		// The item text starts with the About resource string, which is what actionPerformed
		// checks.
		menu("About SET Point Panel Generic");
		assertTrue(one(window(FehlerFenster.class), JLabel.class).getText().startsWith("SET Point Panel Generic"));
	}
}
