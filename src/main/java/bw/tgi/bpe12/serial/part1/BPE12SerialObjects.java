/*
 * Shows the same bike entry form, but here DataControl loads its records from bikedata.dat when it
 * starts and writes the whole list back after each add. Save reads the fields, draws an ID that
 * continues past the highest stored one, adds the record and shows the count. At the end of setup
 * the label is filled from the store, so records from earlier runs are counted as soon as the
 * window opens. Cancel or closing the window ends the program.
 */
package bw.tgi.bpe12.serial.part1;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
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

public class BPE12SerialObjects {

	private JFrame frmDateneingabeRadverleih;
	private JTextField textDescr;
	private JTextField textHeight;
	/**
	 * Filled at the end of initialize and again after each save, so it also counts records loaded
	 * from the data file.
	 */
	private JLabel lblCntData;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// Building the window reaches DataControl.getInstance while initialize runs,
					// and that first use builds the singleton, which reads bikedata.dat if the
					// file exists.
					BPE12SerialObjects window = new BPE12SerialObjects();
					window.frmDateneingabeRadverleih.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public BPE12SerialObjects() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmDateneingabeRadverleih = new JFrame();
		frmDateneingabeRadverleih.setTitle("Dateneingabe Radverleih");
		frmDateneingabeRadverleih.setBounds(100, 100, 450, 300);
		frmDateneingabeRadverleih.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		try {
			// The look and feel is applied before the form's components are built, so they use
			// Nimbus. If it fails, the error is printed and the default stays.
			UIManager.setLookAndFeel( "javax.swing.plaf.nimbus.NimbusLookAndFeel" );
		}
		catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e1) {

			e1.printStackTrace();
		}
		
		try {
			// The icon is scaled to 20×20 and drawn into an ARGB buffer so transparency is kept.
			// On an IOException the default icon stays.
			BufferedImage img = ImageIO.read(getClass().getResource("/ZSL Logo.png"));
			Image tmp = img.getScaledInstance(20, 20, Image.SCALE_SMOOTH);
			BufferedImage dimg = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
			
			Graphics2D g2d = dimg.createGraphics();
		    g2d.drawImage(tmp, 0, 0, null);
		    g2d.dispose();
		    frmDateneingabeRadverleih.setIconImage(dimg);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		
		// The labels sit in column 1 (20%) and the fields in column 3 (65%), with 5% columns
		// around and between them. The first row holds the count and the last row grows to hold
		// the buttons.
		frmDateneingabeRadverleih.getContentPane().setLayout(new MigLayout("", "[5%][20%,grow][5%][65%,grow][5%]", "[10%][15%][15%][15%][15%][15%,grow]"));
		
		JLabel lblNewLabel_4 = new JLabel("Anzahl Datensätze");
		frmDateneingabeRadverleih.getContentPane().add(lblNewLabel_4, "cell 1 0");
		
		lblCntData = new JLabel("");
		lblCntData.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frmDateneingabeRadverleih.getContentPane().add(lblCntData, "cell 3 0");
		
		JLabel lblNewLabel = new JLabel("Bezeichnung");
		frmDateneingabeRadverleih.getContentPane().add(lblNewLabel, "cell 1 1");

		
		textDescr = new JTextField();
		frmDateneingabeRadverleih.getContentPane().add(textDescr, "cell 3 1,growx");
		textDescr.setColumns(10);
		
		JLabel lblNewLabel_1 = new JLabel("Typ");
		frmDateneingabeRadverleih.getContentPane().add(lblNewLabel_1, "cell 1 2");

		
		JComboBox<String> comboType = new JComboBox<>();
		comboType.setModel(new DefaultComboBoxModel<>(new String[] {"Citybike", "Racing", "Mountain", "Fitness", "EBike"}));
		frmDateneingabeRadverleih.getContentPane().add(comboType, "cell 3 2,growx");
		
		JLabel lblNewLabel_2 = new JLabel("Radgröße");
		frmDateneingabeRadverleih.getContentPane().add(lblNewLabel_2, "cell 1 3");

		
		JComboBox<String> comboWheel = new JComboBox<>();
		// Because every entry is numeric, parsing the selected wheel size in Save always succeeds.
		comboWheel.setModel(new DefaultComboBoxModel<>(new String[] {"26", "27", "28", "29"}));
		frmDateneingabeRadverleih.getContentPane().add(comboWheel, "cell 3 3,growx");
		
		JLabel lblNewLabel_3 = new JLabel("Rahmenhöhe");
		frmDateneingabeRadverleih.getContentPane().add(lblNewLabel_3, "cell 1 4");
		
		textHeight = new JTextField();
		frmDateneingabeRadverleih.getContentPane().add(textHeight, "cell 3 4,growx");
		textHeight.setColumns(10);
		
		JPanel panel = new JPanel();
		// The button panel spans columns 1 to 3 of the bottom row.
		frmDateneingabeRadverleih.getContentPane().add(panel, "cell 1 5 3 1,grow");
		panel.setLayout(new BorderLayout(0, 0));
		
		JButton btnNewButton = new JButton("Save");
		btnNewButton.setPreferredSize(new Dimension(75, 25));
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String description;
				String type;
				int wheel;
				int height;
				
				description = textDescr.getText();
				type = (String) comboType.getSelectedItem();
				wheel = Integer.parseInt((String) comboWheel.getSelectedItem());
				// Empty or non-numeric input shows a message before createBikeId runs, so
				// nothing is added or written.
				try {
					height = Integer.parseInt(textHeight.getText());
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(null, "Die Rahmenhöhe muss eine Zahl sein!");
					return;
				}
				
				// createBikeId first raises the counter to the highest stored ID, so with loaded
				// IDs 1 to 3 the new record gets 4. addBike then rewrites the whole list to
				// bikedata.dat.
				BikeData data = new BikeData(DataControl.createBikeId(), description, type, wheel, height);
				DataControl.getInstance().addBike(data);
				// The count is read after the add, so it includes the new record.
				lblCntData.setText("" + DataControl.getInstance().getDataCount());
			}
		});
				
		panel.add(btnNewButton, BorderLayout.EAST);
		
		JButton btnNewButton_1 = new JButton("Cancel");
		btnNewButton_1.setPreferredSize(new Dimension(75, 25));
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Exits the JVM at once. Records are already on disk, because each add writes the
				// file.
				System.exit(0);
			}
		});
		panel.add(btnNewButton_1, BorderLayout.WEST);
		
		// initialise LabelCount
		lblCntData.setText("" + DataControl.getInstance().getDataCount());
	}	

}
