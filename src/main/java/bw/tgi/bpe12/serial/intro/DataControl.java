/*
 * Keeps one shared list of bike records, reached through getInstance, and hands out rising IDs
 * through a static counter. Records can be added, counted, filtered by type or looked up by ID,
 * and they stay in memory only.
 */
package bw.tgi.bpe12.serial.intro;

import java.util.ArrayList;
import java.util.List;

public class DataControl {
	
// Singleton

	private static DataControl instance = new DataControl();
	/**
	 * Starts at 0 and is raised before it is returned, so the IDs run 1, 2, 3 and none is ever
	 * reused.
	 */
	private static int idNum = 0;
	private DataControl () 
	{
		
	}
	
	public static DataControl getInstance() 
	{
		return instance;
	}
	
	public static int createBikeId()
	{
		idNum++;
		return idNum;
	}
	
	private List<BikeData> bikeData = new ArrayList<>();
	
	public void addBike(BikeData bike) 
	{
		bikeData.add(bike);
	}
	
	public List<BikeData> getBikesByType(String type) 
	{
		List<BikeData> bikes = new ArrayList<>();
		// Builds a new list on each call, so changing the result leaves the stored list as it is.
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
		// Returns null when no record has the ID, so callers must check for it.
		return null;
	}
		
}
