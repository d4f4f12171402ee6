/*
 * Returns the pixel size of the default screen's current display mode; other screens are not
 * considered.
 */
package org.belrerio.setppgeneric.anzeige.utils;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsEnvironment;

public class GrafikDeviceUtils {

	public static Dimension getDefaultScreenSize() {
		DisplayMode mode = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode();
		return new Dimension(mode.getWidth(), mode.getHeight());
	}
}
