/*
 * Shows a form for one new bike record: free-text description and frame height, plus fixed choices
 * for type and wheel size. Save turns the inputs into a BikeData with a fresh ID from DataControl
 * and appends it to the shared list, then updates the count shown here. Cancel only hides the
 * window, so the main window can show the same instance again.
 */
package bw.tgi.bpe12.serial.part2.gui;

import bw.tgi.bpe12.serial.part2.ctrl.DataControl;
import bw.tgi.bpe12.serial.part2.data.BikeData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.miginfocom.swing.MigLayout;

/**
 * Fenster zum Erfassen von Daten für Bikes
 */
public class BikedataInputWindow extends JFrame {

	
	private JPanel contentPane;
	private JTextField textDescr;
	private JTextField textHeight;
	private JLabel lblCntData;

	/**
	 * Erstellt das Eingabefenster
	 */
	public BikedataInputWindow() {
		// Closing through the title bar ends the whole program, unlike Cancel, which only hides
		// the window.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Dateneingabe Radverleih");
		setBounds(100, 100, 450, 300);	
		
		//Set Nimbus Look and Feel
        try {
		    UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e1) {
			e1.printStackTrace();
		}
        
      //mit icon
        try {
			BufferedImage image = ImageIO.read(this.getClass().getResource("/ZSL Logo.png"));
			Image tmp = image.getScaledInstance(20, 20, Image.SCALE_SMOOTH);
			BufferedImage dimg = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);

			 Graphics2D g2d = dimg.createGraphics();
			 g2d.drawImage(tmp, 0, 0, null);
			 g2d.dispose();
			 setIconImage(dimg);

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		getContentPane().setLayout(new MigLayout("",
						"[5%][20%,grow][5%][65%,grow][5%]","[10%][15%][15%][15%][15%][15%,grow]"));

		JLabel lblNewLabel_4 = new JLabel("Aanzahl Datensätze");
		getContentPane().add(lblNewLabel_4, "cell 1 0");
		
		lblCntData = new JLabel("");
		lblCntData.setFont(new Font("Tahoma", Font.PLAIN, 15));
		getContentPane().add(lblCntData, "cell 3 0");
		
		JLabel lblNewLabel = new JLabel("Bezeichnung");
		getContentPane().add(lblNewLabel, "cell 1 1");
		
		textDescr = new JTextField();
		getContentPane().add(textDescr, "cell 3 1,growx");
		textDescr.setColumns(10);
		
		JLabel lblNewLabel_1 = new JLabel("Typ");
		getContentPane().add(lblNewLabel_1, "cell 1 2");
		
		JComboBox<String> comboType = new JComboBox<>();
		// These strings become the stored type, and DataControl.getBikesByType matches them with
		// exact, case-sensitive equals.
		comboType.setModel(new DefaultComboBoxModel<String>(new String[] {"Citybike", "Racing", "Mountain", "Fitness", "EBike"}));
		getContentPane().add(comboType, "cell 3 2,growx");
		
		JLabel lblNewLabel_2 = new JLabel("Radgröße");
		getContentPane().add(lblNewLabel_2, "cell 1 3");
		
		JComboBox<String> comboWheel = new JComboBox<>();
		// Only digit strings are offered, so parsing the chosen wheel size on Save cannot fail.
		comboWheel.setModel(new DefaultComboBoxModel<String>(new String[] {"26", "27", "28", "29"}));
		getContentPane().add(comboWheel, "cell 3 3,growx");
		
		JLabel lblNewLabel_3 = new JLabel("Rahmenhöhe");
		getContentPane().add(lblNewLabel_3, "cell 1 4");
		
		textHeight = new JTextField();
		getContentPane().add(textHeight, "cell 3 4,growx");
		textHeight.setColumns(10);
		
		JPanel panel = new JPanel();
		getContentPane().add(panel, "cell 1 5 3 1,grow");
		
		JButton btnNewButton = new JButton("Save");

		btnNewButton.setMinimumSize(new Dimension(60, 25));
		btnNewButton.setMaximumSize(new Dimension(60, 25));
		btnNewButton.setPreferredSize(new Dimension(80, 25));
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//save data
				String description = textDescr.getText();
				String type = (String)comboType.getSelectedItem();
				int wheel = Integer.parseInt((String)comboWheel.getSelectedItem());
				int height;
				try {
					// Frame height is the only free number; a non-number shows a message and
					// returns before an ID is drawn, so the counter does not advance. Negative or
					// zero values pass.
					height = Integer.parseInt(textHeight.getText());
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(null, "Die Rahmenhöhe muss eine Zahl sein!");
					return;
				}
				// createBikeId raises its shared counter to the highest ID in the list and adds
				// one, so with IDs 3 and 7 stored and the counter at 0 the new bike gets 8; the ID
				// is taken before the bike is added.
				BikeData data = new BikeData(DataControl.createBikeId(), description, type, wheel, height );
				DataControl.getInstance().addBike(data);
				
				
				// Only this window's label is refreshed; the main window's count stays as it was.
				lblCntData.setText(""+DataControl.getInstance().getDataCount());
			}
		});
		
		JButton btnNewButton_1 = new JButton("Cancel");
		btnNewButton_1.setMinimumSize(new Dimension(60, 25));
		btnNewButton_1.setMaximumSize(new Dimension(60, 25));
		btnNewButton_1.setPreferredSize(new Dimension(80, 25));
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hiding keeps the instance and its typed values for the next time it is shown.
				setVisible(false);
			}
		});
		panel.setLayout(new BorderLayout(0, 0));
		
		
		
		panel.add(btnNewButton_1, BorderLayout.WEST);
		panel.add(btnNewButton, BorderLayout.EAST);
		
		// The label is set here and after each Save, so records loaded in the main window after
		// this window was built show up here only after the next Save.
		lblCntData.setText(""+DataControl.getInstance().getDataCount());
	}
}
