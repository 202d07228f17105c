/*
 * Invocation handler for a dynamic proxy in which only onPersistentGroupInfoAvailable does
 * anything. It reads the group list from the first argument by reflection and, for each group,
 * calls the hidden WifiP2pManager.deletePersistentGroup with that group's network ID, reporting
 * the outcome through an ActionResultCallback named after the action. Every call returns null.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Objects;

import app.util.AppHelpers;

/**
 * Deletes every persistent Wi-Fi Direct group reported to the hidden persistent group listener.
 */
public final class PersistentGroupHandler implements InvocationHandler {
    public final ChannelOptions manager;

    public PersistentGroupHandler(final ChannelOptions manager) {
        this.manager = manager;
    }

    @Override
    public final Object invoke(final Object proxy, final Method method, final Object[] args) {
        if (TextUtils.equals(method.getName(), "onPersistentGroupInfoAvailable")) {
            for (final WifiP2pGroup group : ((Collection<WifiP2pGroup>)
                    AppHelpers.invokeMethod(args[0], "getGroupList", null, null))) {
                final ChannelOptions channelOptions = this.manager;
                final WifiP2pManager.Channel channel = channelOptions.channel;
                // A group is skipped when the manager has no channel; the channel is read again
                // for each group.
                if (channel != null) {
                    final ActionResultCallback callback =
                            new ActionResultCallback(0, "deletePersistentGroup");
                    // Any failure, including a null network ID, is swallowed and the loop goes on
                    // with the next group.
                    try {
                        final Integer networkId = (Integer) AppHelpers
                                .invokeMethod(group, "getNetworkId", null, null);
                        networkId.getClass();
                        final Method declaredMethod = WifiP2pManager.class
                                .getMethod("deletePersistentGroup", WifiP2pManager.Channel.class, int.class,
                                        WifiP2pManager.ActionListener.class);
                        Objects.toString(declaredMethod);
                        declaredMethod.invoke(channelOptions.p2pManager, channel, networkId, callback);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // A void listener method ignores this null.
        return null;
    }
}
