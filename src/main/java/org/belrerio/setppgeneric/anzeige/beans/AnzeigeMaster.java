package org.belrerio.setppgeneric.anzeige.beans;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.ResourceBundle;

import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppgeneric.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppgeneric.anzeige.utils.FehlerFenster;

/**
 * Holds the display settings, read from and written to the settings file in the working
 * directory.
 */
public class AnzeigeMaster {

	public static final String PROPERTIES_FILE = "setppgeneric.properties";

	private static AnzeigeMaster instance = new AnzeigeMaster();

	private Properties anzeigeprops = new Properties();

	private ResourceBundle resourceBundle;

	public static AnzeigeMaster getInstance() {
		return instance;
	}

	public Properties getAnzeigeprops() {
		return anzeigeprops;
	}

	/**
	 * At the first start there is no settings file yet: the defaults are set and written.
	 */
	public void loadProps() {
		resourceBundle = null;
		if (!new File(PROPERTIES_FILE).exists()) {
			AnzeigePropertiesHelper.setDefaults();
			saveProps();
			return;
		}
		try (InputStream in = new FileInputStream(PROPERTIES_FILE)) {
			anzeigeprops.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveProps() {
		try (OutputStream out = new FileOutputStream(PROPERTIES_FILE)) {
			anzeigeprops.store(out, "SET Point Panel Generic");
		} catch (IOException e) {
			e.printStackTrace();
			new FehlerFenster(AnzeigeResource.getResourceString("message.save.failed") + " " + e.getMessage());
		}
	}

	/**
	 * The bundle of the language loaded with the settings: a language chosen later applies from
	 * the next start, so the texts and the menu's action commands keep matching.
	 */
	public ResourceBundle getResourceBundle() {
		if (resourceBundle == null) {
			resourceBundle = ResourceBundle.getBundle("languages." + AnzeigePropertiesHelper.getLanguage() + "_ppgeneric");
		}
		return resourceBundle;
	}
}
