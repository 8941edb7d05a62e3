/*
 * Lays four fixed-size canvases out with AlignedGridLayout, StackLayout and RowLayout and checks
 * the bounds that come out. The default grid sizes each column to its widest cell and each row to
 * its tallest, with 2-pixel gaps. Stretching shares spare room among the cells, and the stack and
 * row variants place cells 2 pixels apart.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class AlignedGridLayoutTest {

	/**
	 * Each laidOut call overwrites these four entries, so the checks read the most recent layout.
	 */
	private Component[] components = new Component[4];

	private Panel laidOut(LayoutManager layout, int width, int height) {
		int[][] sizes = { { 10, 5 }, { 30, 8 }, { 20, 12 }, { 15, 6 } };
		Panel panel = new Panel(layout);
		for (int i = 0; i < sizes.length; i++) {
			components[i] = new Canvas();
			components[i].setPreferredSize(new Dimension(sizes[i][0], sizes[i][1]));
			panel.add("", components[i]);
		}
		panel.setSize(width, height);
		panel.doLayout();
		return panel;
	}

	@Test
	public void cellsTakeTheWidestInTheirColumnAndTheTallestInTheirRow() {
		// Column widths are max(10, 20) = 20 and max(30, 15) = 30, and row heights are max(5, 8) =
		// 8 and max(12, 6) = 12. That gives 20 + 2 + 30 = 52 by 8 + 2 + 12 = 22.
		Panel panel = laidOut(new AlignedGridLayout(2, 2), 52, 22);
		assertEquals(new Dimension(52, 22), panel.getPreferredSize());
		assertEquals(new Rectangle(0, 0, 20, 8), components[0].getBounds());
		assertEquals(new Rectangle(22, 0, 30, 8), components[1].getBounds());
		assertEquals(new Rectangle(0, 10, 20, 12), components[2].getBounds());
		assertEquals(new Rectangle(22, 10, 30, 12), components[3].getBounds());
	}

	@Test
	public void stretchSpreadsTheExtraRoomOverTheCells() {
		// The 10 spare pixels on each axis split as 5 per cell, so the cells become 25 and 35 wide
		// and 13 and 17 high. The last cell then starts at 25 + 2 and 13 + 2.
		laidOut(new AlignedGridLayout(2, 2, 2, 2, true, ""), 62, 32);
		assertEquals(new Rectangle(0, 0, 25, 13), components[0].getBounds());
		assertEquals(new Rectangle(27, 15, 35, 17), components[3].getBounds());
	}

	@Test
	public void stackLayoutMakesAColumnAndRowLayoutARow() {
		// Heights 5 + 8 + 12 + 6 plus three 2-pixel gaps add up to exactly 37.
		laidOut(new StackLayout(""), 30, 37);
		for (int i = 1; i < components.length; i++) {
			assertEquals(0, components[i].getX());
			assertEquals(components[i - 1].getY() + components[i - 1].getHeight() + 2, components[i].getY());
		}

		// Widths 10 + 30 + 20 + 15 plus three gaps add up to exactly 81.
		laidOut(new RowLayout(""), 81, 12);
		for (int i = 1; i < components.length; i++) {
			assertEquals(0, components[i].getY());
			assertEquals(components[i - 1].getX() + components[i - 1].getWidth() + 2, components[i].getX());
		}
	}
}
