/*
 * Four modifier keys, each with a distinct one-bit mask that Shortcut.getModifierMask adds into
 * one modifier byte.
 */
package de.cysavo.configurator;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public enum Modifier {

	GUI(KeyEvent.VK_WINDOWS, 0x08), CTRL(InputEvent.CTRL_DOWN_MASK, 0x01), ALT(
			InputEvent.ALT_DOWN_MASK, 0x04), SHIFT(InputEvent.SHIFT_DOWN_MASK, 0x02);

	public final int mask;

	private Modifier(final int keyCode, final int mask) {
		this.mask = mask;
	}

}
