/*
 * Paints one or more text lines on a filled background, placed by alignment codes, or stacks a
 * single line's characters vertically. Each draw picks a font through fitFontMetrics, which
 * shrinks it until the lines fit the width, then positions every line from those metrics. setText
 * and setLine can redraw at once through draw.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

public class TextLabel extends BasePanel {
	
	
	String[] lines;
	Font currentFont;
	Font labelFont = null;
	// 0 = left, 1 = right, 2 = centered, any other value is used as the x position
	protected int horizontalAlign = 0;
	// 0 = top, 1 = bottom, 2 = centered, any other value is used as the y position
	protected int verticalAlign = 0;
	protected Color textColor;
	protected Color backgroundColor = Color.white;
	int padding = 0;
	// 20 draws the lines horizontally; any other value stacks the first line's characters vertically
	protected int layoutMode = 20;
	private boolean highlighted = false;
	


	public TextLabel(String text, int width, int height, int horizontalAlign) {
		super(width,height);
		// Created with a single slot, so setLine accepts only index 0 unless lines is replaced
		// elsewhere.
		lines=new String[1];
		lines[0] =text;
		this.horizontalAlign = horizontalAlign;
		verticalAlign = 0;
		textColor=Color.black;
		backgroundColor = Color.white;
		layoutMode = 20;
	}
	
	public void setText(String newText){		
		setLine(0,newText,true);
			
	}
	public void setLabelFont(Font f){
		labelFont = f;
	}

	public void setLine(int lineNumber, String newText, boolean repaint){
		lines[lineNumber] = newText;
		
		if(repaint){
			draw();
		}
	}
	
	public void draw(){
	
		if (graphics == null) return;
		
		// A null background falls back to white and stays white for later draws.
		if(backgroundColor==null){
			backgroundColor = Color.white;
		}
		
		
		graphics.setColor(backgroundColor);
		graphics.fillRect(0, 0, getSize().width, getSize().height);
		
		if(highlighted){
				graphics.setColor(Color.red);
				graphics.drawRect(1, 1, getSize().width-4, getSize().height-4);
		}
		
		FontMetrics fm = fitFontMetrics();
						
		
		graphics.setColor(textColor);		
		
		if (layoutMode == 20) {

			int y = verticalAlign;
			// Baselines: centered uses (height + font height) / 2, e.g. 30 and 15 give 22; bottom
			// sits 2 pixels above the edge; top starts one font height plus 2 down.
			if (verticalAlign == 2) {
				y = ((getSize().height + fm.getHeight()) / 2);				
			} else if (verticalAlign == 1) {				
				y = getSize().height - 2;
			} else if (verticalAlign == 0) {
				y = fm.getHeight() + 2;				
			}
			for (int i = 0; i < lines.length; i++) {
				int x = horizontalAlign;
				if (horizontalAlign == 0) {
					x = 1;
				} else if (horizontalAlign == 2) {
					x = (getSize().width - fm.stringWidth(lines[i])) / 2;
				} else if (horizontalAlign == 1) {
					x = getSize().width - fm.stringWidth(lines[i]);
				}
				graphics.drawString(lines[i], x, y);
				y += fm.getHeight();
			}
		} else {
			String t = lines[0];
			// Each character gets an equal slice h of the height and is centered in it, e.g.
			// height 100 with 4 characters gives h 25.
			int h = (int) Math.floor((double) getSize().height / t.length());
			for (int i = 0; i < t.length(); i++) {
				String c = t.charAt(i) + "";
				graphics.drawString(c, (getSize().width - fm.stringWidth(c)) / 2, (h + fm.getHeight()) / 2 + i * h);
			}
		}
		repaint();

	}
	
	// Shrinks the font until every line fits the width, down to 1 point, unless a font was set explicitly.
	protected FontMetrics fitFontMetrics() {
		// Starts from the component font on every call, so shrinking never accumulates across
		// draws.
		currentFont = getFont();
		if (labelFont != null) {
			currentFont = labelFont;
		}
		graphics.setFont(currentFont);
		FontMetrics fm = graphics.getFontMetrics();
		if (labelFont != null || layoutMode != 20) {
			return fm;
		}

		// A line checked earlier still fits after later lines shrink the font further, so the
		// returned metrics fit every line within width minus 2.
		for (int i = 0; i < lines.length; i++) {
			while (fm.stringWidth((lines[i]) + "") > getSize().width - 2 && graphics.getFont().getSize() > 1) {
				Font f = graphics.getFont();
				f = new Font(f.getName(), f.getStyle(), f.getSize() - 1);
				graphics.setFont(f);
				fm = graphics.getFontMetrics();
				currentFont = f;
			}
		}
		return fm;
	}
}
