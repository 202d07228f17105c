// Stand-in for kotlin.LazyThreadSafetyMode: the same modes.
package core;

public enum LazyMode {
    SYNCHRONIZED, PUBLICATION, NONE
}
