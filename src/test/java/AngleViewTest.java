/*
 * Places the two transversals of an AngleView and reads the angle for each letter. The checks show
 * that neighbouring angles add up to 180 and that vertical and corresponding angles match, on both
 * transversals.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class AngleViewTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets its own view.
	 */
	private AngleView view = new AngleView();

	@Before
	public void place() {
		// Transversals from (100, 20) to (185, 190) and from (200, 20) to (285, 190):
		// they cross the parallel lines y = 60 and y = 150 at whole pixels.
		view.setSize(400, 300);
		view.setOffsetX(100);
		view.setSecondOffsetX(185);
	}

	private int first(char which) {
		view.setFirstValue(which + "");
		return view.getFirstAngle();
	}

	private int second(char which) {
		view.setSecondValue(which + "");
		return view.getSecondAngle();
	}

	@Test
	public void firstTransversalAnglesFollowTheGeometry() {
		// The transversal falls 170 pixels over 85: atan(2) = 63.43 degrees from the parallels.
		assertEquals(63, first('a'));
		// a and b lie side by side on a straight line, so they are supplementary.
		assertEquals(180, first('a') + first('b'));
		assertEquals(first('a'), first('d'));
		assertEquals(first('b'), first('c'));
		// From e on, the letters repeat a to d at the second parallel, so each one equals its
		// corresponding angle.
		assertEquals(first('a'), first('e'));
		assertEquals(first('b'), first('f'));
		assertEquals(first('c'), first('g'));
		assertEquals(first('d'), first('h'));
	}

	@Test
	public void secondTransversalAnglesFollowTheGeometryInMode2() {
		// The mode is set before any reading of the second transversal, as Example does before
		// showing it.
		view.setMode(2);
		assertEquals(63, second('i'));
		assertEquals(180, second('i') + second('j'));
		assertEquals(second('i'), second('l'));
		assertEquals(second('j'), second('k'));
		assertEquals(second('i'), second('m'));
		assertEquals(second('j'), second('n'));
		assertEquals(second('k'), second('o'));
		assertEquals(second('l'), second('p'));
	}
}
