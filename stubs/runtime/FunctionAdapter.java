// Stand-in for kotlin.jvm.internal.FunctionAdapter: the same interface.
package runtime;

public interface FunctionAdapter extends kotlin.jvm.internal.FunctionAdapter {
}
