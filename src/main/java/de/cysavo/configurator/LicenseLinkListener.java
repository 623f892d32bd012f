/*
 * Opens a fixed web page in the default browser when the about dialog's license label is clicked;
 * the constructor takes the dialog but keeps no reference to it.
 */
package de.cysavo.configurator;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

final class LicenseLinkListener extends MouseAdapter {
	
	LicenseLinkListener(AboutDialog dialog) {
	}
		
	@Override
	public final void mouseClicked(MouseEvent e) {
		Desktop desktop = Desktop.getDesktop();
		try {
			desktop.browse(URI.create("http://www.vendor.example/bedienungsanleitung#Lizenz"));
		}
		catch (Exception ex) {};
	}
}
