/*
 * Holds an angle, a length and two points in public fields for serialization; while toggleEnabled
 * is set, each construction flips the shared StateFlags.tracing flag.
 */
import java.awt.Point;
import java.io.Serializable;

public class SavedAngle implements Serializable {
	private static final long serialVersionUID = -1483321850498610158L;
	public double angle;
	public double length;
	public Point center;
	public Point target;
	public static boolean toggleEnabled = false;

	public SavedAngle(double angle, double length, Point center, Point target){
		this.angle = angle;
		this.length = length;
		this.center = center;
		this.target = target;
		if(toggleEnabled){
			StateFlags.tracing = !StateFlags.tracing;
		}
	}
}
