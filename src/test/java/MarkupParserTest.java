/*
 * Checks that MarkupParser turns four plain characters, given mode 3, into four Tokens that keep
 * each character in order along with that mode.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MarkupParserTest {

    @Test
    public void shortTextGivesOneTokenPerCharacterInTheGivenMode() {
        Token[] tokens = new MarkupParser("abcd", 3).getTokens();

        assertEquals(4, tokens.length);
        for (int index=0; index<tokens.length; index++) {
            assertEquals("abcd".charAt(index), tokens[index].character);
            assertEquals(3, tokens[index].mode);
        }
    }
}
