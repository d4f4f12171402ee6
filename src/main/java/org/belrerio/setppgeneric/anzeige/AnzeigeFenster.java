/*
 * Builds the audience window for display mode 3: a logo label on top and, below it, a two-column
 * grid. The left cell holds the red points over the red warnings and fouls, and the right cell the
 * blue ones, each built with this mode and the chosen background. The window registers under mode
 * 3 so that event 132 reloads the logo. The menu it installs sends its action commands back to
 * actionPerformed, which matches them against texts of the language loaded at start. Background
 * and language choices are only stored and take effect at the next start.
 */
package org.belrerio.setppgeneric.anzeige;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppgeneric.anzeige.components.AKAComponent;
import org.belrerio.setppgeneric.anzeige.components.AKAWarningFoulComponent;
import org.belrerio.setppgeneric.anzeige.components.AOComponent;
import org.belrerio.setppgeneric.anzeige.components.AOWarningFoulComponent;
import org.belrerio.setppgeneric.anzeige.constants.MainConstants;
import org.belrerio.setppgeneric.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppgeneric.anzeige.menu.MainMenuAnzeige;
import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppgeneric.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppgeneric.anzeige.settings.SettingsLogo;
import org.belrerio.setppgeneric.anzeige.utils.FehlerFenster;
import org.belrerio.setppgeneric.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppgeneric.anzeige.utils.License;
import org.belrerio.setppgeneric.anzeige.version.Version;

/**
 * Display window for the audience: the logo, the red side on the left and the blue side on the
 * right, and the menu, whose shared items it handles.
 */
public class AnzeigeFenster extends JFrame implements ActionListener, IAnzeigeEventListener {

	private static final long serialVersionUID = 5514196361287435620L;
	/**
	 * Index of this window's listener list in the controller and of the size arrays in
	 * MainConstants, where 3 is the largest; every component here is built with it.
	 */
	private static final int MODE = 3;
	private AnzeigeController controller;
	private JLabel logoLabel = new JLabel("", JLabel.CENTER);

	public AnzeigeFenster(AnzeigeController controller) {
		this.controller = controller;
		setTitle(Version.getCopyright()+" ("+License.getLicense()+")");
		// Any stored value other than exactly "white" gives black, so a missing or misspelled
		// setting still yields a background.
		Color background = AnzeigePropertiesHelper.getBackground().equals("white") ? Color.WHITE : Color.BLACK;
		getContentPane().setBackground(background);
		// The false flag is also passed to every component here; the same components in the
		// operator window get true.
		setJMenuBar(new MainMenuAnzeige(this, false, controller));

		// The icon is set before the label is added, so pack below already sizes the window with
		// the logo.
		showLogo();
		add(logoLabel, BorderLayout.NORTH);
		JPanel sides = new JPanel(new GridLayout(1, 2));
		sides.setOpaque(false);
		// The grid gives both sides equal width, and the order of adding puts red on the left and
		// blue on the right.
		sides.add(side(new AKAComponent(background, MODE, controller, false), new AKAWarningFoulComponent(background, MODE, controller, false)));
		sides.add(side(new AOComponent(background, MODE, controller, false), new AOWarningFoulComponent(background, MODE, controller, false)));
		add(sides);
		// Puts the window into the mode-3 list, so update sees every event the operator window
		// sends.
		registerPanel();

		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
		// Passing null centres the window on the screen.
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * One side: the points above, the warnings and fouls below.
	 */
	static JPanel side(JComponent points, JComponent warningsFouls) {
		JPanel side = new JPanel(new BorderLayout());
		side.setOpaque(false);
		// CENTER takes all spare height, so when the window grows the points grow with it while
		// the row below keeps its preferred height.
		side.add(points, BorderLayout.CENTER);
		side.add(warningsFouls, BorderLayout.SOUTH);
		return side;
	}

	private void showLogo() {
		String logo = AnzeigePropertiesHelper.getPplogo();
		// An empty path removes the icon; any other string is taken by ImageIcon as a file path.
		logoLabel.setIcon(logo.equals("") ? null : new ImageIcon(logo));
		// revalidate lets the layout pick up the new icon size, and repaint redraws the label.
		logoLabel.revalidate();
		logoLabel.repaint();
	}

	public void registerPanel() {
		controller.getListeners(MODE).add(this);
	}

	public void update(int event, String message) {
		// Event 132 is the only one this window reacts to; all others are ignored here.
		if (event == 132) {
			showLogo();
		}
	}

	/**
	 * Shows the window again with or without its frame border.
	 */
	private void setFrameBorder(boolean visible) {
		// setUndecorated throws while the frame is displayable, so the frame is disposed first and
		// then shown again with the new border state.
		dispose();
		setUndecorated(!visible);
		setVisible(true);
	}

	/**
	 * Stores and saves a setting that the panels take when they are built, so it needs a restart.
	 */
	private void setRestartSetting(String property, String value) {
		// The value is written to the file at once but changes nothing on screen; the message
		// window asks for a restart.
		AnzeigePropertiesHelper.setAnzeigeProperty(property, value);
		AnzeigePropertiesHelper.saveAnzeigeProps();
		new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
	}

	public void actionPerformed(ActionEvent event) {
		// Most branches compare with resource strings, so the menu texts and these strings both
		// come from the bundle loaded at start and stay in step until a restart.
		String command = event.getActionCommand();

		if (command.equals(AnzeigeResource.getResourceString("general.autoadjust"))) {
			pack();
			setLocationRelativeTo(null);
		} else if (command.equals(AnzeigeResource.getResourceString("nextfight.fullscreen.menu"))) {
			Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
			// Covers the default screen from its top-left corner but keeps the frame border.
			setBounds(0, 0, screenSize.width, screenSize.height);
		} else if (command.equals(AnzeigeResource.getResourceString("nextfight.menu.hideframeborder"))) {
			setFrameBorder(false);
		} else if (command.equals(AnzeigeResource.getResourceString("nextfight.menu.showframeborder"))) {
			setFrameBorder(true);
		} else if (command.equals(AnzeigeResource.getResourceString("main.menu.blackmode"))) {
			setRestartSetting("ppbackground", "black");
		} else if (command.equals(AnzeigeResource.getResourceString("main.menu.whitemode"))) {
			setRestartSetting("ppbackground", "white");
		} else if (Arrays.asList(MainConstants.LANGUAGES).contains(command)) {
			setRestartSetting("language", command);
		} else if (command.equals("logo")) {
			new SettingsLogo(controller);
		} else if (command.equals("Hide Rounds")) {
			// Stores the item's own selection state after the click, as "true" or "false"; the
			// event source must be a button for the cast to work.
			AnzeigePropertiesHelper.setPphiderounds("" + ((AbstractButton) event.getSource()).isSelected());
			AnzeigePropertiesHelper.saveAnzeigeProps();
		} else if (command.equals(AnzeigeResource.getResourceString("license.manager.title"))) {
			new FehlerFenster(License.getLicense());
		} else if (command.startsWith(AnzeigeResource.getResourceString("main.menu.help.about"))) {
			new FehlerFenster(Version.getCopyright());
		}
	}
}
