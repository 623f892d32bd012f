/*
 * Apply-button action labeled from the bundle; it moves focus to the main frame, then calls
 * Main.applyConfig for its owner.
 */
package de.cysavo.configurator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyAction extends AbstractAction {

	private Main owner;

	public ApplyAction(final Main owner) {
		super(owner.messages.getString("Main.applyButton.text"));
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent e) {
		owner.frame.requestFocus();
		Main.applyConfig(owner);
	}

}
