/*
 * Draws two arrow-tipped horizontal lines crossed by one or two slanted rays, and measures the
 * angles formed where the rays cut those lines. computePoints derives every point from the panel
 * size and the two x offsets. Both draw and the value setters call it first, so the point fields
 * hold nothing until one of them has run. computeAngle reads those shared points to turn a letter
 * into a rounded angle, which the value setters store for the text lines that draw prints under
 * the figure.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

public class AngleView extends BasePanel
{
	/**
	 * 1 draws only the first ray and 2 draws both; setMode rejects every other value, so draw
	 * always takes exactly one of its two ray branches.
	 */
	private int mode = 1;
	/**
	 * x of both ray tops: ray 1 starts at offsetX and ray 2 at offsetX + 100.
	 */
	private int offsetX = 0;
	/**
	 * x of both ray ends, again with ray 2 shifted 100 to the right, so the two rays are always
	 * parallel.
	 */
	private int secondOffsetX = 0;
	private String firstValue = "";
	private String secondValue = "";
	/**
	 * Defaults returned by the getters until setFirstValue or setSecondValue stores a measured
	 * angle.
	 */
	private int firstAngle = 70;
	private int secondAngle = 80;

	private Point ray1Start;
	private Point ray1End;
	private Point ray2Start;
	private Point ray2End;
	private Point topLeft;
	private Point topRight;
	private Point bottomLeft;
	private Point bottomRight;
	/**
	 * Where each ray crosses the top or bottom horizontal line; the trailing digit names the ray.
	 */
	private Point topIntersection1;
	private Point topIntersection2;
	private Point bottomIntersection1;
	private Point bottomIntersection2;

	private int margin = 15;

	/**
	 * When true, draw also writes red marker labels at every computed point.
	 */
	public boolean showHandles = false;

	/**
	 * draw uses indexes 0, 1, 2 and 5 in the angle text lines and 3, 4 and 6 as marker labels.
	 */
	private static final String[] labels = { "", "", "", "", "", "",
			"" };

	/**
	 * Example: with height 500 and width 400 the horizontal lines sit at y 100 and 250, from x 15
	 * to 385, and each ray runs from y 60 to y 290, so it overshoots both lines by 40 and the
	 * crossings fall inside the drawn segments.
	 */
	public void computePoints() {
		ray1Start = new Point(offsetX, getHeight() / 5 - 40);
		ray1End = new Point(secondOffsetX, getHeight() / 2 + 40);
		ray2Start = new Point(offsetX + 100, getHeight() / 5 - 40);
		ray2End = new Point(secondOffsetX + 100, getHeight() / 2 + 40);

		topLeft = new Point(margin, getHeight() / 5);
		topRight = new Point(getWidth() - margin, getHeight() / 5);
		bottomLeft = new Point(margin, getHeight() / 2);
		bottomRight = new Point(getWidth() - margin, getHeight() / 2);

		// A ray's end y minus its start y is at least 80 for any height, so no ray is horizontal
		// and each one meets both horizontal lines.
		topIntersection1 = GeometryUtil.intersection(GeometryUtil.lineThrough(topLeft, topRight), GeometryUtil.lineThrough(ray1Start, ray1End));
		topIntersection2 = GeometryUtil.intersection(GeometryUtil.lineThrough(topLeft, topRight), GeometryUtil.lineThrough(ray2Start, ray2End));
		bottomIntersection1 = GeometryUtil.intersection(GeometryUtil.lineThrough(ray1Start, ray1End), GeometryUtil.lineThrough(bottomLeft, bottomRight));
		bottomIntersection2 = GeometryUtil.intersection(GeometryUtil.lineThrough(ray2Start, ray2End), GeometryUtil.lineThrough(bottomLeft, bottomRight));
	}

	public void draw() {
		if (graphics == null) {
			return;
		}

		graphics.setColor(Color.white);
		graphics.fillRect(0, 0, getWidth(), getHeight());

		graphics.setColor(Color.black);
		graphics.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

		// Refreshed on every draw so the figure follows the current size and offsets.
		computePoints();

		graphics.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y);
		graphics.drawLine(bottomLeft.x, bottomLeft.y, bottomRight.x, bottomRight.y);

		// Each pair of 10-pixel strokes forms an arrowhead pointing outward at a line end.
		graphics.drawLine(topLeft.x, topLeft.y, topLeft.x + 10, topLeft.y - 10);
		graphics.drawLine(topLeft.x, topLeft.y, topLeft.x + 10, topLeft.y + 10);
		graphics.drawLine(topRight.x, topRight.y, topRight.x - 10, topRight.y - 10);
		graphics.drawLine(topRight.x, topRight.y, topRight.x - 10, topRight.y + 10);
		graphics.drawLine(bottomLeft.x, bottomLeft.y, bottomLeft.x + 10, bottomLeft.y - 10);
		graphics.drawLine(bottomLeft.x, bottomLeft.y, bottomLeft.x + 10, bottomLeft.y + 10);
		graphics.drawLine(bottomRight.x, bottomRight.y, bottomRight.x - 10, bottomRight.y - 10);
		graphics.drawLine(bottomRight.x, bottomRight.y, bottomRight.x - 10, bottomRight.y + 10);

		graphics.setColor(Color.blue);
		// Kept so the plain font can be restored after the bold labels.
		Font f = graphics.getFont();
		graphics.setFont(new Font(null, Font.BOLD, 12));

		graphics.drawString("", topLeft.x - 10, topLeft.y);
		graphics.drawString("", bottomLeft.x - 10, bottomLeft.y);

		// Mode 1 labels the four angles around each crossing of ray 1, then draws that ray with an
		// upward head at its start and a downward head at its end.
		if (mode == 1) {
			graphics.drawString("", topIntersection1.x - 20, topIntersection1.y - 10);
			graphics.drawString("", topIntersection1.x + 20, topIntersection1.y - 10);
			graphics.drawString("", topIntersection1.x - 20, topIntersection1.y + 15);
			graphics.drawString("", topIntersection1.x + 20, topIntersection1.y + 15);
			graphics.drawString("", bottomIntersection1.x - 20, bottomIntersection1.y - 10);
			graphics.drawString("", bottomIntersection1.x + 20, bottomIntersection1.y - 10);
			graphics.drawString("", bottomIntersection1.x - 20, bottomIntersection1.y + 15);
			graphics.drawString("", bottomIntersection1.x + 20, bottomIntersection1.y + 15);
			     
			graphics.drawString("", ray1Start.x, ray1Start.y - 10);
			
			graphics.setFont(f);

			graphics.setColor(Color.black);
			graphics.drawLine(ray1Start.x, ray1Start.y, ray1End.x, ray1End.y);

			graphics.drawLine(ray1Start.x, ray1Start.y, ray1Start.x + 10, ray1Start.y + 10);
			graphics.drawLine(ray1Start.x, ray1Start.y, ray1Start.x - 10, ray1Start.y + 10);

			graphics.drawLine(ray1End.x, ray1End.y, ray1End.x + 10, ray1End.y - 10);
			graphics.drawLine(ray1End.x, ray1End.y, ray1End.x - 10, ray1End.y - 10);
			// Text line sits 20 pixels below the ray end, aligned with the left end of the
			// horizontal lines.
			graphics.drawString(labels[0] + firstValue + labels[2] + firstAngle + (char) 176 + "", bottomLeft.x, ray1End.y + 20);
		} 

		// Mode 2 repeats the ray 1 labels, adds the same set around ray 2's crossings, and draws
		// both rays.
		if (mode == 2) {
			graphics.drawString("", topIntersection1.x - 20, topIntersection1.y - 10);
			graphics.drawString("", topIntersection1.x + 20, topIntersection1.y - 10);
			graphics.drawString("", topIntersection1.x - 20, topIntersection1.y + 15);
			graphics.drawString("", topIntersection1.x + 20, topIntersection1.y + 15);
			graphics.drawString("", bottomIntersection1.x - 20, bottomIntersection1.y - 10);
			graphics.drawString("", bottomIntersection1.x + 20, bottomIntersection1.y - 10);
			graphics.drawString("", bottomIntersection1.x - 20, bottomIntersection1.y + 15);
			graphics.drawString("", bottomIntersection1.x + 20, bottomIntersection1.y + 15);

			graphics.drawString("", topIntersection2.x - 20, topIntersection2.y - 15);
			graphics.drawString("", topIntersection2.x + 20, topIntersection2.y - 15);
			graphics.drawString("", topIntersection2.x - 20, topIntersection2.y + 15);
			graphics.drawString("", topIntersection2.x + 20, topIntersection2.y + 15);
			graphics.drawString("", bottomIntersection2.x - 20, bottomIntersection2.y - 15);
			graphics.drawString("", bottomIntersection2.x + 20, bottomIntersection2.y - 15);
			graphics.drawString("", bottomIntersection2.x - 20, bottomIntersection2.y + 15);
			graphics.drawString("", bottomIntersection2.x + 20, bottomIntersection2.y + 15);
			     
			graphics.drawString("", ray1Start.x, ray1Start.y - 10);
			graphics.drawString("", ray2Start.x, ray2Start.y - 10);
			
			graphics.setFont(f);

			graphics.setColor(Color.black);

			graphics.drawLine(ray1Start.x, ray1Start.y, ray1End.x, ray1End.y);
			graphics.drawLine(ray2Start.x, ray2Start.y, ray2End.x, ray2End.y);

			graphics.drawLine(ray1Start.x, ray1Start.y, ray1Start.x + 10, ray1Start.y + 10);
			graphics.drawLine(ray1Start.x, ray1Start.y, ray1Start.x - 10, ray1Start.y + 10);

			graphics.drawLine(ray1End.x, ray1End.y, ray1End.x + 10, ray1End.y - 10);
			graphics.drawLine(ray1End.x, ray1End.y, ray1End.x - 10, ray1End.y - 10);

			graphics.drawLine(ray2Start.x, ray2Start.y, ray2Start.x + 10, ray2Start.y + 10);
			graphics.drawLine(ray2Start.x, ray2Start.y, ray2Start.x - 10, ray2Start.y + 10);
			graphics.drawLine(ray2End.x, ray2End.y, ray2End.x + 10, ray2End.y - 10);
			graphics.drawLine(ray2End.x, ray2End.y, ray2End.x - 10, ray2End.y - 10);

			// Measured after the font was restored, so the second text line sits one plain-font
			// height plus 5 pixels below the first.
			int lineHeight = graphics.getFontMetrics().getHeight() + 5;

			graphics.drawString(labels[1] + firstValue + labels[2] + firstAngle + (char) 176 + "", bottomLeft.x, ray1End.y + 20);
			graphics.drawString(labels[5] + secondValue + labels[2] + secondAngle + (char) 176 + "", bottomLeft.x, ray1End.y + 20 + lineHeight);
		}

		repaint();
		graphics.setFont(f);

		if (showHandles) {
			graphics.setColor(Color.red);

			graphics.drawString("", ray1Start.x, ray1Start.y);
			graphics.drawString("", ray1End.x, ray1End.y);
			graphics.drawString("", ray2Start.x, ray2Start.y);
			graphics.drawString("", ray2End.x, ray2End.y);

			graphics.drawString("", topLeft.x, topLeft.y);
			graphics.drawString("", topRight.x, topRight.y);
			
			graphics.drawString("", bottomLeft.x, bottomLeft.y);
			graphics.drawString("", bottomRight.x, bottomRight.y);

			graphics.drawString("", topIntersection1.x, topIntersection1.y);
			graphics.drawString(labels[6], topIntersection2.x, topIntersection2.y);

			graphics.drawString(labels[4], bottomIntersection1.x, bottomIntersection1.y);
			graphics.drawString(labels[3], bottomIntersection2.x, bottomIntersection2.y);
		}

	}

	// Angle at w2 between w1 and w3, computed from the triangle's side lengths.
	public int computeAngle(char which) {
		// Letters a to h put the vertex at a crossing of ray 1 and i to p at a crossing of ray 2;
		// w2 is the vertex and w1, w3 lie on the two lines meeting there. Any other letter leaves
		// all three null when they reach GeometryUtil.distance.
		Point w1 = null;
		Point w2 = null;
		Point w3 = null;
		switch (which) {
		case 'a':
			w1 = topLeft;
			w2 = topIntersection1;
			w3 = ray1Start;
			break;
		case 'b':
			w1 = ray1Start;
			w2 = topIntersection1;
			w3 = topRight;
			break;
		case 'c':
			w1 = topLeft;
			w2 = topIntersection1;
			w3 = ray1End;
			break;
		case 'd':
			w1 = ray1End;
			w2 = topIntersection1;
			w3 = topRight;
			break;
		case 'e':
			w1 = ray1Start;
			w2 = bottomIntersection1;
			w3 = bottomLeft;
			break;
		case 'f':
			w1 = ray1Start;
			w2 = bottomIntersection1;
			w3 = bottomRight;
			break;
		case 'g':
			w1 = bottomLeft;
			w2 = bottomIntersection1;
			w3 = ray1End;
			break;
		case 'h':
			w1 = ray1End;
			w2 = bottomIntersection1;
			w3 = bottomRight;
			break;

		case 'i':
			w1 = ray2Start;
			w2 = topIntersection2;
			w3 = topLeft;
			break;
		case 'j':
			w1 = ray2Start;
			w2 = topIntersection2;
			w3 = topRight;
			break;
		case 'k':
			w1 = ray2End;
			w2 = topIntersection2;
			w3 = topLeft;
			break;
		case 'l':
			w1 = topRight;
			w2 = topIntersection2;
			w3 = ray2End;
			break;
		case 'm':
			w1 = ray2Start;
			w2 = bottomIntersection2;
			w3 = bottomLeft;
			break;
		case 'n':
			w1 = ray2Start;
			w2 = bottomIntersection2;
			w3 = bottomRight;
			break;
		case 'o':
			w1 = bottomLeft;
			w2 = bottomIntersection2;
			w3 = ray2End;
			break;
		case 'p':
			w1 = bottomRight;
			w2 = bottomIntersection2;
			w3 = ray2End;
			break;
		}
		// sideC joins w1 and w3, so it is the side opposite the vertex w2; the points must be
		// current, which is why the setters call computePoints first.
		double sideA = Math.abs(GeometryUtil.distance(w1, w2));
		double sideB = Math.abs(GeometryUtil.distance(w2, w3));
		double sideC = Math.abs(GeometryUtil.distance(w1, w3));

		// Math.round rounds halves up, e.g. 69.5 becomes 70.
		return (int) Math.round(GeometryUtil.angleFromSides(sideA, sideB, sideC, true));
	}

	public int getFirstAngle() {
		return firstAngle;
	}

	public int getSecondAngle() {
		return secondAngle;
	}

	public int getMode() {
		return this.mode;
	}

	public void setMode(int mode) {
		if (mode == 1 || mode == 2) {
			this.mode = mode;
		}
	}

	/**
	 * Offset setters only store the value; points change on the next draw or value setter call.
	 */
	public void setSecondOffsetX(int offsetX) {
		this.secondOffsetX = offsetX;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	/**
	 * s must be non-empty: its first character selects the angle in computeAngle, and an empty
	 * string throws StringIndexOutOfBoundsException. The full string is kept for the text line
	 * draw prints.
	 */
	public void setFirstValue(String s) {
		this.firstValue = s;
		computePoints();

		firstAngle = computeAngle(s.charAt(0));
	}

	/**
	 * Same as setFirstValue, but feeds the second text line, which only mode 2 prints.
	 */
	public void setSecondValue(String s) {
		this.secondValue = s;
		computePoints();

		secondAngle = computeAngle(s.charAt(0));
	}
}
