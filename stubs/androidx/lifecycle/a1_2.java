// Stand-in for androidx.lifecycle.ViewModel: forwards to it.
package androidx.lifecycle;

public abstract class a1_2 extends ViewModel {
}
