// One-column AlignedGridLayout: its components stand one under the other.
public class StackLayout extends AlignedGridLayout {

	/**
	 * Shared by every user of the class; false until set.
	 */
	public static boolean singleStep = false;

	public StackLayout(String alignment) {
		// One column with 2-pixel gaps and no stretch; the test checks the gaps.
		super(0, 1, 2, 2, false, alignment);
	}
}
