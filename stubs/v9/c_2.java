// Stand-in for kotlin.LazyThreadSafetyMode: the same modes.
package v9;

public enum c_2 {
    SYNCHRONIZED, PUBLICATION, NONE
}
