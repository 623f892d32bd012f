/*
 * Copies the repeat check box into repeatEnabled and fires a config change, reading the old
 * shortcut first so the event holds both states.
 */
package de.cysavo.configurator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RepeatToggleListener implements ActionListener {

	private KeyModifierPanel owner;

	RepeatToggleListener(final KeyModifierPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent e) {
		final Shortcut old = owner.getConfig();
		owner.repeatEnabled = owner.characterRepeatCheckBox.isSelected();
		owner.firePropertyChange("config", old, owner.getConfig());
	}

}
