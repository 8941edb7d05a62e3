import java.awt.Color;
import java.awt.FontMetrics;

//
// Panel that draws a message on white, its lines one under the other.
//
public class MessageArea extends BasePanel {

    //
    // Longest line that wrap() makes.
    //
    static final int LINE_LENGTH = 40;

    private String[] lines;

    public MessageArea(String message, int width, int height) {
        super(width, height);
        // An empty message gives one empty line, and split drops trailing empty lines.
        lines = message.split("\n");
    }

    public void draw() {

        // draw() may be called before the first paint. paint calls it again once the buffer
        // exists.
        if (graphics == null) return;

        graphics.setColor(Color.white);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(Color.black);

        FontMetrics fm = graphics.getFontMetrics();
        // drawString takes the baseline, so the first line sits one line height down.
        int y = fm.getHeight();
        for (int index=0; index<lines.length; index++) {
            graphics.drawString(lines[index], 2, y);
            y += fm.getHeight();
        }
        // paint redraws only on a size change, so this copies the new buffer to the screen.
        repaint();
    }

    //
    // Breaks the text at spaces into lines of at most LINE_LENGTH
    // characters, the first line starting at column.
    //
    public static String wrap(String text, int column) {

        StringBuffer wrapped = new StringBuffer();
        String[] words = text.split(" ");

        for (int index=0; index<words.length; index++) {
            // Runs of spaces give empty words, and skipping them collapses the runs.
            if (words[index].length() == 0) {
                continue;
            }
            int space = (wrapped.length() > 0) ? 1 : 0;
            // A word longer than LINE_LENGTH stays whole on its own line. Example: wrap("ab cd",
            // 38) puts "ab" at 38..40, then 40 + 1 + 2 > 40, which gives "ab\ncd".
            if (column > 0 && column + space + words[index].length() > LINE_LENGTH) {
                wrapped.append('\n');
                column = 0;
            } else if (space > 0) {
                wrapped.append(' ');
                column++;
            }
            wrapped.append(words[index]);
            column += words[index].length();
        }
        return wrapped.toString();
    }
}
