// Stand-in for kotlinx.coroutines.flow.Flow.
package app.flow;

public interface DataFlow extends kotlinx.coroutines.flow.Flow {
}
