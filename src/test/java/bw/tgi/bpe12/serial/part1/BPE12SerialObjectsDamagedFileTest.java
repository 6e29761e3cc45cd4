/*
 * Checks that the file-based entry form starts empty on a file it cannot read and that the first
 * save keeps that file's old content in bikedata.dat.bak. It has to run in a fresh JVM, since the
 * load happens once.
 */
package bw.tgi.bpe12.serial.part1;

import static bw.tgi.bpe12.serial.GuiDriver.await;
import static bw.tgi.bpe12.serial.GuiDriver.count;
import static bw.tgi.bpe12.serial.GuiDriver.save;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * Starts the entry form on a bikedata.dat that cannot be read. It runs in a JVM of its own,
 * because DataControl loads the file only once.
 */
class BPE12SerialObjectsDamagedFileTest {

	@Test
	void unreadableFileIsKeptWhenSaving() throws Exception {
		// The end of the test compares the backup against these exact bytes.
		byte[] damaged = { (byte) 0xAC, (byte) 0xED, 0, 5, 0x73 };
		Files.write(Path.of("bikedata.dat"), damaged);
		// Removing an old backup ensures that the final check can only pass on a backup made
		// during this run.
		Files.deleteIfExists(Path.of("bikedata.dat.bak"));
		BPE12SerialObjects.main(new String[0]);
		JFrame frame = await(JFrame.class);
		// The unreadable file gives an empty list, so the count reads "0".
		assertEquals("0", count(frame).getText());

		save(frame, "Neu", "Citybike", "54");
		assertEquals("1", count(frame).getText());
		// After the save, bikedata.dat.bak holds the unreadable content byte for byte.
		assertArrayEquals(damaged, Files.readAllBytes(Path.of("bikedata.dat.bak")));
	}
}
