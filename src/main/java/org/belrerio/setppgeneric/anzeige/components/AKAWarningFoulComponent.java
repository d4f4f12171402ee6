/*
 * Shows one side's warning and foul counters as a grid of caption and count labels, updated from
 * controller events. The panel adds itself to the controller's listener list for its display mode.
 * update increments or decrements a counter, refreshes the matching label and, when logging,
 * reports the new count as a follow-up event. changeSideLeft and changeSideRight rebuild the same
 * grid in place, and a property can hide the panel outside the logging view.
 */
package org.belrerio.setppgeneric.anzeige.components;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppgeneric.anzeige.AnzeigeController;
import org.belrerio.setppgeneric.anzeige.constants.MainConstants;
import org.belrerio.setppgeneric.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;

public class AKAWarningFoulComponent extends javax.swing.JPanel implements IAnzeigeEventListener {

    private static final long serialVersionUID = -1295753154920288726L;
    private int displayMode = 3;
    private Color textColor = MainConstants.AKA_COLOR;
    private Color backgroundColor;
    private JLabel warningsLabel = new JLabel("Warnings");
    /**
     * Count labels pad the number with two spaces on each side, and updateWarnings and updateFouls
     * keep that padding.
     */
    private JLabel warningsCountLabel = new JLabel("  0  ");
    private JLabel foulsLabel = new JLabel("Fouls");
    private JLabel foulsCountLabel = new JLabel("  0  ");
    private int warningCount = 0;
    private int foulCount = 0;
    private AnzeigeController controller;
    private boolean logging;
    private JPanel countsPanel;

    public AKAWarningFoulComponent(Color backgroundColor, int mode, AnzeigeController controller, boolean logging) {
        super();
        this.backgroundColor = backgroundColor;
        this.displayMode = mode;
        this.controller = controller;
        this.logging = logging;
        setOpaque(false);
        setBackground(backgroundColor);
        initComponent();
        registerPanel();
        // Only non-logging instances are hidden by the penalties property; the logging view always
        // stays visible.
        if (AnzeigePropertiesHelper.getPpgenerichidepenatliesonly().equals("true") && !logging) {
            this.setVisible(false);
        }
    }

    public void registerPanel() {
        controller.getListeners(displayMode).add(this);
    }

    /**
     * Builds a 2 by 2 grid, but changeSideLeft then empties and refills it, so the final order and
     * captions come from that method.
     */
    public void initComponent() {

        countsPanel = new JPanel();
        countsPanel.setBackground(backgroundColor);
        countsPanel.setLayout(new GridLayout(2, 2));

        warningsLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[this.displayMode]);
        warningsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        warningsCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[this.displayMode]);
        foulsLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[this.displayMode]);
        foulsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        foulsCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[this.displayMode]);

        warningsCountLabel.setHorizontalAlignment(SwingConstants.LEFT);
        foulsCountLabel.setHorizontalAlignment(SwingConstants.LEFT);

        warningsLabel.setForeground(this.textColor);
        warningsCountLabel.setForeground(this.textColor);
        foulsLabel.setForeground(this.textColor);
        foulsCountLabel.setForeground(this.textColor);

        countsPanel.add(warningsLabel);
        countsPanel.add(foulsLabel);
        countsPanel.add(warningsCountLabel);
        countsPanel.add(foulsCountLabel);

        changeSideLeft();

        this.add(countsPanel);
    }

    public void reset() {
        warningCount = 0;
        foulCount = 0;
        updateWarnings();
        updateFouls();
    }

    public void changeSide(boolean akaonright) {
        if (akaonright) {
            changeSideRight();
        } else {
            changeSideLeft();
        }
    }

    /**
     * In the simple design or the logging view, short captions sit above their counts in the
     * existing grid, warnings column first. Otherwise a single row with 20 px gaps holds caption
     * then count for warnings, then for fouls. Captions are right-aligned and counts left-aligned,
     * so each pair meets in the middle.
     */
    public void changeSideLeft() {
        countsPanel.removeAll();
        warningsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        foulsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        warningsCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
        foulsCountLabel.setHorizontalAlignment(SwingConstants.CENTER);

        if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging) {
            warningsLabel.setText("WA");
            foulsLabel.setText("FO");
            countsPanel.add(warningsLabel);
            countsPanel.add(foulsLabel);
            countsPanel.add(warningsCountLabel);
            countsPanel.add(foulsCountLabel);

        } else {
            countsPanel.setLayout(new GridLayout(1, 6, 20, 2));
            warningsLabel.setText("Warnings");
            foulsLabel.setText("Fouls");

            warningsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            foulsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            warningsCountLabel.setHorizontalAlignment(SwingConstants.LEFT);
            foulsCountLabel.setHorizontalAlignment(SwingConstants.LEFT);

            countsPanel.add(warningsLabel);
            
            countsPanel.add(warningsCountLabel);
            countsPanel.add(foulsLabel);
            countsPanel.add(foulsCountLabel);

        }

        // revalidate and repaint are needed because children were removed and re-added, possibly
        // while the panel is already on screen.
        countsPanel.revalidate();
        countsPanel.repaint();

    }

    /**
     * Always uses short captions and the 2 by 2 grid, with fouls in the left column and warnings
     * in the right, mirroring the simple left layout.
     */
    public void changeSideRight() {
        countsPanel.removeAll();
        warningsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        foulsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        warningsCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
        foulsCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
        warningsLabel.setText("WA");
        foulsLabel.setText("FO");
        countsPanel.setLayout(new GridLayout(2, 2));
        countsPanel.add(foulsLabel);
        countsPanel.add(warningsLabel);
        countsPanel.add(foulsCountLabel);
        countsPanel.add(warningsCountLabel);

        countsPanel.revalidate();
        countsPanel.repaint();

    }

    public void updateWarnings() {
        warningsCountLabel.setText("  " + warningCount + "  ");
        warningsCountLabel.repaint();
    }

    public void updateFouls() {
        foulsCountLabel.setText("  " + foulCount + "  ");
        foulsCountLabel.repaint();
    }

    public void addWarning() {
        warningCount++;
        updateWarnings();
    }

    public void addFoul() {
        foulCount++;
        updateFouls();
    }

    /**
     * Never goes below zero; at zero nothing changes and the label is not refreshed.
     */
    public void removeWarning() {
        if (warningCount > 0) {
            warningCount--;
            updateWarnings();
        }
    }

    public void removeFoul() {
        if (foulCount > 0) {
            foulCount--;
            updateFouls();
        }
    }

    /**
     * Events 188/189 add or remove a warning and 192/193 a foul; with logging, the count after the
     * change is sent as 196, 197, 200 or 201. Event 44 clears both counters.
     */
    @Override
    public void update(int event, String message) {
        if (event == 188) {
            addWarning();

            if (logging) {
                controller.notifyListeners(196, "1 Warnings:" + warningCount);
            }
        }
        if (event == 189) {
            removeWarning();

            if (logging) {
                controller.notifyListeners(197, "1 Warnings:" + warningCount);
            }
        }

        if (event == 192) {
            addFoul();

            if (logging) {
                controller.notifyListeners(200, "1 Fouls:" + foulCount);
            }
        }
        if (event == 193) {
            removeFoul();

            if (logging) {
                controller.notifyListeners(201, "1 Fouls:" + foulCount);
            }
        }

        if (event == 44) {
            reset();
        }

        // Rereads the property on each event so visibility follows its current value; the logging
        // view ignores this event.
        if (event == 204 && !logging) {
            if (AnzeigePropertiesHelper.getPpgenerichidepenatliesonly().equals("true") ) {
                this.setVisible(false);
            } else {
                this.setVisible(true);
            }
        }

    }

    public int getWarningcount() {
        return warningCount;
    }

    /**
     * Stores the value only; the label shows it after the next updateWarnings call.
     */
    public void setWarningcount(int warningcount) {
        this.warningCount = warningcount;
    }

    public int getFoulcount() {
        return foulCount;
    }

    /**
     * Like setWarningcount, this does not refresh the label; updateFouls does that.
     */
    public void setFoulcount(int foulcount) {
        this.foulCount = foulcount;
    }

}
