package de.cysavo.configurator;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.SystemColor;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class AboutDialog extends JDialog{

	private final ResourceBundle messages = ResourceBundle.getBundle("de.cysavo.messages");
	private final JPanel contentPanel = new JPanel();
	private JLabel titleLabel;
	private JLabel contactLabel;
	private JLabel copyrightLabel;
	private JLabel licenseLabel;
	private JLabel producerLabel;
	private JLabel mailLabel;
	private JLabel versionLabel;

	
	public AboutDialog(JFrame parent) {
		super(parent, true);
		// The dialog is only hidden on click, not disposed, so the same instance can be shown
		// again.
		this.getContentPane().addMouseListener(new CloseOnClickListener(this));
		this.setTitle(this.messages.getString("AboutDialog.this.title"));
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(SystemColor.window);
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Column 2 carries the labels between two 10dlu margins. Even rows 2 to 14 hold the labels
		// and the odd rows are gaps, with row 10 growing so any extra height goes to the mail
		// line.
		contentPanel.setLayout(new FormLayout(new ColumnSpec[] {
				ColumnSpec.decode("10dlu"),
				ColumnSpec.decode("default:grow"),
				ColumnSpec.decode("10dlu"),},
			new RowSpec[] {
				RowSpec.decode("10dlu"),
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.PARAGRAPH_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.NARROW_LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.NARROW_LINE_GAP_ROWSPEC,
				RowSpec.decode("default:grow"),
				FormFactory.PARAGRAPH_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.PARAGRAPH_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				RowSpec.decode("10dlu"),}));
		contentPanel.add(getTitleLabel(), "2, 2");
		contentPanel.add(getVersionLabel(), "2, 4");
		contentPanel.add(getContactLabel(), "2, 6");
		contentPanel.add(getProducerLabel(), "2, 8");
		// Left alignment keeps the clickable mail and license labels only as wide as their text
		// instead of filling the column.
		contentPanel.add(getMailLabel(), "2, 10, left, default");
		contentPanel.add(getCopyrightLabel(), "2, 12");
		contentPanel.add(getLicenseLabel(), "2, 14, left, default");
		this.pack();
	}
	
	private JLabel getTitleLabel() {
		if (this.titleLabel == null) {
			this.titleLabel = new JLabel(Main.getAppName());
			// deriveFont with a float changes only the point size, keeping family and style.
			Font derivedFont = this.titleLabel.getFont().deriveFont(20f);
			this.titleLabel.setFont(derivedFont);
		}
		return this.titleLabel;
	}
	private JLabel getVersionLabel() {
		if (this.versionLabel == null) {
			this.versionLabel = new JLabel(Main.getVersion());
		}
		return this.versionLabel;
	}
	private JLabel getContactLabel() {
		if (this.contactLabel == null) {
			this.contactLabel = new JLabel(this.messages.getString("AboutDialog.contactLabel.text"));
		}
		return this.contactLabel;
	}
	private JLabel getProducerLabel() {
		if (this.producerLabel == null) {
			this.producerLabel = new JLabel(this.messages.getString("AboutDialog.producerLabel.text"));
		}
		return this.producerLabel;
	}
	private JLabel getMailLabel() {
		if (this.mailLabel == null) {
			this.mailLabel = new JLabel(this.messages.getString("AboutDialog.mailLabel.text"));
			// Desktop.getDesktop throws when the desktop is unsupported, so that check has to come
			// first; without MAIL support the label stays plain text.
			if (Desktop.isDesktopSupported()) {
				if(Desktop.getDesktop().isSupported(Desktop.Action.MAIL)){
					this.mailLabel.addMouseListener(new MailLinkListener(this));
					this.mailLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					this.mailLabel.setForeground(Color.BLUE);
				}
			}
		}
		return this.mailLabel;
	}
	private JLabel getCopyrightLabel() {
		if (this.copyrightLabel == null) {
			this.copyrightLabel = new JLabel(this.messages.getString("AboutDialog.copyright"));
		}
		return this.copyrightLabel;
	}
	private JLabel getLicenseLabel() {
		if (this.licenseLabel == null) {
			this.licenseLabel = new JLabel(this.messages.getString("AboutDialog.licenseLabel.text"));
			this.licenseLabel.setForeground(Color.BLUE);
			this.licenseLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			this.licenseLabel.addMouseListener(new LicenseLinkListener(this));
		}
		return this.licenseLabel;
	}
}
