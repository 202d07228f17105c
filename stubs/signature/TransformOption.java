// Stand-in for com.bumptech.glide.load.Key: extends it.
package signature;

public interface TransformOption extends com.bumptech.glide.load.Key {
}
