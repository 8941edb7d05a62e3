/**
 * Holds one static boolean switch, tracing, false at startup.
 */
public class KeyedBase {
	public static boolean tracing = false;
}
