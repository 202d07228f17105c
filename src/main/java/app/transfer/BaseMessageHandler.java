package app.transfer;

/**
 * Singleton state held before any permission check has run.
 */
public final class BaseMessageHandler extends RoleState {
    public static final BaseMessageHandler INSTANCE = new BaseMessageHandler();

    private BaseMessageHandler() {
    }
}
