// Stand-in for com.google.android.material.R.styleable: TEXT_APPEARANCE = MaterialTextAppearance.
package styles;

public final class Styleables {
    public static final int[] TEXT_APPEARANCE = com.google.android.material.R.styleable.MaterialTextAppearance;

    private Styleables() {
    }
}
