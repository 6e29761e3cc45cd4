/*
 * Builds the main window of the bike data tool and routes every button to the DataControl
 * singleton, which owns the list of bikes. The open buttons read a chosen file and then refresh
 * the record count label; the write buttons save the whole list without touching the label. New
 * records are entered in a BikedataInputWindow that is created on first use and then reused, and
 * its saves do not refresh this window's count.
 */
package bw.tgi.bpe12.serial.part2.gui;

import bw.tgi.bpe12.serial.part2.ctrl.DataControl;
import bw.tgi.bpe12.serial.part2.ctrl.TextTypes;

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
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.miginfocom.swing.MigLayout;

/**
 * Klasse zum Verwalten von Bikedaten und Überführen in unterschiedliche Formate
 */
public class BPE12SerialText {

	private JFrame frmDateneingabeRadverleih;
	private JLabel lblCntData;
	private BikedataInputWindow inputWindow;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread; an exception during
		// construction is only printed, so the window then never appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					BPE12SerialText window = new BPE12SerialText();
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
	public BPE12SerialText() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmDateneingabeRadverleih = new JFrame();
		frmDateneingabeRadverleih.setTitle("Dateneingabe Radverleih");
		frmDateneingabeRadverleih.setBounds(100, 100, 450, 300);
		// Closing this frame ends the whole program, including an open input window.
		frmDateneingabeRadverleih.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		//Set Nimbus Look and Feel
        try {
		    // UIManager is global, so components created after this call use Nimbus; if it fails,
		    // the trace is printed and the default look stays.
		    UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e1) {
			e1.printStackTrace();
		}
        
        //mit icon
        try {
			// The icon is scaled to 20 by 20 and painted into an ARGB image for the frame icon; a
			// read failure only prints the trace.
			BufferedImage image = ImageIO.read(this.getClass().getResource("/ZSL Logo.png"));
			Image tmp = image.getScaledInstance(20, 20, Image.SCALE_SMOOTH);
			BufferedImage dimg = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);

			 Graphics2D g2d = dimg.createGraphics();
			 g2d.drawImage(tmp, 0, 0, null);
			 g2d.dispose();
			 frmDateneingabeRadverleih.setIconImage(dimg);

		} catch (IOException e1) {
			e1.printStackTrace();
		}
        
        
       
        
        
		// Sizes are percentages; a placement reads cell column row then optional spans, so cell 3
		// 0 3 1 spans columns 3 to 5 in row 0.
		frmDateneingabeRadverleih.getContentPane().setLayout(
						new MigLayout("", "[5%][30%][5%][20%][5%][30%][5%]","[10%][15%][15%][15%,grow][15%][15%,grow]"));	

		JLabel lblNewLabel_4 = new JLabel("Anzahl Datensätze");
		frmDateneingabeRadverleih.getContentPane().add(lblNewLabel_4, "cell 1 0");
		
		lblCntData = new JLabel("");
		lblCntData.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frmDateneingabeRadverleih.getContentPane().add(lblCntData, "cell 3 0 3 1");
		lblCntData.setText(""+DataControl.getInstance().getDataCount());

		
		JPanel panelText = new JPanel();
		frmDateneingabeRadverleih.getContentPane().add(panelText, "cell 1 2 5 1,grow");
		panelText.setLayout(new BorderLayout(0, 0));
		
		JButton btnCsvffnen = new JButton("Csv öffnen..");
		btnCsvffnen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DataControl.getInstance().readFromFile(TextTypes.CSV);
				// After a CSV read the count has grown by the valid lines, since that import
				// appends to the list.
				lblCntData.setText(""+DataControl.getInstance().getDataCount());
			}
		});
		btnCsvffnen.setPreferredSize(new Dimension(125, 25));
		panelText.add(btnCsvffnen, BorderLayout.WEST);
		
		JButton btnCsvSchreiben = new JButton("Csv schreiben");
		btnCsvSchreiben.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Writes bikedata.csv into the working directory, overwriting it, with one
				// toString line per bike.
				DataControl.getInstance().writeToFile(TextTypes.CSV);
			}
		});
		btnCsvSchreiben.setPreferredSize(new Dimension(125, 25));
		panelText.add(btnCsvSchreiben, BorderLayout.EAST);
		

		
		JPanel panelJson = new JPanel();
		frmDateneingabeRadverleih.getContentPane().add(panelJson, "cell 1 3 5 1,grow");
		panelJson.setLayout(new BorderLayout(0, 0));
		
		JButton btnJsonffnen = new JButton("Json öffnen..");
		btnJsonffnen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DataControl.getInstance().readFromFile(TextTypes.JSON);
				// A JSON read replaces the whole list, so the count shows only the records in that
				// file; a cancelled dialog leaves it unchanged.
				lblCntData.setText(""+DataControl.getInstance().getDataCount());
			}
		});
		btnJsonffnen.setPreferredSize(new Dimension(125, 25));
		panelJson.add(btnJsonffnen, BorderLayout.WEST);
		
		JButton btnJsonSchreiben = new JButton("Json schreiben");
		btnJsonSchreiben.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DataControl.getInstance().writeToFile(TextTypes.JSON);
			}
		});
		btnJsonSchreiben.setPreferredSize(new Dimension(125, 25));
		panelJson.add(btnJsonSchreiben, BorderLayout.EAST);
		
		JButton btnNeuerDatensatz = new JButton("Neuer Datensatz");
		
		btnNeuerDatensatz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Eingabefenster nur einmal erzeugen und danach wiederverwenden
				if (inputWindow == null)
					inputWindow = new BikedataInputWindow();
				// Reusing the instance keeps the fields already typed; Cancel there only hides it,
				// so this call shows it again.
				inputWindow.setVisible(true);
			}
		});
		
		btnNeuerDatensatz.setPreferredSize(new Dimension(125, 25));
		frmDateneingabeRadverleih.getContentPane().add(btnNeuerDatensatz, "cell 1 5,grow");
		
		JButton btnBeenden = new JButton("Beenden");
		btnBeenden.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ends the program at once; records in the list are lost unless they were written
				// before, since nothing is saved here.
				System.exit(0);
			}
		});	
		
		btnBeenden.setPreferredSize(new Dimension(125, 25));
		frmDateneingabeRadverleih.getContentPane().add(btnBeenden, "cell 5 5,grow");
	}

}
