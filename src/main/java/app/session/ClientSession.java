package app.session;

/** The client side of a transfer: this phone joins the host's network and channel. */
public interface ClientSession extends ChannelService {
}
