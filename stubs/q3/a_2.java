// Stand-in for com.bumptech.glide.request.transition.DrawableCrossFadeTransition: extends it with the factory's defaults (300 ms, no cross-fade).
package q3;

import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;

public class a_2 extends DrawableCrossFadeTransition implements c_2 {
    public a_2() {
        super(300, false);
    }
}
