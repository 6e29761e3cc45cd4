/*
 * Provides the GUI tests with ways to find Swing windows and components and to operate them the
 * way a user would. find walks the component tree, and await polls the open windows with it until
 * one is showing. click, save and dismiss build on these and use onEdt so that component changes
 * run on the event dispatch thread. count and save depend on a layout that every form shares: the
 * second label is the record count, and the first two text fields and the first combo box are the
 * entry fields.
 */
package bw.tgi.bpe12.serial;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds the windows the programs open and their components, and uses them as a user
 * would, on the event dispatch thread.
 */
public class GuiDriver {

	/**
	 * All components of the given type in the container, the container itself included, in the
	 * order they were added.
	 */
	public static <T extends Component> List<T> find(Component root, Class<T> type) {
		// Depth-first pre-order: a container comes before its children, so indexes follow nesting
		// and then add order.
		List<T> found = new ArrayList<>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents())
				found.addAll(find(c, type));
		return found;
	}

	/**
	 * Waits up to ten seconds for a showing window that holds a component of the given type.
	 */
	public static <T extends Component> T await(Class<T> type) throws InterruptedException {
		// 100 rounds of a 100 ms sleep make up the ten seconds; a window that is not yet showing
		// is passed over and checked again in the next round.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				List<T> found = find(w, type);
				// A disposed dialog can still be listed by getWindows, but isShowing is false for
				// it, so it is never returned.
				if (w.isShowing() && !found.isEmpty())
					return found.get(0);
			}
			Thread.sleep(100);
		}
		throw new AssertionError("Kein Fenster mit " + type.getSimpleName());
	}

	/**
	 * Waits up to ten seconds for the label to show the expected text.
	 */
	public static void awaitText(JLabel label, String expected) throws InterruptedException {
		// Stops polling as soon as the text matches; after 100 tries the assertion fails and
		// reports the text the label still shows.
		for (int i = 0; i < 100 && !expected.equals(label.getText()); i++)
			Thread.sleep(100);
		assertEquals(expected, label.getText());
	}

	/**
	 * Runs the action on the event dispatch thread and returns only once it has finished;
	 * invokeAndWait passes an exception from the action back wrapped, and it must not be called
	 * from the event dispatch thread itself.
	 */
	public static void onEdt(Runnable action) throws Exception {
		EventQueue.invokeAndWait(action);
	}

	/**
	 * Waits for the message dialog, checks its text and closes it.
	 */
	public static void dismiss(String expected) throws Exception {
		JOptionPane message = await(JOptionPane.class);
		assertEquals(expected, message.getMessage());
		// Disposing the dialog's window closes it, which releases the program code that was
		// blocked showing the modal message.
		onEdt(() -> SwingUtilities.getWindowAncestor(message).dispose());
	}

	/**
	 * Clicks the button with this text as the user does: a modal dialog it opens stays open, and an
	 * exception it throws goes to the event dispatch thread, not to the test.
	 */
	public static void click(Container window, String text) throws Exception {
		for (JButton b : find(window, JButton.class))
			if (text.equals(b.getText())) {
				// invokeLater rather than onEdt: if doClick opens a modal dialog, it does not
				// return until that dialog closes, and waiting for it here would hang the test.
				EventQueue.invokeLater(b::doClick);
				// The empty task runs only after the queued click has been handled or a modal
				// dialog from it is pumping events, so the test continues with the click's effects
				// in place.
				onEdt(() -> {});
				return;
			}
		// Reached only when no button carries the text; when several do, the first in find order
		// is clicked.
		throw new AssertionError("Kein Button " + text);
	}

	/**
	 * The record count, the label right after "Anzahl Datensätze" in every form.
	 */
	public static JLabel count(Container window) {
		// Index 0 is the "Anzahl Datensätze" caption and index 1 the value; a container with fewer
		// than two labels makes get throw.
		return find(window, JLabel.class).get(1);
	}

	/**
	 * Fills an entry form (Bezeichnung, Typ, Rahmenhöhe) and clicks its Save.
	 */
	public static void save(Container form, String description, String type, String height) throws Exception {
		// Field 0 is Bezeichnung and field 1 is Rahmenhöhe; the type goes to the first combo box,
		// so it must match one of its items.
		List<JTextField> fields = find(form, JTextField.class);
		onEdt(() -> {
			fields.get(0).setText(description);
			find(form, JComboBox.class).get(0).setSelectedItem(type);
			fields.get(1).setText(height);
		});
		// Save is clicked only after onEdt has returned, so the handler always reads the new
		// values.
		click(form, "Save");
	}
}
