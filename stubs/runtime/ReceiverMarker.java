// Stand-in for kotlin.jvm.internal.CallableReference.NoReceiver: NONE is CallableReference.NO_RECEIVER.
package runtime;

public final class ReceiverMarker {
    public static final Object NONE = kotlin.jvm.internal.CallableReference.NO_RECEIVER;

    private ReceiverMarker() {
    }
}
