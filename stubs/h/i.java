// Stand-in for androidx.appcompat.app.AppCompatActivity: extends it (g/e/f: its view-model store, factory and extras); j = getOnBackPressedDispatcher (wrapped as b.v_2).
package h;

public class i extends androidx.appcompat.app.AppCompatActivity implements androidx.lifecycle.g1_2, androidx.lifecycle.k_2 {
    public final b.v_2 j() {
        return new b.v_2(getOnBackPressedDispatcher());
    }
}
