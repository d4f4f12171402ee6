/*
 * Shows one side's score on a seven-segment display and keeps it as a BigDecimal that controller
 * events raise, lower and clear. The panel adds itself to the controller's listener list for its
 * display mode. update maps each event number to a score change and, when logging is on, sends a
 * follow-up event with a text summary back through the controller. Every add, remove and reset
 * ends in updatePoints, which pushes the value to the segment and repaints it. Blinking comes
 * either from run on its own thread, until stopBlink clears the shared volatile flag, or from a
 * short SwingWorker burst after points are added.
 */
package org.belrerio.setppgeneric.anzeige.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.belrerio.setppgeneric.anzeige.AnzeigeController;
import org.belrerio.setppgeneric.anzeige.constants.MainConstants;
import org.belrerio.setppgeneric.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;

public class AKAComponent extends javax.swing.JPanel implements Runnable, IAnzeigeEventListener {

    private static final long serialVersionUID = -1295753154920288726L;
    /**
     * Indexes the per-mode font and segment factor arrays in MainConstants and selects which
     * controller listener list this panel joins; the constructor overwrites the default 3.
     */
    private int displayMode = 3;
    private Color blinkColor = MainConstants.AKA_COLOR;
    private Color backgroundColor;
    Segment7 segment;
    private BigDecimal points = new BigDecimal(0);
    /**
     * stopBlink writes this from one thread while the run loop reads it on another, so volatile
     * makes the stop visible without locking.
     */
    private volatile boolean blinking;
    private long blinkDelay = 500;
    private AnzeigeController controller;
    private boolean logging;
    /**
     * Becomes true once a point amount containing a dot or comma arrives and stays true until
     * reset; it switches getPoints and getPointsFormated to decimal formatting.
     */
    private boolean hasComma = false;
    private JLabel commaLabel = new JLabel(",");
    private JLabel pointsLabel = new JLabel("");
    private JLabel ltolLabel = new JLabel("");

    /**
     * shortFormat drops trailing zeros (2.50 gives "2.5", 2.00 gives "2") while longFormat always
     * prints two decimals; both use the default locale, so callers replace a comma separator with
     * a dot.
     */
    DecimalFormat shortFormat = new DecimalFormat("0.##");
    DecimalFormat longFormat = new DecimalFormat("0.00");

    public AKAComponent(Color backgroundColor, int mode, AnzeigeController controller, boolean logging) {
        super();
        this.backgroundColor = backgroundColor;
        this.displayMode = mode;
        this.controller = controller;
        this.logging = logging;
        this.segment = new Segment7(0, blinkColor, blinkColor, false, false, false, false, mode, 20);

        setOpaque(false);
        setBackground(backgroundColor);

        this.commaLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[mode]);
        this.commaLabel.setForeground(blinkColor);
        this.ltolLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[mode]);
        this.ltolLabel.setForeground(blinkColor);

        initComponent();
        registerPanel();
        // The segment is scaled up only in the full design when not logging: min and max factors
        // are multiplied by 1.3 and truncated to int, e.g. 10 becomes 13. The simple design and
        // the logging view keep the segment's default size.
        if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging) {
        } else {
            this.segment.setFactor((int) (MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode] * 1.3), (int) (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 1.3));
            segment.setBackground(this.backgroundColor);
            segment.repaint();
        }

    }

    /**
     * Adds this panel to the controller's listener list for its display mode, so that update
     * receives that list's events.
     */
    public void registerPanel() {
        controller.getListeners(displayMode).add(this);
    }

    /**
     * Puts the icon label and the segment side by side in the center and the ltol text label
     * below; the inner panels are transparent so the parent background shows through.
     */
    public void initComponent() {
        setLayout(new BorderLayout());

        JPanel pcenter = new JPanel();
        pcenter.setOpaque(false);
        pcenter.setBackground(backgroundColor);

        pcenter.add(this.pointsLabel);

        pcenter.add(this.segment);

        JPanel psouth = new JPanel();
        psouth.setOpaque(false);
        psouth.setBackground(backgroundColor);
        psouth.add(this.ltolLabel);
        this.add(pcenter, BorderLayout.CENTER);
        this.add(psouth, BorderLayout.SOUTH);

        checkComma();

    }

    public void checkComma() {
        if (hasComma == false) {
            this.commaLabel.setVisible(false);
        } else {
            this.commaLabel.setVisible(true);
        }
    }

    /**
     * Clears both the value and the decimal flag, so the next whole-number amount formats as an
     * integer again.
     */
    public void reset() {
        hasComma = false;
        this.points = new BigDecimal(0);
        updatePoints();
    }

    /**
     * Truncates rather than rounds to two decimals for display, e.g. 1.239 shows as 1.23; the
     * stored value keeps its full scale.
     */
    public void updatePoints() {
        this.segment.setValue(this.points.setScale(2, RoundingMode.DOWN));
        repaintAKA();
        checkComma();
    }

    public void setBlinkColor(Color color) {
        this.segment.setColornofocus(color);
    }

    public void repaintAKA() {
        this.segment.repaint();
    }

    /**
     * Adding blinks when the property allows it, while none of the remove methods blink.
     */
    public void addPoint() {
        this.points = this.points.add(new BigDecimal(1));
        updatePoints();
        blinkOnPoint();
    }

    /**
     * Adds a decimal amount taken from the event message, accepting a comma as the decimal
     * separator ("1,5" adds 1.5). The decimal flag is set before parsing, so it sticks even if
     * parsing then fails. An unparseable message leaves the score unchanged, but the display still
     * refreshes and blinks. The message must not be null, because indexOf is called on it.
     */
    public void addPoint(String message) {

        try {
            if ((message.indexOf('.') > -1 || message.indexOf(",") > -1)) {
                hasComma = true;
                points = points.add(new BigDecimal(message.replace(",", ".")));
            } else {
                points = points.add(new BigDecimal(message.replace(",", ".")));
            }
        } catch (java.lang.NumberFormatException nfe) {
            // weitermachen
        }
        updatePoints();
        blinkOnPoint();
    }

    /**
     * Subtracts one and clamps at zero, e.g. 0.5 becomes -0.5 and is then set to 0.
     */
    public void removePoint() {
        this.points = this.points.subtract(new BigDecimal(1));
        if (this.points.compareTo(BigDecimal.ZERO) < 0) {
            this.points = new BigDecimal(0);
        }
        updatePoints();
    }

    /**
     * Parses like addPoint(String) but subtracts; a result below zero is clamped to 0, e.g. 1.5
     * minus "2,0" gives 0.
     */
    public void removePoint(String message) {
        try {
            if ((message.indexOf('.') > -1 || message.indexOf(",") > -1)) {
                hasComma = true;
                points = points.subtract(new BigDecimal(message.replace(",", ".")));
            } else {
                points = points.subtract(new BigDecimal(message.replace(",", ".")));
            }
        } catch (java.lang.NumberFormatException nfe) {
        }
        if (this.points.compareTo(BigDecimal.ZERO) < 0) {
            this.points = new BigDecimal(0);
        }
        updatePoints();
    }

    public void addPoints(int points) {
        this.points = this.points.add(new BigDecimal(points));
        updatePoints();
        blinkOnPoint();
    }

    public void removePoints(int points) {
        this.points = this.points.subtract(new BigDecimal(points));
        if (this.points.compareTo(BigDecimal.ZERO) < 0) {
            this.points = new BigDecimal(0);
        }
        updatePoints();
    }

    /**
     * Returns the score as an int. With the decimal flag set, it first formats to two decimals,
     * e.g. 3.5 becomes "3.50". Parsing that as an integer throws, so the catch returns intValue,
     * which truncates toward zero to 3.
     */
    public int getPoints() {
        String pointstr = "";

        if (hasComma == true) {
            try {
                pointstr = longFormat.format(this.points.setScale(2, RoundingMode.DOWN));

                pointstr = pointstr.replace(",", ".");
                return Integer.parseInt(pointstr);
            } catch (Exception e) {
                return points.intValue();
            }
        }
        return points.intValue();
    }

    /**
     * Toggles the segment's focus color every blinkDelay ms, using the background color on even
     * ticks and the AKA color on odd ticks. The flag is rechecked after each sleep, so a stop
     * takes effect within one delay, and the AKA color is restored at the end. Because run sets
     * the flag true on entry, a stopBlink called before it starts is overridden. Interrupts are
     * ignored.
     */
    @Override
    public void run() {
        blinking = true;
        int i = 0;
        while (blinking) {
            try {
                Thread.sleep(blinkDelay);
            } catch (InterruptedException ex) {

            }
            if (blinking) {

                if (i % 2 == 0) {

                    setBlinkColor(backgroundColor);
                } else {
                    setBlinkColor(this.blinkColor);
                }
                repaintAKA();
            }
            i++;
        }
        setBlinkColor(this.blinkColor);
        repaintAKA();
    }

    public void stopBlink() {
        blinking = false;
    }

    /**
     * Events 3 and 4 change the score by one, and 136 and 137 by the amount in message. The pairs
     * 99/105, 100/106 and 101/107 add or remove 1, 2 and 3. When logging, additions are reported
     * as event 49 and removals as 50, each with the new total appended.
     */
    @Override
    public void update(int event, String message) {

        if (event == 3) {
            addPoint();
            if (logging) {
                controller.notifyListeners(49, "1 Points:" + points);
            }
        }
        if (event == 4) {
            removePoint();
            if (logging) {
                controller.notifyListeners(50, "1 Points:" + points);
            }
        }

        if (event == 136) {
            addPoint(message);
            if (logging) {
                controller.notifyListeners(49, message + " Points:" + points);
            }
        }
        if (event == 137) {
            removePoint(message);
            if (logging) {
                controller.notifyListeners(50, message + " Points:" + points);
            }
        }
        // Event 5 resets and is logged as 53; event 143 resets without logging.
        if (event == 5) {
            reset();
            if (logging) {
                controller.notifyListeners(53, "");
            }
        }
        if (event == 143) {
            reset();
        }

        // events that are only forwarded as log events
        if (event == 25) {
            // Each forwarded number is the incoming one plus 46, e.g. 25 becomes 71 and 40 becomes
            // 86.
            if (logging) {
                controller.notifyListeners(71, "");
            }
        }
        if (event == 33) {
            if (logging) {
                controller.notifyListeners(79, "");
            }
        }
        if (event == 26) {
            if (logging) {
                controller.notifyListeners(72, "");
            }
        }
        if (event == 34) {
            if (logging) {
                controller.notifyListeners(80, "");
            }
        }
        if (event == 27) {
            if (logging) {
                controller.notifyListeners(73, "");
            }
        }
        if (event == 35) {
            if (logging) {
                controller.notifyListeners(81, "");
            }
        }
        if (event == 28) {
            if (logging) {
                controller.notifyListeners(74, "");
            }
        }
        if (event == 36) {
            if (logging) {
                controller.notifyListeners(82, "");
            }
        }
        if (event == 29) {
            if (logging) {
                controller.notifyListeners(75, "");
            }
        }
        if (event == 37) {
            if (logging) {
                controller.notifyListeners(83, "");
            }
        }
        if (event == 30) {
            if (logging) {
                controller.notifyListeners(76, "");
            }
        }
        if (event == 38) {
            if (logging) {
                controller.notifyListeners(84, "");
            }
        }
        if (event == 31) {
            if (logging) {
                controller.notifyListeners(77, "");
            }
        }
        if (event == 39) {
            if (logging) {
                controller.notifyListeners(85, "");
            }
        }
        if (event == 32) {
            if (logging) {
                controller.notifyListeners(78, "");
            }
        }
        if (event == 40) {
            if (logging) {
                controller.notifyListeners(86, "");
            }
        }
        // Event 44 first ends a running blink loop; run then restores the AKA color on its own
        // thread after its current sleep.
        if (event == 44) {
            stopBlink();
            reset();
        }

        if (event == 99) {
            addPoints(1);
            if (logging) {
                controller.notifyListeners(49, "1 Yuko Points:" + points);
            }
        }
        if (event == 105) {
            removePoints(1);
            if (logging) {
                controller.notifyListeners(50, "1 Yuko Points:" + points);
            }
        }
        if (event == 100) {
            addPoints(2);
            if (logging) {
                controller.notifyListeners(49, "2 Waza-ari Points:" + points);
            }
        }
        if (event == 106) {
            removePoints(2);
            if (logging) {
                controller.notifyListeners(50, "2 Waza-ari Points:" + points);
            }
        }
        if (event == 101) {
            addPoints(3);
            if (logging) {
                controller.notifyListeners(49, "3 Ippon Points:" + points);
            }
        }
        if (event == 107) {
            removePoints(3);
            if (logging) {
                controller.notifyListeners(50, "3 Ippon Points:" + points);
            }
        }
        // Event 128 stops and resets only when the generic mode property is "1"; the property is
        // read again on every such event.
        if (event == 128 && AnzeigePropertiesHelper.getPpgenericmode().equals("1")) {
            stopBlink();
            reset();
        }

    }

    /**
     * When the blink-on-point property is "true", flashes twice on a background thread. Each flash
     * shows the background color for 300 ms, then the AKA color for 300 ms, about 1.2 s in total,
     * and ends visible. wait on the worker object serves only as a timed pause, since nothing
     * notifies it.
     */
    private void blinkOnPoint() {
        if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
            SwingWorker worker = new SwingWorker() {
                protected String runBlink() {
                    int blinkcount = 2;
                    for (int i = 0; i < blinkcount; i++) {
                        setBlinkColor(backgroundColor);
                        repaintAKA();
                        synchronized (this) {
                            try {
                                this.wait(300);
                            } catch (Exception e) {

                            }
                        }
                        setBlinkColor(blinkColor);
                        repaintAKA();
                        synchronized (this) {
                            try {
                                this.wait(300);
                            } catch (Exception e) {

                            }
                        }
                    }
                    return "";
                }

                @Override
                protected void done() {

                }
// Main task. Executed in background thread.

                @Override
                protected Object doInBackground()
                        throws Exception {

                    return runBlink();

                }
            };
            worker.execute();

        }
    }

    public void setIcon(ImageIcon icon) {
        this.pointsLabel.setIcon(icon);
    }

    public void setLtolText(String text) {
        this.ltolLabel.setText(text);
    }

    public boolean isHascomma() {
        return hasComma;
    }

    /**
     * Without the decimal flag, returns BigDecimal's own text, e.g. "3". With it, truncates to two
     * places and drops trailing zeros, e.g. 2.50 gives "2.5". If formatting throws, the plain text
     * is kept.
     */
    public String getPointsFormated() {
        String pointstr = "" + points;

        if (hasComma == true) {
            try {

                pointstr = shortFormat.format(this.points.setScale(2, RoundingMode.DOWN));
                pointstr = pointstr.replace(",", ".");
            } catch (Exception e) {

            }

        }
        return pointstr;
    }

}
