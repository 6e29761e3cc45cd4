package bw.tgi.bpe12.serial.part2.ctrl;

/**
 * Aufzählungstyp zur Angabe des Speichertyps
 */
public enum TextTypes {

	/**
	 * DataControl handles any value other than CSV as JSON.
	 */
	CSV, JSON;
}
