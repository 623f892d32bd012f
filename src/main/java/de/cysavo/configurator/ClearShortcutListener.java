/*
 * Clears a KeyModifierPanel's key: shows the bundle's empty text, sets scanCode to 0 and fires a
 * config change.
 */
package de.cysavo.configurator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

final class ClearShortcutListener implements ActionListener {

	private KeyModifierPanel owner;

	private final JTextField field;

	ClearShortcutListener(final KeyModifierPanel owner, final JTextField field) {
		this.owner = owner;
		this.field = field;
	}

	public final void actionPerformed(final ActionEvent e) {
		// Taken before the reset so the event's old value still holds the key being cleared.
		final Shortcut oldShortcut = owner.getConfig();
		field.setText(owner.messages.getString("Main.empty.text"));
		field.setCaretPosition(0);
		owner.scanCode = 0;
		owner
				.firePropertyChange("config", oldShortcut, owner
						.getConfig());
	}

}
