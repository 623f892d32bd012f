/*
 * Pins the rules of Shortcut's label (modifier order, key names, the empty case), its modifier
 * mask and equals, and KeyCodes' mapping between key codes and scan codes in both directions.
 */
package de.cysavo.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.event.KeyEvent;
import java.util.EnumSet;
import java.util.HashSet;

import org.junit.Test;

/** The rules of Shortcut and KeyCodes that the rows and the device message rest on. */
public class ShortcutTest {

	@Test
	public void labelListsModifiersInFixedOrderThenTheKey() {
		// The set is written in the reverse of the label's order, so the order GUI, Ctrl, Alt,
		// Shift does not come from how the set is built.
		EnumSet<Modifier> all = EnumSet.of(Modifier.SHIFT, Modifier.ALT, Modifier.CTRL, Modifier.GUI);
		assertEquals("GUI + Ctrl + Alt + Shift + A[repeated]", new Shortcut(KeyEvent.VK_A, all, true).toString());
		// Key code 0 adds no key part; with null modifiers as well, the label becomes the
		// no-assignment text.
		assertEquals("Alt[not repeated]", new Shortcut(0, EnumSet.of(Modifier.ALT), false).toString());
		assertEquals("keine Belegung[not repeated]", new Shortcut(0, null, false).toString());
	}

	@Test
	public void onlyUmlautKeysPrintAsCharacters() {
		// Plus prints by its name, not as "+", and 598, the key code paired with scan code 0x34
		// below, prints as Ä.
		assertEquals("Ctrl + Plus[not repeated]", new Shortcut(KeyEvent.VK_PLUS, EnumSet.of(Modifier.CTRL), false).toString());
		assertEquals("F13[not repeated]", new Shortcut(KeyEvent.VK_F13, null, false).toString());
		assertEquals("Ä[not repeated]", new Shortcut(598, null, false).toString());
	}

	@Test
	public void modifierMaskHasOneBitAModifier() {
		// GUI 0x08 | Shift 0x02 = 0x0A.
		assertEquals(0x0A, new Shortcut(0, EnumSet.of(Modifier.GUI, Modifier.SHIFT), false).getModifierMask());
	}

	@Test
	public void equalsComparesKeyModifiersAndRepeat() {
		Shortcut ctrlA = new Shortcut(KeyEvent.VK_A, EnumSet.of(Modifier.CTRL), false);
		// A HashSet equals an EnumSet with the same members, so the kind of set does not matter.
		assertEquals(ctrlA, new Shortcut(KeyEvent.VK_A, new HashSet<>(EnumSet.of(Modifier.CTRL)), false));
		assertNotEquals(ctrlA, new Shortcut(KeyEvent.VK_B, EnumSet.of(Modifier.CTRL), false));
		assertNotEquals(ctrlA, new Shortcut(KeyEvent.VK_A, EnumSet.of(Modifier.ALT), false));
		assertNotEquals(ctrlA, new Shortcut(KeyEvent.VK_A, EnumSet.of(Modifier.CTRL), true));
	}

	@Test
	public void keyCodesFollowTheGermanLayoutBothWays() {
		// Y and Z trade places: VK_Y maps to 0x1D and VK_Z to 0x1C, and toKeyCode maps them back.
		assertEquals(0x1D, KeyCodes.toScanCode(KeyEvent.VK_Y));
		assertEquals(0x1C, KeyCodes.toScanCode(KeyEvent.VK_Z));
		assertEquals(KeyEvent.VK_Y, KeyCodes.toKeyCode(0x1D));
		assertEquals(KeyEvent.VK_Z, KeyCodes.toKeyCode(0x1C));
		assertEquals(0x34, KeyCodes.toScanCode(598));
		assertEquals(598, KeyCodes.toKeyCode(0x34));
	}

	@Test
	public void unknownScanCodeGivesKeyZero() {
		// A scan code with no key maps to key code 0.
		assertEquals(0, KeyCodes.toKeyCode(0x01));
	}
}
