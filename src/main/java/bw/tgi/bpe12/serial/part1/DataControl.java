package bw.tgi.bpe12.serial.part1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton whose records persist in bikedata.dat in the working directory. The file is loaded
 * once when the class initialises and rewritten in full on every add.
 */
public class DataControl {
	
// Singleton

	private static DataControl instance = new DataControl();
	/**
	 * Initialised after instance is built, so any value the constructor gave idNum would be reset
	 * to 0 here.
	 */
	private static int idNum = 0;
	private DataControl () 
	{
		//data file exists: read data
		if(new File("bikedata.dat").exists())
		{
			// Instance field initialisers run before this body, so the loaded list replaces the
			// empty one from the bikeData declaration.
			readDataFromFile();
		}
	}
	
	public static DataControl getInstance() 
	{
		return instance;
	}
	
	public static int createBikeId()
	{
		// New IDs continue after the highest ID in the list, loaded records included.
		for (BikeData bike : instance.bikeData)
			idNum = Math.max(idNum, bike.getbId());
		idNum++;
		return idNum;
	}
	
	private List<BikeData> bikeData = new ArrayList<>();
	
	public void addBike(BikeData bike) 
	{
		bikeData.add(bike);
		// Rewrites the whole file each time. If writing fails, the record still stays in memory.
		writeDataToFile();
	}
	
	public List<BikeData> getBikesByType(String type) 
	{
		List<BikeData> bikes = new ArrayList<>();
		for (BikeData bike : bikeData)
		{
			if (bike.getType().equals(type))
				bikes.add(bike);
		}
		return bikes;
	}
	
	
	public int getDataCount() 
	{
		return bikeData.size();
	}
	
	public BikeData getBikeById(int id) 
	{
		for (BikeData bike : bikeData)
		{
			if (bike.getbId() == id)
				return bike;
		}
		return null;
	}
	
	public void writeDataToFile()
	{
		try (FileOutputStream fos = new FileOutputStream("bikedata.dat");
			ObjectOutputStream oos = new ObjectOutputStream(fos))
		{
			oos.writeObject(bikeData);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	private void readDataFromFile()
	{
		try (FileInputStream fis = new FileInputStream("bikedata.dat");
			ObjectInputStream ois = new ObjectInputStream(fis))
		{
			// On any read error, including a class-change mismatch, the error is printed and the
			// empty list from the initialiser remains. The file is kept as bikedata.dat.bak, so the
			// next add does not overwrite its records.
			bikeData = (ArrayList) ois.readObject();
		}
		catch (IOException  | ClassNotFoundException e)
		{
			e.printStackTrace();
			new File("bikedata.dat").renameTo(new File("bikedata.dat.bak"));
		}		
	}
	
}
