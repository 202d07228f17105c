// Stand-in for kotlin.collections.builders.SetBuilder (buildSet): an insertion-ordered set.
package collect;

public final class SetCollector extends java.util.LinkedHashSet<Object> {
}
