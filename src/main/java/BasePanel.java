import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.image.BufferedImage;

// Panel that draws into an off-screen buffer; subclasses override draw().
public class BasePanel extends Panel {

	// Graphics of the off-screen buffer; null until the panel is first painted.
	protected Graphics graphics;
	private BufferedImage buffer;

	public BasePanel() {
	}

	public BasePanel(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}

	public void draw() {
	}

	// Makes the buffer and draws into it when it is missing or the size has changed; copies it to the screen.
	public void paint(Graphics g) {
		int width = getWidth();
		int height = getHeight();
		// BufferedImage rejects a zero width or height, which a panel has before it is laid out.
		if (width <= 0 || height <= 0) {
			return;
		}
		// draw() runs only on a new buffer, so at an unchanged size a subclass must call draw()
		// itself to change what is shown.
		if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
			buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			graphics = buffer.createGraphics();
			graphics.setFont(getFont());
			draw();
		}
		g.drawImage(buffer, 0, 0, null);
	}

	/**
	 * Skips the default background clear before paint, so the copy does not flicker.
	 */
	public void update(Graphics g) {
		paint(g);
	}
}
