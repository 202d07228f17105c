package app.session;

/** The host session as the transfer screens drive it (NftServiceImpl). */
public interface ConnectionController extends HostSession {
}
