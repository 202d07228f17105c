// Stand-in for androidx.lifecycle.MutableLiveData: forwards to it.
package androidx.lifecycle;

public class e0_2 extends MutableLiveData<Object> {
    public e0_2() {
        super();
    }

    public e0_2(Object value) {
        super(value);
    }

    /** postValue: callers set it from background dispatchers. */
    public void e(Object value) {
        postValue(value);
    }
}
