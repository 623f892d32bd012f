/*
 * Cancel-button action labeled from the message bundle; triggering it only calls close on the
 * owning Main.
 */
package de.cysavo.configurator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction {

	private Main owner;

	public CancelAction(final Main owner) {
		super(owner.messages.getString("Main.cancelButton.text"));
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent e) {
		owner.close();
	}

}
