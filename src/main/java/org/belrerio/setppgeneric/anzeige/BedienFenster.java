/*
 * Builds the operator window for mode 1. For each side it shows the same points and warning/foul
 * components as the display, built with true on white, then a grid of buttons from a table, then a
 * row for typed amounts. At the bottom are the buttons for both sides and the log panel. Each
 * button only sends numbered events through the controller, so the display and this window change
 * together. The window also listens under mode 1 and shows or hides the typed-amount rows when
 * event 206 arrives.
 */
package org.belrerio.setppgeneric.anzeige;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.belrerio.setppgeneric.anzeige.components.AKAComponent;
import org.belrerio.setppgeneric.anzeige.components.AKAWarningFoulComponent;
import org.belrerio.setppgeneric.anzeige.components.AOComponent;
import org.belrerio.setppgeneric.anzeige.components.AOWarningFoulComponent;
import org.belrerio.setppgeneric.anzeige.components.LogComponent;
import org.belrerio.setppgeneric.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppgeneric.anzeige.utils.License;
import org.belrerio.setppgeneric.anzeige.version.Version;

/**
 * Operator window: the logging panels of both sides, the buttons that send the scoring events,
 * and the event log.
 */
public class BedienFenster extends JFrame implements IAnzeigeEventListener {

	private static final long serialVersionUID = -2304611383930557139L;
	/**
	 * Index of this window's listener list and of the size arrays; 1 gives smaller digits than the
	 * display's 3.
	 */
	private static final int MODE = 1;

	// Each button: its label, then the events it sends.
	private static final Object[][] AKA_BUTTONS = { { "+1", 3 }, { "-1", 4 }, { "Yuko +1", 99 }, { "Yuko -1", 105 },
			{ "Waza-ari +2", 100 }, { "Waza-ari -2", 106 }, { "Ippon +3", 101 }, { "Ippon -3", 107 },
			{ "Warning +", 188 }, { "Warning -", 189 }, { "Foul +", 192 }, { "Foul -", 193 }, { "Reset points", 5 } };
	/**
	 * Holds the same labels in the same order as the red table, with the blue events; each label
	 * therefore appears once per side, red first in search order.
	 */
	private static final Object[][] AO_BUTTONS = { { "+1", 6 }, { "-1", 7 }, { "Yuko +1", 102 }, { "Yuko -1", 108 },
			{ "Waza-ari +2", 103 }, { "Waza-ari -2", 109 }, { "Ippon +3", 104 }, { "Ippon -3", 110 },
			{ "Warning +", 190 }, { "Warning -", 191 }, { "Foul +", 194 }, { "Foul -", 195 }, { "Reset points", 8 } };
	/**
	 * Rows with two events send both in order on one click: New round sends 128 then 129, and
	 * Reset all sends 44 then 87.
	 */
	private static final Object[][] ALL_BUTTONS = { { "New round", 128, 129 }, { "Reset all", 44, 87 } };

	private AnzeigeController controller;
	private JPanel akaInput;
	private JPanel aoInput;

	public BedienFenster(AnzeigeController controller) {
		this.controller = controller;
		setTitle(Version.getCopyright()+" ("+License.getLicense()+")");
		Color background = Color.WHITE;
		getContentPane().setBackground(background);

		// The red row sends 136 and 137, the blue row 138 and 139; both panels are kept in fields
		// so showCustomScoreInput can hide them later.
		akaInput = customScoreInput(136, 137);
		aoInput = customScoreInput(138, 139);
		// Leaves a 20-pixel gap between the two sides.
		JPanel sides = new JPanel(new GridLayout(1, 2, 20, 0));
		sides.setOpaque(false);
		// AnzeigeFenster.side stacks the points over the warnings and fouls; the local side then
		// puts that stack on top, the buttons in the middle and the typed-amount row at the
		// bottom.
		sides.add(side(AnzeigeFenster.side(new AKAComponent(background, MODE, controller, true), new AKAWarningFoulComponent(background, MODE, controller, true)), AKA_BUTTONS, akaInput));
		sides.add(side(AnzeigeFenster.side(new AOComponent(background, MODE, controller, true), new AOWarningFoulComponent(background, MODE, controller, true)), AO_BUTTONS, aoInput));
		add(sides);

		JPanel south = new JPanel(new BorderLayout());
		south.add(buttons(ALL_BUTTONS), BorderLayout.NORTH);
		// The log panel takes the centre of the bottom area, below the shared buttons.
		south.add(new LogComponent(controller, MODE));
		add(south, BorderLayout.SOUTH);
		// Must run after both rows are created, since it uses both fields, and before pack, so
		// hidden rows take no room.
		showCustomScoreInput();
		registerPanel();

		setDefaultCloseOperation(EXIT_ON_CLOSE);
		// There is no setLocationRelativeTo call, so the window opens at the default position.
		pack();
		setVisible(true);
	}

	private JPanel side(JPanel panels, Object[][] table, JPanel input) {
		JPanel side = new JPanel(new BorderLayout());
		side.setOpaque(false);
		side.add(panels, BorderLayout.NORTH);
		side.add(buttons(table));
		side.add(input, BorderLayout.SOUTH);
		return side;
	}

	private JPanel buttons(Object[][] table) {
		// Zero rows and two columns fill buttons in pairs; a 13-row table gives 7 grid rows with
		// the last cell empty.
		JPanel panel = new JPanel(new GridLayout(0, 2));
		for (final Object[] row : table) {
			JButton button = new JButton((String) row[0]);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Entry 0 is the label; each later entry is an event, sent in table order with
					// an empty message.
					for (int i = 1; i < row.length; i++) {
						controller.notifyListeners((Integer) row[i], "");
					}
				}
			});
			panel.add(button);
		}
		return panel;
	}

	/**
	 * A typed amount such as "1,5" or "0.25", added with + and removed with -.
	 */
	private JPanel customScoreInput(int addEvent, int removeEvent) {
		// 6 is the width in columns, not a limit on length.
		final JTextField amountField = new JTextField(6);
		JPanel panel = new JPanel();
		panel.add(amountField);
		// One loop makes both buttons; each listener captures its own final event.
		for (final int event : new int[] { addEvent, removeEvent }) {
			JButton button = new JButton(event == addEvent ? "+" : "-");
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The text is sent exactly as typed, unchecked, and the listeners do the
					// parsing.
					controller.notifyListeners(event, amountField.getText());
				}
			});
			panel.add(button);
		}
		return panel;
	}

	private void showCustomScoreInput() {
		// Any value but exactly "true" shows the rows, so a missing setting keeps them visible.
		boolean visible = !AnzeigePropertiesHelper.getPpgenerichidecustomscores().equals("true");
		akaInput.setVisible(visible);
		aoInput.setVisible(visible);
	}

	public void registerPanel() {
		controller.getListeners(MODE).add(this);
	}

	public void update(int event, String message) {
		// Event 206 is the only one handled here; all others are ignored.
		if (event == 206) {
			showCustomScoreInput();
		}
	}
}
