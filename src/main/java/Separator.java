import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

//
// Horizontal rule, a few pixels high, drawn across its whole width.
//
public class Separator extends Canvas {

    public Separator() {
        // Width 1 is nominal; the line spans whatever width the layout gives.
        setPreferredSize(new Dimension(1, 6));
    }

    public void paint(Graphics g) {
        g.setColor(Color.gray);
        g.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);
    }
}
