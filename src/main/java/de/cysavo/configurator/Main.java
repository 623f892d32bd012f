/*
 * Builds the configurator window and starts it: main picks a look and feel by OS name and
 * schedules a Launcher on the event thread. The constructor lays out a title, a header, a pressed
 * row with the repeat option, a released row and a help/OK/Cancel bar whose buttons run action
 * objects given this Main. getAboutDialog creates the about dialog once over the frame, and
 * applyConfig reads both rows' getConfig and sends the pair to the device.
 */
package de.cysavo.configurator;

import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import de.cysavo.led_master.V17Device;
import de.ui.input.HeaderPanel;
import de.calnovan.images.ResourceImages;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Main{
	final ResourceBundle messages = ResourceBundle.getBundle("de.cysavo.messages");
	JFrame frame;
	private JButton okButton;
	private JPanel buttonBar;
	private JButton cancelButton;
	private AboutAction aboutAction;
	private CancelAction cancelAction;
	private ApplyAction confirmAction;
	private JPanel newConfigHeader;
	private JLabel pressedLabel;
	private JLabel releasedLabel;
	private JButton helpButton;
	AboutDialog aboutDialog;
	KeyModifierPanel pressedPanel;
	KeyModifierPanel releasedPanel;
	private JLabel titleLabel;
	
	/**
	 * Used for the about dialog's title label and the mail subject.
	 */
	public static String getAppName(){
		return "Vendor Konfigurator";
	}
	
	public static String getVersion(){
		return "v4.1.1";
	}

	/**
	 * Create the application.
	 */
	public Main() {
		String currentOs = System.getProperty("os.name");
		// Any OS name not starting with Windows gets an error dialog and System.exit(0), so
		// nothing below runs there.
		if (!currentOs.startsWith("Windows")) {
			JOptionPane.showMessageDialog(null, messages.getString("Main.unsupportedOs.text"),
					messages.getString("Main.unsupportedOs.title"), JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}

		aboutAction= new AboutAction(this);
		cancelAction= new CancelAction( this);
		confirmAction = new ApplyAction(this);
		
		
		frame = new JFrame();
		frame.addKeyListener(new ProgrammingFeedbackListener(this));
		
		// Several sizes let the platform pick the one that fits each place it shows the icon; a
		// failed read puts null in the list.
		List<Image> icons = new ArrayList<Image>();
		icons.add(ResourceImages.loadImage("onebit_64.png"));
		icons.add(ResourceImages.loadImage("onebit_48.png"));
		icons.add(ResourceImages.loadImage("onebit_32.png"));
		icons.add(ResourceImages.loadImage("onebit_24.png"));
		icons.add(ResourceImages.loadImage("onebit_16.png"));
		frame.setIconImages(icons);

		frame.setResizable(false);

		// Closing the window disposes it, the same as close().
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setTitle(messages.getString("Main.frmUsbkonfigurator.title"));

		// Column 2 holds right-aligned row labels and column 4 the content. Rows 2, 4, 6, 8 and 10
		// carry title, header, pressed row, released row and button bar, with row 2 taking extra
		// height.
		frame.getContentPane().setLayout(
				new FormLayout(
						new ColumnSpec[] { FormFactory.RELATED_GAP_COLSPEC,
								ColumnSpec.decode("right:default"),
								FormFactory.UNRELATED_GAP_COLSPEC,
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.RELATED_GAP_COLSPEC, },
						new RowSpec[] { FormFactory.RELATED_GAP_ROWSPEC,
								RowSpec.decode("default:grow"),
								FormFactory.RELATED_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.RELATED_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.RELATED_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.UNRELATED_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.RELATED_GAP_ROWSPEC, }));

		titleLabel = new JLabel(messages.getString("Main.lblNewLabel.text_3"));
		frame.getContentPane().add(titleLabel, "4, 2, left, default");

		newConfigHeader = new HeaderPanel(messages.getString("Main.newConfigLabel.text"));
		// Spans columns 2 to 4 so the separator runs above both the labels and the panels.
		frame.getContentPane().add(newConfigHeader, "2, 4, 3, 1, fill, fill");

		pressedLabel = new JLabel(messages.getString("Main.pressedLabel.text"));
		pressedLabel.setBackground(Color.WHITE);
		frame.getContentPane().add(pressedLabel, "2, 6");

		// Only the pressed row shows the repeat checkbox.
		pressedPanel = new KeyModifierPanel(true);
		frame.getContentPane().add(pressedPanel, "4, 6");

		helpButton = new JButton(aboutAction);
		helpButton.setBackground(Color.WHITE);
		// The action's name moves to the tooltip and the text is cleared, so the button shows only
		// whatever icon the action supplies.
		helpButton.setToolTipText(helpButton.getText());
		helpButton.setText("");
		
		cancelButton = new JButton(cancelAction);
		cancelButton.setBackground(Color.WHITE);
		
		releasedLabel = new JLabel(messages.getString("Main.releasedLabel.text"));
		releasedLabel.setBackground(Color.WHITE);
		frame.getContentPane().add(releasedLabel, "2, 8");

		releasedPanel = new KeyModifierPanel();
		frame.getContentPane().add(releasedPanel, "4, 8");

		okButton = new JButton(confirmAction);
		okButton.setBackground(Color.WHITE);
		
		// JGoodies places help on the left and OK and Cancel on the right of this bar.
		buttonBar = ButtonBarFactory.buildHelpOKCancelBar(helpButton, okButton, cancelButton);
		buttonBar.setBackground(Color.WHITE);
		frame.getContentPane().add(buttonBar, "2, 10, 3, 1, fill, fill");

		frame.requestFocus();

		frame.setLocationByPlatform(true);
		frame.pack();
		frame.repaint();
	}
	
	public static void main(String [] args){

		// The look and feel is set before the event thread builds any component; on Mac none is
		// set, and any failure is ignored so the default stays.
		try {
			String currentOs = System.getProperty("os.name");
			if (currentOs.startsWith("Windows"))
				UIManager.setLookAndFeel("com.jgoodies.looks.windows.WindowsLookAndFeel");
			else if (currentOs.startsWith("Mac"))
				{} //Bei Mac wird automatisch System Look And Feel eingesetzt
			else
				UIManager.setLookAndFeel("com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
			
		} catch (Exception ex) {}
		 
		// Schedule a job for the event-dispatching thread: create and show application's GUI. 
		SwingUtilities.invokeLater(new Launcher());
	}
	
	/**
	 * Schliesst die Anwendung
	 */
	public final void close(){
		this.frame.dispose();
	}

	/**
	 * Liefert den Info-Dialog, der beim ersten Aufruf erzeugt wird
	 */
	static AboutDialog getAboutDialog(Main main) {
		// Created on the first call with the frame as owner and reused later; the frame must
		// already exist.
		if (main.aboutDialog == null) {
			main.aboutDialog = new AboutDialog(main.frame);
		}
		return main.aboutDialog;
	}

	/**
	 * Überträgt die Konfiguration beider Panels auf das Gerät
	 */
	static void applyConfig(Main main) {
		Shortcut pressedConfig = main.pressedPanel.getConfig();
		Shortcut releasedConfig = main.releasedPanel.getConfig();
		// A new device object is made for each apply.
		V17Device device = new V17Device();
		// The wait cursor covers the device.display call and is reset after it returns.
		main.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		device.display(pressedConfig, releasedConfig);
		main.frame.setEnabled(true);
		main.frame.setCursor(Cursor.getDefaultCursor());
	}
}
