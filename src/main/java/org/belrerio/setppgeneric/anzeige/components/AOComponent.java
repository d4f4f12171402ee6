/*
 * Keeps one side's score as a BigDecimal and shows it, cut to two decimals, on a Segment7 display.
 * The constructor builds the layout and registers the panel as a listener for its display mode.
 * After that, update maps numbered controller messages to add, remove or reset calls and, in
 * logging mode, forwards the result under another message number. Every score change ends in
 * updatePoints, which refreshes the segment, and additions also start a short SwingWorker blink
 * when the blink-on-point property is "true". run is a separate blink loop for a thread of its
 * own, ended by stopBlink through the volatile blinking flag.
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

/**
 * Score panel for one side: keeps the points as a BigDecimal, shows them on a seven-segment
 * display, reacts to numbered controller messages and can blink its digits into the background.
 */
public class AOComponent extends JPanel implements Runnable, IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;
	/**
	 * Index into the MainConstants font and segment-factor arrays, so it must be valid for them;
	 * the constructor overwrites the default 3.
	 */
	private int displayMode = 3;
	
	private Color baseColor = MainConstants.AO_COLOR;
	private Color backgroundColor;
	Segment7 segment;
	private BigDecimal points = new BigDecimal(0);
	/**
	 * Volatile so that stopBlink, called from another thread, is seen by the loop in run without
	 * locking.
	 */
	private volatile boolean blinking;
	private long blinkInterval = 500;
	private AnzeigeController controller;
	private boolean logging;
	/**
	 * Set by any decimal input to addPoint(String) or removePoint(String) and cleared only by
	 * reset; while true, getPoints and getPointsFormated take their two-decimal paths.
	 */
	private boolean hasComma = false;
	private JLabel commaLabel = new JLabel(",");

	private JLabel pointsLabel = new JLabel("");
	
	private JLabel ltolLabel = new JLabel("");
	
	
	/**
	 * "0.##" drops trailing zeros, so 2.50 formats as "2.5" and 3.00 as "3", while "0.00" keeps
	 * two places.
	 */
	DecimalFormat optionalDecimalFormat = new DecimalFormat("0.##");
	DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
	
	public AOComponent(Color backgroundColor, int displayMode, AnzeigeController controller, boolean logging)
	{
		
		

		this.backgroundColor = backgroundColor;
		this.displayMode = displayMode;
		this.controller = controller;
		this.logging = logging;

		// Digit and unfocused colours both start as the base colour; blinking later swaps only the
		// unfocused colour through setBlinkColor.
		this.segment = new Segment7(0, this.baseColor, this.baseColor, false, false, false, false, this.displayMode, 20);
		this.commaLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[this.displayMode]);
		this.commaLabel.setForeground(this.baseColor);
		this.ltolLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[this.displayMode]);
		this.ltolLabel.setForeground(this.baseColor);
			
		
		this.setOpaque(false);
		this.setBackground(backgroundColor);
		this.initComponent();
		
		// Registration puts this panel in the controller's listener list for its display mode, so
		// update receives messages as soon as construction ends.
		this.registerPanel();
		
		// Only the full design on a non-logging display enlarges the digits: both factors are
		// scaled by 1.3 and truncated by the int cast, so a factor of 15 becomes 19.
		if ((!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) && (this.logging==false))
		{
			this.segment.setFactor( (int) (MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[this.displayMode] * 1.3), (int) (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[this.displayMode] * 1.3));
			this.segment.setBackground(this.backgroundColor);
			this.segment.repaint();
			
		}
		
		
	}
	
	
	@Override
	public void registerPanel() {
			
			this.controller.getListeners(this.displayMode).add(this);
		
	}
	
	

	public void initComponent()
	{
		this.setLayout( new BorderLayout());
		
		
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
		
		
		// Runs after the labels are placed so the comma label's visibility matches hasComma, which
		// is false at construction.
		checkComma();
		
		
		
	}
	
	public void checkComma()
	{
		
		if ( !hasComma)
		{
			this.commaLabel.setVisible(false);
		}
		else
		{
			this.commaLabel.setVisible(true);
		}
		
	}
	
	
	
	/**
	 * Clears hasComma as well as the score, so later whole-number input again takes the integer
	 * paths of getPoints and getPointsFormated.
	 */
	public void reset()
	{
		this.hasComma = false;
		this.points = new BigDecimal(0);
		this.updatePoints();
	}
	
	
	public void updatePoints()
	{
		
		// The display gets two decimal places, cut rather than rounded, so a stored 1.239 shows as
		// 1.23 while the field keeps 1.239.
		this.segment.setValue(this.points.setScale(2, RoundingMode.DOWN));
		
		this.repaintao();
		this.checkComma();
		
		
	}

	

	public void setBlinkColor(Color blinkColor)
	{
		this.segment.setColornofocus(blinkColor);
	}
	
	public void repaintao()
	{
		this.segment.repaint();
	}
	
	
	public void addPoint()
	{

		this.points = this.points.add(new BigDecimal(1));
		this.updatePoints();
		this.blinkOnPoint();
	}
	
	/**
	 * Both branches add the same parsed value, with a comma turned into a dot first, so "1,5" adds
	 * 1.5; only the presence of a dot or comma sets hasComma. Text that BigDecimal cannot parse
	 * leaves the score unchanged, but the display is still refreshed and the blink still runs.
	 */
	public void addPoint(String data)
	{
		try
		{
			if (data.indexOf('.') > -1 || data.indexOf(",") > -1)
			{
				hasComma = true;
				this.points = this.points.add(new BigDecimal(data.replace(",", ".")));
				
			}	
			else
			{
				
				this.points = this.points.add(new BigDecimal(data.replace(",", ".")));
			}
			
			
		}
		catch (NumberFormatException ex)
		{
			
		}
		
		this.updatePoints();
		this.blinkOnPoint();
	}

	/**
	 * Subtracts one and clamps at zero, so 0.5 becomes 0 rather than -0.5; unlike the add methods
	 * it does not blink.
	 */
	public void removePoint()
	{
		
		this.points = this.points.subtract(new BigDecimal(1));
		
		if (this.points.compareTo(BigDecimal.ZERO)<0 )
		{
			this.points = new BigDecimal(0);
		}
		
		this.updatePoints();
	}
	
	public void removePoint(String data)
	{
		try
		{
			if (data.indexOf('.') > -1 || data.indexOf(",") > -1)
			{
				hasComma = true;
				this.points = this.points.subtract(new BigDecimal(data.replace(",", ".")));
			}	
			else
			{
				this.points = this.points.subtract(new BigDecimal(data.replace(",", ".")));
			}
			
			
		}
		catch (NumberFormatException ex)
		{
			
		}
		
		// The clamp runs after the subtraction or a failed parse, so 1 minus "2.5" gives -1.5,
		// which is stored as 0.
		if (this.points.compareTo(BigDecimal.ZERO)<0 )
		{
			this.points = new BigDecimal(0);
		}
		
		this.updatePoints();
		
	}
	
	/**
	 * Int counterpart of addPoint, used by update for the fixed steps of 1, 2 and 3.
	 */
	public void addPoints(int points)
	{
		this.points = this.points.add(new BigDecimal(points));
		this.updatePoints();
		this.blinkOnPoint();
	}

	
	public void removePoints(int points)
	{
		this.points = this.points.subtract(new BigDecimal(points));
		
		if (this.points.compareTo(BigDecimal.ZERO)<0 )
		{
			this.points = new BigDecimal(0);
		}
		
		this.updatePoints();
	}
	
	
	/**
	 * With hasComma the score is formatted with two decimals and parsed as an int; a value such as
	 * 2.50 becomes "2.50", which parseInt rejects, so the catch falls through to intValue, which
	 * drops the fraction and returns 2.
	 */
	public int getPoints()
	{
		if (hasComma)
		{
			try
			{
				String pointstr = this.twoDecimalFormat.format(this.points.setScale(2, RoundingMode.DOWN)).replace(",", ".");
				return Integer.parseInt(pointstr);
			}
			catch (Exception exe)
			{
				
			}
		}
		
		return this.points.intValue();
	}
	
	
	
	@Override
	public void run() {
		this.blinking = true;
		int toggle = 0;
		while (this.blinking)
		{
				 
				try
				{
					// An interrupt only cuts the current sleep short; the loop carries on until
					// blinking is false.
					Thread.sleep(this.blinkInterval);
				}
				catch (InterruptedException exe)
				{
					
				}

				// This check keeps a late toggle from hiding the digits after stopBlink.
				// The loop then exits within one interval and restores the base colour.
				if (this.blinking)
				{
					// Even ticks paint the digits in the background colour and odd ticks in the base
					// colour, switching every 500 ms.
					if ((toggle % 2) == 0 )
					{
						this.setBlinkColor(this.backgroundColor);
					}
					else
					{
						this.setBlinkColor(this.baseColor);	
					}
					this.repaintao();
				}
		
				toggle ++;
				
		}
	
		this.setBlinkColor(this.baseColor);
		this.repaintao();
		
		
	}
	
	/**
	 * Only clears the flag and returns at once, without waiting for run to finish.
	 */
	public void stopBlink()
	{
		this.blinking = false;
	}
	
	
	@Override
	public void update(int msgno, String msg) {
		
		if (msgno == 6)
		{
			
			this.addPoint();
			
			if (this.logging)
			{
				this.controller.notifyListeners(51, "1 Points:" + this.points);
			}
		}
		
	
		if (msgno == 7)
		{
			
			this.removePoint();
			
			if (this.logging)
			{
				this.controller.notifyListeners(52, "1 Points:" + this.points);
			}
		}
		
		
		
		// The message text is the amount itself, parsed by addPoint(String), and it also starts
		// the forwarded log text.
		if (msgno == 138)
		{
			
			this.addPoint(msg);
			
			if (this.logging)
			{
				this.controller.notifyListeners(51, msg  +" Points:" + this.points);
				
				
			}
		}
		
	
		if (msgno == 139)
		{
			
			this.removePoint(msg);
			
			if (this.logging)
			{
				this.controller.notifyListeners(52, msg  + " Points:" + this.points);
			}
		
		}
		
		
		
		if (msgno == 8)
		{
			
			this.reset();
			
			if (this.logging)
			{
				this.controller.notifyListeners(54, "");
			}
		}
		
		// Resets the score without the log notification that message 8 sends.
		if (msgno == 144)
		{
			
			this.reset();
			
		}
		

		// events that are only forwarded to the log
		if (msgno == 9)
		{
			
			
			if (this.logging)
			{
				this.controller.notifyListeners(55, "");
			}
				
		}
		
		if (msgno == 17)
		{
			
			
			if (this.logging)
			{
				this.controller.notifyListeners(63, "");
			}
				
		}
		
		if (msgno == 10)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(56, "");
			}
				
		}
		
		if (msgno == 18)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(64, "");
			}
				
		}
		
		
		if (msgno == 11)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(57, "");
			}
				
		}
		
		if (msgno == 19)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(65, "");
			}
				
		}
		
		
		if (msgno == 12)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(58, "");
			}
				
		}
		
		if (msgno == 20)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(66, "");
			}
				
		}
		
		if (msgno == 13)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(59, "");
			}
				
		}
		
		if (msgno == 21)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(67, "");
			}
				
		}
		
		if (msgno == 14)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(60, "");
			}
				
		}
		
		if (msgno == 22)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(68, "");
			}
				
		}
		
		if (msgno == 15)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(61, "");
			}
				
		}
		
		if (msgno == 23)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(69, "");
			}
				
		}
		
		if (msgno == 16)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(62, "");
			}
				
		}
		
		if (msgno == 24)
		{
			if (this.logging)
			{
				this.controller.notifyListeners(70, "");
			}
				
		}
		
		
		
		// Stops any blink loop started through run, then clears the score and hasComma.
		if (msgno == 44)
		{
			this.stopBlink();
			this.reset();
		}
		
		
		//Kata
		
		if (msgno == 102)
		{
			
			// Messages 102 to 104 add 1, 2 or 3 whole points, and 108 to 110 remove the same
			// amounts, with removePoints clamping at zero.
			this.addPoints(1);
			
			if (this.logging)
			{
				this.controller.notifyListeners(51, "1 Yuko Points:" + this.points);
			}
		}
		
	
		if (msgno == 108)
		{
			
			this.removePoints(1);
			
			if (this.logging)
			{
				this.controller.notifyListeners(52, "1 Yuko Points:" + this.points);
			}
		}
		
		if (msgno == 103)
		{
			
			this.addPoints(2);
			
			if (this.logging)
			{
				this.controller.notifyListeners(51, "2 Waza-ari Points:" + this.points);
			}
		}
		
	
		if (msgno == 109)
		{
			
			this.removePoints(2);
			
			if (this.logging)
			{
				this.controller.notifyListeners(52, "2 Waza-ari Points:" + this.points);
			}
		}
		
		if (msgno == 104)
		{
			
			this.addPoints(3);
			
			if (this.logging)
			{
				this.controller.notifyListeners(51, "3 Ippon Points:" + this.points);
			}
		}
		
	
		if (msgno == 110)
		{
			
			this.removePoints(3);
			
			if (this.logging)
			{
				this.controller.notifyListeners(52, "3 Ippon Points:" + this.points);
			}
		}
		
		
		
		if (msgno == 128 )
		{
			// Resets only when the generic-mode property is "1"; with any other value, message 128
			// changes nothing here.
			if (AnzeigePropertiesHelper.getPpgenericmode().equals("1"))
			{
				this.stopBlink();
				this.reset();	
			}
			
		}
		
		//Kata
		
		
	
	
	}

	
	/**
	 * The SwingWorker runs blink off the event thread. It does two cycles of background colour
	 * then base colour, each held 300 ms by a timed wait on the worker's own monitor, so one point
	 * blinks for about 1.2 s and ends with the digits in the base colour.
	 */
	private void blinkOnPoint()
	{
		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true"))
		{
			SwingWorker<String, Void> worker = new SwingWorker<String, Void>() {
			        protected String	 blink() {
			        	int blinkcount = 2;
						 for (int index = 0; index < blinkcount; ++index)
							{
							 	AOComponent.this.setBlinkColor(AOComponent.this.backgroundColor);
								AOComponent.this.repaintao();
								
								synchronized (this)
								{
									try{
								     	this.wait(300L);
									}
									catch (Exception exe)
									{
										
									}		
							    }
								AOComponent.this.setBlinkColor(AOComponent.this.baseColor);
								AOComponent.this.repaintao();
								synchronized (this)
								{
									try{
								     	this.wait(300L);
									}
									catch (Exception exe)
									{
										
									}		
							    }
							 			
							}
						 return "";
			        }

			        @Override
			        protected void done() {
			            
			        }

					@Override
					protected String doInBackground() throws Exception {
						return blink();
					}
			    };
			    
			    worker.execute();
			
		}
		
	}
	

	public void setIcon(ImageIcon icon)
	{
		
		this.pointsLabel.setIcon(icon);
	
	
					
	}
	
	public void setLtolText(String ltol)
	{
		this.ltolLabel.setText(ltol);
	
	}


	public boolean isHascomma() {
		return hasComma;
	}


	/**
	 * Without hasComma this is the BigDecimal text, such as "3". With it, the value is cut to two
	 * decimals, trailing zeros are dropped and a locale comma is replaced by a dot, so 2.509 gives
	 * "2.5".
	 */
	public String getPointsFormated() {
		
		String pointstr =  "" + this.points;
	
		if (hasComma)
		{
			try
			{
				pointstr = this.optionalDecimalFormat.format(this.points.setScale(2, RoundingMode.DOWN)).replace(",", ".");
			
			}
			catch (Exception exe)
			{
			}
		}
		
		return pointstr;
	}
	
	
	
	
	
	
	
}
