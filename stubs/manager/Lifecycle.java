// Stand-in for com.bumptech.glide.manager.Lifecycle: extends it.
package manager;

public interface Lifecycle extends com.bumptech.glide.manager.Lifecycle {
}
