/*
 * Holds one bike record whose fields are set only in the constructor and read through getters;
 * Gson in DataControl maps these fields to JSON.
 */
package bw.tgi.bpe12.serial.part2.data;

import java.io.Serializable;

public class BikeData implements Serializable {
	
	private int bId;
	private String description;
	private String type;
	private int wheelSize;
	private int frameHeight;
	
	public BikeData(int bId, String description, String type, int wheelSize, int frameHeight) {
		this.bId = bId;
		this.description = description;
		this.type = type;
		this.wheelSize = wheelSize;
		this.frameHeight = frameHeight;
	}

	public int getbId() {
		return bId;
	}

	public String getDescription() {
		return description;
	}

	public String getType() {
		return type;
	}

	public int getWheelSize() {
		return wheelSize;
	}

	public int getFrameHeight() {
		return frameHeight;
	}
	
	@Override
	public String toString() {
		
		// Gives the CSV line, e.g. 3, City, Racing, 28, 56, which the DataControl import splits on
		// commas and trims.
		return bId +", " + description +", " + type + ", " + wheelSize + ", " + frameHeight;
	}
}
