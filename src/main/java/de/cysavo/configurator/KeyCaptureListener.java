/*
 * Turns key events on a panel's text field into a captured shortcut key instead of typed text.
 * Modifier presses toggle the panel's matching check box. A mapped key replaces the field text and
 * the panel's scanCode, then a config change fires with the shortcut from before and after. Print
 * Screen is read from the release event and the umlauts from the typed character, using the same
 * update steps.
 */
package de.cysavo.configurator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

final class KeyCaptureListener extends KeyAdapter {

	private KeyModifierPanel owner;

	private final JTextField field;

	KeyCaptureListener(final KeyModifierPanel owner, final JTextField field) {
		this.owner = owner;
		this.field = field;
	}

	public final void keyPressed(KeyEvent e) {
		// Consumed so the field never inserts or edits text on its own; only this listener sets
		// its content.
		e.consume();
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ALT:
			// doClick toggles the box as a user click would, so its own listeners run; each press
			// event toggles it again.
			owner.altCheckBox.doClick();
			break;
		case KeyEvent.VK_CONTROL:
			owner.ctrlCheckBox.doClick();
			break;
		case KeyEvent.VK_SHIFT:
			owner.shiftCheckBox.doClick();
			break;
		case KeyEvent.VK_WINDOWS:
			owner.guiCheckBox.doClick();
			break;
		case KeyEvent.VK_META:
			owner.guiCheckBox.doClick();
			break;
		case KeyEvent.VK_UNDEFINED:
			break;
		default:
			final int keyCode = e.getKeyCode();
			// Unmapped keys leave the field and scanCode unchanged and fire nothing.
			if (!KeyCodes.isUnmapped(keyCode)) {
				// Read before scanCode changes so the event carries the previous shortcut as its
				// old value.
				final Shortcut oldShortcut = owner.getConfig();
				field.setText(KeyEvent.getKeyText(keyCode));
				field.setCaretPosition(0);
				owner.scanCode = KeyCodes.toScanCode(keyCode);
				owner.firePropertyChange("config", oldShortcut, owner
						.getConfig());
			}
			break;
		}
	}

	public final void keyReleased(KeyEvent e) {
		e.consume();
		switch (e.getKeyCode()) {
		// Print Screen is taken on release; it has a keyToScanCode entry, so toScanCode succeeds
		// without an isUnmapped check.
		case KeyEvent.VK_PRINTSCREEN: {
			final Shortcut oldShortcut = owner.getConfig();
			final int keyCode = e.getKeyCode();
			field.setText(KeyEvent.getKeyText(keyCode));
			field.setCaretPosition(0);
			owner.scanCode = KeyCodes.toScanCode(keyCode);
			owner.firePropertyChange("config", oldShortcut, owner
					.getConfig());
			break;
		}
		default:
			// do nothing
		}
	}

	public final void keyTyped(KeyEvent e) {
		e.consume();
		// Upper-casing lets ä, ö and ü match the same cases as Ä, Ö and Ü; ß has no single
		// upper-case character, so toUpperCase returns it unchanged.
		switch (Character.toUpperCase(e.getKeyChar())) {
		case 'Ä': {
			final Shortcut oldShortcut = owner.getConfig();
			final String text = Character.toString(Character.toUpperCase(e
					.getKeyChar()));
			field.setText(text);
			field.setCaretPosition(0);
			// Synthetic key is the character plus 0x0192, kept to 16 bits: Ä gives 0xC4 + 0x0192 =
			// 598, which KeyCodes maps to 0x34.
			owner.scanCode = KeyCodes.toScanCode(((Character
					.toUpperCase(e.getKeyChar()) + 0x0192) & 0xFFFF));
			owner.firePropertyChange("config", oldShortcut, owner
					.getConfig());
			break;
		}
		case 'Ö': {
			final Shortcut oldShortcut = owner.getConfig();
			final String text = Character.toString(Character.toUpperCase(e
					.getKeyChar()));
			field.setText(text);
			field.setCaretPosition(0);
			owner.scanCode = KeyCodes.toScanCode(((Character
					.toUpperCase(e.getKeyChar()) + 0x0192) & 0xFFFF));
			owner.firePropertyChange("config", oldShortcut, owner
					.getConfig());
			break;
		}
		case 'Ü': {
			final Shortcut oldShortcut = owner.getConfig();
			final String text = Character.toString(Character.toUpperCase(e
					.getKeyChar()));
			field.setText(text);
			field.setCaretPosition(0);
			owner.scanCode = KeyCodes.toScanCode(((Character
					.toUpperCase(e.getKeyChar()) + 0x0192) & 0xFFFF));
			owner.firePropertyChange("config", oldShortcut, owner
					.getConfig());
			break;
		}
		case 'ß': {
			final Shortcut oldShortcut = owner.getConfig();
			final String text = Character.toString(Character.toUpperCase(e
					.getKeyChar()));
			field.setText(text);
			field.setCaretPosition(0);
			owner.scanCode = KeyCodes.toScanCode(((Character
					.toUpperCase(e.getKeyChar()) + 0x0192) & 0xFFFF));
			owner.firePropertyChange("config", oldShortcut, owner
					.getConfig());
			break;
		}
		default:
			// do nothing
		}
	}
}
