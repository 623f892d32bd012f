/*
 * Adds or removes CTRL in the panel's modifier set to match the Ctrl checkbox, then fires
 * "config"; the old snapshot is taken first because getConfig copies the set.
 */
package de.cysavo.configurator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CtrlToggleListener implements ActionListener {
	private KeyModifierPanel panel;

	CtrlToggleListener(KeyModifierPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		Shortcut oldConfig = this.panel.getConfig();
		
		if(panel.ctrlCheckBox.isSelected())
		{
			panel.modifiers.add(Modifier.CTRL);
		}
		else
		{
			panel.modifiers.remove(Modifier.CTRL);
		}
		panel.firePropertyChange("config", oldConfig, this.panel.getConfig());
	}
}
