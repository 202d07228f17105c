// Stand-in for androidx.appcompat.app.AppCompatActivity: extends it.
package h;

public class i extends androidx.appcompat.app.AppCompatActivity {
}
