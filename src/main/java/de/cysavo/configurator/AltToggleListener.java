/*
 * Mirrors the Alt checkbox of a KeyModifierPanel into its modifier set and fires a "config"
 * property change with Shortcut snapshots from before and after the edit.
 */
package de.cysavo.configurator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AltToggleListener implements ActionListener {
	private KeyModifierPanel panel;

	AltToggleListener(KeyModifierPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		Shortcut oldConfig = this.panel.getConfig();
		
		if(panel.altCheckBox.isSelected())
		{
			panel.modifiers.add(Modifier.ALT);
		}
		else
		{
			panel.modifiers.remove(Modifier.ALT);
		}
		panel.firePropertyChange("config", oldConfig, this.panel.getConfig());
	}
}
