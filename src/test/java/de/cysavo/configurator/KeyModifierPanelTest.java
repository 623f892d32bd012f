/*
 * Tests KeyModifierPanel by working its controls directly. Each test builds a fresh panel with
 * repeat enabled and records every "config" property change it fires. The test then clicks the
 * panel's check boxes and its key field's button, or hands synthetic key events straight to the
 * text field's key listeners. Assertions read the panel's package-visible fields, getConfig() and
 * the recorded events.
 */
package de.cysavo.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import de.ui.input.IconInputPanel;

public class KeyModifierPanelTest {

	private KeyModifierPanel panel;
	private IconInputPanel keyField;
	private JTextField textField;
	private String emptyText;
	/**
	 * Filled by the listener in firing order, so a test can count the changes and read the old and
	 * new value of any one step; JUnit 4 makes a new instance per test, so the list starts empty
	 * each time.
	 */
	private final List<PropertyChangeEvent> changes = new ArrayList<>();

	@Before
	public void setUp() {
		this.panel = new KeyModifierPanel(true);
		this.panel.addPropertyChangeListener("config", this.changes::add);
		// Index 8 depends on the order in which the panel adds its children; if that order
		// changes, the cast fails or picks the wrong field.
		this.keyField = (IconInputPanel) this.panel.getComponent(8);
		this.textField = this.keyField.getTextField();
		// Taken from the panel's own bundle, so the checks do not rest on the wording of the
		// placeholder shown when no key is set.
		this.emptyText = this.panel.messages.getString("Main.empty.text");
	}

	/** Hands a key event to the key field's listeners, as the focused field does. */
	private void key(int id, int keyCode, char keyChar) {
		KeyEvent e = new KeyEvent(this.textField, id, 0, 0, keyCode, keyChar);
		// Calling the listeners directly needs neither focus nor a real keyboard; KEY_TYPED and
		// any other id fall through to keyTyped.
		for (KeyListener listener : this.textField.getKeyListeners()) {
			if (id == KeyEvent.KEY_PRESSED) {
				listener.keyPressed(e);
			} else if (id == KeyEvent.KEY_RELEASED) {
				listener.keyReleased(e);
			} else {
				listener.keyTyped(e);
			}
		}
	}

	@Test
	public void modifierCheckBoxesSetTheMaskAndFireOneChangeEach() {
		this.panel.guiCheckBox.doClick();
		this.panel.ctrlCheckBox.doClick();
		this.panel.altCheckBox.doClick();
		this.panel.shiftCheckBox.doClick();
		assertEquals(0x0F, this.panel.getConfig().getModifierMask());
		assertEquals(4, this.changes.size());
		// The bits are GUI 8, Ctrl 1, Alt 4 and Shift 2, so after three clicks the mask is 8+1+4 =
		// 0x0D, and the Shift click, the fourth change at index 3, makes it 0x0F.
		assertEquals(0x0D, ((Shortcut) this.changes.get(3).getOldValue()).getModifierMask());
		assertEquals(0x0F, ((Shortcut) this.changes.get(3).getNewValue()).getModifierMask());

		this.panel.ctrlCheckBox.doClick();
		// A second Ctrl click clears only its bit: 0x0F - 0x01 = 0x0E.
		assertEquals(0x0E, this.panel.getConfig().getModifierMask());
	}

	@Test
	public void pressedKeyShowsItsNameAndStoresItsScanCode() {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_A, KeyEvent.CHAR_UNDEFINED);
		assertEquals("A", this.textField.getText());
		assertEquals(0x04, this.panel.scanCode);
		// One key press fires exactly one change.
		assertEquals(1, this.changes.size());
	}

	@Test
	public void modifierKeyTicksItsCheckBoxInsteadOfTheKey() {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
		assertTrue(this.panel.shiftCheckBox.isSelected());
		assertEquals(0x02, this.panel.getConfig().getModifierMask());
		// The placeholder stays because Shift sets the mask to 0x02 instead of becoming the key.
		assertEquals(this.emptyText, this.textField.getText());
	}

	@Test
	public void keyWithoutScanCodeChangesNothing() {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_F16, KeyEvent.CHAR_UNDEFINED);
		assertEquals(this.emptyText, this.textField.getText());
		assertEquals(0, this.panel.scanCode);
		// F16 has no scan code, so the text, the scan code 0 and the change list all stay as they
		// were.
		assertTrue(this.changes.isEmpty());
	}

	@Test
	public void umlautIsTakenFromTheTypedCharacter() {
		// The umlaut arrives only as a typed character with an undefined key code, and the panel
		// shows it upper-cased.
		key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'ä');
		assertEquals("Ä", this.textField.getText());
		assertEquals(0x34, this.panel.scanCode);
	}

	@Test
	public void printScreenIsTakenOnRelease() {
		// Only a release is sent, so this passes only if Print Screen is taken from keyReleased.
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_PRINTSCREEN, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0x46, this.panel.scanCode);
	}

	@Test
	public void crossButtonClearsTheKeyButKeepsModifiersAndRepeat() {
		this.panel.ctrlCheckBox.doClick();
		this.panel.characterRepeatCheckBox.doClick();
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_A, KeyEvent.CHAR_UNDEFINED);
		// The key field's button clears the key, which is scan code 0 and the placeholder text,
		// while the Ctrl mask 0x01 and the repeat flag set above survive.
		this.keyField.getButton().doClick();
		assertEquals(this.emptyText, this.textField.getText());
		assertEquals(0, this.panel.scanCode);
		assertEquals(0x01, this.panel.getConfig().getModifierMask());
		assertTrue(this.panel.getConfig().isRepeated());
	}

	@Test
	public void repeatCheckBoxSetsTheRepeatFlag() {
		this.panel.characterRepeatCheckBox.doClick();
		assertTrue(this.panel.getConfig().isRepeated());
		// Exactly one change for the one click.
		assertEquals(1, this.changes.size());
	}
}
