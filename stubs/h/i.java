// Stand-in for androidx.appcompat.app.AppCompatActivity: extends it (g/e/f: its view-model store, factory and extras).
package h;

public class i extends androidx.appcompat.app.AppCompatActivity implements androidx.lifecycle.g1_2, androidx.lifecycle.k_2 {
}
