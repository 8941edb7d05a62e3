/*
 * Splits a string into one Token per character, each stamped with a style mode that starts as the
 * given mode and changes whenever the text holds one of the embedded marker strings. The
 * constructor does all the parsing in one pass; getTokens then hands the result out as an array,
 * and getMode reports the mode in force after the last character.
 */
import java.util.Vector;

public class MarkupParser {

    //
    // Members
    //
    private Vector tokens;
    /**
     * The constructor overwrites this as markers are met, so after construction it holds the final
     * mode, not the one passed in.
     */
    private int mode;

    /**
     * Built once at class load by decode; index 0 fills a window when too few characters remain,
     * and indexes 1 to 4 are the markers searched for.
     */
    private static final String[] strings;

    static {
        String[] s = new String[5];
        s[0] = decode("");
        s[1] = decode("");
        s[2] = decode("");
        s[3] = decode("");
        s[4] = decode("");
        strings = s;
    }

    //
    // Constructor
    //
    public MarkupParser(String text, int aMode) {

        this.mode = aMode;
        tokens = new Vector();

        for (int index=0; index<text.length(); index++) {

            //
            // Check for embedded change of styles
            //
            String str5 = strings[0];
            // Both windows are cut once per character, before any skip below, and each check
            // repeats its bounds test because an earlier match may already have moved index. A
            // match skips over its window: a 5-character match at index 0 moves index to 5, and
            // character 5 becomes the first token with the new mode.
            if (index <= text.length() - 5) str5 = text.substring(index, index+5);
            String str6 = strings[0];
            if (index <= text.length() - 6) str6 = text.substring(index, index+6);
            if (index <= text.length() - 5) {
                if (str5.toLowerCase().indexOf(strings[3]) != -1) {
                    mode = -1;
                    index += 5;
                }
            }
            if (index <= text.length() - 5) {
                if (str5.toLowerCase().indexOf(strings[4]) != -1) {
                    mode = -2;
                    index += 5;
                }
            }
            if (index <= text.length() - 6) {
                // Two different 6-character markers lead to the same mode, -3.
                if (str6.toLowerCase().indexOf(strings[2]) != -1) {
                    mode = -3;
                    index += 6;
                }
            }
            if (index <= text.length() - 6) {
                if (str6.toLowerCase().indexOf(strings[1]) != -1) {
                    mode = -3;
                    index += 6;
                }
            }

            //
            // New Token. We might be at the point we reset index past the end
            //
            if (index < text.length()) {
                tokens.addElement(new Token(text.charAt(index), mode));
            }
        }
    }


    //
    // Return a Token array.
    //
    public Token[] getTokens() {

        // Builds a new array on each call, in text order; empty text gives a zero-length array.
        Token[] tokenArray = new Token[tokens.size()];

        for (int index=0; index<tokenArray.length; index++) {
            tokenArray[index] = (Token)tokens.elementAt(index);
        }

        return tokenArray;
    }


    //
    // Current style mode.
    //
    public int getMode() {
        return mode;
    }


    //
    // Decodes an embedded string with a rotating five-value XOR key.
    //
    private static String decode(String encoded) {
        // Each character is XORed with a key picked by its position modulo 5, so positions 0, 5
        // and 10 share a key; the result is interned so equal strings share one instance.
        char[] chars = encoded.toCharArray();
        for (int index=0; index<chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 109;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars).intern();
    }

}
