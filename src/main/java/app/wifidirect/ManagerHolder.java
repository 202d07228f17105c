/*
 * Wraps one ChannelOptions in a final field for callbacks that take a plain object target.
 */
package app.wifidirect;

public final class ManagerHolder {
    public final ChannelOptions manager;

    public ManagerHolder(final ChannelOptions manager) {
        this.manager = manager;
    }
}
