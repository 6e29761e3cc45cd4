/*
 * Holds one bike record: its ID, description, type, wheel size and frame height. The constructor
 * sets every value and only getters follow, so a record doesn't change once built.
 */
package bw.tgi.bpe12.serial.intro;

public class BikeData {
	
	/**
	 * Assigned from DataControl.createBikeId; getBikeById searches on this value.
	 */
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
