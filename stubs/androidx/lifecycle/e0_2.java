// Stand-in for androidx.lifecycle.MutableLiveData: forwards to it.
package androidx.lifecycle;

public class e0_2 extends MutableLiveData<Object> {
    public e0_2() {
        super();
    }
}
