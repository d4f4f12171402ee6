package org.belrerio.setppgeneric.anzeige.interfaces;

/**
 * A part of the display that gets the numbered events of the AnzeigeController.
 */
public interface IAnzeigeEventListener {

	/**
	 * Adds the listener to the controller's list of its display mode.
	 */
	public void registerPanel();

	public void update(int event, String message);
}
