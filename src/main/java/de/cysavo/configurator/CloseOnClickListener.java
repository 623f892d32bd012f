/*
 * Hides the given about dialog on a mouse click without disposing it, so it can be shown again.
 */
package de.cysavo.configurator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CloseOnClickListener extends MouseAdapter {
	private AboutDialog dialog;

	CloseOnClickListener(AboutDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		this.dialog.setVisible(false);
	}
}
