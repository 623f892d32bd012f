package de.cysavo.configurator;

import java.awt.event.KeyEvent;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Represents a shortcut key combination consisting of possibly several
 * modifiers (such as Control or Alt) and up to one non-modifier key (such as
 * "Y" or "F1"). It keeps track of whether a shortcut key combination is
 * repeated.
 */
public final class Shortcut {

	private final ResourceBundle bundle = ResourceBundle
			.getBundle("de.cysavo.messages");

	private static String guiLabel;
	static {
		// Read once per class load to pick the label for the GUI modifier in toString.
		final String os = System.getProperty("os.name");
		if (os.startsWith("Windows")) {
			guiLabel = KeyEvent.getKeyText(KeyEvent.VK_WINDOWS);
		} else if (os.startsWith("Mac")) {
			guiLabel = KeyEvent.getKeyText(KeyEvent.VK_META);
		} else {
			guiLabel = "GUI";
		}
	}

	/** This shortcut's key code. */
	private final int keyCode;

	/** This shortcut's set of {@link Modifier}s. */
	private final Set modifiers;

	/** Whether this shortcut will be sent permanently or only once. */
	private final boolean repeated;

	/**
	 * Constructs a null shortcut; this is used for creating an empty shortcut
	 * configuration.
	 */
	protected Shortcut() {
		this(0, null);
	}

	/**
	 * Constructs an incomplete Shortcut; the given arguments are ignored and
	 * the result is equal to a null shortcut.
	 */
	private Shortcut(int keyCode, Set modifiers) {
		// Both arguments are ignored, so the protected constructor always yields key 0, no
		// modifiers, not repeated.
		this(0, null, false);
	}

	/**
	 * Constructs a new Shortcut object from the given args.
	 * 
	 * @param keyCode
	 *            int
	 * @param modifiers
	 *            Set
	 * @param repeated
	 *            boolean
	 */
	public Shortcut(final int keyCode, Set modifiers, boolean repeated) {
		// A null set becomes an empty EnumSet so equals, toString and getModifierMask never meet
		// null.
		if (modifiers == null) {
			modifiers = EnumSet.noneOf(Modifier.class);
		}
		this.keyCode = keyCode;
		// The caller's set is stored as given; changing it later changes this shortcut.
		this.modifiers = modifiers;
		this.repeated = repeated;
	}

	/**
	 * Two shortcuts are considered equal if their key codes, modificators and
	 * 'repetition' property are equal.
	 */
	public final boolean equals(final Object o) {
		if (!(o instanceof Shortcut)) {
			return false;
		} else {
			final Shortcut other = (Shortcut) o;
			if (keyCode == other.keyCode
					&& modifiers.equals(other.modifiers)
					&& repeated == other.repeated) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Calculate this Shortcut's hashcode. Only the repetition mode contributes
	 * to it.
	 */
	public final int hashCode() {
		// Consistent with equals, since equal shortcuts share the repeated flag, but all shortcuts
		// with the same flag collide.
		return 31 * (repeated ? 1 : 0);
	}

	/**
	 * Joins all components of this shortcut with plus signs to create a
	 * rudimentary label "Ctrl + Alt + ...", followed by the repetition mode.
	 * 
	 * @return Shortcut as String
	 */
	public final String toString() {
		final StringBuilder shortcutBuilder = new StringBuilder();
		boolean noModifiers = true;
		// Modifiers print in the fixed order GUI, Ctrl, Alt, Shift, regardless of set order; the
		// flag decides whether a " + " separator goes first.
		if (noModifiers
				&& modifiers.contains(Modifier.GUI)) {
			shortcutBuilder.append(guiLabel);
			noModifiers = false;
		}
		if (noModifiers
				&& modifiers.contains(Modifier.CTRL)) {
			shortcutBuilder.append(KeyEvent.getKeyText(KeyEvent.VK_CONTROL));
			noModifiers = false;
		} else if (!noModifiers
				&& modifiers.contains(Modifier.CTRL)) {
			shortcutBuilder.append(" + ").append(
					KeyEvent.getKeyText(KeyEvent.VK_CONTROL));
			noModifiers = false;
		}
		if (noModifiers
				&& modifiers.contains(Modifier.ALT)) {
			shortcutBuilder.append(KeyEvent.getKeyText(KeyEvent.VK_ALT));
			noModifiers = false;
		} else if (!noModifiers
				&& modifiers.contains(Modifier.ALT)) {
			shortcutBuilder.append(" + ").append(
					KeyEvent.getKeyText(KeyEvent.VK_ALT));
			noModifiers = false;
		}
		if (noModifiers
				&& modifiers.contains(Modifier.SHIFT)) {
			shortcutBuilder.append(KeyEvent.getKeyText(KeyEvent.VK_SHIFT));
			noModifiers = false;
		} else if (!noModifiers
				&& modifiers.contains(Modifier.SHIFT)) {
			shortcutBuilder.append(" + ").append(
					KeyEvent.getKeyText(KeyEvent.VK_SHIFT));
			noModifiers = false;
		}
		if (keyCode > 0) {
			if (noModifiers) {
				// Only the synthetic umlaut keys 598 (Ä) to 625 (ß) are characters; subtracting the
				// offset recovers the character, for example 598 - 0x0192 = 0xC4, Ä.
				if (keyCode >= 598 && keyCode <= 625) {
					shortcutBuilder.append(String.valueOf((char) (keyCode - 0x0192)));
				} else {
					shortcutBuilder.append(KeyEvent.getKeyText(keyCode));
				}
			} else {
				shortcutBuilder.append(" + ");
				if (keyCode >= 598 && keyCode <= 625) {
					shortcutBuilder.append(String.valueOf((char) (keyCode - 0x0192)));
				} else {
					shortcutBuilder.append(KeyEvent.getKeyText(keyCode));
				}
			}
		}
		// With no modifiers and key 0 the label is the localized empty text.
		if (shortcutBuilder.length() == 0) {
			shortcutBuilder.append(bundle.getString("Main.emptyConfig.msg"));
		}
		shortcutBuilder.append(repeated ? "[repeated]" : "[not repeated]");
		return shortcutBuilder.toString();
	}

	/**
	 * Returns the repitition mode of this shortcut key combination, whether it
	 * will be sent permanently or only once.
	 * 
	 * @return boolean
	 */
	public final boolean isRepeated() {
		return repeated;
	}

	/**
	 * Returns the scan code which represents this shortcut's primary key. Note
	 * that this does not contain modifiers -- for the modifier bit mask, see
	 * {@link #getModifierMask()}.
	 * 
	 * @return int
	 */
	public final int getScanCode() {
		return KeyCodes.toScanCode(keyCode);
	}

	/**
	 * Returns an eight bit mask which contains the modifier keys which shall be
	 * applied to the keypress -- modifier key bits are set to binary 1 for
	 * keys pressed, binary 0 for released ones. This uses binary values of
	 * 0x01 for CTRL, 0x02 for SHIFT, 0x04 for ALT and 0x08 for GUI; all other
	 * bits are always 0.
	 * 
	 * @return int
	 */
	public final int getModifierMask() {
		int mask = 0;
		// Summing works as a bitwise OR because each modifier appears once in a set and has a
		// distinct bit.
		for (final Iterator i = modifiers.iterator(); i.hasNext();) {
			final Modifier modifier = (Modifier) i.next();
			mask += modifier.mask;
		}
		return mask;
	}

}
