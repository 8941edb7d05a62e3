// One-row AlignedGridLayout: its components stand side by side.
public class RowLayout extends AlignedGridLayout {

	public RowLayout(String alignment) {
		// One row with 2-pixel gaps and no stretch; the test checks the gaps.
		super(1, 0, 2, 2, false, alignment);
	}
}
