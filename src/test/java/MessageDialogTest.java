/*
 * Checks that MessageDialog stores its message wrapped to lines of at most 40 characters. It also
 * checks that pressing OK hides the dialog and calls closeListener once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import org.junit.Test;

public class MessageDialogTest {

    private static final String MESSAGE = "Two parallel lines are cut by a transversal, "
            + "and the eight angles that it makes fall into pairs: corresponding angles "
            + "are equal, vertical angles are equal, and neighbours add up to 180 degrees.";

    @Test
    public void holdsTheMessageWrappedAndOkHidesItAndCallsTheCloseListener() {
        MessageDialog dialog = new MessageDialog(null, "Help", MESSAGE);
        try {
            String[] lines = dialog.message.split("\n");
            assertTrue(lines.length > 1);
            for (int index=0; index<lines.length; index++) {
                assertTrue(lines[index], lines[index].length() <= 40);
            }
            // Turning the breaks back into spaces gives the exact text, so wrapping only changed
            // spaces into line breaks.
            assertEquals(MESSAGE, dialog.message.replace('\n', ' '));

            // The lambda can only increment a counter held in an effectively final array.
            final int[] closed = { 0 };
            dialog.closeListener = event -> closed[0]++;
            dialog.setVisible(true);
            // dispatchEvent hands the ActionEvent to the button's action listeners, just like a
            // real press.
            dialog.okButton.dispatchEvent(new ActionEvent(dialog.okButton, ActionEvent.ACTION_PERFORMED, ""));
            assertFalse(dialog.isVisible());
            assertEquals(1, closed[0]);
        } finally {
            // Disposing in finally frees the dialog's native window even when an assertion fails.
            dialog.dispose();
        }
    }
}
