// Stand-in for kotlinx.coroutines.flow.Flow.
package flow;

public interface StateHolder extends kotlinx.coroutines.flow.Flow {
}
