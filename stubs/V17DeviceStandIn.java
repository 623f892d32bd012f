// Stand-in for the V17 USB device on a machine without it. Started by itself on the configurator's
// X display, it reads Caps, Num and Scroll Lock as the device reads their LEDs, decodes what
// V17Device sends, prints the bytes in hex on one line and answers as the device does, by typing a
// key: 'r' when the message does not start with 0x40 0x0A, 'o' when it does.

import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

public class V17DeviceStandIn {

	public static void main(String[] args) throws Exception {
		Robot robot = new Robot();
		// Java reads a lock state only for a key in the modifier map, and Scroll Lock has none by
		// default. The X server keeps this mapping while this client stays connected.
		new ProcessBuilder("xmodmap", "-e", "add mod3 = Scroll_Lock").inheritIO().start().waitFor();
		System.out.println("V17 stand-in ready");
		while (true) {
			byte[] message = receive(Toolkit.getDefaultToolkit());
			StringBuilder hex = new StringBuilder();
			for (byte b : message) {
				hex.append(String.format("%02X ", b));
			}
			System.out.println(hex.toString().trim());
			boolean valid = message.length >= 2 && message[0] == 0x40 && message[1] == 0x0A;
			int answer = valid ? KeyEvent.VK_O : KeyEvent.VK_R;
			robot.keyPress(answer);
			robot.keyRelease(answer);
		}
	}

	/** Caps, Num and Scroll Lock as the bits 4, 2 and 1. */
	private static int read(Toolkit toolkit) {
		return (toolkit.getLockingKeyState(KeyEvent.VK_CAPS_LOCK) ? 4 : 0)
				| (toolkit.getLockingKeyState(KeyEvent.VK_NUM_LOCK) ? 2 : 0)
				| (toolkit.getLockingKeyState(KeyEvent.VK_SCROLL_LOCK) ? 1 : 0);
	}

	/**
	 * Waits for the start mark (a settled all-off, then all-on), then takes each settled state whose
	 * Scroll Lock differs from the one before as a frame of two bits, Caps the high one, four frames
	 * a byte. 300 ms without a change end the message; its last frame, the end mark, is no data.
	 */
	private static byte[] receive(Toolkit toolkit) throws InterruptedException {
		int settled = read(toolkit);
		int seen = settled;
		long seenSince = System.nanoTime();
		boolean started = false;
		List<Integer> frames = new ArrayList<>();
		while (true) {
			Thread.sleep(2);
			int state = read(toolkit);
			long now = System.nanoTime();
			if (state != seen) {
				seen = state;
				seenSince = now;
			}
			long held = (now - seenSince) / 1000000;
			if (held >= 40 && seen != settled) {
				if (!started) {
					started = settled == 0 && seen == 7;
				} else if (((seen ^ settled) & 1) != 0) {
					frames.add(seen >> 1);
				}
				settled = seen;
			}
			if (started && held >= 300) {
				break;
			}
		}
		if (!frames.isEmpty()) {
			frames.remove(frames.size() - 1);
		}
		byte[] message = new byte[frames.size() / 4];
		for (int i = 0; i < message.length * 4; i++) {
			message[i / 4] = (byte) (message[i / 4] << 2 | frames.get(i));
		}
		return message;
	}
}
