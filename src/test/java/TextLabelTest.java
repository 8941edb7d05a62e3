/*
 * Packs TextLabels into a frame and paints them into an image to check what they draw. The label
 * redraws when its text changes. Its font shrinks when the text is too wide, but never below 1
 * point, and a font set with setLabelFont is kept as given.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class TextLabelTest {

	private Frame frame = new Frame();

	@After
	public void dispose() {
		frame.dispose();
	}

	private TextLabel packed(String text, int width) {
		TextLabel label = new TextLabel(text, width, 30, 0);
		frame.add(label);
		// pack() gives the label a real size; BasePanel.paint draws nothing at zero width or
		// height.
		frame.pack();
		return label;
	}

	// What the label puts on the screen: its buffer, copied by paint().
	private int[] painted(TextLabel label) {
		BufferedImage screen = new BufferedImage(label.getWidth(), label.getHeight(), BufferedImage.TYPE_INT_RGB);
		label.paint(screen.getGraphics());
		return screen.getRGB(0, 0, screen.getWidth(), screen.getHeight(), null, 0, screen.getWidth());
	}

	@Test
	public void drawsItsTextAndRedrawsOnSetText() {
		TextLabel label = packed("Angles", 200);
		int[] first = painted(label);
		// getRGB includes alpha, so the mask keeps only the colour. Any pixel that is not white
		// means text was drawn.
		assertTrue(Arrays.stream(first).anyMatch(rgb -> (rgb & 0xffffff) != 0xffffff));

		label.setText("Transversal");
		assertFalse(Arrays.equals(first, painted(label)));
	}

	@Test
	public void textWiderThanTheLabelShrinksTheFontUnlessOneIsSet() {
		TextLabel label = packed("a text far wider than forty pixels", 40);
		painted(label);
		// The label starts from the frame's font and ends with a smaller one to fit 40 pixels.
		assertTrue(label.currentFont.getSize() < frame.getFont().getSize());

		Font font = new Font("Dialog", Font.BOLD, 12);
		label.setLabelFont(font);
		label.setText("another text far wider than the label");
		assertSame(font, label.currentFont);
	}

	/**
	 * The timeout makes a shrink loop that never stops fail instead of hanging.
	 */
	@Test(timeout = 10000)
	public void shrinksTheFontToOnePointAtLeastInALabelOnePixelWide() {
		TextLabel label = new TextLabel("Angles", 1, 30, 0);
		label.setFont(new Font("Dialog", Font.PLAIN, 12));
		label.setSize(1, 30);
		painted(label);
		// Even at 1 pixel wide the font stops at 1 point.
		assertEquals(1, label.currentFont.getSize());

		// Empty text does not bring the font back to a larger size.
		label.setText("");
		assertEquals(1, label.currentFont.getSize());
	}
}
