/*
 * Builds the main window and shows its frame, printing any exception's stack trace.
 */
package de.cysavo.configurator;

final class Launcher implements Runnable {

	public final void run() {
		try {
			final Main mainWindow = new Main();
			mainWindow.frame.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
