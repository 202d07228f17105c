/*
 * Pairs a matched substring with its range in the input and compares by content: two groups are
 * equal when both value and range pass the j_2.a checks.
 */
package regex;

import ka.j_2;

public final class MatchGroup {
    public final oa.c_2 range;
    public final String value;

    public MatchGroup(String value, oa.c_2 range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MatchGroup)) {
            return false;
        }
        object = (MatchGroup)object;
        if (!j_2.a((Object)this.value, (Object)((MatchGroup)object).value)) {
            return false;
        }
        return j_2.a((Object)this.range, (Object)((MatchGroup)object).range);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal groups get equal hashes.
        return this.value.hashCode() * 31 + this.range.hashCode();
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
    }
}
