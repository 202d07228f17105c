// Stand-in for kotlin.jvm.internal.markers.KMappedMarker: the same marker interface.
package la;

public interface a_2 extends kotlin.jvm.internal.markers.KMappedMarker {
}
