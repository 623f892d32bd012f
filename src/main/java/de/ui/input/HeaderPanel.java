/*
 * Draws a section heading: the text as a label in the first column, then a separator in a growing
 * column that fills the rest of the width.
 */
package de.ui.input;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public final class HeaderPanel extends JPanel {
	private JLabel label;
	private JSeparator separator;
	private String text;
	
	public HeaderPanel() {
		this("");
	}

	/**
	 * Create the panel.
	 */
	public HeaderPanel(String text) {
		// The text is stored before the layout is built because getLabel reads it when creating
		// the label; later field changes have no effect.
		this.text = text;
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("default:grow"),},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,}));
		add(getLabel(), "1, 1");
		add(getSeparator(), "3, 1");
	
	}

	private JLabel getLabel() {
		if (label == null) {
			label = new JLabel(text);
		}
		return label;
	}
	
	private JSeparator getSeparator() {
		if (separator == null) {
			separator = new JSeparator();
		}
		return separator;
	}
}
