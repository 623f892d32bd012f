package de.ui.input;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Text field with a trailing icon button, styled so the whole panel reads as one text field.
 */
public final class IconInputPanel extends JPanel {
	private JTextField textField;
	private JButton button;
	private Icon icon = null;

	 /**
	  * Initialisiert das Panel mit leerem Icon
	  */
	public IconInputPanel() {
		buildUi();
	}
	
	/**
	 * Initialisiert das Panel mit dem übergebenen Icon
	 * @param icon Icon des Buttons
	 */
	public IconInputPanel(Icon icon) {
		// The icon has to be set before buildUi, because getButton builds the button from it only
		// once.
		this.icon = icon;
		buildUi();
	}
	
	private void buildUi() {
		// The panel takes the text field's background and border, and the inner field gets no
		// border, so both look like one control.
		this.setBackground(UIManager.getColor("TextField.background"));
		setBorder(UIManager.getBorder("TextField.border"));
		// Column 1 is a fixed 2px inset, column 2 the growing text area and column 3 the button.
		setLayout(new FormLayout(new ColumnSpec[] {
				ColumnSpec.decode("2px"),
				ColumnSpec.decode("default:grow"),
				FormFactory.DEFAULT_COLSPEC,},
			new RowSpec[] {
				RowSpec.decode("default:grow"),}));
		add(getTextField(), "2, 1, fill, default");
		add(getButton(), "3, 1");
	}

	/**
	 * Liefert das innere TextField zum Bearbeiten
	 * @return {@link JTextField} innerhalb des IconInputPanels
	 */
	public final JTextField getTextField() {
		if (textField == null) {
			textField = new JTextField();
			textField.setBorder(null);
		}
		return textField;
	}

	/**
	 * Liefert den mit einem Icon versehenen Button
	 * @return Innerer {@link JButton} des IconInputPanels
	 */
	public final JButton getButton() {
		if (button == null) {
			button = new JButton(icon);
			// The button never takes focus, so keyboard input stays in the text field.
			button.setFocusable(false);
			button.setContentAreaFilled(false);
			button.setBorder(null);
		}
		return button;
	}
}
