/*
 * Counts hits and attempts per named item and shows them as a grid of labels, each row holding the
 * name, a hits/attempts pair and a rounded percentage, with optional total rows. The constructor
 * copies the names, sizes the counters and builds every label through buildLayout; addHit and
 * addAttempt then bump counters and call refresh, which rewrites label text and repacks the frame.
 * When a primary set name is given, a second block of counters and labels is kept and updated in
 * lockstep with the first. Reset zeroes everything, Close hides the frame, and setTracking can
 * switch counting off.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// Frame showing hit/attempt counts and percentages per item.
//
public class StatsFrame extends Frame implements ActionListener {

    //
    // Members
    //
    protected String primaryLabel = null;
    /**
     * Heading text: primaryLabel tops the block built by buildSecondaryRows, secondaryLabel the
     * block built by buildLayoutWithOffset.
     */
    protected String secondaryLabel = null;
    protected String[] itemNames;
    /**
     * Per-item counters indexed like itemNames; a hit also counts as an attempt, so hits[i] never
     * exceeds attempts[i].
     */
    protected int[] hits;
    protected int[] attempts;
    /**
     * Allocated only when hasSecondary is true and otherwise left null; every write to these is
     * guarded by that flag.
     */
    protected int[] secondHits;
    protected int[] secondAttempts;
    /**
     * Running sums over all items, kept alongside the arrays rather than recomputed in refresh.
     */
    protected int totalHits;
    protected int totalAttempts;
    protected int secondTotalHits;
    protected int secondTotalAttempts;
    /**
     * Takes effect only with at least two items; with one item no total row is built.
     */
    protected boolean showTotals = true;

    //
    // Widgets
    //
    protected TextLabel[] nameLabels;
    /**
     * Written by refresh from the primary counters; when hasSecondary is true they belong to the
     * block under secondaryLabel.
     */
    protected TextLabel[] attemptLabels;
    protected TextLabel[] percentLabels;
    /**
     * Labels for the second counter set, created only by buildSecondaryRows.
     */
    protected TextLabel[] secondNameLabels;
    protected TextLabel[] secondAttemptLabels;
    protected TextLabel[] secondPercentLabels;
    /**
     * These stay null when no total row is built, which is why refresh and setVisible test them
     * before use.
     */
    protected TextLabel totalNameLabel;
    protected TextLabel totalAttemptLabel;
    protected TextLabel totalPercentLabel;

    protected TextLabel secondTotalNameLabel;
    protected TextLabel secondTotalAttemptLabel;
    protected TextLabel secondTotalPercentLabel;

    /**
     * Both buttons send their clicks to actionPerformed, which tells them apart by event source.
     */
    protected Button resetButton;
    protected Button closeButton;

    //
    // Set once the totals font has been applied.
    //
    protected boolean fontApplied = false;

    //
    // Parent Applet, if needed.
    //
    public Applet applet;
    protected boolean hasApplet = false;
    /**
     * Stored only when a non-null listener is passed.
     */
    protected ActionListener listener;

    // Component size factors.
    int nameWidth = 200;
    int countWidth = 200;
    int extraWidth = 200;

    /**
     * Built at class load through the same toChars and decode path as textStrings.
     */
    public static final String[] labelStrings;

    //
    // Internally set flag.
    //
    boolean hasSecondary = false;

    // Real-time tracking enable/disable
    protected boolean enabled = true;

    /**
     * Index 0 separates hits from attempts in each count label, 1 and 4 are the starting percent
     * and count text, 2 and 11 the total-row captions, 3 configures the layouts, 5 to 8 are add
     * constraints, 9 and 10 the button captions, and 12 the font name.
     */
    private static final String[] textStrings = { decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")) };

    static {
        labelStrings = new String[] { decode(toChars("")),
                                      decode(toChars("")),
                                      decode(toChars("")) };
    }

    //
    // Constructors
    //
    public StatsFrame(String[] names, String title, boolean showTotals,
                        Applet anApplet, ActionListener actor) {
        // Short form: with no set names hasSecondary ends up false, and both width factors are
        // 200.
        this (null, null, names, title,
                            showTotals, anApplet, actor, 200, 200);
    }


    public StatsFrame(String primarySet, String secondarySet,
                      String[] names, String title, boolean showTotals,
                    Applet anApplet, ActionListener actor,
                        int cWidth, int xWidth) {

        // A second counter set is kept whenever primarySet is non-null; secondarySet is not
        // consulted here and is only shown as a heading.
        hasSecondary = false;
        if (primarySet != null) {
            hasSecondary = true;
        }
        primaryLabel = primarySet;
        secondaryLabel = secondarySet;
        countWidth = cWidth;
        extraWidth = xWidth;

        this.setTitle(title);

        // Names are copied, so later changes to the caller's array do not alter rows or labels.
        itemNames = new String[names.length];
        for (int index=0; index<names.length; index++) {
            itemNames[index] = names[index];
        }

        this.showTotals = showTotals;

        hits = new int[names.length];
        attempts = new int[names.length];
        for (int subindex=0; subindex<attempts.length; subindex++) {
            attempts[subindex] = 0;
        }
        totalHits = 0;
        totalAttempts = 0;

        if (hasSecondary) {
            secondHits = new int[names.length];
            secondAttempts = new int[names.length];
            for (int subindex=0; subindex<secondAttempts.length; subindex++) {
                secondAttempts[subindex] = 0;
            }
            secondTotalHits = 0;
            secondTotalAttempts = 0;
        }

        hasApplet = false;
        if (anApplet != null) {
            hasApplet = true;
            this.applet = anApplet;
        }
        if (actor != null) {
            listener = actor;
        }

        this.setResizable(true);

        // nameWidth is fixed at 200 before buildLayout reads it for every name column and heading.
        nameWidth = 200;
        buildLayout();

        addWindowListener(new CloseAdapter(this));
    }


    //
    // Accessors/Facade
    //
    public void addHit(int index) {
        addHit(index, true);
    }

    public void addHit(int index, boolean refresh) {

        // With tracking off the event is dropped, not queued.
        if (!enabled) { return; }

        // Indexes at or past the item count are ignored rather than counted.
        if (index >= hits.length) {
            return;
        }

        // From zero, one addHit then one addAttempt on item 0 leaves hits 1 and attempts 2, which
        // refresh shows as 50 percent.
        hits[index]++;
        attempts[index]++;
        totalHits++;
        totalAttempts++;
        if (hasSecondary) {
            secondHits[index]++;
            secondAttempts[index]++;
            secondTotalHits++;
            secondTotalAttempts++;
        }
        // Only a showing frame is refreshed here; a hidden one catches up when setVisible calls
        // refresh. Passing false defers the relabelling to a later refresh.
        if (isShowing() && refresh) {
            refresh();
        }
    }


    public void addAttempt(int index) {
        addAttempt(index, true);
    }

    public void addAttempt(int index, boolean refresh) {

        if (!enabled) { return; }

        if (index >= hits.length) {
            return;
        }

        // Only attempts grow, so the item's percentage falls.
        attempts[index]++;
        totalAttempts++;
        if (hasSecondary) {
            secondAttempts[index]++;
            secondTotalAttempts++;
        }
        if (isShowing() && refresh) {
            refresh();
        }
    }


    public void reset() {

        for (int index=0; index<hits.length; index++) {
            hits[index] = 0;
            attempts[index] = 0;
            if (hasSecondary) {
                secondHits[index] = 0;
                secondAttempts[index] = 0;
            }
        }
        totalHits = 0;
        totalAttempts = 0;
        if (hasSecondary) {
            secondTotalHits = 0;
            secondTotalAttempts = 0;
        }

        // Unlike addHit and addAttempt, this refreshes even when the frame is hidden.
        refresh();
    }


    //
    // Update displays with latest values
    //
    protected void refresh() {

        for (int index=0; index<itemNames.length; index++) {
            // Each count label reads hits, the separator string, then attempts.
            attemptLabels[index].setText(hits[index] + textStrings[0] + attempts[index]);

            int percentValue = 0;
            if (attempts[index] != 0) {
                // Rounded to the nearest whole percent: 2 hits of 3 attempts gives 66.67, shown as
                // 67; zero attempts skips the division and shows 0.
                percentValue = (int)Math.round(((double)hits[index]/(double)attempts[index])*100.0);
            }
            percentLabels[index].setText(percentValue + "");
            if (hasSecondary) {
                secondAttemptLabels[index].setText(secondHits[index] + textStrings[0] + secondAttempts[index]);
                percentValue = 0;
                if (secondAttempts[index] != 0) {
                    percentValue = (int)Math.round(((double)secondHits[index]/(double)secondAttempts[index])*100.0);
                }
                secondPercentLabels[index].setText(percentValue + "");
            }
        }
        //
        // Totals...
        //
        if (showTotals) {
            // Total labels exist only when a total row was built (two or more items and
            // showTotals), hence the null checks.
            if (totalAttemptLabel != null) {
                totalAttemptLabel.setText(totalHits + textStrings[0] + totalAttempts);
            }
            if (totalPercentLabel != null) {
                int percentValue = 0;
                if (totalAttempts != 0) {
                    percentValue = (int)Math.round(((double)totalHits/(double)totalAttempts)*100.0);
                }
                totalPercentLabel.setText(percentValue + "");
            }
            if (hasSecondary) {
                if (secondTotalAttemptLabel != null) {
                    secondTotalAttemptLabel.setText(secondTotalHits + textStrings[0] + secondTotalAttempts);
                }
                if (secondTotalPercentLabel != null) {
                    int percentValue = 0;
                    if (secondTotalAttempts != 0) {
                        percentValue = (int)Math.round(((double)secondTotalHits/(double)secondTotalAttempts)*100.0);
                    }
                    secondTotalPercentLabel.setText(percentValue + "");
                }
            }
        }

        // pack after validate resizes the frame to fit the new label text on every refresh.
        validate();
        this.pack();
    }


    //
    // Box/panel laying out...
    //
    protected void buildLayout() {

        int labelCount = 0;

        // Components are added in order: headings and item rows, optional separator and totals,
        // then the button panel.
        this.setLayout(new StackLayout(textStrings[3]));

        //
        // This array contains the labels...
        //
        nameLabels = new TextLabel[itemNames.length];

        //
        // ...while these contain the data fields.
        //
        attemptLabels = new TextLabel[itemNames.length];
        // When hasSecondary is true, buildLayoutWithOffset replaces these arrays with new ones.
        percentLabels = new TextLabel[itemNames.length];

        //
        // Before listing out, the big label...
        //
        if (hasSecondary) {
            // buildSecondaryRows runs first and its row count seeds buildLayoutWithOffset, so the
            // second-set block is added before the primary block.
            labelCount = buildLayoutWithOffset(buildSecondaryRows());
        } else {
            labelCount = buildRows();
        }

        //
        // And, last but not least, the buttons...
        //
        resetButton = new Button(textStrings[9]);
        resetButton.addActionListener(this);
        // Both buttons share one panel, added to the frame after all rows.
        Panel buttonPanel = new Panel(new RowLayout(textStrings[3]));
        buttonPanel.add(textStrings[7], resetButton);
        closeButton = new Button(textStrings[10]);
        closeButton.addActionListener(this);
        buttonPanel.add(textStrings[7], closeButton);
        this.add(textStrings[7], buttonPanel);

        validate();
        // pack gives the frame its preferred size before it is first shown.
        this.pack();
    }


    protected int buildRows() {

        int rowCount = 0;
        // Totals need more than one item as well as showTotals.
        boolean doTotals = (itemNames.length > 1 && showTotals);

        //
        // Row panel: one row per item, three columns.
        //
        Panel rowPanel = new Panel(new AlignedGridLayout(itemNames.length, 3));
        // The grid is itemNames.length rows by 3 columns, filled row by row with name, count and
        // percent labels.
        for (int index=0; index<itemNames.length; index++) {

            nameLabels[index] = new TextLabel(itemNames[index],
                                                nameWidth, 30, 0);
            attemptLabels[index] = new TextLabel(textStrings[4], 101, 30, 1);
            percentLabels[index] = new TextLabel(textStrings[1], 51, 30, 1);
            rowPanel.add(textStrings[8], nameLabels[index]);
            rowPanel.add(textStrings[7], attemptLabels[index]);
            rowPanel.add(textStrings[6], percentLabels[index]);

            rowCount++;
        }
        this.add(textStrings[5], rowPanel);

        //
        // Finally, the totals...
        //
        if (doTotals) {
            this.add(textStrings[5], new Separator());

            totalNameLabel = new TextLabel(textStrings[11], nameWidth, 30, 0);
            totalAttemptLabel = new TextLabel(textStrings[4], 101, 30, 1);
            totalPercentLabel = new TextLabel(textStrings[1], 51, 30, 1);

            // Counted twice, once for the separator and once for the total row, so 3 items with
            // totals return 5.
            rowCount++;

            rowPanel = new Panel(new AlignedGridLayout(1, 3));
            rowPanel.add(textStrings[8], totalNameLabel);
            rowPanel.add(textStrings[7], totalAttemptLabel);
            rowPanel.add(textStrings[6], totalPercentLabel);
            this.add(textStrings[5], rowPanel);

            rowCount++;
        }
        return rowCount;
    }


    //
    // Rows for the primary set when a secondary set is also shown.
    //
    protected int buildSecondaryRows() {

        int rowCount = 0;

        //
        // Secondary name gets two columns...
        //
        this.add(textStrings[8], new TextLabel(primaryLabel, nameWidth+101+51+20,
                                                30, 0));
        // The heading above spans all four columns: 20 padding, nameWidth, 101 and 51, which is
        // 372 with nameWidth 200.
        secondNameLabels = new TextLabel[itemNames.length];
        secondAttemptLabels = new TextLabel[itemNames.length];
        secondPercentLabels = new TextLabel[itemNames.length];

        //
        // Secondary results panel. Pad to match blank row.
        //
        Panel rowPanel = new Panel(new AlignedGridLayout(itemNames.length, 4));
        for (int index=0; index<itemNames.length; index++) {

            secondNameLabels[index] = new TextLabel(itemNames[index],
                                                nameWidth, 30, 0);
            secondAttemptLabels[index] = new TextLabel(textStrings[4], 101, 30, 1);
            secondPercentLabels[index] = new TextLabel(textStrings[1], 51, 30, 1);
            // A blank label 20 wide fills the first of the four grid columns, indenting each row
            // under the heading.
            rowPanel.add(textStrings[8], new TextLabel("", 20, 30, 2));
            rowPanel.add(textStrings[8], secondNameLabels[index]);
            rowPanel.add(textStrings[7], secondAttemptLabels[index]);
            rowPanel.add(textStrings[6], secondPercentLabels[index]);

            rowCount++;
        }
        this.add(textStrings[5], rowPanel);

        //
        // Finally, the totals...
        //
        if (itemNames.length > 1 && showTotals) {
            this.add(textStrings[5], new Separator());

            rowCount++;

            // The name label takes nameWidth+20 so it lines up with the padded name column above.
            secondTotalNameLabel = new TextLabel(textStrings[2], nameWidth+20, 30, 0);
            secondTotalAttemptLabel = new TextLabel(textStrings[4], 101, 30, 1);
            secondTotalPercentLabel = new TextLabel(textStrings[1], 51, 30, 1);

            // The total row uses RowLayout rather than the grid.
            rowPanel = new Panel(new RowLayout(textStrings[3]));
            rowPanel.add(textStrings[8], secondTotalNameLabel);
            rowPanel.add(textStrings[7], secondTotalAttemptLabel);
            rowPanel.add(textStrings[6], secondTotalPercentLabel);
            this.add(textStrings[5], rowPanel);
        }
        // The added 2 covers the heading and one more row; with 3 items and totals this returns
        // 3+1+2=6.
        return (2+rowCount);
    }


    //
    // For secondary results display; uses offset row counter.
    //
    protected int buildLayoutWithOffset(int rowCount) {

        // Mirrors buildSecondaryRows but fills the primary label arrays and totals under
        // secondaryLabel, counting on from the row count passed in: 6 in, with 3 items and totals,
        // gives 6+3+1+2=12.
        boolean doTotals = (itemNames.length > 1 && showTotals);

        //
        // Secondary name gets two columns...
        //
        this.add(textStrings[8], new TextLabel(secondaryLabel, nameWidth+101+51+20,
                                                30, 0));
        // These replace the arrays made in buildLayout, so refresh writes the primary counters
        // into this block.
        nameLabels = new TextLabel[itemNames.length];
        attemptLabels = new TextLabel[itemNames.length];
        percentLabels = new TextLabel[itemNames.length];

        //
        // Secondary results panel. Pad to match blank row.
        //
        Panel rowPanel = new Panel(new AlignedGridLayout(itemNames.length, 4));
        for (int index=0; index<itemNames.length; index++) {

            nameLabels[index] = new TextLabel(itemNames[index],
                                                nameWidth, 30, 0);
            attemptLabels[index] = new TextLabel(textStrings[4], 101, 30, 1);
            percentLabels[index] = new TextLabel(textStrings[1], 51, 30, 1);
            rowPanel.add(textStrings[8], new TextLabel("", 20, 30, 2));
            rowPanel.add(textStrings[8], nameLabels[index]);
            rowPanel.add(textStrings[7], attemptLabels[index]);
            rowPanel.add(textStrings[6], percentLabels[index]);

            rowCount++;
        }
        this.add(textStrings[5], rowPanel);

        //
        // Finally, the totals...
        //
        if (doTotals) {

            this.add(textStrings[5], new Separator());

            rowCount++;

            totalNameLabel = new TextLabel(textStrings[2], nameWidth+20, 30, 0);
            totalAttemptLabel = new TextLabel(textStrings[4], 101, 30, 1);
            totalPercentLabel = new TextLabel(textStrings[1], 51, 30, 1);

            rowPanel = new Panel(new RowLayout(textStrings[3]));
            rowPanel.add(textStrings[8], totalNameLabel);
            rowPanel.add(textStrings[7], totalAttemptLabel);
            rowPanel.add(textStrings[6], totalPercentLabel);
            this.add(textStrings[5], rowPanel);
        }
        return (rowCount + 2);
    }

    //
    // Handle button clicks.
    //
    public void actionPerformed(ActionEvent event) {

        //
        // Check if reset
        //
        if (event.getSource() == resetButton) {
            reset();
        } else if (event.getSource() == closeButton) {
            // Close only hides the frame; counters and labels are kept for the next show.
            this.setVisible(false);
        }
    }

    //
    // Display, after applying the totals font if possible...
    //
    public void setVisible(boolean showing) {

        // Showing a frame that is already visible first runs this whole method as a hide,
        // including its refresh, before showing it again.
        if (showing && (isShowing() || isVisible())) {
            this.setVisible(false);
        }

        //
        // Apply the bold font to the totals labels once they exist...
        //
        if (!fontApplied && totalNameLabel != null) {
            // The bold 12-point font is applied once, on the first call after the total labels
            // exist; the second-set totals are styled only when they were built too.
            Font labelFont = new Font(textStrings[12], Font.BOLD, 12);
            totalNameLabel.setLabelFont(labelFont);
            totalAttemptLabel.setLabelFont(labelFont);
            totalPercentLabel.setLabelFont(labelFont);
            if (hasSecondary && secondTotalNameLabel != null) {
                secondTotalNameLabel.setLabelFont(labelFont);
                secondTotalAttemptLabel.setLabelFont(labelFont);
                secondTotalPercentLabel.setLabelFont(labelFont);
            }
            fontApplied = true;
        }

        super.setVisible(showing);
        validate();
        this.pack();
        // refresh runs on every show and hide, so counts added while hidden appear now.
        refresh();
    }

    //
    // So callers can decide to track or not.
    //
    public boolean isTracking() {
        return enabled;
    }

    //
    // So callers can decide to track or not.
    //
    public void setTracking(boolean onOff) {
        // With tracking off, addHit and addAttempt return at once; reset and refresh still work.
        enabled = onOff;
    }

    //
    // Prepares an embedded string for decoding.
    //
    private static char[] toChars(String encoded) {
        // Only one-character strings get an extra XOR with 5 before decode; longer ones pass
        // through unchanged. toCharArray gives a fresh array, which decode then changes in place.
        char[] chars = encoded.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 5;
        }
        return chars;
    }

    //
    // Decodes an embedded string with a rotating five-value XOR key.
    //
    private static String decode(char[] chars) {
        // Each character is XORed in place with a key picked by its position modulo 5, so
        // positions 0, 5 and 10 share a key, and the result is interned.
        for (int index=0; index<chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
