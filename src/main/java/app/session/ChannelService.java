package app.session;

/** A transfer session service (NftService): the host or the client side of one transfer. */
public interface ChannelService {
}
