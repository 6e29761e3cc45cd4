/*
 * Writes a two-record bikedata.dat with Java serialization, then starts the program, which loads
 * it. The ordered tests check the loaded count, the file rewritten after each save, and lookups
 * over loaded and new records. readFile reads the file on its own, without DataControl, so what
 * the program wrote is checked directly.
 */
package bw.tgi.bpe12.serial.part1;

import static bw.tgi.bpe12.serial.GuiDriver.await;
import static bw.tgi.bpe12.serial.GuiDriver.count;
import static bw.tgi.bpe12.serial.GuiDriver.dismiss;
import static bw.tgi.bpe12.serial.GuiDriver.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Drives the entry form that keeps its records in bikedata.dat. A file from an earlier run is in
 * place before the program starts.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BPE12SerialObjectsTest {

	/**
	 * Set once by start and shared by all tests.
	 */
	private static JFrame frame;

	@BeforeAll
	static void start() throws Exception {
		// The two records carry IDs 1 and 2, so the first new record should get 3.
		List<BikeData> earlier = new ArrayList<>();
		earlier.add(new BikeData(1, "Stadtrad", "Citybike", 26, 55));
		earlier.add(new BikeData(2, "Renner", "Racing", 28, 58));
		// try-with-resources closes the stream, so the file is complete before main reads it.
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream("bikedata.dat"))) {
			oos.writeObject(earlier);
		}
		BPE12SerialObjects.main(new String[0]);
		frame = await(JFrame.class);
	}

	@SuppressWarnings("unchecked")
	private static List<BikeData> readFile() throws Exception {
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream("bikedata.dat"))) {
			return (List<BikeData>) ois.readObject();
		}
	}

	@Test
	@Order(1)
	void startShowsCountLoadedFromFile() {
		assertEquals("2", count(frame).getText());
	}

	@Test
	@Order(2)
	void saveWritesWholeListToFile() throws Exception {
		// Two loaded records plus this one give a count of 3, and the new record sits at index 2
		// of the file's list.
		save(frame, "Gipfel", "Mountain", "50");
		assertEquals("3", count(frame).getText());
		List<BikeData> stored = readFile();
		assertEquals(3, stored.size());
		assertEquals("Gipfel", stored.get(2).getDescription());
		// the new ID follows the loaded ones
		assertEquals(3, stored.get(2).getbId());

		// "hoch" fails as a height; the file still holds three records, so the failed Save wrote
		// nothing.
		save(frame, "Keine Zahl", "Mountain", "hoch");
		dismiss("Die Rahmenhöhe muss eine Zahl sein!");
		assertEquals("3", count(frame).getText());
		assertEquals(3, readFile().size());
	}

	@Test
	@Order(3)
	void getBikesByTypeCoversLoadedAndNewBikes() {
		// Renner came from the file written in start, which shows that lookups also cover loaded
		// records.
		assertEquals("Renner", DataControl.getInstance().getBikesByType("Racing").get(0).getDescription());
		List<BikeData> mountain = DataControl.getInstance().getBikesByType("Mountain");
		assertEquals(1, mountain.size());
		assertEquals("Gipfel", mountain.get(0).getDescription());
		assertTrue(DataControl.getInstance().getBikesByType("EBike").isEmpty());
	}

	@Test
	@Order(4)
	void getBikeByIdGivesLoadedBikeOrNull() {
		assertEquals("Renner", DataControl.getInstance().getBikeById(2).getDescription());
		// No record has ID 9, so the lookup gives null.
		assertNull(DataControl.getInstance().getBikeById(9));
	}
}
