// Stand-in for com.bumptech.glide.load.Transformation<Bitmap>: extends it.
package load;

public interface Transformation extends com.bumptech.glide.load.Transformation<android.graphics.Bitmap> {
}
