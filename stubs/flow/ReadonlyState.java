// Stand-in for kotlinx.coroutines.flow.ReadonlyStateFlow under its other name: the same class as app.flow.ReadOnlyStateRef.
package flow;

public final class ReadonlyState extends app.flow.ReadOnlyStateRef {
    public ReadonlyState(app.flow.AtomicStateRef source) {
        super(source);
    }
}
