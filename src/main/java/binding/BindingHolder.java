package binding;

/**
 * The binding that TransferFragment keeps while its view exists; kind 4 is fragment_transfer,
 * whose only child the fragment reads (the nested navigation host) it looks up itself.
 */
public final class BindingHolder {
    public final int kind;

    public BindingHolder(int kind) {
        this.kind = kind;
    }
}
