import java.awt.Point;
import java.awt.geom.Line2D;

// Plane geometry for AngleView's diagram.
public class GeometryUtil {

	public static Line2D lineThrough(Point p1, Point p2) {
		return new Line2D.Double(p1, p2);
	}

	// The point where the two endless lines cross, rounded to whole pixels.
	public static Point intersection(Line2D l1, Line2D l2) {
		double dx1 = l1.getX2() - l1.getX1();
		double dy1 = l1.getY2() - l1.getY1();
		double dx2 = l2.getX2() - l2.getX1();
		double dy2 = l2.getY2() - l2.getY1();
		// t is the position along l1. Parallel lines make the denominator zero and give no usable
		// point. Example: (0,0)-(2,2) against (0,2)-(2,0) gives t = -4 / -8 = 0.5, which is (1,1).
		double t = ((l2.getX1() - l1.getX1()) * dy2 - (l2.getY1() - l1.getY1()) * dx2) / (dx1 * dy2 - dy1 * dx2);
		return new Point((int) Math.round(l1.getX1() + t * dx1), (int) Math.round(l1.getY1() + t * dy1));
	}

	public static double distance(Point p1, Point p2) {
		return p1.distance(p2);
	}

	// Angle opposite side c of the triangle with sides a, b and c (law of cosines).
	public static double angleFromSides(double a, double b, double c, boolean degrees) {
		// a and b must be nonzero. A cosine outside -1..1 gives NaN. Example: sides 3, 4 and 5
		// give 0, which is 90 degrees.
		double angle = Math.acos((a * a + b * b - c * c) / (2 * a * b));
		return degrees ? Math.toDegrees(angle) : angle;
	}
}
