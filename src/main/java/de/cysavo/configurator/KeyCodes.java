/*
 * Holds static lookup tables, filled once when the class loads, that translate AWT key codes into
 * keyboard scan codes and back. KeyCaptureListener asks isUnmapped before accepting a pressed key
 * and stores the result of toScanCode on the panel; Shortcut.getScanCode also goes through
 * toScanCode. Four umlaut entries are keyed by synthetic values, a typed character plus 0x0192,
 * rather than by AWT key codes. A second pair of tables links modifier flags with one-bit masks.
 * Both reverse tables are derived from the forward ones at load time, so only the forward tables
 * are edited by hand.
 */
package de.cysavo.configurator;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A set of helper methods for converting between the Java AWT key codes as
 * defined in java.awt.event.KeyEvent and keyboard scan codes, including Ä, Ö,
 * Ü and ß.
 */
public final class KeyCodes {

	/**
	 * Forward table from AWT key code or synthetic umlaut key to scan code. The raw Map holds
	 * boxed Integers, and every lookup boxes its int argument the same way; HashMap then finds the
	 * entry by value, not by identity.
	 */
	private static Map keyToScanCode = new HashMap();

	/**
	 * Inverse of keyToScanCode, built in the static block. It has one entry per distinct scan
	 * code, so it is an exact inverse only while no two keys share a scan code, which holds for
	 * the current table.
	 */
	private static Map scanCodeToKey = new HashMap();

	/**
	 * Links modifier flags with the one-bit masks 0x01, 0x02, 0x04 and 0x08, the same mask values
	 * the Modifier enum carries.
	 */
	private static Map modifierToMask = new HashMap();

	/**
	 * Inverse of modifierToMask, built in the static block.
	 */
	private static Map maskToModifier = new HashMap();

	static {
		// Aa-Zz:
		keyToScanCode.put(new Integer(KeyEvent.VK_A), new Integer(0x04));
		keyToScanCode.put(new Integer(KeyEvent.VK_B), new Integer(0x05));
		keyToScanCode.put(new Integer(KeyEvent.VK_C), new Integer(0x06));
		keyToScanCode.put(new Integer(KeyEvent.VK_D), new Integer(0x07));
		keyToScanCode.put(new Integer(KeyEvent.VK_E), new Integer(0x08));
		keyToScanCode.put(new Integer(KeyEvent.VK_F), new Integer(0x09));
		keyToScanCode.put(new Integer(KeyEvent.VK_G), new Integer(0x0A));
		keyToScanCode.put(new Integer(KeyEvent.VK_H), new Integer(0x0B));
		keyToScanCode.put(new Integer(KeyEvent.VK_I), new Integer(0x0C));
		keyToScanCode.put(new Integer(KeyEvent.VK_J), new Integer(0x0D));
		keyToScanCode.put(new Integer(KeyEvent.VK_K), new Integer(0x0E));
		keyToScanCode.put(new Integer(KeyEvent.VK_L), new Integer(0x0F));
		keyToScanCode.put(new Integer(KeyEvent.VK_M), new Integer(0x10));
		keyToScanCode.put(new Integer(KeyEvent.VK_N), new Integer(0x11));
		keyToScanCode.put(new Integer(KeyEvent.VK_O), new Integer(0x12));
		keyToScanCode.put(new Integer(KeyEvent.VK_P), new Integer(0x13));
		keyToScanCode.put(new Integer(KeyEvent.VK_Q), new Integer(0x14));
		keyToScanCode.put(new Integer(KeyEvent.VK_R), new Integer(0x15));
		keyToScanCode.put(new Integer(KeyEvent.VK_S), new Integer(0x16));
		keyToScanCode.put(new Integer(KeyEvent.VK_T), new Integer(0x17));
		keyToScanCode.put(new Integer(KeyEvent.VK_U), new Integer(0x18));
		keyToScanCode.put(new Integer(KeyEvent.VK_V), new Integer(0x19));
		keyToScanCode.put(new Integer(KeyEvent.VK_W), new Integer(0x1A));
		keyToScanCode.put(new Integer(KeyEvent.VK_X), new Integer(0x1B));
		keyToScanCode.put(new Integer(KeyEvent.VK_Y), new Integer(0x1D));
		keyToScanCode.put(new Integer(KeyEvent.VK_Z), new Integer(0x1C));

		// 0-9:
		keyToScanCode.put(new Integer(KeyEvent.VK_0), new Integer(0x27));
		// Digits 1 through 9 take 0x1E to 0x26 and 0 follows 9 at 0x27, whereas among the AWT key
		// codes VK_0 comes first.
		keyToScanCode.put(new Integer(KeyEvent.VK_1), new Integer(0x1E));
		keyToScanCode.put(new Integer(KeyEvent.VK_2), new Integer(0x1F));
		keyToScanCode.put(new Integer(KeyEvent.VK_3), new Integer(0x20));
		keyToScanCode.put(new Integer(KeyEvent.VK_4), new Integer(0x21));
		keyToScanCode.put(new Integer(KeyEvent.VK_5), new Integer(0x22));
		keyToScanCode.put(new Integer(KeyEvent.VK_6), new Integer(0x23));
		keyToScanCode.put(new Integer(KeyEvent.VK_7), new Integer(0x24));
		keyToScanCode.put(new Integer(KeyEvent.VK_8), new Integer(0x25));
		keyToScanCode.put(new Integer(KeyEvent.VK_9), new Integer(0x26));

		// whitespace, etc
		keyToScanCode.put(new Integer(KeyEvent.VK_ENTER), new Integer(0x28));
		keyToScanCode.put(new Integer(KeyEvent.VK_ESCAPE), new Integer(0x29));
		keyToScanCode.put(new Integer(KeyEvent.VK_BACK_SPACE), new Integer(0x2A));
		keyToScanCode.put(new Integer(KeyEvent.VK_TAB), new Integer(0x2B));
		keyToScanCode.put(new Integer(KeyEvent.VK_SPACE), new Integer(0x2C));
		// Scan codes 0x2D, 0x2F, 0x33 and 0x34, skipped in this run, belong to the umlaut entries
		// further down; 0x32 is not used by any entry.
		keyToScanCode.put(new Integer(KeyEvent.VK_DEAD_ACUTE), new Integer(0x2E));
		keyToScanCode.put(new Integer(KeyEvent.VK_PLUS), new Integer(0x30));
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMBER_SIGN), new Integer(0x31));
		keyToScanCode.put(new Integer(KeyEvent.VK_DEAD_CIRCUMFLEX), new Integer(0x35));
		keyToScanCode.put(new Integer(KeyEvent.VK_COMMA), new Integer(0x36));
		keyToScanCode.put(new Integer(KeyEvent.VK_PERIOD), new Integer(0x37));
		keyToScanCode.put(new Integer(KeyEvent.VK_MINUS), new Integer(0x38));

		// Caps Lock, F1-F12:
		keyToScanCode.put(new Integer(KeyEvent.VK_CAPS_LOCK), new Integer(0x39));
		keyToScanCode.put(new Integer(KeyEvent.VK_F1), new Integer(0x3A));
		keyToScanCode.put(new Integer(KeyEvent.VK_F2), new Integer(0x3B));
		keyToScanCode.put(new Integer(KeyEvent.VK_F3), new Integer(0x3C));
		keyToScanCode.put(new Integer(KeyEvent.VK_F4), new Integer(0x3D));
		keyToScanCode.put(new Integer(KeyEvent.VK_F5), new Integer(0x3E));
		keyToScanCode.put(new Integer(KeyEvent.VK_F6), new Integer(0x3F));
		keyToScanCode.put(new Integer(KeyEvent.VK_F7), new Integer(0x40));
		keyToScanCode.put(new Integer(KeyEvent.VK_F8), new Integer(0x41));
		keyToScanCode.put(new Integer(KeyEvent.VK_F9), new Integer(0x42));
		keyToScanCode.put(new Integer(KeyEvent.VK_F10), new Integer(0x43));
		keyToScanCode.put(new Integer(KeyEvent.VK_F11), new Integer(0x44));
		keyToScanCode.put(new Integer(KeyEvent.VK_F12), new Integer(0x45));

		// other ("navigational") keys
		keyToScanCode.put(new Integer(KeyEvent.VK_PRINTSCREEN), new Integer(
				0x46));
		keyToScanCode.put(new Integer(KeyEvent.VK_SCROLL_LOCK), new Integer(
				0x47));
		keyToScanCode.put(new Integer(KeyEvent.VK_PAUSE), new Integer(0x48));
		keyToScanCode.put(new Integer(KeyEvent.VK_INSERT), new Integer(0x49));
		keyToScanCode.put(new Integer(KeyEvent.VK_HOME), new Integer(0x4A));
		keyToScanCode.put(new Integer(KeyEvent.VK_PAGE_UP), new Integer(0x4B));
		keyToScanCode.put(new Integer(KeyEvent.VK_DELETE), new Integer(0x4C));
		keyToScanCode.put(new Integer(KeyEvent.VK_END), new Integer(0x4D));
		keyToScanCode.put(new Integer(KeyEvent.VK_PAGE_DOWN), new Integer(0x4E));
		keyToScanCode.put(new Integer(KeyEvent.VK_RIGHT), new Integer(0x4F));
		keyToScanCode.put(new Integer(KeyEvent.VK_LEFT), new Integer(0x50));
		keyToScanCode.put(new Integer(KeyEvent.VK_DOWN), new Integer(0x51));
		keyToScanCode.put(new Integer(KeyEvent.VK_UP), new Integer(0x52));

		// numpad keys
		keyToScanCode.put(new Integer(KeyEvent.VK_NUM_LOCK), new Integer(0x53));
		keyToScanCode.put(new Integer(KeyEvent.VK_DIVIDE), new Integer(0x54));
		keyToScanCode.put(new Integer(KeyEvent.VK_MULTIPLY), new Integer(0x55));
		keyToScanCode.put(new Integer(KeyEvent.VK_SUBTRACT), new Integer(0x56));
		keyToScanCode.put(new Integer(KeyEvent.VK_ADD), new Integer(0x57));
		// Numpad 1 to 9 take 0x59 to 0x61 and numpad 0 follows at 0x62, the same order as the main
		// digit row; 0x58 has no entry.
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMPAD1), new Integer(0x59));
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMPAD2), new Integer(0x5A));
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMPAD3), new Integer(0x5B));
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMPAD4), new Integer(0x5C));
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMPAD5), new Integer(0x5D));
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMPAD6), new Integer(0x5E));
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMPAD7), new Integer(0x5F));
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMPAD8), new Integer(0x60));
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMPAD9), new Integer(0x61));
		keyToScanCode.put(new Integer(KeyEvent.VK_NUMPAD0), new Integer(0x62));
		keyToScanCode.put(new Integer(KeyEvent.VK_DECIMAL), new Integer(0x63));
		keyToScanCode.put(new Integer(KeyEvent.VK_SLASH), new Integer(0x64));

		// F13-F15:
		keyToScanCode.put(new Integer(KeyEvent.VK_F13), new Integer(0x68));
		keyToScanCode.put(new Integer(KeyEvent.VK_F14), new Integer(0x69));
		keyToScanCode.put(new Integer(KeyEvent.VK_F15), new Integer(0x6A));

		// help, stop, again, undo, cut
		keyToScanCode.put(new Integer(KeyEvent.VK_HELP), new Integer(0x75));
		keyToScanCode.put(new Integer(KeyEvent.VK_STOP), new Integer(0x78));
		keyToScanCode.put(new Integer(KeyEvent.VK_AGAIN), new Integer(0x79));
		keyToScanCode.put(new Integer(KeyEvent.VK_UNDO), new Integer(0x7A));
		keyToScanCode.put(new Integer(KeyEvent.VK_CUT), new Integer(0x7B));

		// umlauts, keyed by the typed upper case character + 0x0192
		keyToScanCode.put(new Integer(625), new Integer(0x2D));	// ß
		// Each key here is the upper-case typed character plus 0x0192, as
		// KeyCaptureListener.keyTyped computes it; for Ä, 0xC4 + 0x0192 = 0x0256 = 598.
		// Shortcut.toString subtracts 0x0192 again for keys 598 to 625 to get the character back.
		keyToScanCode.put(new Integer(622), new Integer(0x2F));	// Ü
		keyToScanCode.put(new Integer(616), new Integer(0x33));	// Ö
		keyToScanCode.put(new Integer(598), new Integer(0x34));	// Ä

		// The keys mix InputEvent down-mask flags with the VK_WINDOWS key code, the same values
		// Modifier passes to its constructor; each key maps to a different single bit, so the
		// reverse table keeps all four.
		modifierToMask.put(new Integer(InputEvent.CTRL_DOWN_MASK), new Integer(0x01));
		modifierToMask.put(new Integer(InputEvent.SHIFT_DOWN_MASK), new Integer(0x02));
		modifierToMask.put(new Integer(InputEvent.ALT_DOWN_MASK), new Integer(0x04));
		modifierToMask.put(new Integer(KeyEvent.VK_WINDOWS), new Integer(0x08));

		// calculate reverse maps
		Iterator i = keyToScanCode.keySet().iterator();
		// Runs after every put above because a static block executes top to bottom; an entry added
		// below these loops would be missing from the reverse table. Each forward pair (k, s)
		// becomes (s, k), so if two keys shared a scan code, the one HashMap iteration reached
		// last would win.
		while (i.hasNext()) {
			final Integer key = (Integer) i.next();
			scanCodeToKey.put(keyToScanCode.get(key), key);
		}
		// Same inversion for the modifier table, reusing the iterator variable.
		i = modifierToMask.keySet().iterator();
		while (i.hasNext()) {
			final Integer modifier = (Integer) i.next();
			maskToModifier.put(modifierToMask.get(modifier),
					modifier);
		}
	}

	/**
	 * Converts a Java AWT key code as defined in java.awt.event.KeyEvent to a
	 * scan code. A key code of 0 yields 0; an unmapped key code causes a
	 * NullPointerException.
	 * 
	 * @param keyCode
	 *            int
	 * @return int
	 */
	public static int toScanCode(final int keyCode) {
		// Handled before the lookup because 0 has no table entry; this lets an empty key
		// round-trip, since toKeyCode(0) also yields 0.
		if (keyCode == 0) {
			return 0;
		}
		// For example, VK_A gives 0x04. The map value is cast and unboxed directly, with no
		// default for a missing key; KeyCaptureListener.keyPressed checks isUnmapped before
		// calling.
		return ((Integer) keyToScanCode.get(new Integer(keyCode))).intValue();
	}

	/**
	 * Converts a scan code back to its AWT key code; unknown scan codes yield
	 * 0.
	 * 
	 * @param scanCode
	 *            int
	 * @return int
	 */
	public static int toKeyCode(final int scanCode) {
		// Looks the boxed scan code up twice, first for presence and then for the value; for
		// example, 0x04 returns VK_A, while 0x58, which has no entry, returns 0.
		if (scanCodeToKey.containsKey(new Integer(scanCode))) {
			return ((Integer) scanCodeToKey.get(new Integer(scanCode)))
					.intValue();
		} else {
			return 0;
		}
	}

	/**
	 * A key (that is, its AWT key code) is unmapped when no scan code is known
	 * for it.
	 * 
	 * @param keyCode
	 *            int
	 * @return boolean
	 */
	public static boolean isUnmapped(final int keyCode) {
		// Any key code without an entry counts as unmapped, including 0 and modifier keys such as
		// VK_SHIFT, so this test treats 0 differently from the special case in toScanCode.
		if (keyToScanCode.containsKey(new Integer(keyCode))) {
			return false;
		} else {
			return true;
		}
	}

}
