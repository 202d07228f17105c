// Stand-in for com.bumptech.glide.manager.RequestManagerTreeNode: extends it.
package manager;

public interface DataStore extends com.bumptech.glide.manager.RequestManagerTreeNode {
}
