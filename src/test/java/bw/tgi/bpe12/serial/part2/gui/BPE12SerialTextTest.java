/*
 * Drives the text-format program through its main window: the input window, CSV and JSON writing,
 * and file choosers for reading. The tests share the frame and the DataControl singleton and run
 * in order, each building on the records left by the earlier ones. IDs 1 and 2 come from the input
 * window and ID 7 from the CSV file, and the new record then gets 8. Opening a JSON file at the
 * end replaces the whole list.
 */
package bw.tgi.bpe12.serial.part2.gui;

import static bw.tgi.bpe12.serial.GuiDriver.await;
import static bw.tgi.bpe12.serial.GuiDriver.awaitText;
import static bw.tgi.bpe12.serial.GuiDriver.click;
import static bw.tgi.bpe12.serial.GuiDriver.count;
import static bw.tgi.bpe12.serial.GuiDriver.dismiss;
import static bw.tgi.bpe12.serial.GuiDriver.onEdt;
import static bw.tgi.bpe12.serial.GuiDriver.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bw.tgi.bpe12.serial.part2.ctrl.DataControl;
import bw.tgi.bpe12.serial.part2.data.BikeData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Drives the main window, its file choosers and the input window. The tests build on each other's
 * records.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BPE12SerialTextTest {

	/**
	 * Set once by start and shared by all tests.
	 */
	private static JFrame frame;

	@BeforeAll
	static void start() throws Exception {
		BPE12SerialText.main(new String[0]);
		frame = await(JFrame.class);
	}

	/**
	 * Clicks an open button and picks the file in the chooser it shows.
	 */
	private static void open(String button, String filter, Path file) throws Exception {
		// click returns while the modal chooser is open; await finds it, and approveSelection on
		// the event dispatch thread closes it so the program goes on to read the chosen file.
		click(frame, button);
		JFileChooser chooser = await(JFileChooser.class);
		// The filter description shows which of the two open buttons produced the chooser.
		assertEquals(filter, chooser.getFileFilter().getDescription());
		onEdt(() -> {
			// An absolute path keeps the chooser from resolving the name against its own current
			// directory.
			chooser.setSelectedFile(file.toAbsolutePath().toFile());
			chooser.approveSelection();
		});
	}

	@Test
	@Order(1)
	void startShowsCount() {
		assertEquals("0", count(frame).getText());
	}

	@Test
	@Order(2)
	void inputWindowSavesAndCancelHidesIt() throws Exception {
		click(frame, "Neuer Datensatz");
		BikedataInputWindow input = await(BikedataInputWindow.class);
		save(input, "Stadtrad", "Citybike", "55");
		save(input, "Renner", "Racing", "58");
		// The input window has its own count label, and count finds it there.
		assertEquals("2", count(input).getText());
		save(input, "Ohne Höhe", "Racing", "");
		dismiss("Die Rahmenhöhe muss eine Zahl sein!");
		assertEquals("2", count(input).getText());

		// Cancel only hides the window: clicking "Neuer Datensatz" again shows the same instance.
		click(input, "Cancel");
		assertFalse(input.isVisible());
		click(frame, "Neuer Datensatz");
		assertSame(input, await(BikedataInputWindow.class));
		// Hidden again, so it stays out of await until a later test shows it.
		click(input, "Cancel");
	}

	@Test
	@Order(3)
	void csvWriteGivesOneLinePerRecord() throws Exception {
		click(frame, "Csv schreiben");
		// The form fills no wheel size, yet both lines carry 26 as their fourth value.
		assertEquals(List.of("1, Stadtrad, Citybike, 26, 55", "2, Renner, Racing, 26, 58"),
				Files.readAllLines(Path.of("bikedata.csv")));
	}

	@Test
	@Order(4)
	void csvOpenAppendsRecordsAndSkipsShortLine() throws Exception {
		Path file = Files.write(Path.of("mehr.csv"),
				List.of("7, Alt, rot, EBike, 28, 60", "8, Kurz, EBike", "10, Falsch, EBike, 28, hoch"));
		open("Csv öffnen..", "CSV-Daten", file);

		// The two messages arrive in this order, and each must be closed before the next one
		// shows.
		dismiss("Die Anzahl Daten passen nicht zum Objekt!");
		// the line with a word for the frame height stops the reading
		dismiss("Upps, da ist was beim Lesen schief gegangen:\nBitte prüfe die Datei!");
		// awaitText because the count may update after the dialogs close: 2 records plus 1 from
		// the file give 3.
		awaitText(count(frame), "3");
	}

	@Test
	@Order(5)
	void getBikesByTypeCoversSavedAndReadBikes() {
		List<BikeData> eBikes = DataControl.getInstance().getBikesByType("EBike");
		assertEquals(1, eBikes.size());
		assertEquals("Alt, rot", eBikes.get(0).getDescription());
		// Only Citybike and Racing records exist so far, so Mountain is empty.
		assertTrue(DataControl.getInstance().getBikesByType("Mountain").isEmpty());
	}

	@Test
	@Order(6)
	void getBikeByIdGivesStoredBikeOrNull() {
		assertEquals("Renner", DataControl.getInstance().getBikeById(2).getDescription());
		assertEquals("Alt, rot", DataControl.getInstance().getBikeById(7).getDescription());
		// the short CSV line was skipped
		assertNull(DataControl.getInstance().getBikeById(8));
	}

	@Test
	@Order(7)
	void newRecordAfterCsvOpenGetsNextFreeId() throws Exception {
		// With IDs 1, 2 and 7 in use, the new record gets 8, one past the highest and not the gap
		// at 3.
		click(frame, "Neuer Datensatz");
		BikedataInputWindow input = await(BikedataInputWindow.class);
		save(input, "Neu", "Citybike", "54");
		click(input, "Cancel");
		assertEquals("Neu", DataControl.getInstance().getBikeById(8).getDescription());
	}

	@Test
	@Order(8)
	void jsonWriteIsPrettyPrinted() throws Exception {
		// The JSON goes to bikedata.json in the working directory, with no chooser.
		click(frame, "Json schreiben");
		String json = Files.readString(Path.of("bikedata.json"));
		// Pretty printing uses two-space indents and newlines, with bId as the first field of each
		// object.
		assertTrue(json.startsWith("[\n  {\n    \"bId\": 1,\n    \"description\": \"Stadtrad\","), json);
		// The comma in the description stays inside one JSON string.
		assertTrue(json.contains("\"description\": \"Alt, rot\""), json);
	}

	@Test
	@Order(9)
	void jsonOpenReplacesList() throws Exception {
		// A single record with ID 9 and type Fitness.
		Path file = Files.writeString(Path.of("andere.json"),
				"[{\"bId\": 9, \"description\": \"Leihrad\", \"type\": \"Fitness\", \"wheelSize\": 28, \"frameHeight\": 57}]");
		open("Json öffnen..", "Json-Daten", file);
		// Four records were held before, so a count of 1 shows that the list was replaced, not
		// appended to.
		awaitText(count(frame), "1");

		// an empty file holds no records
		open("Json öffnen..", "Json-Daten", Files.writeString(Path.of("leer.json"), ""));
		// An empty file also replaces the list, leaving 0 records.
		awaitText(count(frame), "0");
	}
}
