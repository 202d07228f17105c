package toast;

/** The same toasts under TaskHandler's name: every call is Toast2's. */
public final class ToastUtil extends Toast2 {
    private ToastUtil() {
    }
}
