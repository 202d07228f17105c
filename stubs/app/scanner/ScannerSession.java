// Stand-in for kotlinx.coroutines.flow.SharingConfig (package-private in kotlinx-coroutines): what Flow.configureSharing(replay) gives; its context is seen as either context name.
package app.scanner;

import java.util.Objects;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public class ScannerSession {
    public final Flow upstream;
    public final int extraBufferCapacity;
    public final BufferOverflow onBufferOverflow;
    public final Context context;

    public ScannerSession(Flow upstream, int extraBufferCapacity, BufferOverflow onBufferOverflow,
                          CoroutineContext context) {
        this.upstream = upstream;
        this.extraBufferCapacity = extraBufferCapacity;
        this.onBufferOverflow = onBufferOverflow;
        this.context = new Context(context);
    }

    /** The sharing coroutine's context, forwarding to the real one. */
    public static final class Context implements app.context.ExecutionContext, context.SharingContext {
        private final CoroutineContext real;

        Context(CoroutineContext real) {
            this.real = real;
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            return real.get(key);
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return real.fold(initial, operation);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return real.plus(context);
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            return real.minusKey(key);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Context ? real.equals(((Context) other).real) : real.equals(other);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(real);
        }
    }
}
