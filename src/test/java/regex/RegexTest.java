package regex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;

import org.junit.Test;

public class RegexTest {
    @Test
    public void findInFindsAMatchInsideTheInputWithItsGroups() {
        Regex regex = new Regex("(\\d+)-(\\d+)");
        a6.o_2 match = Regex.findIn(regex, "tel 12-345 now");
        assertNotNull(match);
        Matcher matcher = (Matcher) match.b;
        assertEquals("12-345", matcher.group());
        assertEquals("345", matcher.group(2));
        assertNull(Regex.findIn(regex, "no digits"));
    }

    @Test
    public void matchEntireNeedsTheWholeInput() {
        Regex regex = new Regex("(\\d+)-(\\d+)");
        assertNull(regex.matchEntire("tel 12-345"));
        assertEquals("12", ((Matcher) regex.matchEntire("12-345").b).group(1));
    }

    @Test
    public void theTwoArgumentConstructorIgnoresCase() {
        assertTrue(new Regex("straße", 0).matches("STRAßE"));
        assertFalse(new Regex("abc").matches("ABC"));
    }

    @Test
    public void lineIteratorSplitsOnEveryKindOfLineBreak() {
        LineIterator lines = new LineIterator("a\r\nb\rc\n");
        List<String> seen = new ArrayList<>();
        while (lines.hasNext()) {
            seen.add(lines.next());
        }
        assertEquals(List.of("a", "b", "c", ""), seen);
        try {
            lines.next();
            throw new AssertionError("expected NoSuchElementException");
        } catch (NoSuchElementException expected) {
        }
    }
}
