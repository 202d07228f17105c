package regex;

import java.util.Iterator;
import java.util.NoSuchElementException;

import ka.j_2;

/**
 * Yields the lines of input without their breaks, where "\n", "\r" and "\r\n" each end a line.
 * "a\r\nb\n" gives "a", "b", then "".
 */
public final class LineIterator implements Iterator<String>, la.a_2 {
    // Start of the line that next() returns
    public int nextSearch;
    // End of that line, before its line break
    public int lineEnd;
    // Length of the line break after lineEnd, -1 once the input is used up
    public int separatorLength;
    // 0: not searched yet, 1: a line is ready, 2: no more lines
    public int state;
    public final CharSequence input;

    public LineIterator(CharSequence charSequence) {
        j_2.e(charSequence, "string");
        input = charSequence;
    }

    @Override
    public boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int newSeparatorLength = 2;
        // The previous line ran to the end of input, so nothing is left.
        if (this.separatorLength < 0) {
            this.state = 2;
            return false;
        }

        CharSequence input = this.input;
        // Stays the input length when no break is found, so the last line runs to the end.
        int end = input.length();
        int i = this.nextSearch;
        int length = input.length();
        while (true) {
            if (i >= length) {
                newSeparatorLength = -1;
                break;
            }
            char ch = input.charAt(i);
            if (ch != '\n' && ch != '\r') {
                i++;
                continue;
            }
            // "\r\n" is one line break of length 2
            int index;
            if (ch != '\r' || (index = i + 1) >= input.length() || input.charAt(index) != '\n') {
                newSeparatorLength = 1;
            }
            end = i;
            break;
        }
        this.state = 1;
        this.separatorLength = newSeparatorLength;
        this.lineEnd = end;
        return true;
    }

    @Override
    public String next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        int n = this.lineEnd;
        int n2 = this.nextSearch;
        // Skips the break. After the last line this gives length - 1, but hasNext stops first on
        // the -1.
        this.nextSearch = n + this.separatorLength;
        return this.input.subSequence(n2, this.lineEnd).toString();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
