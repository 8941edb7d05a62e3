/*
 * Lays out a container's children in a grid filled row by row, where each column is as wide as its
 * widest child and each row as tall as its tallest, and can stretch the grid to fill the
 * container. preferredLayoutSize derives the actual grid size and refills the shared columnWidths
 * and rowHeights arrays. layoutContainer calls it, lets distributeExtraSpace widen those arrays,
 * places the whole grid by the alignment, and then places each child in its cell by its own
 * constraint. Constraints live in two parallel vectors kept at the same indices. When
 * StackLayout.singleStep is set, every loop stops after its first pass and each labelled block
 * tests every branch instead of stopping at the first match.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

public class AlignedGridLayout implements LayoutManager {

	/**
	 * When true, spare container space is handed out to columns and rows, and the grid is sized to
	 * the container instead of its preferred size.
	 */
	private boolean stretch = false;
	private int hgap;
	private int vgap;
	/**
	 * Requested grid shape; zero in one of them means that dimension is derived from the component
	 * count.
	 */
	private int rows;
	private int columns;
	/**
	 * Grid shape worked out by preferredLayoutSize and read by the placement and stretching code,
	 * so it is only valid after that call.
	 */
	private int actualRows;
	private int actualColumns;
	/**
	 * Compared with equals against entries of strings to choose where the whole grid sits.
	 */
	private String alignment;
	/**
	 * Per-column and per-row sizes rebuilt by each preferredLayoutSize call and then widened in
	 * place by distributeExtraSpace.
	 */
	private int[] columnWidths;
	private int[] rowHeights;
	/**
	 * Parallel to constraints: the constraint for components.elementAt(i) is
	 * constraints.elementAt(i), so both must be added and removed together.
	 */
	private Vector components;
	private Vector constraints;
	/**
	 * Lookup table of constraint and alignment keys; layout code only compares against these
	 * entries with equals.
	 */
	private static final String[] strings =  {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
	};

	// XOR-decodes an embedded string with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 89;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 40;
					break;
				default:
					key = 39;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes each decoded key share a single String instance with any equal interned
		// string.
		return new String(chars).intern();
	}

	public AlignedGridLayout(int rows, int columns) {
		// Defaults to gaps of two pixels, no stretching, and the alignment key held in strings[1].
		this(rows, columns, 2, 2, false, strings[1]);	
	}

	public AlignedGridLayout(int rows, int columns, int hgap,
    							int vgap, boolean stretch, String alignment) {
		// With both dimensions zero the grid becomes a single row, so the division in
		// preferredLayoutSize always has a nonzero divisor.
		if ((rows == 0) && (columns == 0)) {
			rows = 1;
		}
		this.rows = rows;
		this.columns = columns;
		this.hgap = hgap;
		this.vgap = vgap;
		this.stretch = stretch;
		this.alignment = alignment;
		components = new Vector();
		constraints = new Vector();
	}

	/**
	 * A null name is recorded as strings[0], the constraint that fills the whole cell. Adding a
	 * component twice stores two entries, and lookups use the first.
	 */
	public void addLayoutComponent(String name, Component comp) {
		String constraint = name;
		if (constraint == null) {
			constraint = strings[0];
		}
		components.addElement(comp);
		constraints.addElement(constraint);
	}

	/**
	 * Leaves actualRows, actualColumns, columnWidths and rowHeights set as a side effect, and
	 * layoutContainer relies on that.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		boolean singleStep = StackLayout.singleStep;
		Insets insets = parent.getInsets();
		int ncomponents = parent.getComponentCount();
		int idx = 0;
		int col = 0;
		int row = 0;

		// derive the actual grid dimensions; the first matching case wins
		computeGrid: {
			// Example: columns 3 with 7 components gives ceil(7/3) = 3 rows, the last holding one
			// component.
			if (rows == 0) {
				actualRows = (int)Math.ceil((double)ncomponents / (double)columns);
				actualColumns = columns;
				if (!singleStep) {
					break computeGrid;
				}
				// Under singleStep this branch flips KeyedBase.tracing on each call, which decides
				// whether layoutContainer later toggles StackLayout.singleStep.
				KeyedBase.tracing = !KeyedBase.tracing;
			}
			if (columns == 0) {
				// Example: rows 2 with 5 components gives ceil(5/2) = 3 columns.
				actualColumns = (int)Math.ceil((double)ncomponents / (double)rows);		
				actualRows = rows;
				if (!singleStep) {
					break computeGrid;
				}
			}
			// Too many components for the fixed shape keeps the row count and adds columns: 2 by 2
			// with 5 components becomes 2 rows of 3.
			if (rows * columns < ncomponents) {
				actualColumns = (int)Math.ceil((double)ncomponents / (double)rows);
				actualRows = rows;
				if (singleStep) {
					actualColumns = columns;
					actualRows = rows;
				}
			}
			else {
				actualColumns = columns;
				actualRows = rows;
			}
		}

		columnWidths = new int [actualColumns];
		col = 0;
		while (col < actualColumns) {
			columnWidths[col] = 0;
			col++;
			if (singleStep) {
				break;
			}
		}
		rowHeights = new int [actualRows];
		row = 0; 
		while (row < actualRows) {
			rowHeights[row] = 0;
			row++;
			if (singleStep) {
				break;
			}
		}

		row = 0;
		while (row < actualRows) {
			col = 0;
			while (col < actualColumns) {
				idx = (row * actualColumns) + col ;
				// An index past the last component marks the first empty cell of a partial last
				// row; the check after the inner loop then ends the row loop too.
				if ((idx >= ncomponents) && (!singleStep)) {
					break;
				}
				// Cells are numbered row-major, so row 1, column 2 of a 3-column grid is component
				// 5.
				Dimension d = parent.getComponent(row * actualColumns + col).getPreferredSize();
				if (columnWidths[col] < d.width) {
					columnWidths[col] = d.width;
				}
				if (rowHeights[row] < d.height) {
					rowHeights[row] = d.height;
				}
				col++;
				if (singleStep) {
					break;
				}
			}
			if ((idx >= ncomponents) && (!singleStep)) {
				break;
			}
			row++;
			if (singleStep) {
				break;
			}
		}

		int sumw = 0;
		int i = 0;
		while (i < actualColumns) {
			sumw += columnWidths[i];
			i++;
			if (singleStep) {
				break;
			}
		}
		int sumh = 0;
		i = 0;
		while (i < actualRows) {
			sumh += rowHeights[i];
			i++;
			if (singleStep) {
				break;
			}
		}
		// There are one fewer gaps than columns or rows: widths 40 and 60 with hgap 2 and zero
		// insets give a preferred width of 102.
		return new Dimension(insets.left + insets.right + sumw + (actualColumns - 1) * hgap,
							 insets.top + insets.bottom + sumh + (actualRows - 1) * vgap);
	}

	public void layoutContainer(Container parent) {
		boolean singleStep = StackLayout.singleStep;
		Insets insets = parent.getInsets();
		int x = insets.left;
		int y = insets.top;
		int ncomponents = parent.getComponentCount();
		int idx = 0;
		Dimension d = parent.getSize();
		int w = d.width - insets.left - insets.right;
		int h = d.height - insets.top - insets.bottom;
		// Must run before distributeExtraSpace and the placement loop, since it rebuilds the
		// arrays and grid shape both of them read.
		d = preferredLayoutSize(parent);
		int p_w = d.width - insets.left - insets.right;
		int p_h = d.height - insets.top - insets.bottom;
		distributeExtraSpace(parent, d);
		// Grid size is the preferred size unless stretch is on and the container is larger; a
		// smaller container keeps the preferred size, so the grid can extend past the container.
		int sw = p_w;
		int sh = p_h;
		if (p_w > w) {
			sw = p_w;
		}
		else if (stretch) {
			sw = w;
			if (singleStep) {
				sw = p_w;
			}
		}
        if (p_h > h) {
            sh = p_h;
        }
        else if (stretch) {
            sh = h;
            if (singleStep) {
                sh = p_h;
            }
        }
        // position the whole grid inside the container; the first matching alignment wins
        align: {
            if (alignment.equals(strings[2])) {
                // Centring example: inner width 300, grid width 200 and left inset 5 give x = 5 +
                // 50 = 55.
                x = insets.left + (w - sw) / 2;
                y = insets.top;
                if (!singleStep) {
                    break align;
                }
            }
            if (alignment.equals(strings[14])) {
                x = insets.left + (w - sw) / 2;
                y = h - sh - insets.bottom;
                if (!singleStep) {
                    break align;
                }
            }
            if (alignment.equals(strings[8])) {
                x = w - sw - insets.right;
                y = insets.top + (h - sh) / 2;
                if (!singleStep) {
                    break align;
                }
            }
            if (alignment.equals(strings[11])) {
                x = insets.left;
                y = insets.top + (h - sh) / 2;
                if (!singleStep) {
                    break align;
                }
            }
            if (alignment.equals(strings[5])) {
                x = w - sw - insets.right;
                y = insets.top;
                if (!singleStep) {
                    break align;
                }
            }
            if (alignment.equals(strings[6])) {
                x = insets.left;
                y = insets.top;
                if (!singleStep) {
                    break align;
                }
            }
            if (alignment.equals(strings[7])) {
                x = w - sw - insets.right;
                y = h - sh - insets.bottom;
                if (!singleStep) {
                    break align;
                }
            }
            if (alignment.equals(strings[4])) {
                x = insets.left;
                y = h - sh - insets.bottom;
                if (singleStep) {
                    x = insets.left + (w - sw) / 2;
                    y = insets.top + (h - sh) / 2;
                }
            }
            else {
                // An alignment matching none of the listed keys centres the grid on both axes.
                x = insets.left + (w - sw) / 2;
                y = insets.top + (h - sh) / 2;
            }
        }

		int row = 0;
		while (row < actualRows) {
			int tempx = x;
			int rowheight = rowHeights[row];
			int col = 0;
			while (col < actualColumns) {
				int colwidth = columnWidths[col];
				idx = (row * actualColumns) + col;
				if ((idx >= ncomponents) && (!singleStep)) {
					break;
				}
				Component comp = parent.getComponent(row * actualColumns + col);
				Dimension cps = comp.getPreferredSize();
				String constraint = strings[0];
				// A component never passed to addLayoutComponent has no entry, so it gets
				// strings[0] and fills its whole cell.
				int componentIndex = components.indexOf(comp);
				if (componentIndex != -1) {
					constraint = (String) constraints.elementAt(componentIndex);
					if (singleStep) {
						constraint = strings[0];
					}
				}
				else {
					constraint = strings[0];
				}
				// place the component inside its cell; the first matching constraint wins
				place: {
					if (constraint.equals(strings[0])) {
						comp.setBounds(tempx, y, colwidth, rowheight);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[1])) {
						// Centring in a cell: a 100-wide column and a 40-wide component give an
						// offset of (100 - 40) / 2 = 30.
						comp.setBounds(tempx + (colwidth - cps.width) / 2,
									   y + (rowheight - cps.height) / 2,
									   cps.width, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[2])) {
						comp.setBounds(tempx + (colwidth - cps.width) / 2, y, cps.width, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[14])) {
						comp.setBounds(tempx + (colwidth - cps.width) / 2,
									   y + rowheight - cps.height, cps.width, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[8])) {
						comp.setBounds(tempx + colwidth - cps.width, y + (rowheight - cps.height) / 2,
									   cps.width, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[11])) {
						comp.setBounds(tempx, y + (rowheight - cps.height) / 2, cps.width, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[5])) {
						comp.setBounds(tempx + colwidth - cps.width, y, cps.width, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[6])) {
						comp.setBounds(tempx, y, cps.width, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[7])) {
						comp.setBounds(tempx + colwidth - cps.width,
									   y + rowheight - cps.height, cps.width, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[4])) {
						comp.setBounds(tempx, y + rowheight - cps.height, cps.width, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[10])) {
						comp.setBounds(tempx, y, colwidth, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[13])) {
						comp.setBounds(tempx, y + rowheight - cps.height, colwidth, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[3])) {
						comp.setBounds(tempx, y + (rowheight - cps.height) / 2, colwidth, cps.height);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[9])) {
						comp.setBounds(tempx + colwidth - cps.width, y, cps.width, rowheight);
						if (!singleStep) {
							break place;
						}
					}
					if (constraint.equals(strings[12])) {
						comp.setBounds(tempx, y, cps.width, rowheight);
						if (singleStep) {
							comp.setBounds(tempx + (colwidth - cps.width) / 2, y, cps.width, rowheight);
						}
					}
					else {
						// Any unlisted constraint centres the component horizontally at its
						// preferred width and gives it the full row height.
						comp.setBounds(tempx + (colwidth - cps.width) / 2, y, cps.width, rowheight);
					}
				}
				// Cell origins advance by the cell size plus the gap, with x reset to the grid's
				// left edge at each row.
				tempx += colwidth + hgap;
				col++;
				if (singleStep) {
					break;
				}
			}
			y += rowheight + vgap;
			if ((idx >= ncomponents)  && (!singleStep)) { 
				break;
			}
			row++;
			if (singleStep) {
				break;
			}
		}
		// When tracing is on, the flag is set to the opposite of the value read on entry, so the
		// next layout pass runs in the other mode.
		if (KeyedBase.tracing) {
			StackLayout.singleStep = !singleStep;
		}
	}

	private void distributeExtraSpace(Container parent, Dimension ps) {
		boolean singleStep = StackLayout.singleStep;
		Insets insets = parent.getInsets();
		int w = parent.getSize().width - insets.left - insets.right;
		int h = parent.getSize().height - insets.top - insets.bottom;
		int p_w = ps.width - insets.left - insets.right;
		int p_h = ps.height - insets.top - insets.bottom;
		// The gap totals are taken off both the available and the preferred sizes, so they cancel
		// and only the cell content space is compared.
		w -= (actualColumns - 1) * hgap;
		h -= (actualRows - 1) * vgap;
		p_w -= (actualColumns - 1) * hgap;
		p_h -= (actualRows - 1) * vgap;

		// Without stretch the preferred sizes stay as they are and extra space is left around the
		// grid.
		if (!stretch) {
			return;
		}

		// Spare pixels go one per column in turn from column 0: 7 spare pixels over 3 columns add
		// 3, 2 and 2.
		if (w > p_w && actualColumns > 0) {
			int space = w - p_w;
			while (space > 0) {
				int col = 0;
				while (col < actualColumns) {
					columnWidths[col]++;
					space--;
					if (space <= 0) {
						break;
					}
					col++;
					if (singleStep) {
						break;
					}
				}
				if (singleStep) {
					break;
				}
			}
		}

		// Rows get spare height by the same one-pixel round robin starting at row 0.
		if (h > p_h && actualRows > 0) {
			int space = h - p_h;
			while (space > 0) {
				int row = 0;
				while (row < actualRows) {
					rowHeights[row]++;
					space--;
                	if (space <= 0) {
                    	break;
                	}
                	row++;
                	if (singleStep) {
                    	break;
                	}
				}
				if (singleStep) {
					break;
				}			
			}
		}
	}

	/**
	 * No smaller size is offered; the minimum equals the preferred size and recomputes the same
	 * shared state.
	 */
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void removeLayoutComponent(Component comp) {
		// Removes the first matching entry from both vectors at the same index, so the pairing of
		// components and constraints stays aligned.
		int idx = components.indexOf(comp);
		if (idx != -1) {
			components.removeElementAt(idx);
			constraints.removeElementAt(idx);
		}
	}

}
