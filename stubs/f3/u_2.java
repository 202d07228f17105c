// Stand-in for a no-argument Glide bitmap transformation (com.bumptech.glide.load.resource.bitmap.CenterCrop): extends it.
package f3;

public final class u_2 extends com.bumptech.glide.load.resource.bitmap.CenterCrop implements load.Transformation {
}
