/*
 * Checks StatsFrame's counts of hits and attempts per item and in total, and the rounded
 * percentages its labels show. Each test builds and shows its own frame through shown(), which
 * stores it so that dispose() can free it afterwards. The tests cover reset, ignored calls, the
 * paired primary and secondary sets, and the two ways of hiding the window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import org.junit.After;
import org.junit.Test;

public class StatsFrameTest {

    private static final String[] NAMES = { "alternate", "corresponding", "vertical" };

    private StatsFrame frame;

    @After
    public void dispose() {
        frame.dispose();
    }

    private StatsFrame shown(StatsFrame aFrame) {
        frame = aFrame;
        frame.setVisible(true);
        return frame;
    }

    /**
     * Sends the ActionEvent straight to the button's listeners, so no mouse is needed.
     */
    private static void press(Button button) {
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
    }

    @Test
    public void countsPerItemAndInTotalsWithRoundedPercentages() {
        shown(new StatsFrame(NAMES, "Stats", true, null, null));
        // Each hit also counts as an attempt. Item 0 ends at 1 of 3, item 1 at 2 of 3, and item 2
        // at 0 of 0.
        frame.addHit(0);
        frame.addAttempt(0);
        frame.addAttempt(0);
        frame.addHit(1);
        frame.addHit(1);
        frame.addAttempt(1);

        assertEquals(1, frame.hits[0]);
        assertEquals(3, frame.attempts[0]);
        // 1 / 3 is 33.3, which shows as 33, and 2 / 3 is 66.7, which rounds up to 67.
        assertEquals("33", frame.percentLabels[0].lines[0]);
        assertEquals("67", frame.percentLabels[1].lines[0]);
        // An item with no attempts shows 0, not a division by zero.
        assertEquals("0", frame.percentLabels[2].lines[0]);
        assertEquals(3, frame.totalHits);
        assertEquals(6, frame.totalAttempts);
        // The totals are 3 hits of 6 attempts, which is 50.
        assertEquals("50", frame.totalPercentLabel.lines[0]);
    }

    @Test
    public void resetAndTheResetButtonZeroEverything() {
        shown(new StatsFrame(NAMES, "Stats", true, null, null));
        frame.addHit(2);
        frame.reset();
        assertEquals(0, frame.hits[2]);
        assertEquals(0, frame.totalAttempts);

        frame.addHit(2);
        // The button zeroes the counts and the labels just like reset().
        press(frame.resetButton);
        assertEquals(0, frame.attempts[2]);
        assertEquals(0, frame.totalHits);
        assertEquals("0", frame.totalPercentLabel.lines[0]);
    }

    @Test
    public void ignoresCallsWhenNotTrackingOrPastTheLastItem() {
        shown(new StatsFrame(NAMES, "Stats", true, null, null));
        // NAMES.length is one past the last item, so both calls are ignored.
        frame.addHit(NAMES.length);
        frame.addAttempt(NAMES.length);
        // While tracking is off, hits and attempts are not counted.
        frame.setTracking(false);
        frame.addHit(0);
        frame.addAttempt(1);
        assertEquals(0, frame.totalAttempts);

        frame.setTracking(true);
        frame.addAttempt(1);
        assertEquals(1, frame.attempts[1]);
    }

    @Test
    public void primaryAndSecondarySetsBothCount() {
        // In this constructor every call counts in both sets.
        shown(new StatsFrame("primary", "secondary", NAMES, "Stats", true, null, null, 200, 200));
        frame.addHit(1);
        frame.addAttempt(1);

        assertEquals(1, frame.hits[1]);
        assertEquals(1, frame.secondHits[1]);
        // One hit plus one attempt gives 2 attempts and 1 hit, so both sets and the secondary
        // total show 50.
        assertEquals(2, frame.secondAttempts[1]);
        assertEquals("50", frame.percentLabels[1].lines[0]);
        assertEquals("50", frame.secondPercentLabels[1].lines[0]);
        assertEquals("50", frame.secondTotalPercentLabel.lines[0]);
    }

    @Test
    public void closeButtonAndClosingTheWindowHideIt() {
        shown(new StatsFrame(NAMES, "Stats", true, null, null));
        press(frame.closeButton);
        assertFalse(frame.isVisible());
        frame.setVisible(true);
        // A WINDOW_CLOSING event hides the frame just like the close button.
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        assertFalse(frame.isVisible());
    }
}
