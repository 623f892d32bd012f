/*
 * Keeps GUI in the panel's modifier set equal to the GUI checkbox state and reports the change as
 * a "config" event carrying the before and after Shortcut.
 */
package de.cysavo.configurator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GuiToggleListener implements ActionListener {
	private KeyModifierPanel panel;

	GuiToggleListener(KeyModifierPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		Shortcut oldConfig = this.panel.getConfig();
		
		if(panel.guiCheckBox.isSelected())
		{
			panel.modifiers.add(Modifier.GUI);
		}
		else
		{
			panel.modifiers.remove(Modifier.GUI);
		}
		panel.firePropertyChange("config", oldConfig, this.panel.getConfig());
	}
}
