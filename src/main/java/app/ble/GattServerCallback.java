/*
 * Serves the host side: a GATT server from which a client reads this device's beacon, status and
 * credentials, and through which it subscribes to notifications. State lives in the shared
 * GattServerHolder: the server, the current credentials in password, the client's acknowledgement
 * flag, the set of subscribed devices, the device of the latest connection change and the connect
 * time. The beacon bytes come from BluetoothHolder.INSTANCE, not from the holder. A request for a
 * characteristic or descriptor it does not handle is answered with status 257 (GATT_FAILURE) and
 * no value.
 */
package app.ble;

import device.PasswordState;
import app.dispatch.RunnableDispatcher;
import app.frame.BundleUtils;
import net.beldelix.NetworkUtils;
import app.presence.PresenceCache;
import app.protocol.FrameCodec;
import app.protocol.GattUuids;
import app.protocol.WriteResponse;
import app.server.GattServerHolder;
import app.session.SessionManager;
import app.wifi.WifiBandChecker;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.UUID;

public final class GattServerCallback extends BluetoothGattServerCallback {
    public final GattServerHolder holder;

    public GattServerCallback(GattServerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {

        GattServerHolder holder = this.holder;
        ConnectTime connectTime = (ConnectTime) holder.connectTime;

        Objects.toString(device);
        Objects.toString(characteristic.getUuid());

        UUID uuid = GattUuids.SERVICE_UUID;
        boolean cond = uuid.equals(characteristic.getUuid());
        // Builds the same six-byte layout as BluetoothController.advertise, except that bit 1 is
        // not set here. Flags are 2 for enabled and 4 for 5 GHz, then the network name's hash
        // big-endian, then the byte sum. For example, enabled with 5 GHz and hash 0x01020304 gives
        // 6, 1, 2, 3, 4 and a checksum of 16.
        if (cond) {
            BluetoothGattServer serverInstance = (BluetoothGattServer) holder.server;

            BluetoothController controller = BluetoothHolder.INSTANCE;
            boolean isEnabled = controller.isEnabled;

            boolean isAvailable = controller.available;

            PasswordState state = controller.currentConfig;
            String ssid = state.getSsid();

            int hashCode = ssid.hashCode();

            byte[] infoData = new byte[6];
            int sum = 0;
            byte flags = (byte) ((isEnabled ? 2 : 0) | (isAvailable ? 4 : 0));
            infoData[0] = flags;
            sum += flags;

            int index = 1;

            byte byte0 = (byte) ((hashCode >> 24) & 0xFF);
            byte byte1 = (byte) ((hashCode >> 16) & 0xFF);
            byte byte2 = (byte) ((hashCode >> 8) & 0xFF);
            byte byte3 = (byte) (hashCode & 0xFF);
            byte[] hashBytes = {byte0, byte1, byte2, byte3};

            for (int i = 0; i < 4; i++) {
                byte b = hashBytes[i];
                infoData[index] = b;
                sum = sum + b;
                index++;
            }

            // last byte carries the sum of all preceding bytes
            byte checksum = (byte) sum;
            infoData[index] = checksum;

            int status = 0;
            int offset_param = 0;

            serverInstance.sendResponse(device, requestId, status, offset_param, infoData);
            return;
        }


        UUID uuid2 = GattUuids.READ_UUID;
        boolean cond2 = uuid2.equals(characteristic.getUuid());
        if (cond2) {

            // A read at offset 0 starts a read, so it clears connectedAt back to 0. The other
            // steps in this block only inspect the credentials.
            if (offset == 0) {
                connectTime.getClass();
                PasswordState password = (PasswordState) holder.password;
                if (password != null) {
                    boolean secured = password.secured;
                }
                connectTime.getClass();
                PasswordState password1 = (PasswordState) holder.password;
                if (password1 == null) {
                    connectTime.getClass();
                } else if (TextUtils.isEmpty(password1.getSsid())) {
                    connectTime.getClass();
                }
                if (connectTime != null && connectTime.connectedAt != 0L) {
                    connectTime.connectedAt = 0L;
                }
            }

            BluetoothGattServer server4 = (BluetoothGattServer) holder.server;
            PasswordState password2 = (PasswordState) holder.password;
            byte[] encodedValue;
            // encodeInfo receives the requested offset together with the credentials. With no
            // credentials held, the reply value is null.
            if (password2 == null) {
                encodedValue = null;
            } else {
                String ssid2 = password2.getSsid();
                PasswordState password3 = (PasswordState) holder.password;
                encodedValue = FrameCodec.encodeInfo(offset, ssid2, password3.getPassword(), password3.securityType, password3.secured);
            }

            server4.sendResponse(device, requestId, 0, offset, encodedValue);

            return;
        }


        UUID uuid3 = GattUuids.NOTIFY_UUID;
        boolean cond3 = uuid3.equals(characteristic.getUuid());
        // Answers with a three-byte status frame: byte 0 is 0x12, byte 1 is 1 when no credentials
        // are held and 0 otherwise, and byte 2 is the low byte of encodePasswordState. Every path
        // below builds these same bytes; the online-session and acknowledgement checks only choose
        // which path runs.
        if (cond3) {

            Arrays.toString(characteristic.getValue());

            connectTime.getClass();
            PresenceCache presenceCache = (PresenceCache) SessionManager.getListener().getDeviceInfo();

            if (presenceCache.onlineSessions().size() > 0) {

                int param = FrameCodec.encodePasswordState((PasswordState) holder.password);
                int idle = holder.password != null ? 0 : 1;

                BluetoothGattServer server7 = (BluetoothGattServer) holder.server;

                byte[] bytes = new byte[3];
                bytes[1] = (byte) (idle & 255);
                bytes[2] = (byte) (param & 255);
                bytes[0] = (byte) ((1 & 0xF) << 4 | 2 & 0xF);

                server7.sendResponse(device, requestId, 0, 0, bytes);

                connectTime.getClass();
                return;
            }

            int param;
            int idle;
            boolean ackReceived = holder.ackReceived;
            if (ackReceived && WifiBandChecker.is5GhzSupported(SessionManager.appContext)) {
                connectTime.getClass();
                param = FrameCodec.encodePasswordState((PasswordState) holder.password);
                if (holder.password == null) {
                    idle = 1;
                } else {
                    idle = 0;
                }
            } else {
                connectTime.getClass();
                param = FrameCodec.encodePasswordState((PasswordState) holder.password);
                if (holder.password == null) {
                    idle = 1;
                } else {
                    idle = 0;
                }
            }

            BluetoothGattServer server7 = (BluetoothGattServer) holder.server;
            byte[] bytes = new byte[3];
            bytes[1] = (byte) (idle & 255);
            bytes[2] = (byte) (param & 255);
            bytes[0] = (byte) ((1 & 0xF) << 4 | 2 & 0xF);
            server7.sendResponse(device, requestId, 0, 0, bytes);
            return;
        }


        // A characteristic not handled above gets a failure with no value.
        Objects.toString(characteristic.getUuid());
        BluetoothGattServer server8 = (BluetoothGattServer) holder.server;
        server8.sendResponse(device, requestId, 257, 0, null);
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean isPrepared, boolean responseNeeded, int offset, byte[] value) {
        GattServerHolder holder = this.holder;

        Objects.toString(device);
        Objects.toString(characteristic.getUuid());
        if (value != null) {
            Arrays.toString(value);
        }

        // A write is accepted only if it needs a response, targets the notify characteristic at
        // offset 0 and parses as a WriteResponse. Its acked flag becomes ackReceived, and the
        // value is echoed with status 0. Every other write, including one that needs no response,
        // is answered with 257 and the value echoed.
        if (responseNeeded) {
            boolean cond = characteristic.getUuid().equals(GattUuids.NOTIFY_UUID);
            if (cond) {
                boolean cond2 = offset == 0;
                if (cond2) {

                    BundleUtils parsed = NetworkUtils.parseFrameHeader(value);
                    if (parsed instanceof WriteResponse) {
                        holder.ackReceived = ((WriteResponse) parsed).acked;
                        ((ConnectTime) holder.connectTime).getClass();
                        BluetoothGattServer serverInstance = (BluetoothGattServer) holder.server;
                        serverInstance.sendResponse(device, requestId, 0, 0, value);
                        return;
                    }
                }
            }
        }

        ((BluetoothGattServer) holder.server).sendResponse(device, requestId, 257, 0, value);
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        GattServerHolder holder = this.holder;
        ConnectTime connectTime = (ConnectTime) holder.connectTime;
        // device is overwritten on every state change, including a disconnect.
        holder.device = device;
        if (newState == 2) {
            Objects.toString(device);
            device.getName();
            // Only a connect while connectedAt is 0 stamps the time. The stamp stays until a
            // disconnect or a read at offset 0 clears it.
            if (connectTime.connectedAt == 0L) {
                connectTime.connectedAt = System.currentTimeMillis();
            }
        } else if (newState == 0) {
            Objects.toString(device);
            device.getName();

            BluetoothGattServer server = (BluetoothGattServer) holder.server;
            boolean hasServer = server != null;

            // On disconnect, with a server present, RunnableDispatcher kind 26 runs on the
            // executor. The device also leaves subscribers, so later descriptor reads report
            // notifications disabled for it.
            if (hasServer) {
                SessionManager.executor.execute(new RunnableDispatcher(26, this));
            }
            if (connectTime != null && connectTime.connectedAt != 0L) {
                connectTime.connectedAt = 0L;
            }
            ((HashSet) holder.subscribers).remove(device);
        }
    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        GattServerHolder holder = this.holder;

        HashSet subscriber = (HashSet) holder.subscribers;
        Objects.toString(device);


        // SERVICE_UUID, EXTRA_UUID and DESCRIPTOR_UUID are answered alike: the enable value when
        // the device is in subscribers, else the disable value.
        UUID uuid = GattUuids.SERVICE_UUID;
        boolean cond = uuid.equals(descriptor.getUuid());
        byte[] value;
        if (cond) {
            boolean subscribed = subscriber.contains(device);
            if (subscribed) {
                value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            } else {
                value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            }
            ((BluetoothGattServer) holder.server).sendResponse(device, requestId, 0, 0, value);
            return;
        }


        UUID uuid2 = GattUuids.EXTRA_UUID;
        boolean cond2 = uuid2.equals(descriptor.getUuid());
        if (cond2) {
            boolean subscribed_ = subscriber.contains(device);
            if (subscribed_) {
                value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            } else {
                value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            }
            ((BluetoothGattServer) holder.server).sendResponse(device, requestId, 0, 0, value);
            return;
        }


        UUID uuid3 = GattUuids.DESCRIPTOR_UUID;
        boolean cond3 = uuid3.equals(descriptor.getUuid());
        if (cond3) {
            boolean subscribed__ = subscriber.contains(device);
            if (subscribed__) {
                value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            } else {
                value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            }
            ((BluetoothGattServer) holder.server).sendResponse(device, requestId, 0, 0, value);
            return;
        }


        ((BluetoothGattServer) holder.server).sendResponse(device, requestId, 257, 0, null);
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean isPrepared, boolean responseNeeded, int offset, byte[] value) {
        GattServerHolder holder = this.holder;
        HashSet subscriber = (HashSet) holder.subscribers;

        Objects.toString(device);
        Objects.toString(descriptor.getUuid());
        new String(value);

        // Only DESCRIPTOR_UUID changes subscription. The enable value adds the device, the disable
        // value removes it, and any other value leaves the set unchanged. The reply is status 0
        // when a response is wanted and a server exists.
        UUID uuid = GattUuids.DESCRIPTOR_UUID;
        boolean cond = uuid.equals(descriptor.getUuid());
        if (cond) {
            byte[] enable = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            boolean equalsEnable = Arrays.equals(enable, value);
            if (equalsEnable) {
                Objects.toString(device);
                subscriber.add(device);

            } else {
                byte[] disable = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                boolean equalsDisable = Arrays.equals(disable, value);
                if (equalsDisable) {
                    Objects.toString(device);
                    subscriber.remove(device);

                }

            }

            ((ConnectTime) holder.connectTime).getClass();
            if (responseNeeded) {
                BluetoothGattServer server = (BluetoothGattServer) holder.server;
                if (server != null) {

                    server.sendResponse(device, requestId, 0, 0, null);
                    return;
                }

            }
            return;
        } else {
            // Other descriptors get status 257, but only if a response was asked for.
            if (responseNeeded) {
                BluetoothGattServer server_ = (BluetoothGattServer) holder.server;
                server_.sendResponse(device, requestId, 257, 0, null);
                return;
            }
        }
    }

    /**
     * MTU changes, sent notifications and added services are only observed here; none of them
     * changes the holder.
     */
    @Override
    public void onMtuChanged(BluetoothDevice device, int mtu) {
        super.onMtuChanged(device, mtu);
        Objects.toString(device);
    }

    @Override
    public void onNotificationSent(BluetoothDevice device, int status) {
        super.onNotificationSent(device, status);
        Objects.toString(device);
    }

    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
        super.onServiceAdded(status, service);
        Objects.toString(service.getUuid());

    }
}
