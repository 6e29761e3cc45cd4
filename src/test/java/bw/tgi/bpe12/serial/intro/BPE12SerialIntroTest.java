/*
 * Starts the in-memory entry program once and drives its single frame through ordered tests. The
 * tests share the frame and the DataControl singleton, so the checks after Order 2 depend on the
 * records it saved: Stadtrad with ID 1 and Renner with ID 2.
 */
package bw.tgi.bpe12.serial.intro;

import static bw.tgi.bpe12.serial.GuiDriver.await;
import static bw.tgi.bpe12.serial.GuiDriver.count;
import static bw.tgi.bpe12.serial.GuiDriver.dismiss;
import static bw.tgi.bpe12.serial.GuiDriver.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Drives the entry form that keeps its records in memory.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BPE12SerialIntroTest {

	/**
	 * Set once by start and used by every test of the class.
	 */
	private static JFrame frame;

	@BeforeAll
	static void start() throws Exception {
		// main has to return for the test to go on; await then polls until the frame is showing.
		BPE12SerialIntro.main(new String[0]);
		frame = await(JFrame.class);
	}

	@Test
	@Order(1)
	void startShowsFormWithIconAndEmptyCount() {
		assertEquals("Dateneingabe Radverleih", frame.getTitle());
		assertFalse(frame.getIconImages().isEmpty());
		// The count label is still empty before the first Save, unlike the file-based forms, which
		// show "0".
		assertEquals("", count(frame).getText());
	}

	@Test
	@Order(2)
	void saveAddsRecordsWithNextIdAndSkipsMissingHeight() throws Exception {
		// Two valid saves receive IDs 1 and 2, which the later lookups by type and by ID rely on.
		save(frame, "Stadtrad", "Citybike", "55");
		save(frame, "Renner", "Racing", "58");
		assertEquals("2", count(frame).getText());

		// An empty Rahmenhöhe is not a number; the message dialog has to be dismissed before the
		// next click can reach the form.
		save(frame, "Ohne Höhe", "Racing", "");
		dismiss("Die Rahmenhöhe muss eine Zahl sein!");
		assertEquals("2", count(frame).getText());
		// Checks the store itself as well, not only the label, so a count shown without a stored
		// record would also fail.
		assertEquals(2, DataControl.getInstance().getDataCount());
		// the failed Save has used up no ID
		assertEquals(3, DataControl.createBikeId());
	}

	@Test
	@Order(3)
	void getBikesByTypeGivesStoredBikesOfThatType() {
		// Only Renner counts: the failed "Ohne Höhe" was also of type Racing but was never stored.
		List<BikeData> racing = DataControl.getInstance().getBikesByType("Racing");
		assertEquals(1, racing.size());
		assertEquals("Renner", racing.get(0).getDescription());
		assertTrue(DataControl.getInstance().getBikesByType("EBike").isEmpty());
	}

	@Test
	@Order(4)
	void getBikeByIdGivesStoredBikeOrNull() {
		assertEquals("Renner", DataControl.getInstance().getBikeById(2).getDescription());
		// No record ever received ID 3, so the lookup gives null.
		assertNull(DataControl.getInstance().getBikeById(3));
	}
}
