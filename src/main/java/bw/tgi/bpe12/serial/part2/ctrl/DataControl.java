package bw.tgi.bpe12.serial.part2.ctrl;

import bw.tgi.bpe12.serial.part2.data.BikeData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Zentrale Klasse zur Steuerung der Anwendung. Hier laufen die ganzen Abläufe zusammen
 */
public class DataControl {
	
	
	
	/**
	 * The single shared instance is created when the class loads, so both windows work on the same
	 * list through getInstance.
	 */
	private static DataControl instance = new DataControl();
	/*
	 * Privater Konstruktor wegen Singleton
	 */
	private DataControl() {
		
	}
	public static DataControl getInstance() {
		return instance;
	}
	
	private boolean jsonOutput = false;
	
	public void setJsonType(boolean json) {
		jsonOutput = json;
	}
	
	/**
	 * This counter is shared by all callers. IDs start at 1 because it is incremented before being
	 * returned. Records read from a file keep their stored IDs, and new IDs continue after the
	 * highest ID in the list.
	 */
	private static int idNum = 0;
	/**
	 * Methode zum Erzeugen einer ID. Die Methode wird bei JEDEM neuen Objekt
	 * aufgerufen und liefert die höchste bisherige ID + 1
	 * @return die neue ID
	 */
	public static int createBikeId() {
		for (BikeData bike : instance.bikeData)
			idNum = Math.max(idNum, bike.getbId());
		idNum++;
		return idNum;
	}
	
	
	/**
	 * Liste mit meine Bikes
	 */
	private List<BikeData> bikeData = new ArrayList<BikeData>();
	
	/**
	 * Fügt ein neues Element dem Speicher hinzu
	 * @param bike
	 */
	public void addBike(BikeData bike) {
		bikeData.add(bike);
	}
	
	public List<BikeData> getBikesByType(String type){
		List<BikeData> bikes = new ArrayList<BikeData>();
		for (BikeData bike : bikeData)
		{
			if (bike.getType().equals(type))
				bikes.add(bike);
		}
		return bikes;
	}
	
	/**
	 * Gibt die Anzahl der Daten in der Liste zurück
	 */
	public int getDataCount() {
		return bikeData.size();
	}
	
	public BikeData getBikeById(int id) {
		for (BikeData bike : bikeData)
		{
			if (bike.getbId() == id)
				return bike;
		}
		return null;
	}
	
	
	
	
	/**
	 * Returns an open stream for the chosen file. Returns null when the dialog is cancelled or the
	 * file cannot be opened, so callers must check for null.
	 */
	private FileInputStream openFileDialog(TextTypes type) {
		FileFilter filter;
		if (type == TextTypes.CSV)
		{
			filter = new  FileNameExtensionFilter("CSV-Daten", "csv");
		}
		else
		{
			filter = new  FileNameExtensionFilter("Json-Daten", "json");
		}
		
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
		fileChooser.addChoosableFileFilter(filter);
		// Adding the filter makes it selectable. Setting it makes it the preselected filter when
		// the dialog opens.
		fileChooser.setFileFilter(filter);
	    int result = fileChooser.showOpenDialog(null);

	    if (result == JFileChooser.APPROVE_OPTION) {
	      try {
	    	File selectedFile = fileChooser.getSelectedFile();
	        System.out.println("Selected file: " + selectedFile.getAbsolutePath());
	        return new FileInputStream(selectedFile);
	      } catch (FileNotFoundException e) {
	        e.printStackTrace();
	        return null;
	      }
	    }
	    else
	    	return null;
	}
	
	/**
	 * Schreibt die aktuellen Daten in eine externe Datei in Reinform
	 */
	public void writeToFile(TextTypes type) {
		// Writes to a fixed file name in the working directory and overwrites that file on every
		// call.
		if (type == TextTypes.CSV)
		{	
			try {
				FileOutputStream fos = new FileOutputStream("bikedata.csv");
				PrintStream ps = new PrintStream(fos);
				
				for (BikeData bike : bikeData)
				{
					// Each line is the BikeData.toString form, which createFromString reads back.
					ps.print(bike+"\n");
				}
				ps.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
				
		}
		else
		{	
			try {
				FileOutputStream fos = new FileOutputStream("bikedata.json");
				PrintStream ps = new PrintStream(fos);

		        //Using GSON to convert Java object to JSON String with pretty print
		        Gson gson = new GsonBuilder().setPrettyPrinting().create();
		        String json = gson.toJson(bikeData);
		        
		        // write converted json data to the file
		        ps.print(json);
		        ps.close();
		        
		        
			} catch (IOException e) {
				e.printStackTrace();
			}
		}				

		
	}
	
	
	/**
	 * Expects the BikeData.toString layout: id, description, type, wheel size, frame height. The
	 * line is split on every comma. Fewer than five parts shows a message and returns null. The id
	 * is the first part, type, wheel size and frame height are the last three, and the parts
	 * between them are the description, which may itself hold commas. The numbers must parse as int.
	 */
	private BikeData createFromString(String data) {
		String[] dataParts = data.split(",");
		if (dataParts.length <5) {
			JOptionPane.showMessageDialog(null, "Die Anzahl Daten passen nicht zum Objekt!");
			return null;
		}
		int last = dataParts.length - 1;
		int bId = Integer.parseInt(dataParts[0].trim());
		String description = String.join(",", Arrays.copyOfRange(dataParts, 1, last - 2)).trim();
		String type = dataParts[last - 2].trim();
		int wheelSize = Integer.parseInt(dataParts[last - 1].trim());
		int frameHeight = Integer.parseInt(dataParts[last].trim());
		
		
		return new BikeData(bId, description, type, wheelSize, frameHeight);
		
		
		
	}
	
	/**
	 * Liest Daten aus einer vom Benutzer gewählten Datei
	 */
	public void readFromFile(TextTypes type) {
		if (type == TextTypes.CSV)
		{
			try (FileInputStream fis = openFileDialog(type)) {
				if (fis != null)
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(fis));
					String line;
					// CSV records are appended to the current list, so reading the same file twice
					// holds both sets.
					while ((line = br.readLine()) != null) {
						BikeData bike = createFromString(line);
						if (bike != null)
							bikeData.add(bike);
					}
				}
			} catch (IOException | NumberFormatException e) {
				JOptionPane.showMessageDialog(null, "Upps, da ist was beim Lesen schief gegangen:\nBitte prüfe die Datei!");
			} 			
					
		}
		else
		{	
			try (FileInputStream fis = openFileDialog(type)) {
				if (fis != null)
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(fis));
					
					StringBuffer stBuf = new StringBuffer();
					String line;
					while ((line = br.readLine()) != null) {
						// Lines are joined without separators, which JSON does not need.
						stBuf.append(line);
					}
					Gson gson = new Gson();
					// Unlike the CSV branch, this replaces the whole list with the file contents. An
					// empty file holds no records and gives an empty list.
					bikeData = gson.fromJson(stBuf.toString(), new TypeToken<List<BikeData>>(){}.getType());
					if (bikeData == null)
						bikeData = new ArrayList<BikeData>();
					
					
				}
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null, "Upps, da ist was beim Lesen schief gegangen:\nBitte prüfe die Datei!");
				e.printStackTrace();
			} 
		}
	}
	
}
