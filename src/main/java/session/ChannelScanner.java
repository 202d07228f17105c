package session;

import app.session.ClientService;

/** The client session as the scan screen sees it: it looks for hosts and connects to one. */
public interface ChannelScanner extends ClientService {
}
