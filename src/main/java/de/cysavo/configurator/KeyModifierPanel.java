/*
 * Lays out one shortcut row and holds its live state in package-private fields that the listeners
 * of this package write directly. Each modifier toggle adds or removes its Modifier, the key
 * field's capture and clear listeners update scanCode, and the repeat toggle sets repeatEnabled.
 * getConfig turns that state into a new Shortcut on every call. The listeners bracket their edits
 * with two such snapshots to fire "config" changes.
 */
package de.cysavo.configurator;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import de.ui.input.IconInputPanel;
import de.calnovan.images.ResourceImages;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One shortcut row: GUI, Ctrl, Alt and Shift checkboxes, a key capture field with a clear button,
 * and an optional repeat checkbox. Listeners keep scanCode, modifiers and repeatEnabled current and
 * fire "config" property changes.
 */
public final class KeyModifierPanel extends JPanel
{
	final ResourceBundle messages = ResourceBundle.getBundle("de.cysavo.messages");
	/**
	 * Package-private so the toggle listeners can read isSelected directly.
	 */
	JCheckBox guiCheckBox;
	private JLabel plus1Label;
	JCheckBox ctrlCheckBox;
	private JLabel plus2Label;
	JCheckBox altCheckBox;
	private JLabel plus3Label;
	JCheckBox shiftCheckBox;
	private JLabel plus4Label;
	private IconInputPanel keyField;
	/**
	 * Fixed at construction; it only decides whether the repeat checkbox is visible, and the
	 * checkbox is added either way.
	 */
	private boolean repeatVisible;
	JCheckBox characterRepeatCheckBox;
	/**
	 * Scan code 0 means no key has been captured yet.
	 */
	int scanCode = 0;
	/**
	 * Starts empty; being a Set, a second add of the same modifier changes nothing, and getConfig
	 * copies it so snapshots stay independent.
	 */
	Set modifiers = EnumSet.noneOf(Modifier.class);
	boolean repeatEnabled = false;

	/**
	 * Hides the repeat checkbox.
	 */
	public KeyModifierPanel(){
		this(false);
	}

	public KeyModifierPanel(boolean repeatVisible){
		this.repeatVisible = repeatVisible;
		// Nineteen columns alternate between component cells on odd indexes and related gaps on
		// even ones; the key field in column 17 is at least 75dlu wide and column 19 takes any
		// spare width.
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("max(75dlu;default)"),
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("default:grow"),},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,}));
		add(getGuiCheckBox(), "1, 1");
		add(getPlus1Label(), "3, 1");
		add(getCtrlCheckBox(), "5, 1");
		add(getPlus2Label(), "7, 1");
		add(getAltCheckBox(), "9, 1");
		add(getPlus3Label(), "11, 1");
		add(getShiftCheckBox(), "13, 1");
		add(getPlus4Label(), "15, 1");
		add(getKeyField(), "17, 1, fill, default");
		add(getCharacterRepeatCheckBox(), "19, 1, fill, default");
		
	}

	private JCheckBox getGuiCheckBox() {
		if (this.guiCheckBox == null) {
			// GUI is a fixed label, while the other three use AWT's key text for their keys.
			this.guiCheckBox = new JCheckBox("GUI");
			this.guiCheckBox.addActionListener(new GuiToggleListener(this));
		}
		return this.guiCheckBox;
	}
	private JLabel getPlus1Label() {
		if (this.plus1Label == null) {
			this.plus1Label = new JLabel("+");
			this.plus1Label.setBackground(Color.WHITE);
		}
		return this.plus1Label;
	}
	private JCheckBox getCtrlCheckBox() {
		if (this.ctrlCheckBox == null) {
			this.ctrlCheckBox = new JCheckBox(KeyEvent.getKeyText(KeyEvent.VK_CONTROL));
			this.ctrlCheckBox.addActionListener(new CtrlToggleListener(this));
		}
		return this.ctrlCheckBox;
	}
	private JLabel getPlus2Label() {
		if (this.plus2Label == null) {
			this.plus2Label = new JLabel("+");
			this.plus2Label.setBackground(Color.WHITE);
		}
		return this.plus2Label;
	}
	private JCheckBox getAltCheckBox() {
		if (this.altCheckBox == null) {
			this.altCheckBox = new JCheckBox(KeyEvent.getKeyText(KeyEvent.VK_ALT));
			this.altCheckBox.addActionListener(new AltToggleListener(this));
		}
		return this.altCheckBox;
	}
	private JLabel getPlus3Label() {
		if (this.plus3Label == null) {
			this.plus3Label = new JLabel("+");
			this.plus3Label.setBackground(Color.WHITE);
		}
		return this.plus3Label;
	}
	private JCheckBox getShiftCheckBox() {
		if (this.shiftCheckBox == null) {
			this.shiftCheckBox = new JCheckBox(KeyEvent.getKeyText(KeyEvent.VK_SHIFT));
			this.shiftCheckBox.addActionListener(new ShiftToggleListener(this));
		}
		return this.shiftCheckBox;
	}
	private JLabel getPlus4Label() {
		if (this.plus4Label == null) {
			this.plus4Label = new JLabel("+");
			this.plus4Label.setBackground(Color.WHITE);
		}
		return this.plus4Label;
	}
	private IconInputPanel getKeyField() {
		if (this.keyField == null) {
			// If the icon cannot be read, loadIcon returns null and the clear button is created
			// without an icon.
			this.keyField = new IconInputPanel(ResourceImages.loadIcon("cross.png"));
			this.keyField.setBackground(Color.WHITE);
			JTextField textField = this.keyField.getTextField();
			textField.setText(this.messages.getString("Main.empty.text"));
			// Without this, Tab would move focus instead of reaching the key listener, so Tab
			// could not be captured.
			textField.setFocusTraversalKeysEnabled(false);
			// A null keymap disables normal keyboard input, so pressed keys are not typed into the
			// field.
			textField.setKeymap(null);
			textField.addKeyListener(new KeyCaptureListener(this, textField));
			JButton button = this.keyField.getButton();
			button.addActionListener(new ClearShortcutListener(this, textField));
		}
		return this.keyField;
	}
	JCheckBox getCharacterRepeatCheckBox() {
		if (this.characterRepeatCheckBox == null) {
			this.characterRepeatCheckBox = new JCheckBox(this.messages.getString("Main.characterRepeatCheckbox.text"));
			this.characterRepeatCheckBox.addActionListener(new RepeatToggleListener(this));
			this.characterRepeatCheckBox.setVisible(this.repeatVisible);
		}
		return this.characterRepeatCheckBox;
	}
	public final Shortcut getConfig()
	{
		// Builds a fresh Shortcut each call: the scan code goes through KeyCodes.toKeyCode and the
		// modifiers are copied into a new HashSet, so a snapshot taken before a toggle keeps the
		// old set. For example, with Ctrl checked and no key captured it holds toKeyCode(0),
		// {CTRL} and false.
		return new Shortcut(KeyCodes.toKeyCode(this.scanCode), new HashSet(this.modifiers), this.repeatEnabled);
	}
	/**
	 * Opens the protected Component method to the listeners of this package.
	 */
	@Override
	protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		super.firePropertyChange(propertyName, oldValue, newValue);
	}
}
