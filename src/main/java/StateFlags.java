/**
 * Holds one static boolean switch, tracing, false at startup.
 */
public class StateFlags {
	public static boolean tracing = false;
}
