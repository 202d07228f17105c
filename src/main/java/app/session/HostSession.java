package app.session;

/** The host side of a transfer: this phone serves the hotspot, the channel and the HTTP server. */
public interface HostSession extends ChannelService {
}
