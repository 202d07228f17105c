package app.hotspot.service;

/**
 * Holds the service, so that DelayedCallTask kind 0 can call onMessage on it.
 */
public final class ReceiverHolder {

    public final NftService service;

    public ReceiverHolder(NftService nftService) {
        this.service = nftService;
    }
}
