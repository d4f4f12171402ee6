package org.belrerio.setppgeneric.anzeige.settings;

import org.belrerio.setppgeneric.anzeige.ressource.AnzeigeResource;

/**
 * Settings Editor for the warning sound (warnsound): search, reset or close, every change saved
 * at once. It has no controller, so it notifies nobody.
 */
public class SettingsSounds extends SettingsLogo {

	private static final long serialVersionUID = 4381559270195342716L;

	public SettingsSounds() {
		super(null, "warnsound", AnzeigeResource.getResourceString("general.sounds"), "Sound Files", ".wav", ".au", ".aiff");
	}
}
