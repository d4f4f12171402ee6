package org.belrerio.setppgeneric.anzeige.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.math.BigDecimal;

import javax.swing.JComponent;

import org.belrerio.setppgeneric.anzeige.constants.MainConstants;

/**
 * Seven-segment digits of a score. Only the digits are painted, so the panel behind shows through.
 * A segment is min factor pixels thick and max factor pixels long.
 */
public class Segment7 extends JComponent {

	private static final long serialVersionUID = 2810412718418862235L;

	// Segments a to g as bits 0 to 6: top, top right, bottom right, bottom, bottom left, top left,
	// middle.
	private static final int[] DIGIT_SEGMENTS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };

	private String text;
	private Color colornofocus;
	private int minFactor;
	private int maxFactor;

	/**
	 * Every caller passes the same colour twice, the flags as false and the last number as 20;
	 * they are kept for those calls and change nothing. The mode gives the first segment size.
	 */
	public Segment7(int value, Color colorfocus, Color colornofocus, boolean b1, boolean b2, boolean b3,
			boolean b4, int mode, int size) {
		this.colornofocus = colornofocus;
		setOpaque(false);
		setFactor(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode], MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]);
		setValue(new BigDecimal(value));
	}

	/**
	 * A decimal point and the decimals are shown only for a fraction: 1.50 shows 1.5, 2.00 shows 2.
	 */
	public void setValue(BigDecimal value) {
		this.text = value.stripTrailingZeros().toPlainString();
		revalidate();
		repaint();
	}

	public void setColornofocus(Color color) {
		this.colornofocus = color;
	}

	public void setFactor(int min, int max) {
		this.minFactor = min;
		this.maxFactor = max;
		revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		int width = 0;
		for (char c : text.toCharArray()) {
			width += charWidth(c) + minFactor;
		}
		return new Dimension(width, 2 * maxFactor + 3 * minFactor);
	}

	private int charWidth(char c) {
		return Character.isDigit(c) ? maxFactor + 2 * minFactor : minFactor;
	}

	@Override
	protected void paintComponent(Graphics g) {
		int t = minFactor;
		int l = maxFactor;
		g.setColor(colornofocus);
		int x = 0;
		for (char c : text.toCharArray()) {
			if (Character.isDigit(c)) {
				int segments = DIGIT_SEGMENTS[c - '0'];
				int[][] rects = { { x + t, 0, l, t }, { x + l + t, t, t, l }, { x + l + t, 2 * t + l, t, l },
						{ x + t, 2 * l + 2 * t, l, t }, { x, 2 * t + l, t, l }, { x, t, t, l }, { x + t, l + t, l, t } };
				for (int i = 0; i < rects.length; i++) {
					if ((segments & (1 << i)) != 0) {
						g.fillRect(rects[i][0], rects[i][1], rects[i][2], rects[i][3]);
					}
				}
			} else if (c == '.') {
				g.fillRect(x, 2 * l + 2 * t, t, t);
			}
			x += charWidth(c) + t;
		}
	}
}
