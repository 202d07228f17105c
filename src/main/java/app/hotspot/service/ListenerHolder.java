package app.hotspot.service;

/**
 * Keeps only a reference to the service it was created with.
 */
public final class ListenerHolder {

    public final NftService service;

    public ListenerHolder(NftService nftService) {
        this.service = nftService;
    }
}
