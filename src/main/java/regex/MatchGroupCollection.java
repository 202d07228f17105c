/*
 * Presents the groups of one java.util.regex match as a collection. Group 0 is the whole match and
 * groups 1 to groupCount follow, so the size is groupCount + 1. Each group's text and bounds are
 * read from the Matcher held in the wrapped o_2's field b. Iteration maps indices 0 to size - 1
 * through DispatchLambda(12, this).
 */
package regex;

import java.util.Iterator;
import java.util.regex.Matcher;

import a6.o_2;
import app.category.DispatchLambda;
import oa.c_2;
import qa.q_2;
import qa.r_2;

public final class MatchGroupCollection extends w9.a_2 {
    public final o_2 matchResult;

    public MatchGroupCollection(o_2 matchResult2) {
        this.matchResult = matchResult2;
    }

    // Null when the group did not take part in the match
    public MatchGroup getMatchGroup(int n) {
        Matcher matcher = (Matcher)this.matchResult.b;
        oa.c_2 range = kb.d_2.x(matcher.start(n), matcher.end(n));
        if (range.a >= 0) {
            String string = matcher.group(n);
            ka.j_2.d((Object)string, (String)"group(...)");
            return new MatchGroup(string, range);
        }
        return null;
    }

    @Override
    public int f() {
        return ((Matcher)this.matchResult.b).groupCount() + 1;
    }

    @Override
    public boolean isEmpty() {
        // Never empty, because group 0, the whole match, always exists.
        return false;
    }

    @Override
    public boolean contains(Object object) {
        // A null argument passes this check and reaches the superclass contains, while any other
        // non-MatchGroup returns false.
        if (object == null ? false : !(object instanceof MatchGroup)) {
            return false;
        }
        return super.contains((MatchGroup)object);
    }

    @Override
    public Iterator iterator() {
        q_2 groups = qa.n_2.u(w9.j_2.I(new c_2(0, this.f() - 1, 1)), new DispatchLambda(12, this));
        return new r_2(groups);
    }
}
