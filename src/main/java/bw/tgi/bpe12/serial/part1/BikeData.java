/*
 * Holds one bike record with values fixed by the constructor. It is Serializable so DataControl
 * can write the whole list with an ObjectOutputStream and read it back at startup.
 */
package bw.tgi.bpe12.serial.part1;

import java.io.Serializable;

/**
 * Default serialization is used with no declared serialVersionUID, so changing this class's fields
 * makes files written earlier fail to read.
 */
public class BikeData implements Serializable{
	
	private int bId;
	private String description;
	private String type;
	private int wheelSize;
	private int frameHeight;

	public BikeData (int bId, String description, String type, int wheelSize, int frameHeight) 
	{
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

}
