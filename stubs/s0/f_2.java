// Stand-in for an androidx.core.widget interface that the R8-merged app.compat.CompatHelper declares; no member of it is called.
package s0;

public interface f_2 {
}
