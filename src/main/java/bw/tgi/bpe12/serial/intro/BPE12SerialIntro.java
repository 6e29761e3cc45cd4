/*
 * Builds a Swing form for entering bike rental records and keeps them in a shared in-memory store.
 * Save reads the description, type, wheel size and frame height, draws a new ID from DataControl,
 * adds a BikeData to the singleton's list and shows the new record count. Cancel or closing the
 * window ends the program. Nothing is written to disk, so every run starts with an empty list.
 */
package bw.tgi.bpe12.serial.intro;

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

public class BPE12SerialIntro {

	/**
	 * Held as a field so main can make the window visible once the constructor has built it.
	 */
	private JFrame frmDateneingabeRadverleih;
	private JTextField textDescr;
	private JTextField textHeight;
	/**
	 * Starts empty and is set only by Save, so no count shows until the first record is added.
	 */
	private JLabel lblCntData;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Swing components must be built and shown on the event dispatch thread. If construction
		// throws, the trace is printed and no window appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					BPE12SerialIntro window = new BPE12SerialIntro();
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
	public BPE12SerialIntro() {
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
			// The look and feel is set before the components below are created, so they take
			// Nimbus. If Nimbus can't be loaded, the trace is printed and the default look stays.
			UIManager.setLookAndFeel( "javax.swing.plaf.nimbus.NimbusLookAndFeel" );
		}
		catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e1) {

			e1.printStackTrace();
		}
		
		try {
			// The image is scaled to 20×20 and drawn into an ARGB buffer, which keeps
			// transparency, and that buffer becomes the window icon. On an IOException the default
			// icon stays.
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
		
		
		// Five columns: a 5% margin, the 20% label column (index 1), a 5% gap, the 65% field
		// column (index 3) and a 5% margin. Six rows: the 10% count row, four 15% input rows and a
		// growing 15% button row.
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
		// These strings are stored unchanged in BikeData, and getBikesByType matches them with
		// equals, so both the spelling and the case count.
		comboType.setModel(new DefaultComboBoxModel<>(new String[] {"Citybike", "Racing", "Mountain", "Fitness", "EBike"}));
		frmDateneingabeRadverleih.getContentPane().add(comboType, "cell 3 2,growx");
		
		JLabel lblNewLabel_2 = new JLabel("Radgröße");
		frmDateneingabeRadverleih.getContentPane().add(lblNewLabel_2, "cell 1 3");
		
		JComboBox<String> comboWheel = new JComboBox<>();
		// Every entry is numeric, so the parseInt on the selected item in Save can't fail; for
		// example "28" is stored as 28.
		comboWheel.setModel(new DefaultComboBoxModel<>(new String[] {"26", "27", "28", "29"}));
		frmDateneingabeRadverleih.getContentPane().add(comboWheel, "cell 3 3,growx");
		
		JLabel lblNewLabel_3 = new JLabel("Rahmenhöhe");
		frmDateneingabeRadverleih.getContentPane().add(lblNewLabel_3, "cell 1 4");
		
		textHeight = new JTextField();
		frmDateneingabeRadverleih.getContentPane().add(textHeight, "cell 3 4,growx");
		textHeight.setColumns(10);
		
		JPanel panel = new JPanel();
		// "cell 1 5 3 1" spans columns 1 to 3 of the last row, so the buttons line up under both
		// the labels and the fields.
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
				
				// The description isn't checked, so an empty one is stored as "".
				description = textDescr.getText();
				type = (String) comboType.getSelectedItem();
				wheel = Integer.parseInt((String) comboWheel.getSelectedItem());
				// Empty or non-numeric text shows a message before an ID is drawn, so no ID is
				// used and no record is added.
				try {
					height = Integer.parseInt(textHeight.getText());
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(null, "Die Rahmenhöhe muss eine Zahl sein!");
					return;
				}
				
				// Each call to createBikeId raises the static counter before returning it, so the
				// first save gets ID 1 and the second gets 2.
				BikeData data = new BikeData(DataControl.createBikeId(), description, type, wheel, height);
				DataControl.getInstance().addBike(data);
				// The count is read after the add, so two saves show "2".
				lblCntData.setText("" + DataControl.getInstance().getDataCount());
			}
		});
				
		panel.add(btnNewButton, BorderLayout.EAST);
		
		JButton btnNewButton_1 = new JButton("Cancel");
		btnNewButton_1.setPreferredSize(new Dimension(75, 25));
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ends the JVM at once, the same as closing the window.
				System.exit(0);
			}
		});
		panel.add(btnNewButton_1, BorderLayout.WEST);
	}	

}
