/*
 * Shows a result dialog over the main frame for each typed character: 'r' or 't' yields an error
 * dialog, and any other character, including upper-case R or T, yields a success dialog.
 */
package de.cysavo.configurator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

final class ProgrammingFeedbackListener extends KeyAdapter {

	private Main owner;

	ProgrammingFeedbackListener(final Main owner) {
		this.owner = owner;
	}

	public final void keyTyped(KeyEvent e) {
		switch (e.getKeyChar()) {
		case 'r':
		case 't':
			JOptionPane
					.showMessageDialog(
							owner.frame,
							"Es trat ein Fehler während der Programmierung auf.\nBitte versuchen Sie es noch einmal.",
							"Fehler", JOptionPane.ERROR_MESSAGE);
			break;
		default:
			JOptionPane.showMessageDialog(owner.frame,
					"Programmierung erfolgreich.", "Erfolg",
					JOptionPane.PLAIN_MESSAGE);
			break;
		}
	}

}
