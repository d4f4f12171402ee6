/*
 * Shows a window for choosing a file, by default the display logo, and storing its path under a
 * property key. The protected constructor takes the key, the panel title, the filter description
 * and the accepted extensions. It must assign them before initComponent runs, because the
 * components read them. Choosing a file or pressing Reset writes the key, saves the settings
 * immediately and, when a controller is given, notifies it. Close only disposes the window.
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
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import org.belrerio.setppgeneric.anzeige.AnzeigeController;
import org.belrerio.setppgeneric.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppgeneric.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppgeneric.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppgeneric.anzeige.utils.License;
import org.belrerio.setppgeneric.anzeige.version.Version;

public class SettingsLogo extends JFrame implements ActionListener {

	private static final long 	serialVersionUID = -1003801023381257450L;
	private JPanel              mainPanel;
	private JPanel              buttonPanel;
	private JButton             closeButton;
	private JTextField 			logoField;
	private AnzeigeController   controller;
	private String              property;
	private String              title;
	private String              description;
	private String[]            extensions;

	/**
	 * Both the search and reset actions notify the controller with event 132.
	 */
	public SettingsLogo(AnzeigeController acontrol) {
		this(acontrol, "pplogo", "logo", "Image Files", ".jpg", ".gif", ".png");
	}

	/**
	 * Editor for a file setting such as the logo: the chosen file is stored under property and
	 * saved at once. Without a controller nobody is notified.
	 */
	protected SettingsLogo(AnzeigeController acontrol, String property, String title, String description, String... extensions) {
		// These fields are set before initComponent is called below, since the panel title, the
		// file filter and the stored-value lookup all use them.
		controller = acontrol;
		this.property = property;
		this.title = title;
		this.description = description;
		this.extensions = extensions;
		setTitle(Version.getCopyright()+" ("+License.getLicense()+")");
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Same 750 by 300 centered bounds as SettingsBreak, e.g. a corner at (585, 390) on a 1920
		// by 1080 screen.
		setBounds((screenSize.width - 750) / 2, (screenSize.height - 300) / 2,
				750, 300);
		Image img =		getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img,0);		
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

		JPanel jplogo = new JPanel();
		// The title is used as given, without a resource lookup, unlike the button labels.
		jplogo.setBorder(new TitledBorder(null, title, 
				TitledBorder.DEFAULT_JUSTIFICATION, 
				TitledBorder.DEFAULT_POSITION, 
				new java.awt.Font("Dialog", java.awt.Font.BOLD, 10)));

		logoField = new JTextField(30);
		logoField.setText("");	

		
		JButton blogosearch = new JButton (AnzeigeResource.getResourceString("general.search")); 
		blogosearch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				JFileChooser chooser = new JFileChooser();				
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setDialogTitle(AnzeigeResource.getResourceString("general.search"));
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);	
				chooser.setMultiSelectionEnabled(false);
				// With the accept-all filter turned off, the chooser lists only files matching the
				// given extensions, plus directories for navigation.
				chooser.setAcceptAllFileFilterUsed(false);
				FileFilter filter = new FileFilter () {						            
					public boolean accept (File f) {
						// Matches without regard to case by lowercasing the file name, so
						// "Logo.PNG" passes ".png"; this works only because the extensions passed
						// in are lowercase and include the dot.
						for (String extension : extensions)
							if (f.getName().toLowerCase().endsWith(extension))
								return true;
						return f.isDirectory();
					}
					public String getDescription() {return description;}
				};
				chooser.addChoosableFileFilter(filter);
				int button = chooser.showOpenDialog(SettingsLogo.this);
				if (button == JFileChooser.APPROVE_OPTION) {
					try {
						// Backslashes become forward slashes before storing, so C:\img\logo.png is
						// saved as C:/img/logo.png.
						logoField.setText(chooser.getSelectedFile().toString().replace('\\','/'));
						AnzeigePropertiesHelper.setAnzeigeProperty(property, logoField.getText().trim());
						AnzeigePropertiesHelper.saveAnzeigeProps();
						// The property is written and saved before the controller is notified, so
						// a listener that reads it gets the new path.
						if (controller != null) controller.notifyListeners(132, "");
					}
					catch (Exception e) {e.printStackTrace();}					
				}		
			}
		});
		JButton blogoreset = new JButton (AnzeigeResource.getResourceString("general.reset"));  
		blogoreset.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				try {
					// Reset stores an empty string rather than removing the key, so the lookup in
					// initComponent still finds the key the next time the window opens.
					AnzeigePropertiesHelper.setAnzeigeProperty(property, "");
					AnzeigePropertiesHelper.saveAnzeigeProps();
					logoField.setText("");
					if (controller != null) controller.notifyListeners(132, "");
				}
				catch (Exception e){e.printStackTrace();}				
			}
		});
		JPanel plogo = new JPanel();
		plogo.add(logoField);
		plogo.add(blogosearch);
		plogo.add(blogoreset);
		jplogo.add(plogo);
		mainPanel.add(jplogo);

		// Requires the property to be present, since a missing key gives null and equals would
		// then fail.
		String value = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty(property);
		// Only a non-empty stored path is shown; an empty one leaves the field blank.
		if (!value.equals("")) logoField.setText(value); 
		
		// Button Panel
		buttonPanel = new JPanel();

		closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));  
		closeButton.addActionListener(this);

		buttonPanel.add(closeButton);

		add(buttonPanel, BorderLayout.SOUTH);
		add(mainPanel);
	}

	
	/**
	 * Reacts only to the close button, since the search and reset buttons have their own
	 * listeners.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source.equals(closeButton)) {
			setVisible(false);
			dispose();
		} 
	}	
}
