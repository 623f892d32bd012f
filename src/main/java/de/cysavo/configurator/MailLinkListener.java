/*
 * Opens a new message in the default mail client with a fixed recipient and a subject of
 * application name and version; the multi-argument URI constructor quotes the space in that
 * subject.
 */
package de.cysavo.configurator;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

final class MailLinkListener extends MouseAdapter {
	
	MailLinkListener(AboutDialog dialog) {
	}
		
	@Override
	public final void mouseClicked(MouseEvent e) {
		Desktop desktop = Desktop.getDesktop();
		String contact = "info@vendor.example";
		String subject = Main.getAppName() + " " +Main.getVersion();
		try {
			desktop.mail(new URI("mailto",
			          contact + "?subject=" + subject, null));
		}
		catch (Exception ex) {};
	}
}
