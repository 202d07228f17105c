// Stand-in for com.bumptech.glide.load.Option (a final class): wraps it.
package load;

public final class Option<T> {
    public final com.bumptech.glide.load.Option<T> option;

    public Option(com.bumptech.glide.load.Option<T> option) {
        this.option = option;
    }
}
