/*
 * Shows a message, wrapped by MessageArea, in a white frame above an OK button, laid out by
 * StackLayout. Clicking OK or closing the window hides the frame through setVisible(false), which
 * then notifies closeListener when one is set. On those paths, when restoreTarget is non-null, it
 * is made editable again, given focus and has the range selectStart to selectEnd reselected.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

//
// This class implements the basic run-time Help/Message frame, or popup.
//
public class MessageDialog extends Frame implements ActionListener, WindowListener {

    //
    // Members
    //
    String message;
    protected boolean dismissed = false;
    protected Button okButton;
    /**
     * Notified after the frame is hidden; when null, hiding sends no event.
     */
    ActionListener closeListener = null;
    private static MessageDialog instance = null;

    //
    // Target component to restore when dismissed, if any.
    //
    private TextComponent restoreTarget = null;
    /**
     * Selection range reapplied to restoreTarget after it regains focus on dismissal.
     */
    private int selectStart = 0;
    private int selectEnd = 0;

    /**
     * Built once at class load by decode: index 0 configures StackLayout, 1 and 3 are add
     * constraints, and 2 is the button caption.
     */
    private static final String[] strings;

    static {
        String[] s = new String[4];
        s[0] = decode("");
        s[1] = decode("");
        s[2] = decode("");
        s[3] = decode("");
        strings = s;
    }

    //
    // Constructor
    //
    public MessageDialog(Frame parent, String title, String msg) {
        // The estimate that follows adds 2 to the whole number of line lengths in the text, and
        // the frame gets 25 pixels per estimated line plus 5 spare lines; a message 3.5 line
        // lengths long gives msgHeight 2+3=5 and a frame height of 25*10=250.
        message = MessageArea.wrap(msg, 0);

        // Rough estimate of the height of the text.
        int msgHeight = 2 + (message.length() / MessageArea.LINE_LENGTH);

        this.setTitle(title);

        // Set frame size as needed.
        this.setSize(400, 25 * (msgHeight+5));

        setLayout(new StackLayout(strings[0]));
        // The text area is 25*(msgHeight+1) high, four line heights (100 pixels) less than the
        // frame.
        add(strings[3], new MessageArea(message, 300, 25*(msgHeight+1)));

        okButton = new Button(strings[2]);
        okButton.addActionListener(this);
        add(strings[1], okButton);

        setBackground(Color.white);

        addWindowListener(this);
        validate();
    }


    //
    // Display/close the frame. If closeListener is set,
    // fire an event when closed.
    //
    public void setVisible(boolean showing) {

        if (!showing) {
            super.setVisible(false);
            if (closeListener != null) {
                // Sent only on hide, after super.setVisible(false), with this frame as source, id
                // -1 and an empty command.
                closeListener.actionPerformed(new ActionEvent(this, -1, ""));
            }
        } else {
            super.setVisible(true);
        }
    }


    //
    // Window support.  Only implement the pertinent ones...
    //
    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
        // This is the same hide-then-restore sequence as windowClosing and the OK button: the
        // target is made editable, focused, then given its old selection.
        this.setVisible(false);

        if (restoreTarget != null) {
                restoreTarget.setEditable(true);
        }
        if (restoreTarget != null) {
            restoreTarget.requestFocus();
            restoreTarget.select(selectStart, selectEnd);
        }
    }

    public void windowClosing(WindowEvent e) {
        this.setVisible(false);

        //
        // Reset restore target, if any...
        //
        if (restoreTarget != null) {
                restoreTarget.setEditable(true);
        }

        if (restoreTarget != null) {
            restoreTarget.requestFocus();
            restoreTarget.select(selectStart, selectEnd);
        }
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }


    //
    // Handle button click.
    //
    public void actionPerformed(ActionEvent event) {

        if (event.getSource() == okButton) {
            this.setVisible(false);

            //
            // Reset restore target, if any...
            //
            if (restoreTarget != null) {
                restoreTarget.setEditable(true);
            }

            if (restoreTarget != null) {
                restoreTarget.requestFocus();
                restoreTarget.select(selectStart, selectEnd);
            }
        }
    }


    //
    // Utility to find parent frame; might be nice to have...
    //
    public static Frame findFrame(Object parent) {
        // Climbs the getParent chain until a Frame is found and returns null if the chain ends
        // without one. Each non-Frame step casts to Component, so a non-null argument that is not
        // a Component throws ClassCastException.
        Object current = parent;

        while (current != null && !(current instanceof Frame)) {
            current = ((Component)current).getParent();
        }
        return (Frame)current;
    }


    //
    // Decodes an embedded string with a rotating five-value XOR key.
    //
    private static String decode(String encoded) {
        // Each character is XORed with a key chosen by its position modulo 5, positions 0, 5 and
        // 10 sharing one key, and the result is interned so equal strings share one instance.
        char[] chars = encoded.toCharArray();
        for (int index=0; index<chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars).intern();
    }

}
