/*
 * Counts warnings and fouls for one side and shows each as a caption label next to a value label
 * inside one grid panel. The constructor builds the grid, picks a layout through changeSideLeft or
 * changeSideRight, and registers the panel with the controller for its display mode; update then
 * changes the counts from numbered messages. The int fields hold the counts, and the value labels
 * follow them only through updateWarnings and updateFouls. Non-logging panels hide themselves
 * while the hide-penalties property is "true", both at construction and again on message 204.
 */
package org.belrerio.setppgeneric.anzeige.components;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppgeneric.anzeige.AnzeigeController;
import org.belrerio.setppgeneric.anzeige.constants.MainConstants;
import org.belrerio.setppgeneric.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;

public class AOWarningFoulComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;
	private int displayMode = 3;
	
	private Color baseColor = MainConstants.AO_COLOR;
	private Color backgroundColor;
	
	private JLabel warningsLabel = new JLabel("Warnings");
	private JLabel warningsValueLabel = new JLabel("  0  ");
	private JLabel foulsLabel = new JLabel("Fouls");
	private JLabel foulsValueLabel = new JLabel("  0  ");
	
	private int warningCount = 0;
	private int foulCount = 0;
	
	
	private AnzeigeController controller;
	private boolean logging;
	
	/**
	 * The side-change methods clear this panel and refill it with the same four labels in a new
	 * order.
	 */
	private JPanel gridPanel;

	public AOWarningFoulComponent(Color backgroundColor, int displayMode, AnzeigeController controller, boolean logging)
	{
		
		this.backgroundColor = backgroundColor;
		this.displayMode = displayMode;
		this.controller = controller;
		this.logging = logging;
		
		
		this.setOpaque(false);
		this.setBackground(this.backgroundColor);
		this.initComponent();
		this.registerPanel();
		
		// Hiding applies only to non-logging panels, so a logging display keeps showing the counts
		// whatever the property says.
		if ( AnzeigePropertiesHelper.getPpgenerichidepenatliesonly().equals("true") && (this.logging==false))
		{
			this.setVisible(false);		
		}
		
		
		
	}
	
	
	
	@Override
	public void registerPanel() {
			
			this.controller.getListeners(this.displayMode).add(this);
		
	}
	
	

	public void initComponent()
	{
		
		this.gridPanel = new JPanel();
		this.gridPanel.setBackground(this.backgroundColor);
		// This 2x2 grid is the initial layout. changeSideLeft may replace it, and
		// changeSideRight sets it again.
		this.gridPanel.setLayout(new GridLayout(2,2));
		this.warningsLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[this.displayMode]);
		this.warningsLabel.setHorizontalAlignment(JLabel.LEFT);
		this.warningsValueLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[this.displayMode]);
		this.foulsLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[this.displayMode]);
		this.foulsLabel.setHorizontalAlignment(JLabel.LEFT);
		this.foulsValueLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[this.displayMode]);
		
		this.warningsValueLabel.setHorizontalAlignment( JLabel.RIGHT);
		this.foulsValueLabel.setHorizontalAlignment( JLabel.RIGHT);
		
		this.warningsLabel.setForeground(this.baseColor);
		this.warningsValueLabel.setForeground(this.baseColor);
		this.foulsLabel.setForeground(this.baseColor);
		this.foulsValueLabel.setForeground(this.baseColor);
		
		this.gridPanel.add(this.warningsLabel);
		this.gridPanel.add(this.foulsLabel);
		this.gridPanel.add(this.warningsValueLabel);	
		this.gridPanel.add(this.foulsValueLabel);
		
		// The full design on a non-logging display gets the single-row layout; simple design or
		// logging gets the 2x2 layout with fouls first.
		if ((!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) && (this.logging==false))
		{
			this.changeSideLeft();
	
		}
		else
		{
			this.changeSideRight();
		
		}

		this.add(this.gridPanel);
			
	}
	
	/**
	 * True selects changeSideLeft and false selects changeSideRight.
	 */
	public void changeSide(boolean akaonright)
	{
		if (akaonright)
		{
			this.changeSideLeft();

		}
		else
		{
			this.changeSideRight();

		}
	}
	
	
	public void changeSideLeft()
	{
		
		
	
		this.gridPanel.removeAll();
		
		this.warningsLabel.setHorizontalAlignment(JLabel.CENTER);
		this.foulsLabel.setHorizontalAlignment(JLabel.CENTER);
		this.warningsValueLabel.setHorizontalAlignment( JLabel.CENTER);
		this.foulsValueLabel.setHorizontalAlignment(JLabel.CENTER);
		
		// The full design gets one row of label-value pairs, warnings first, with captions
		// right-aligned toward their values. The 1x6 grid holds only four labels, and because the
		// row count is nonzero, GridLayout ignores the column count and works out (4 + 1 - 1) / 1
		// = 4 columns.
		if ((!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) && (this.logging==false))
		{
			this.gridPanel.setLayout(new GridLayout(1,6, 20, 2));
			this.warningsLabel.setText("Warnings");
			this.foulsLabel.setText("Fouls");
			this.warningsLabel.setHorizontalAlignment(JLabel.RIGHT);
			this.foulsLabel.setHorizontalAlignment(JLabel.RIGHT);
			this.warningsValueLabel.setHorizontalAlignment( JLabel.LEFT);
			this.foulsValueLabel.setHorizontalAlignment(JLabel.LEFT);
			this.gridPanel.add(this.warningsLabel);
			this.gridPanel.add(this.warningsValueLabel);	
			this.gridPanel.add(this.foulsLabel);
			this.gridPanel.add(this.foulsValueLabel);
			
		}
		else
		{
			// This branch keeps the grid's current layout, for example the constructor's 2x2,
			// which puts the abbreviated captions on top and the values below.
			this.warningsLabel.setText("WA");
			this.foulsLabel.setText("FO");
			this.gridPanel.add(this.warningsLabel);
			this.gridPanel.add(this.foulsLabel);
			this.gridPanel.add(this.warningsValueLabel);	
			this.gridPanel.add(this.foulsValueLabel);
		}
		
		this.gridPanel.revalidate();
		this.gridPanel.repaint();
	}

	public void changeSideRight()
	{
		
		this.gridPanel.removeAll();
		
		this.warningsLabel.setHorizontalAlignment(JLabel.CENTER);
		this.foulsLabel.setHorizontalAlignment(JLabel.CENTER);
		this.warningsValueLabel.setHorizontalAlignment( JLabel.CENTER);
		this.foulsValueLabel.setHorizontalAlignment(JLabel.CENTER);
		
		this.warningsLabel.setText("WA");
		this.foulsLabel.setText("FO");

		// Fouls come before warnings, the reverse of changeSideLeft, in a 2x2 grid again.
		this.gridPanel.setLayout(new GridLayout(2,2));
		this.gridPanel.add(this.foulsLabel);
		this.gridPanel.add(this.warningsLabel);					
		this.gridPanel.add(this.foulsValueLabel);
		this.gridPanel.add(this.warningsValueLabel);	
		this.gridPanel.revalidate();
		this.gridPanel.repaint();
		
		
		
	}
	

	
	
	/**
	 * Sets both counts to zero and pushes them to the labels, so both show "  0  " again.
	 */
	public void reset()
	{
		
		this.warningCount = 0;
		this.foulCount = 0;
		this.updateWarnings();
		this.updateFouls();

	}
	
	public void updateWarnings()
	{
		this.warningsValueLabel.setText("  " + this.warningCount + "  ");
		this.warningsValueLabel.repaint();
	}
	
	public void updateFouls()
	{
		this.foulsValueLabel.setText("  " + this.foulCount + "  ");
		this.foulsValueLabel.repaint();
	}

	
	public void addWarning()
	{
		this.warningCount ++;
		this.updateWarnings();

	}
	
	public void addFoul()
	{
		this.foulCount ++;
		this.updateFouls();
	
	}
	
	/**
	 * At zero nothing changes and the label is not repainted, so the count never goes below zero.
	 */
	public void removeWarning()
	{
		if (this.warningCount > 0)
		{
			this.warningCount --;
			this.updateWarnings();
		}
		
	}
	
	public void removeFoul()
	{
		if (this.foulCount > 0)
		{
			this.foulCount --;
			this.updateFouls();
		}	
		
	}
	

	/**
	 * Logging panels forward each change with the new count, for example "1 Warnings:2" after
	 * message 190 on a count of 1. Messages 191 and 195 are forwarded even when the count was
	 * already zero and stayed unchanged.
	 */
	@Override
	public void update(int msgno, String msg) {
	
	
		if (msgno == 190)
		{
			
			this.addWarning();
			
			if (this.logging)
			{
				this.controller.notifyListeners(198, "1 Warnings:" + this.warningCount);
			}
		}
		
		if (msgno == 191)
		{
			this.removeWarning();
			
			if (this.logging)
			{
				this.controller.notifyListeners(199, "1 Warnings:" + this.warningCount);
			}
		}
			
	
		
		if (msgno == 194)
		{
			
			this.addFoul();
			
			if (this.logging)
			{
				this.controller.notifyListeners(202, "1 Fouls:" + this.foulCount);
			}
		}
		
		if (msgno == 195)
		{
			
			this.removeFoul();
			
			if (this.logging)
			{
				this.controller.notifyListeners(203, "1 Fouls:" + this.foulCount);
			}
		}
		
		
		if (msgno == 44)
		{
			
			this.reset();

		}
		
		// show or hide depending on the "penalties only" setting
		if (msgno == 204 )
		{
			// Logging panels ignore this message and stay visible; other panels read the property
			// getter again each time 204 arrives.
			if (!this.logging)
			{
				if ( AnzeigePropertiesHelper.getPpgenerichidepenatliesonly().equals("true"))
				{
					this.setVisible(false);
				}
				else
				{
					this.setVisible(true);
				}
			}
			
		}
		
		
		
	}
	
	
	public int getWarningcount()
	{
	
		return this.warningCount;
	}
	
	/**
	 * Only stores the count; the label keeps its old text until the next updateWarnings, which
	 * add, remove and reset call.
	 */
	public void setWarningcount(int count)
	{
		this.warningCount = count;
			
	}
	
	public int getFoulcount()
	{
	
		return this.foulCount;
	}
	
	/**
	 * Only stores the count; the label keeps its old text until the next updateFouls, which add,
	 * remove and reset call.
	 */
	public void setFoulcount(int count)
	{
		this.foulCount = count;
			
	}

}
