package org.belrerio.setppgeneric.anzeige;

import java.io.File;

import javax.swing.SwingUtilities;

import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Starts the program: the settings (the defaults are written at the first start), one
 * controller, the display window and the operator window.
 */
public class AnzeigeMain {

	public static void main(String[] args) {
		// LogComponent writes into log/ and fails when it is missing.
		new File("log").mkdirs();
		AnzeigePropertiesHelper.loadAnzeigeProps();
		final AnzeigeController controller = new AnzeigeController();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new AnzeigeFenster(controller);
				new BedienFenster(controller);
			}
		});
	}
}
