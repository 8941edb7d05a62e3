/*
 * Sets up and shows three windows from main. An AngleView in mode 2 goes into a frame whose
 * closing exits the program, and its angles for c and k are printed. A StatsFrame with three items
 * gets a few hits and attempts. A MessageDialog shows a wrapped explanation.
 */
import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Opens an AngleView, a StatsFrame and a MessageDialog; closing the diagram's window ends it.
public class Example {

	public static void main(String[] args) {
		AngleView view = new AngleView();
		view.setMode(2);
		view.setOffsetX(60);
		view.setSecondOffsetX(200);
		view.setPreferredSize(new Dimension(400, 300));

		Frame frame = new Frame("AngleView");
		frame.add(view);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		// pack() sizes the view to its 400 by 300 preferred size before any angle is read, much as
		// AngleViewTest sets a size first.
		frame.pack();
		view.setFirstValue("c");
		view.setSecondValue("k");
		System.out.println("first angle (c): " + view.getFirstAngle());
		System.out.println("second angle (k): " + view.getSecondAngle());
		frame.setVisible(true);

		StatsFrame stats = new StatsFrame(new String[] { "alternate", "corresponding", "vertical" }, "StatsFrame", true, new Applet(), null);
		// An addHit also counts as an attempt, as StatsFrameTest shows. These four calls leave
		// item 0 at 1 of 2, item 1 at 1 of 1, item 2 at 0 of 1, and the totals at 2 of 4.
		stats.addHit(0);
		stats.addAttempt(0);
		stats.addHit(1);
		stats.addAttempt(2);
		stats.setVisible(true);

		// The dialog breaks this text into lines of at most 40 characters.
		MessageDialog dialog = new MessageDialog(null, "MessageDialog", "Two parallel lines are cut by a transversal. "
				+ "The angles that stand in the same place at each crossing are corresponding angles, and they are equal. "
				+ "Angles across a crossing from each other are vertical angles, equal too. Press OK to close this window.");
		dialog.setVisible(true);
	}
}
