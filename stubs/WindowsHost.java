// Stand-in for Windows, the configurator's host system, on a machine without it: runs the real
// Main.main on the event thread and only then reports os.name as Windows, so the look and feel and
// AWT start for the real system and the Launcher that Main.main queued builds the window.
// (-Dos.name=Windows on the command line would make the JDK load Windows libraries.)

import de.cysavo.configurator.Main;

import javax.swing.SwingUtilities;

public class WindowsHost {

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Main.main(args);
			System.setProperty("os.name", "Windows 10");
		});
	}
}
