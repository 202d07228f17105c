// Stand-in for androidx.lifecycle.MutableLiveData: forwards to it.
package androidx.lifecycle;

public class e0_2 extends MutableLiveData<Object> {
    public e0_2() {
        super();
    }

    public e0_2(Object value) {
        super(value);
    }

    /** observe(owner, observer). */
    public void d(LifecycleOwner owner, Observer<Object> observer) {
        observe(owner, observer);
    }

    /** postValue: callers set it from background dispatchers. */
    public void e(Object value) {
        postValue(value);
    }
}
