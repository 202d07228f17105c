// Stand-in for androidx.lifecycle.b1_2, a class R8 merged from several (androidx.lifecycle.ViewModelLazy and view bindings among them); SessionRecord only names the type.
package androidx.lifecycle;

public class b1_2 {
}
