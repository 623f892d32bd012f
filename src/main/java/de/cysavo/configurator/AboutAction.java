/*
 * Swing action with a bundle label and information icon; it fetches the about dialog from Main,
 * centers it over the main frame and shows it.
 */
package de.cysavo.configurator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import de.calnovan.images.ResourceImages;

final class AboutAction extends AbstractAction {

	private Main owner;

	public AboutAction(final Main owner) {
		super(owner.messages.getString("Main.aboutButton.text"), ResourceImages
				.loadIcon("information.png"));
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent e) {
		final AboutDialog aboutDialog = Main.getAboutDialog(owner);
		aboutDialog.setLocationRelativeTo(owner.frame);
		aboutDialog.setVisible(true);
	}

}
