/*
 * JUnit tests for the rules that the display and operator panels rest on, each driving the shared
 * controller, display and operator from the base class and checking the visible outcome. They
 * cover the order in which listeners get events, including events sent from inside a listener, and
 * point totals that never drop below zero and accept dot or comma amounts. They also cover
 * blinking on a point, seven-segment width with fractions, menu toggles for penalty panels and the
 * custom score field, the label layout after a side change, and settings that survive a save and
 * reload.
 */
package org.belrerio.setppgeneric.anzeige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.belrerio.setppgeneric.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppgeneric.anzeige.components.AKAComponent;
import org.belrerio.setppgeneric.anzeige.components.AKAWarningFoulComponent;
import org.belrerio.setppgeneric.anzeige.components.AOComponent;
import org.belrerio.setppgeneric.anzeige.components.AOWarningFoulComponent;
import org.belrerio.setppgeneric.anzeige.components.Segment7;
import org.belrerio.setppgeneric.anzeige.constants.MainConstants;
import org.belrerio.setppgeneric.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.junit.Test;

/**
 * The rules that the jobs rest on.
 */
public class RulesTest extends AnzeigeTestBase {

	/** Records the events it gets; a nesting one adds a listener and sends event 2 on event 1. */
	private class Recorder implements IAnzeigeEventListener {
		private String name;
		private List<String> log;
		/**
		 * When set, event 1 makes this listener register a new listener on mode 0 and send event 2
		 * before returning, so the controller must accept both during its own dispatch.
		 */
		private boolean nesting;

		Recorder(String name, List<String> log, boolean nesting) {
			this.name = name;
			this.log = log;
			this.nesting = nesting;
		}

		public void registerPanel() {
		}

		public void update(int event, String message) {
			log.add(name + ":" + event);
			if (event == 1 && nesting) {
				controller.getListeners(0).add(new Recorder("added", log, false));
				controller.notifyListeners(2, "");
			}
		}
	}

	@Test
	public void controllerReachesEveryModeThenTheLastListsAndAllowsNestedEvents() throws Exception {
		controller = new AnzeigeController();
		List<String> log = new ArrayList<String>();
		controller.getListenersLast(0).add(new Recorder("last0", log, false));
		controller.getListeners(3).add(new Recorder("mode3", log, false));
		controller.getListeners(0).add(new Recorder("mode0", log, false));
		// Listeners were added in the order last list, mode 3, mode 0, but the expected log runs
		// mode 0, mode 3, last list, so dispatch goes by mode number and the last lists come after
		// every mode list.
		controller.notifyListeners(7, "");
		assertEquals("[mode0:7, mode3:7, last0:7]", log.toString());
		log.clear();
		controller.getListeners(0).clear();
		controller.getListenersLast(0).clear();
		controller.getListeners(2).add(new Recorder("mode2", log, true));
		controller.notifyListeners(1, "");
		// The trace is mode2:1, then the nested event 2 reaching added, mode2 and mode3, and only
		// then mode3:1. The nested event must finish before event 1 continues. The listener added
		// to mode 0 gets event 2 but not event 1, because event 1 had already passed mode 0.
		assertEquals("[mode2:1, added:2, mode2:2, mode3:2, mode3:1]", log.toString());
	}

	@Test
	public void pointsStayAtZeroOrAboveAndTakeDotAndCommaAmounts() throws Exception {
		AKAComponent red = one(display, AKAComponent.class);
		AOComponent blue = one(display, AOComponent.class);
		// red: add, remove, fixed removal, typed add, typed removal, reset without log
		int[][] events = { { 3, 4, 107, 136, 137, 143 }, { 6, 7, 110, 138, 139, 144 } };
		// The loop indexes events by side, so the rows above must follow the order of RED and
		// BLUE.
		for (int side = RED; side <= BLUE; side++) {
			int[] e = events[side];
			Supplier<String> points = side == RED ? red::getPointsFormated : blue::getPointsFormated;
			controller.notifyListeners(e[1], "");
			controller.notifyListeners(e[2], "");
			assertEquals("0", points.get());
			controller.notifyListeners(e[0], "");
			// Starting from 0, one add and a typed removal of 2.5 would give -1.5; the total stops
			// at 0 instead.
			controller.notifyListeners(e[4], "2.5");
			assertEquals("0", points.get());
			controller.notifyListeners(e[3], "1,25");
			controller.notifyListeners(e[3], "0.5");
			assertEquals("1.75", points.get());
			// The unreadable amount leaves 1.75 as it is. Removing 0,75 then gives 1, shown
			// without decimals.
			controller.notifyListeners(e[3], "a,b");
			controller.notifyListeners(e[4], "0,75");
			assertEquals("1", points.get());
			controller.notifyListeners(e[3], "2");
			controller.notifyListeners(e[5], "");
			assertEquals("0", points.get());
		}
		assertEquals(0, red.getPoints());
	}

	@Test
	public void blinkOnPointFollowsItsSetting() throws Exception {
		AKAComponent red = one(display, AKAComponent.class);
		AOComponent blue = one(display, AOComponent.class);
		click(operator, "+1", RED);
		assertTrue(waitForHidden(red, MainConstants.AKA_COLOR, true, 1000));
		click(operator, "+1", BLUE);
		assertTrue(waitForHidden(blue, MainConstants.AO_COLOR, true, 1000));
		menu("Blink on point");
		// Waits so a blink started before the setting changed has time to end before the next
		// clicks are checked.
		Thread.sleep(1500);
		click(operator, "+1", RED);
		click(operator, "+1", BLUE);
		assertFalse(waitForHidden(red, MainConstants.AKA_COLOR, true, 700));
		// Blue gets only 100 ms because the red check has already spent up to 700 ms since both
		// clicks.
		assertFalse(waitForHidden(blue, MainConstants.AO_COLOR, true, 100));
	}

	@Test
	public void segmentShowsDecimalsOnlyForAFraction() {
		Segment7 segment = new Segment7(0, Color.RED, Color.RED, false, false, false, false, 3, 20);
		segment.setValue(new BigDecimal("2"));
		int oneDigit = segment.getPreferredSize().width;
		segment.setValue(new BigDecimal("2.00"));
		// A value with only zero decimals keeps the width of one digit, so no decimal digits are
		// drawn.
		assertEquals(oneDigit, segment.getPreferredSize().width);
		segment.setValue(new BigDecimal("15"));
		int twoDigits = segment.getPreferredSize().width;
		segment.setValue(new BigDecimal("1.50"));
		assertTrue(segment.getPreferredSize().width > twoDigits);
		// 1.50 is wider than 15 but narrower than three whole digits, so its decimal part takes
		// less room than full digits until setFactor(20, 80) is applied.
		assertTrue(segment.getPreferredSize().width < 3 * oneDigit);
		segment.setFactor(20, 80);
		assertTrue(segment.getPreferredSize().width > 3 * oneDigit);
	}

	@Test
	public void hidePenaltiesAndHideCustomInputChangeTheirPanelsAtOnce() throws Exception {
		menu("Hide penalties");
		assertFalse(one(display, AKAWarningFoulComponent.class).isVisible());
		assertFalse(one(display, AOWarningFoulComponent.class).isVisible());
		// Hiding penalties affects only the display; the operator keeps both panels.
		assertTrue(one(operator, AKAWarningFoulComponent.class).isVisible());
		assertTrue(one(operator, AOWarningFoulComponent.class).isVisible());
		menu("Hide penalties");
		assertTrue(one(display, AOWarningFoulComponent.class).isVisible());

		JTextField redAmount = find(operator, JTextField.class).get(RED);
		// The custom amount field starts hidden, so the first toggle shows it.
		assertFalse(redAmount.isShowing());
		menu("Hide Custom Score Input");
		assertTrue(redAmount.isShowing());
		menu("Hide Custom Score Input");
		assertFalse(redAmount.isShowing());
	}

	@Test
	public void warningsAndFoulsStayInPairsAfterASideChange() throws Exception {
		AKAWarningFoulComponent red = one(display, AKAWarningFoulComponent.class);
		AOWarningFoulComponent blue = one(display, AOWarningFoulComponent.class);
		onEdt(() -> {
			red.changeSide(true);
			blue.changeSide(false);
			// Validation runs on the event thread so the labels have their new positions before
			// the x and y values are read.
			display.validate();
		});
		for (JPanel panel : new JPanel[] { red, blue }) {
			List<JLabel> labels = find(panel, JLabel.class);
			assertEquals("FO", labels.get(0).getText());
			assertEquals(labels.get(0).getX(), labels.get(2).getX());
			assertTrue(labels.get(2).getY() > labels.get(0).getY());
		}
	}

	@Test
	public void aLaterStartLoadsTheSavedSettings() {
		AnzeigePropertiesHelper.setPplogo("saved.png");
		AnzeigePropertiesHelper.saveAnzeigeProps();
		// Clearing the in-memory properties makes the asserts below depend on what the load reads
		// back. The background, never set here, still reads black.
		AnzeigeMaster.getInstance().getAnzeigeprops().clear();
		AnzeigePropertiesHelper.loadAnzeigeProps();
		assertEquals("saved.png", AnzeigePropertiesHelper.getPplogo());
		assertEquals("black", AnzeigePropertiesHelper.getBackground());
	}
}
