/*
 * Runs the real configurator window in this JVM against a separate device process that reads what
 * OK sends. A daemon thread copies every line the process prints into a queue, so tests can wait
 * for what the device decoded. Each test starts Main.main as WindowsHost does and finds components
 * by type. It drives them with doClick, Robot key presses and dispatched mouse events, then waits
 * on the queue or on a showing dialog. All windows are disposed after each test, and the device
 * process is destroyed once the class is done. The last test instead launches Main in a child JVM
 * that keeps the real os.name.
 */
package de.cysavo.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import de.cysavo.led_master.V17Device;

/**
 * What the window does under an X display, started as stubs/WindowsHost starts it, with the device
 * stand-in stubs/V17DeviceStandIn.java answering what OK sends.
 */
public class MainTest {

	/**
	 * The running JDK's launcher, used both to run the device source file and to start the child
	 * JVM.
	 */
	private static final String JAVA = System.getProperty("java.home") + "/bin/java";
	private static Process device;
	/**
	 * Shared between the reader thread, which adds lines, and the tests, which poll them.
	 */
	private static final BlockingQueue<String> deviceLines = new LinkedBlockingQueue<>();

	@BeforeClass
	public static void startDevice() throws Exception {
		// Merging stderr into stdout puts anything the process or its xmodmap call prints onto the
		// one stream the reader copies.
		device = new ProcessBuilder(JAVA, "stubs/V17DeviceStandIn.java").redirectErrorStream(true).start();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(device.getInputStream()))
				.lines().forEach(deviceLines::add));
		// Daemon, so the reader blocked on the pipe never keeps the test JVM alive.
		reader.setDaemon(true);
		reader.start();
		// The first line must be the ready line, which is printed only after xmodmap has finished;
		// poll gives null after 60 s and the assertion then fails.
		assertEquals("V17 stand-in ready", deviceLines.poll(60, TimeUnit.SECONDS));
	}

	@AfterClass
	public static void stopDevice() {
		device.destroy();
	}

	@After
	public void closeWindows() throws Exception {
		// Disposed on the event thread so the next start() finds only its own showing frame.
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	/** Runs Main.main as stubs/WindowsHost does, and puts os.name back once the window is built. */
	private static JFrame start() throws Exception {
		String os = System.getProperty("os.name");
		SwingUtilities.invokeAndWait(() -> {
			Main.main(new String[0]);
			// Set inside the same task, after Main.main returns, so anything Main.main queued on
			// the event thread later sees Windows.
			System.setProperty("os.name", "Windows 10");
		});
		// This task runs after the tasks Main.main queued, so the window is built by then and the
		// real os.name can be restored.
		SwingUtilities.invokeAndWait(() -> System.setProperty("os.name", os));
		for (Frame frame : Frame.getFrames()) {
			if (frame.isShowing()) {
				return (JFrame) frame;
			}
		}
		throw new AssertionError("no window");
	}

	/**
	 * Searches depth first, a parent before its children and siblings in component order, so index
	 * 0 is the topmost match; the root itself is never matched.
	 */
	private static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	/**
	 * Matches by the button's action class rather than its label and returns the first such
	 * button.
	 */
	private static JButton button(JFrame frame, Class<?> action) {
		for (JButton button : find(frame.getContentPane(), JButton.class)) {
			if (action.isInstance(button.getAction())) {
				return button;
			}
		}
		throw new AssertionError("no button for " + action);
	}

	/** Presses a key on the keyboard while the given component has the focus. */
	private static void press(Component target, int key) throws Exception {
		SwingUtilities.invokeAndWait(target::requestFocus);
		Robot robot = new Robot();
		// Waits until the event queue is drained so the focus request has taken effect before the
		// key goes out through the window system.
		robot.waitForIdle();
		robot.keyPress(key);
		robot.keyRelease(key);
		robot.waitForIdle();
	}

	/** Waits for a showing dialog of the given type. */
	private static <T extends JDialog> T awaitDialog(Class<T> type) throws InterruptedException {
		// Checks every 100 ms, 300 times, about 30 s in all.
		for (int i = 0; i < 300; i++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static Object awaitMessage() throws InterruptedException {
		// Any showing JDialog qualifies, and the message is read from the first JOptionPane inside
		// it.
		return find(awaitDialog(JDialog.class).getContentPane(), JOptionPane.class).get(0).getMessage();
	}

	@Test
	public void windowShowsBothRowsAndRepeatOnlyOnPressed() throws Exception {
		JFrame frame = start();
		assertEquals("V17 Konfigurator", frame.getTitle());
		assertEquals(5, frame.getIconImages().size());
		List<KeyModifierPanel> rows = find(frame.getContentPane(), KeyModifierPanel.class);
		assertEquals(2, rows.size());
		// Only the first row shows the repeat box.
		assertTrue(rows.get(0).characterRepeatCheckBox.isVisible());
		assertFalse(rows.get(1).characterRepeatCheckBox.isVisible());
	}

	@Test
	public void okProgramsBothShortcutsAndShowsTheDevicesAnswer() throws Exception {
		JFrame frame = start();
		List<KeyModifierPanel> rows = find(frame.getContentPane(), KeyModifierPanel.class);
		SwingUtilities.invokeAndWait(() -> {
			rows.get(0).ctrlCheckBox.doClick();
			rows.get(0).characterRepeatCheckBox.doClick();
		});
		press(find(rows.get(0), JTextField.class).get(0), KeyEvent.VK_A);
		press(find(rows.get(1), JTextField.class).get(0), KeyEvent.VK_F5);
		// Clicked with invokeLater so the test thread stays free to poll the queue and wait for
		// the dialog while OK runs on the event thread.
		SwingUtilities.invokeLater(button(frame, ApplyAction.class)::doClick);
		String sent = deviceLines.poll(40, TimeUnit.SECONDS);
		// The line holds 35 bytes: the six shown, twelve zeros, FF and sixteen zeros.
		assertEquals("40 0A 01 04 00 3E" + " 00".repeat(12) + " FF" + " 00".repeat(16), sent);
		// The device types 'o' for a message starting 0x40 0x0A, and the window reports that as
		// success.
		assertEquals("Programmierung erfolgreich.", awaitMessage());
	}

	@Test
	public void typedRShowsTheErrorMessage() throws Exception {
		// Typing R, the device's answer for a bad message, into the focused window brings up the
		// error text.
		press(start(), KeyEvent.VK_R);
		assertTrue(awaitMessage().toString().startsWith("Es trat ein Fehler"));
	}

	@Test
	public void cancelClosesTheWindow() throws Exception {
		JFrame frame = start();
		// invokeAndWait is enough here; disposal leaves the frame not displayable.
		SwingUtilities.invokeAndWait(button(frame, CancelAction.class)::doClick);
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void helpShowsTheSameAboutDialogUntilClicked() throws Exception {
		JFrame frame = start();
		JButton help = button(frame, AboutAction.class);
		assertEquals("Hilfe", help.getToolTipText());
		SwingUtilities.invokeLater(help::doClick);
		AboutDialog about = awaitDialog(AboutDialog.class);
		List<String> texts = new ArrayList<>();
		for (JLabel label : find(about.getContentPane(), JLabel.class)) {
			texts.add(label.getText());
		}
		assertTrue(texts.contains(Main.getAppName()) && texts.contains(Main.getVersion()));
		// A click anywhere on the content pane hides the dialog.
		SwingUtilities.invokeAndWait(() -> about.getContentPane().dispatchEvent(
				new MouseEvent(about.getContentPane(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		assertFalse(about.isVisible());
		SwingUtilities.invokeLater(help::doClick);
		// The second click shows the same dialog instance again instead of a new one.
		assertSame(about, awaitDialog(AboutDialog.class));
	}

	@Test
	public void deviceMainSendsItsTestMessage() throws Exception {
		// The window takes the device's answer, as after OK.
		SwingUtilities.invokeAndWait(start()::requestFocus);
		// Sends the device class's own message while the configurator window holds the focus, so
		// that window receives the typed answer.
		V17Device.main(new String[0]);
		assertEquals("40 0A 00 1E" + " 00".repeat(15), deviceLines.poll(30, TimeUnit.SECONDS));
		assertEquals("Programmierung erfolgreich.", awaitMessage());
	}

	@Test
	public void otherSystemsGetTheErrorDialogAndExitWithZero() throws Exception {
		Robot robot = new Robot();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		int x = screen.width / 2;
		int y = screen.height / 2;
		// The centre pixel before launch; a change there is taken as the child's dialog appearing.
		Color empty = robot.getPixelColor(x, y);
		// The child JVM keeps this machine's own os.name, so Main takes its error path for a
		// system other than Windows.
		Process child = new ProcessBuilder(JAVA, "-cp", System.getProperty("java.class.path"), Main.class.getName())
				.inheritIO().start();
		for (int i = 0; i < 300 && robot.getPixelColor(x, y).equals(empty); i++) {
			Thread.sleep(100);
		}
		assertNotEquals("no dialog in the middle of the screen", empty, robot.getPixelColor(x, y));
		// Enter goes every 500 ms, at most 20 times, until the child exits, dismissing its dialog.
		for (int i = 0; i < 20 && !child.waitFor(500, TimeUnit.MILLISECONDS); i++) {
			robot.keyPress(KeyEvent.VK_ENTER);
			robot.keyRelease(KeyEvent.VK_ENTER);
		}
		assertTrue("still running", child.waitFor(5, TimeUnit.SECONDS));
		assertEquals(0, child.exitValue());
	}
}
