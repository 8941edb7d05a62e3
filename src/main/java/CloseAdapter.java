import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//
// Hides its frame when the window is closed.
//
public class CloseAdapter extends WindowAdapter {

    protected Frame frame;

    public CloseAdapter(Frame aFrame) {
        frame = aFrame;
    }

    /**
     * Only hides the frame; it is not disposed and can be shown again.
     */
    public void windowClosing(WindowEvent e) {
        frame.setVisible(false);
    }
}
