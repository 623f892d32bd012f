package de.cysavo.configurator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the repeat check box into the editor and announces the resulting shortcut change.
 */
final class RepeatToggleListener implements ActionListener {

	private ShortcutEditor owner;

	RepeatToggleListener(final ShortcutEditor owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent e) {
		// Captured before the flag changes so listeners see the previous shortcut.
		final Shortcut old = owner.buildShortcut();
		owner.repeated = owner.repeatCheckBox.isSelected();
		owner.firePropertyChange("config", old, owner.buildShortcut());
	}

}
