/*
 * Opens a frame from its constructor with a centred message and a close button, so callers just
 * create it and keep no reference. Closing it with the button or the window's close box only
 * disposes this frame; the rest of the program keeps running.
 */
package org.belrerio.setppgeneric.anzeige.utils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppgeneric.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppgeneric.anzeige.version.Version;

/**
 * Message window for errors and notices: the message and a close button, centred, not modal.
 */
public class FehlerFenster extends JFrame {

	private static final long serialVersionUID = -6209455434571240637L;

	public FehlerFenster(String message) {
		setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Added without a constraint, the label goes into the centre of the default BorderLayout,
		// above the button row.
		add(new JLabel(message, SwingConstants.CENTER));

		JButton closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(closeButton);
		add(buttonPanel, BorderLayout.SOUTH);

		// The size is fixed: a long message does not widen the window.
		setSize(600, 150);
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
