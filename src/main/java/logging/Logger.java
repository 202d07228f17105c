package logging;

/**
 * The same app logger under its other name: every call is Logger2's.
 */
public final class Logger extends Logger2 {
    private Logger() {
    }
}
