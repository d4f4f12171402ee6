package org.belrerio.setppgeneric.anzeige.constants;

import java.awt.Color;
import java.awt.Font;

/**
 * Constants of the display. The arrays are indexed by display mode 0 to 3, small to large.
 */
public class MainConstants {

	public static final Color AKA_COLOR = Color.RED;

	public static final Color AO_COLOR = Color.BLUE;

	public static final Font[] DISPLAY_FONT_AKAAO_LEADER_BIG = { new Font("Dialog", Font.BOLD, 12),
			new Font("Dialog", Font.BOLD, 18), new Font("Dialog", Font.BOLD, 28), new Font("Dialog", Font.BOLD, 40) };

	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_BIG = { new Font("Dialog", Font.BOLD, 10),
			new Font("Dialog", Font.BOLD, 14), new Font("Dialog", Font.BOLD, 22), new Font("Dialog", Font.BOLD, 32) };

	/** Segment7: the thickness of a segment in pixels. */
	public static final int[] DISPLAY_SEGMENT_MIN_FACTOR = { 3, 4, 7, 10 };

	/** Segment7: the length of a segment in pixels. */
	public static final int[] DISPLAY_SEGMENT_MAX_FACTOR = { 12, 16, 28, 40 };

	/** The values of the language setting; each names the bundle languages/<language>_ppgeneric. */
	public static final String[] LANGUAGES = { "english", "german" };

	public static final String[] LANGUAGES_ICONS = { "images/english.png", "images/german.png" };
}
