/*
 * Shows a small window for editing the break length in seconds, stored under ppgenericbreaktime
 * through AnzeigePropertiesHelper. The constructor builds and shows the window at once. The field
 * is filled from the stored value, or with 180 when none is stored. Set validates the input and
 * saves it immediately, and Reset clears the stored value. Close or the window's close box only
 * disposes the window, without saving anything typed.
 */
package org.belrerio.setppgeneric.anzeige.settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppgeneric.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppgeneric.anzeige.utils.FehlerFenster;
import org.belrerio.setppgeneric.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppgeneric.anzeige.utils.License;
import org.belrerio.setppgeneric.anzeige.version.Version;

/**
 * Settings Editor for Breaktime
 *
 */
public class SettingsBreak extends JFrame implements ActionListener {

	private static final long 	serialVersionUID = -1003801023381257450L;
	private JPanel              mainPanel;
	private JPanel              buttonPanel;
	private JButton             closeButton;
	private JTextField 			secondsField;
	
	public SettingsBreak() {
		setTitle(Version.getCopyright()+" ("+License.getLicense()+")");
		// Centers a 750 by 300 window on the default screen; on a 1920 by 1080 screen its corner
		// lands at (585, 390).
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		setBounds((screenSize.width - 750) / 2, (screenSize.height - 300) / 2,
				750, 300);
		Image img =		getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img,0);		
		// Blocks until the icon image has loaded so setIconImage gets a complete image; an
		// interrupt just ends the wait early.
		try {
			mt.waitForAll();
		} catch (InterruptedException e) {			
		}
		setIconImage(img);
		initComponent();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				setVisible(false);
				dispose();
			}
		});
		setVisible(true);
	}

	public void initComponent() {
		// Main-Panel mit Inhaltspanels
		mainPanel = new JPanel();		
		mainPanel.setLayout(new GridLayout(1,1));

		JPanel jpbreak = new JPanel();
		jpbreak.setLayout(new GridLayout(1,1));
		jpbreak.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("Break"), 
				TitledBorder.DEFAULT_JUSTIFICATION, 
				TitledBorder.DEFAULT_POSITION, 
				new java.awt.Font("Dialog", java.awt.Font.BOLD, 10)));

		secondsField = new JTextField(10);
		secondsField.setText("");	

		JLabel lsecondstext = new JLabel(AnzeigeResource.getResourceString("fight.time.seconds"));		
		JButton bsettime = new JButton (AnzeigeResource.getResourceString("general.set")); 
		bsettime.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				try {
					// Only a positive whole number is accepted, and it is saved at once; for
					// example, " 90 " trims to 90 and is stored as "90". Zero or a negative number
					// opens the error window, and text such as "1.5" throws NumberFormatException,
					// which is caught below and shows the same message.
					int seconds = Integer.parseInt(secondsField.getText().trim());
					if (seconds > 0){
						AnzeigePropertiesHelper.setPpgenericbreaktime(""+seconds);
						AnzeigePropertiesHelper.saveAnzeigeProps();
					}
					else
						new FehlerFenster(AnzeigeResource.getResourceString("Invalid input!"));
				} catch (Exception e) {
					new FehlerFenster(AnzeigeResource.getResourceString("Invalid input!"));
				}				
			}
		});
		JButton bbreakreset = new JButton (AnzeigeResource.getResourceString("general.reset"));  
		bbreakreset.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				try {
					// Reset stores an empty value, which reads as unset, and shows 180, the same
					// number loadBreakTime shows for an empty value.
					AnzeigePropertiesHelper.setPpgenericbreaktime("");
					AnzeigePropertiesHelper.saveAnzeigeProps();
					secondsField.setText("180");
				}
				catch (Exception e){e.printStackTrace();}				
			}
		});
		JPanel pbreaktime = new JPanel();
		pbreaktime.add(lsecondstext);
		pbreaktime.add(secondsField);
		pbreaktime.add(bsettime);
		pbreaktime.add(bbreakreset);
		jpbreak.add(pbreaktime);
		mainPanel.add(jpbreak);

		// Needs secondsField to exist, so this call must stay after the field is created.
		loadBreakTime();
		
		
		// Button Panel
		buttonPanel = new JPanel();

		closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));  
		closeButton.addActionListener(this);

		buttonPanel.add(closeButton);

		add(buttonPanel, BorderLayout.SOUTH);
		add(mainPanel);
	}

	private void loadBreakTime() {
		// getPpgenericbreaktime returns "" instead of null for a missing key, so equals needs no
		// null check here.
		if (!AnzeigePropertiesHelper.getPpgenericbreaktime().equals("")) secondsField.setText(AnzeigePropertiesHelper.getPpgenericbreaktime()); 
		else secondsField.setText("180");
	}

	
	/**
	 * Handles only the close button, since Set and Reset have their own listeners; closing
	 * discards unsaved text in the field.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source.equals(closeButton)) {
			setVisible(false);
			dispose();
		} 
	}	
}
