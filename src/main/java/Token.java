//
// One character of parsed text, with the style mode it is drawn in.
//
public class Token {

    public char character;
    /**
     * Kept as given; plain text takes the parser's mode, as its test checks.
     */
    public int mode;

    public Token(char aCharacter, int aMode) {
        character = aCharacter;
        mode = aMode;
    }
}
