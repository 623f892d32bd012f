package de.cysavo.configurator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import de.calnovan.swing.icons.MainIcons;

/**
 * Opens the about dialog centered on the main frame; the dialog is obtained from the owner on each
 * action.
 */
final class AboutAction extends AbstractAction {

	private Main owner;

	public AboutAction(final Main owner) {
		// Label comes from the message bundle, so the key must exist or construction fails.
		super(owner.messages.getString("Main.aboutButton.text"), MainIcons
				.getIcon("information.png"));
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent e) {
		final AboutDialog aboutDialog = owner.getAboutDialog();
		aboutDialog.setLocationRelativeTo(owner.frame);
		aboutDialog.setVisible(true);
	}

}
