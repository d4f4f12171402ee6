/*
 * Builds the menu bar of the display window and wires each entry either to a caller-supplied
 * listener or to a stored display setting. The constructor adds the View, Background, license,
 * Language, Others, Mode and "?" menus in that order, and skips Language when usedAsKampfrichter
 * is true. Plain items only forward to the shared listener `al`. Check boxes and radio items write
 * a "true"/"false" or numeric string through AnzeigePropertiesHelper, save the whole property set,
 * and some of them send a numeric code to the controller via notifyListener. Each of these items
 * starts out showing the value already stored, so the menu matches the saved settings when it
 * opens.
 */
package org.belrerio.setppgeneric.anzeige.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.belrerio.setppgeneric.anzeige.AnzeigeController;
import org.belrerio.setppgeneric.anzeige.constants.MainConstants;
import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppgeneric.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppgeneric.anzeige.settings.SettingsBreak;
import org.belrerio.setppgeneric.anzeige.settings.SettingsSounds;
import org.belrerio.setppgeneric.anzeige.utils.FehlerFenster;

/**
 * 
 * MainMenue Anzeigen Fenster
 * 
 */
public class MainMenuAnzeige extends JMenuBar {

	private static final long serialVersionUID = 2186548401516718681L;

	/**
	 * Check boxes are kept as fields so that the anonymous listeners can read the current
	 * selection through MainMenuAnzeige.this.
	 */
	private JCheckBoxMenuItem colorIdleOtherItem;

	private JCheckBoxMenuItem blinkOnPointItem;

	private JCheckBoxMenuItem simpleDesignItem;

	private JCheckBoxMenuItem hideRoundsItem;

	private JCheckBoxMenuItem hideTimeItem;

	/**
	 * notifyListener forwards its codes to this controller. It is assigned first in the
	 * constructor because the constructor itself calls notifyListener.
	 */
	private AnzeigeController anzeigeController;

	private JCheckBoxMenuItem simpleClockItem;

	private JCheckBoxMenuItem hidePenaltiesItem;

	/**
	 * Events from the plain items go to `al`, which receives no information about which item fired
	 * except the ActionEvent. Passing usedAsKampfrichter = true leaves out the Language menu.
	 */
	public MainMenuAnzeige(ActionListener al, boolean usedAsKampfrichter,
			AnzeigeController anzeigeController) {
		this.anzeigeController = anzeigeController;

		// Menu View
		JMenu menuFrame = new JMenu(AnzeigeResource
				.getResourceString("nextfight.menu.view.main"));
		// ImageIcon(String) loads a file path relative to the working directory, not from the
		// classpath. A missing file gives an icon with no image rather than an exception.
		menuFrame.setIcon(new ImageIcon("images/application.png"));

		// Fenster ausrichten !
		JMenuItem item = new JMenuItem(AnzeigeResource
				.getResourceString("general.autoadjust"));
		item.setIcon(new ImageIcon("images/arrow_inout.png"));
		// No action command is set here, so it defaults to the item's localized text. `al`
		// therefore has to tell items apart by those same resource strings.
		item.addActionListener(al);
		menuFrame.add(item);

		menuFrame.addSeparator();

		// Anzeige Fullscreen
		item = new JMenuItem(AnzeigeResource
				.getResourceString("nextfight.fullscreen.menu"));
		item.setIcon(new ImageIcon("images/arrow_out.png"));
		item.addActionListener(al);
		menuFrame.add(item);

		// Hide Frame Border
		item = new JMenuItem(AnzeigeResource
				.getResourceString("nextfight.menu.hideframeborder"));
		item.setIcon(new ImageIcon("images/application_form_delete.png"));
		item.addActionListener(al);
		menuFrame.add(item);

		// Show Frame Border
		item = new JMenuItem(AnzeigeResource
				.getResourceString("nextfight.menu.showframeborder"));
		item.setIcon(new ImageIcon("images/application_form_add.png"));
		item.addActionListener(al);
		menuFrame.add(item);

		this.add(menuFrame);

		// Menu Background
		JMenu menuBG = new JMenu(AnzeigeResource
				.getResourceString("main.menu.background"));
		menuBG.setIcon(new ImageIcon("images/bg_edit.png"));

		// Black Mode einschalten !
		item = new JMenuItem(AnzeigeResource
				.getResourceString("main.menu.blackmode"));
		item.setIcon(new ImageIcon("images/bg_black.png"));
		item.addActionListener(al);
		menuBG.add(item);

		// White Mode einschalten!
		item = new JMenuItem(AnzeigeResource
				.getResourceString("main.menu.whitemode"));
		item.setIcon(new ImageIcon("images/bg_white.png"));
		item.addActionListener(al);
		menuBG.add(item);
		this.add(menuBG);

		// The menu title joins a fixed English prefix with the localized title. A separator comes
		// before the single license item.
		JMenu licenseMenu = new JMenu("Point Panel "
				+ AnzeigeResource.getResourceString("license.manager.title"));
		licenseMenu.setIcon(new ImageIcon("images/license_key.png"));

		licenseMenu.addSeparator();
		item = new JMenuItem(AnzeigeResource
				.getResourceString("license.manager.title"));
		item.addActionListener(al);
		licenseMenu.add(item);

		this.add(licenseMenu);

		// Menu Language
		if (!usedAsKampfrichter) {
			JMenu menuLanguage = new JMenu(AnzeigeResource
					.getResourceString("general.language"));
			// Disabling lightweight popups makes Swing use a heavyweight window for this popup, so
			// it can draw over heavyweight components.
			menuLanguage.getPopupMenu().setLightWeightPopupEnabled(false);
			// Both arrays are read with the same index, so LANGUAGES_ICONS must be at least as
			// long as LANGUAGES. Each item's text, and so its action command, is the language
			// string itself.
			for (int i = 0; i < MainConstants.LANGUAGES.length; i++) {
				item = new JMenuItem(MainConstants.LANGUAGES[i]);
				item.setIcon(new ImageIcon(MainConstants.LANGUAGES_ICONS[i]));
				item.addActionListener(al);
				menuLanguage.add(item);
			}
			this.add(menuLanguage);
		}

		JMenu othersMenu = new JMenu(AnzeigeResource
				.getResourceString("settings.others"));
		othersMenu.setIcon(new ImageIcon("images/Sknife.gif"));

		// - Sound
		item = new JMenuItem(AnzeigeResource.getResourceString("general.sounds"));
		item.setIcon(new ImageIcon("images/sound.png"));
		item.addActionListener(al);
		// This item has two listeners. `al` is told of the click, and each click also constructs a
		// new SettingsSounds.
		item.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				new SettingsSounds();
			}
		});
		othersMenu.add(item);

		// - logo
		item = new JMenuItem("logo");
		item.setIcon(new ImageIcon("images/image.gif"));
		item.addActionListener(al);
		othersMenu.add(item);

		othersMenu.addSeparator();

		// The label comes from the resource key "Break". As with the sound item, each click both
		// notifies `al` and constructs a new SettingsSounds-style SettingsBreak.
		item = new JMenuItem(AnzeigeResource.getResourceString("Break"));
		item.addActionListener(al);
		item.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				new SettingsBreak();
			}
		});
		othersMenu.add(item);

		othersMenu.addSeparator();
		// - color id and other
		this.colorIdleOtherItem = new JCheckBoxMenuItem(AnzeigeResource
				.getResourceString("setting.color.id"));
		// The action command is set to the same localized string as the label. No `al` is attached
		// here, so only the listener below reacts.
		this.colorIdleOtherItem.setActionCommand(AnzeigeResource
				.getResourceString("setting.color.id"));
		this.colorIdleOtherItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				// Setting toggles share one pattern: write "true" or "false", then save. Any
				// exception from either step is caught and dropped, which leaves the check box in
				// its clicked state whatever was stored.
				try {
					if (MainMenuAnzeige.this.colorIdleOtherItem.isSelected()) {
						AnzeigePropertiesHelper.setPpcoloridleothercolor("true");
					} else {
						AnzeigePropertiesHelper
								.setPpcoloridleothercolor("false");
					}

					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});
		// Only the exact string "true" checks the box. Values such as "TRUE" or "yes" leave it
		// unchecked.
		if (AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("true")) {
			this.colorIdleOtherItem.setSelected(true);
		} else {
			this.colorIdleOtherItem.setSelected(false);
		}
		othersMenu.add(this.colorIdleOtherItem);

		// - blink on point
		this.blinkOnPointItem = new JCheckBoxMenuItem(AnzeigeResource
				.getResourceString("setting.point.blink"));
		this.blinkOnPointItem.setActionCommand(AnzeigeResource
				.getResourceString("setting.point.blink"));
		this.blinkOnPointItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				try {
					if (MainMenuAnzeige.this.blinkOnPointItem.isSelected()) {
						AnzeigePropertiesHelper.setPpblinkonpoint("true");
					} else {
						AnzeigePropertiesHelper.setPpblinkonpoint("false");
					}

					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});
		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
			this.blinkOnPointItem.setSelected(true);
		} else {
			this.blinkOnPointItem.setSelected(false);
		}
		othersMenu.add(this.blinkOnPointItem);

		othersMenu.addSeparator();

		// The label here is fixed English text, not a resource string.
		this.simpleDesignItem = new JCheckBoxMenuItem("Use simple design");
		this.simpleDesignItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				try {
					if (MainMenuAnzeige.this.simpleDesignItem.isSelected()) {
						AnzeigePropertiesHelper.setPpusesimpledesign("true");
					} else {
						AnzeigePropertiesHelper.setPpusesimpledesign("false");
					}

					AnzeigePropertiesHelper.saveAnzeigeProps();

					// The restart message appears only when saving did not throw. The stored flag
					// itself is just written here, and nothing else is called.
					new FehlerFenster(
							AnzeigeResource
									.getResourceString("message.restart.system"));
				} catch (Exception e) {
				}
			}
		});
		if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) {
			this.simpleDesignItem.setSelected(true);
		} else {
			this.simpleDesignItem.setSelected(false);
		}
		othersMenu.add(this.simpleDesignItem);

		othersMenu.addSeparator();

		this.hideRoundsItem = new JCheckBoxMenuItem("Hide Rounds");
		// This check box has only `al` and no persistence of its own. Saving the hide-rounds flag
		// is left to `al`, while the code here only reads it for the initial state.
		this.hideRoundsItem.addActionListener(al);
		if (AnzeigePropertiesHelper.getPphiderounds().equals("true")) {
			this.hideRoundsItem.setSelected(true);
		} else {
			this.hideRoundsItem.setSelected(false);
		}
		othersMenu.add(this.hideRoundsItem);

		othersMenu.addSeparator();

		this.hideTimeItem = new JCheckBoxMenuItem("Hide Time");
		// The initial state comes from the getPpishidepointsandpenatlies flag, the same one the
		// listener below writes.
		if (AnzeigePropertiesHelper.getPpishidepointsandpenatlies()
				.equals("true")) {
			this.hideTimeItem.setSelected(true);
		} else {
			this.hideTimeItem.setSelected(false);
		}
		hideTimeItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				try {
					if (MainMenuAnzeige.this.hideTimeItem.isSelected()) {
						AnzeigePropertiesHelper
								.setPpishidepointsandpenatlies("true");
					} else {
						AnzeigePropertiesHelper
								.setPpishidepointsandpenatlies("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// Code 142 is sent only after the save succeeds, because an exception skips
					// this call.
					notifyListener(142);
				} catch (Exception e) {
				}

			}
		});
		// Code 142 is also sent once during construction, whatever the stored state is. That is
		// why anzeigeController has to be assigned before this point.
		notifyListener(142);
		othersMenu.add(this.hideTimeItem);

		othersMenu.addSeparator();

		this.hidePenaltiesItem = new JCheckBoxMenuItem("Hide penalties");
		if (AnzeigePropertiesHelper.getPpgenerichidepenatliesonly().equals(
				"true")) {
			this.hidePenaltiesItem.setSelected(true);
		} else {
			this.hidePenaltiesItem.setSelected(false);
		}
		// An action command is set, but `al` is not attached, so the anonymous listener is the
		// only receiver.
		this.hidePenaltiesItem.setActionCommand("Hide penalties");
		this.hidePenaltiesItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				try {
					if (MainMenuAnzeige.this.hidePenaltiesItem.isSelected()) {
						AnzeigePropertiesHelper
								.setPpgenerichidepenatliesonly("true");
					} else {
						AnzeigePropertiesHelper
								.setPpgenerichidepenatliesonly("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// This toggle sends code 204, unlike the 142 used by Hide Time.
					notifyListener(204);
				} catch (Exception e) {
				}

			}
		});
		othersMenu.add(this.hidePenaltiesItem);

		othersMenu.addSeparator();

		this.simpleClockItem = new JCheckBoxMenuItem(
				"Simple increasing clock");
		if (AnzeigePropertiesHelper.getPpgenericsimpleclock().equals("true")) {
			this.simpleClockItem.setSelected(true);
		} else {
			this.simpleClockItem.setSelected(false);
		}
		// This toggle only saves and sends no code to the controller.
		simpleClockItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				try {
					if (MainMenuAnzeige.this.simpleClockItem.isSelected()) {
						AnzeigePropertiesHelper
								.setPpgenericsimpleclock("true");
					} else {
						AnzeigePropertiesHelper
								.setPpgenericsimpleclock("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}

			}
		});
		othersMenu.add(this.simpleClockItem);
		othersMenu.addSeparator();

		// The local variable is captured by the anonymous listener. That compiles because it is
		// never reassigned, which makes it effectively final.
		JCheckBoxMenuItem mihidecustomscores = new JCheckBoxMenuItem(
				"Hide Custom Score Input");
		if (AnzeigePropertiesHelper.getPpgenerichidecustomscores()
				.equals("true")) {
			mihidecustomscores.setSelected(true);
		} else {
			mihidecustomscores.setSelected(false);
		}
		mihidecustomscores.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				try {
					if (mihidecustomscores.isSelected()) {
						AnzeigePropertiesHelper
								.setPpgenerichidecustomscores("true");
					} else {
						AnzeigePropertiesHelper
								.setPpgenerichidecustomscores("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();

					// Code 206 follows a successful save of the hide-custom-scores flag.
					notifyListener(206);
				} catch (Exception e) {
				}
			}
		});
		othersMenu.add(mihidecustomscores);

		this.add(othersMenu);

		JMenu menuMode = new JMenu("Mode");
		menuMode.setIcon(new ImageIcon("images/protest16.png"));

		// The group makes the two mode radios mutually exclusive. It is separate from the
		// round-label group further down.
		ButtonGroup bgMode = new ButtonGroup();

		final JRadioButtonMenuItem jmiRoundResetMode = new JRadioButtonMenuItem();
		jmiRoundResetMode.setText("Round Reset Mode");
		// If the stored mode is neither "1" nor "2", neither radio starts selected until the user
		// picks one.
		if (AnzeigePropertiesHelper.getPpgenericmode().equals("1")) {
			jmiRoundResetMode.setSelected(true);
		}

		jmiRoundResetMode.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// A selected radio in a ButtonGroup stays selected when clicked again. Re-clicking
				// therefore rewrites the same value, saves and sends 205 once more.
				if (jmiRoundResetMode.isSelected()) {
					AnzeigePropertiesHelper.setPpgenericmode("1");

				}

				// Unlike the check boxes, these handlers have no try/catch, so an exception from
				// saving propagates out of the listener.
				AnzeigePropertiesHelper.saveAnzeigeProps();

				// Every item in this menu sends the same code 205, whether it changes the mode or
				// the round label.
				notifyListener(205);
			}
		});
		bgMode.add(jmiRoundResetMode);
		menuMode.add(jmiRoundResetMode);

		final JRadioButtonMenuItem jmiRoundContinueMode = new JRadioButtonMenuItem();
		jmiRoundContinueMode.setText("Round Continue Mode");
		if (AnzeigePropertiesHelper.getPpgenericmode().equals("2")) {
			jmiRoundContinueMode.setSelected(true);
		}

		jmiRoundContinueMode.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (jmiRoundContinueMode.isSelected()) {
					AnzeigePropertiesHelper.setPpgenericmode("2");
				}

				AnzeigePropertiesHelper.saveAnzeigeProps();

				notifyListener(205);
			}
		});
		bgMode.add(jmiRoundContinueMode);
		menuMode.add(jmiRoundContinueMode);
		menuMode.addSeparator();

		// The round-label choice is stored as "1" to "4" in the order of the four items below.
		ButtonGroup bgRoundLabel = new ButtonGroup();

		final JRadioButtonMenuItem lround1 = new JRadioButtonMenuItem();
		lround1.setText("Round Label: Round");
		// With a stored value outside "1" to "4", no label radio starts selected.
		if (AnzeigePropertiesHelper.getPpgenericroundlabel().equals("1")) {
			lround1.setSelected(true);
		}
		lround1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (lround1.isSelected()) {
					AnzeigePropertiesHelper.setPpgenericroundlabel("1");

				}

				AnzeigePropertiesHelper.saveAnzeigeProps();

				notifyListener(205);
			}
		});
		bgRoundLabel.add(lround1);
		menuMode.add(lround1);

		final JRadioButtonMenuItem lround2 = new JRadioButtonMenuItem();
		lround2.setText("Round Label: Set");
		if (AnzeigePropertiesHelper.getPpgenericroundlabel().equals("2")) {
			lround2.setSelected(true);
		}
		lround2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Same pattern as lround1: store "2" when selected, then save and send 205.
				if (lround2.isSelected()) {
					AnzeigePropertiesHelper.setPpgenericroundlabel("2");

				}

				AnzeigePropertiesHelper.saveAnzeigeProps();

				notifyListener(205);
			}
		});
		bgRoundLabel.add(lround2);
		menuMode.add(lround2);

		final JRadioButtonMenuItem lround3 = new JRadioButtonMenuItem();
		lround3.setText("Round Label: Period");
		if (AnzeigePropertiesHelper.getPpgenericroundlabel().equals("3")) {
			lround3.setSelected(true);
		}
		lround3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Stores "3" for this item, then saves and sends 205.
				if (lround3.isSelected()) {
					AnzeigePropertiesHelper.setPpgenericroundlabel("3");

				}

				AnzeigePropertiesHelper.saveAnzeigeProps();

				notifyListener(205);
			}
		});
		bgRoundLabel.add(lround3);
		menuMode.add(lround3);

		final JRadioButtonMenuItem lround4 = new JRadioButtonMenuItem();
		lround4.setText("Round Label: Half");
		if (AnzeigePropertiesHelper.getPpgenericroundlabel().equals("4")) {
			lround4.setSelected(true);
		}
		lround4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Stores "4" for this item, then saves and sends 205.
				if (lround4.isSelected()) {
					AnzeigePropertiesHelper.setPpgenericroundlabel("4");

				}

				AnzeigePropertiesHelper.saveAnzeigeProps();

				notifyListener(205);
			}
		});
		bgRoundLabel.add(lround4);
		menuMode.add(lround4);

		this.add(menuMode);

		// Menu ?
		JMenu menuAbout = new JMenu("?");
		menuAbout.addSeparator();

		// About
		item = new JMenuItem(AnzeigeResource
				.getResourceString("main.menu.help.about")
				+ " SET Point Panel Generic");
		item.addActionListener(al);
		menuAbout.add(item);
		this.add(menuAbout);
	}

	/**
	 * Sends the given code to the controller with an empty string as the second argument. It is
	 * public, so code outside this menu bar can send codes through the same path.
	 */
	public void notifyListener(int message) {
		anzeigeController.notifyListeners(message, "");
	}

	/**
	 * JMenuBar.add places the button after every menu added in the constructor, so buttons appear
	 * at the end of the bar in the order they are added.
	 */
	public void addButton(JButton button) {
		this.add(button);
	}

}
