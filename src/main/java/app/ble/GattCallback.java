/*
 * Drives the client side of one GATT link, opened by BeaconScanCallback to a host it found. Each
 * callback handles its own step: connection state for the tracked address, discovered services,
 * and the descriptor write that sends a two-byte frame on the notify characteristic. Status frames
 * from the host steer MTU negotiation. The final step is the read of the read characteristic,
 * whose PasswordState replaces the matching ScanCache entry before the link closes. TimeoutHandler
 * messages 101, 102 and 103 are armed while a step waits and removed when its answer arrives.
 */
package app.ble;

import app.dispatch.RunnableDispatcher;
import app.events.PackageFileUtil;
import app.executor.DispatchRunnable;
import app.frame.BundleUtils;
import app.gatt.GattConnection;
import app.handler.TimeoutHandler;
import net.beldelix.NetworkUtils;
import app.protocol.FrameCodec;
import app.protocol.GattUuids;
import app.protocol.StatusFrame;
import app.session.SessionManager;
import app.wifi.ScanCache;
import app.wifi.ScanHolder;
import app.wifi.WifiBandChecker;
import device.PasswordState;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class GattCallback extends BluetoothGattCallback {
    public final GattConnection gatt;

    public GattCallback(GattConnection gatt) {
        this.gatt = gatt;
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        GattConnection gattConnection = this.gatt;

        TimeoutHandler handler = (TimeoutHandler) gattConnection.handler;

        Objects.toString(characteristic.getUuid());
        Arrays.toString(characteristic.getValue());

        // Any notification on the notify characteristic cancels message 101. A mode 1 status
        // re-arms it for 30 s, and any other nonzero mode ends handling here.
        if (!characteristic.getUuid().equals(GattUuids.NOTIFY_UUID))
            return;
        handler.removeMessages(101);

        BundleUtils frame = NetworkUtils.parseFrameHeader(characteristic.getValue());

        if (frame instanceof StatusFrame) {
            StatusFrame statusFrame = (StatusFrame) frame;

            int mode = statusFrame.mode;

            if (mode != 0) {
                if (mode == 1) {
                    handler.sendEmptyMessageDelayed(101, 30000L);
                }
                return;
            }

            // Mode 0 carries the host's MTU. Above 20, the link requests mtu + 3 to leave room for
            // the three-byte ATT header (180 becomes 183) and waits for onMtuChanged. If the
            // request is refused, or the MTU is 20 or less, negotiateMtu runs at once.
            int mtu = statusFrame.mtu;
            if (mtu > 20 && ((BluetoothGatt) gattConnection.gatt).requestMtu(mtu + 3)) {
                return;
            }

            gattConnection.negotiateMtu();
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        TimeoutHandler handler = (TimeoutHandler) this.gatt.handler;

        if (status == 0) {
            UUID uuid = characteristic.getUuid();
            boolean cond = uuid.equals(GattUuids.READ_UUID);
            if (cond) {
                handler.removeMessages(101);
                byte[] value = characteristic.getValue();
                HashMap data = FrameCodec.typeNames;
                String str = null;
                // The value must pass a header check before decoding. The top three bits of byte 0
                // must equal 1, which means 0x20 to 0x3F. The low three bits of byte 1 pick a type
                // from 0 to 2, and its upper five bits give a text length. For example, byte 1 =
                // 0x29 means type 1 and length 5, taking bytes 2 to 6, and str joins that type's
                // FrameCodec.typeNames entry with the text.
                if (value != null) {
                    byte b0 = value[0];
                    if (((byte) (b0 >> 5) & 7) == 1) {
                        byte b1 = value[1];
                        byte b2 = (byte) (b1 & 7);
                        if (b2 >= 0 && b2 <= 2) {
                            byte[] dataBytes2 = Arrays.copyOfRange(value, 2, (b1 >> 3 & 31) + 2);
                            new String(dataBytes2);
                            String typeName = (String) FrameCodec.typeNames.get(b2);
                            String v1 = typeName + new String(dataBytes2);
                            str = v1;
                        }
                    }
                }
                if (TextUtils.isEmpty(str))
                    return;
                PasswordState found;
                // A decode failure returns without closing, so the link stays open with message
                // 101 already removed.
                try {
                    found = FrameCodec.decodeInfo(characteristic.getValue());
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }
                byte[] arr = characteristic.getValue();
                boolean cond3 = arr.length > 0;
                PackageFileUtil.checkCondition(null, cond3);
                byte firstByte = arr[0];
                // What the host's network is: the entry the Wi-Fi scan and the QR code look up by its name.
                synchronized (ScanCache.entries) {
                    // The entry findByName returns for this network name is removed before the new
                    // one is added, all under the list's lock, so the name is replaced rather than
                    // listed twice.
                    ScanCache.entries.remove(ScanHolder.instance.findByName(found.ssid));
                    ScanCache.entries.add(found);
                }
                // The link is done with: the next host found is read, and this host sees its client leave.
                this.gatt.close();
            } else {
                // A read of the notify characteristic follows the same rules as
                // onCharacteristicChanged, except that mode 3 is treated like mode 0 and goes on
                // to MTU setup.
                UUID uuid2 = characteristic.getUuid();
                boolean cond2 = uuid2.equals(GattUuids.NOTIFY_UUID);
                if (cond2) {
                    BundleUtils frame = NetworkUtils.parseFrameHeader(characteristic.getValue());
                    if (frame instanceof StatusFrame) {
                        StatusFrame statusFrame = (StatusFrame) frame;
                        int mode = statusFrame.mode;
                        if (mode != 0) {
                            if (mode == 1) {
                                handler.sendEmptyMessageDelayed(101, 30000L);
                                Objects.toString(characteristic.getUuid());
                                return;
                            } else if (mode != 3) {
                                Objects.toString(characteristic.getUuid());
                                return;
                            }
                        }
                        int mtu = statusFrame.mtu;
                        if (mtu > 20) {
                            int size = mtu + 3;
                            BluetoothGatt gatt2 = (BluetoothGatt) this.gatt.gatt;
                            if (gatt2.requestMtu(size)) {
                                return;
                            }
                        }
                        this.gatt.negotiateMtu();
                    }
                }
            }
        } else {
            UUID uuid3 = characteristic.getUuid();
            UUID uuid4 = GattUuids.READ_UUID;
            uuid3.equals(uuid4);
        }
        Objects.toString(characteristic.getUuid());
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        Objects.toString(characteristic.getUuid());
        Arrays.toString(characteristic.getValue());
        // On success, a write to the notify characteristic is passed to validateWrite.
        if (status == 0) {
            UUID uuid = characteristic.getUuid();
            UUID uuid2 = GattUuids.NOTIFY_UUID;
            if (uuid.equals(uuid2)) {
                boolean write_valid = this.gatt.validateWrite(characteristic);
                if (!write_valid) {
                    Object address = this.gatt.targetAddress;
                    this.gatt.getClass();
                }
            }
        } else {
            UUID uuid3 = characteristic.getUuid();
            UUID uuid4 = GattUuids.NOTIFY_UUID;
            if (uuid3.equals(uuid4)) {
                Object address = this.gatt.targetAddress;

                this.gatt.getClass();
            }

        }
    }

    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        BluetoothDevice device = gatt.getDevice();
        String targetAddr = device.getAddress();
        GattConnection connection = this.gatt;

        // Events for any device other than the tracked target are ignored.
        boolean addrMatch = targetAddr.equals((String) connection.targetAddress);


        if (addrMatch) {
            TimeoutHandler handler = (TimeoutHandler) connection.handler;

            // Any report for the target ends the 35 s wait that BeaconScanCallback armed.
            handler.removeMessages(103);
            // State 2 (connected) resets the attempt count and calls scheduleReconnect with 5000.
            if (newState == 2) {
                connection.attempts = 0;
                GattConnection.scheduleReconnect(connection, 5000);
            } else if (newState == 0) {
                int attempts = connection.attempts;
                boolean gt_zero = attempts > 0;
                if (gt_zero) {
                    connection.attempts = attempts - 1;
                    Handler mainHandler = SessionManager.getMainHandler();

                    DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 19, gatt);

                    mainHandler.postDelayed(dispatchRunnable, 500L);
                }
            }
        }
    }

    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        Objects.toString(descriptor.getUuid());
    }

    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        Objects.toString(descriptor.getUuid());
        UUID uuid = descriptor.getUuid();
        // Only a successful write of DESCRIPTOR_UUID proceeds, and only if the service and its
        // notify characteristic are both found.
        if (!uuid.equals(GattUuids.DESCRIPTOR_UUID))
            return;
        if (!(status == 0))
            return;
        UUID uuid2 = GattUuids.SERVICE_UUID;
        String service_uuid;
        service_uuid = uuid2.toString();
        BluetoothGattService service = this.gatt.findService(service_uuid);
        if (service == null)
            return;
        UUID uuid3 = GattUuids.NOTIFY_UUID;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid3);
        Objects.toString(characteristic);
        if (characteristic == null)
            return;
        boolean wifi5 = WifiBandChecker.is5GhzSupported(SessionManager.appContext);
        // In the two-byte frame, byte 0 is 0x11 (1 in each nibble) and byte 1 is 1 when this
        // device supports 5 GHz Wi-Fi, else 0.
        byte[] payload = new byte[2];
        payload[1] = (byte) (wifi5 ? 1 : 0);
        payload[0] = (byte) (((1 & 0xF) << 4) | (1 & 0xF));
        characteristic.setValue(payload);
        // The adapter and link are checked after setValue, so if either is missing the value is
        // set but not written.
        BluetoothAdapter adapter = (BluetoothAdapter) this.gatt.adapter;
        boolean has_adapter = adapter != null;
        if (!has_adapter)
            return;
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gatt.gatt;
        boolean has_gatt = bluetoothGatt != null;
        if (!has_gatt)
            return;
        this.gatt.prepareWrite();
        BluetoothGatt bluetoothGatt3 = (BluetoothGatt) this.gatt.gatt;
        if (bluetoothGatt3 != null) {
            bluetoothGatt3.writeCharacteristic(characteristic);
        }
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        // negotiateMtu runs for every MTU report, whatever its status.
        boolean negotiated = this.gatt.negotiateMtu();
        if (!negotiated) {
            Object address = this.gatt.targetAddress;
            this.gatt.getClass();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        GattConnection gattConnection = this.gatt;

        TimeoutHandler handler = (TimeoutHandler) gattConnection.handler;
        // Message 102 is armed when discovery starts. If it is no longer pending, this result is
        // ignored; otherwise it is cancelled here.
        boolean hasMsg = handler.hasMessages(102);

        if (!hasMsg)
            return;
        handler.removeMessages(102);
        // A failed discovery only cancels message 102.
        if (status == 0) {
            List<BluetoothGattService> services;

            BluetoothGatt bluetoothGatt = (BluetoothGatt) gattConnection.gatt;
            if (bluetoothGatt == null) {
                services = null;
            } else {
                services = bluetoothGatt.getServices();
                for (BluetoothGattService discovered : services) {
                    Objects.toString(discovered.getUuid());
                    for (BluetoothGattCharacteristic characteristic : discovered.getCharacteristics()) {
                        Objects.toString(characteristic.getUuid());
                    }
                }
            }
            // services stays null when the link object is already gone.
            gattConnection.services = services;
            UUID uuid1 = GattUuids.SERVICE_UUID;
            String service_uuid = uuid1.toString();
            BluetoothGattService service = gattConnection.findService(service_uuid);
            // Without SERVICE_UUID on the host, the lookups below only inspect, and nothing
            // further happens on this link.
            if (service == null) {
                List bluetoothGattServices = (List) gattConnection.services;
                if (bluetoothGattServices != null) {
                    boolean empty = bluetoothGattServices.isEmpty();
                    if (!empty) {
                        ((List) gattConnection.services).size();
                    }
                }
                String service_uuid_read = GattUuids.READ_UUID.toString();
                gattConnection.findService(service_uuid_read);
                String service_uuid_notify_s = GattUuids.NOTIFY_UUID.toString();
                gattConnection.findService(service_uuid_notify_s);

                List bluetoothGattServices_ = (List) gattConnection.services;
                if (bluetoothGattServices_ != null) {
                    bluetoothGattServices_.size();
                }
                return;
            }
            // With the service present, the next step runs on SessionManager.executor as
            // RunnableDispatcher kind 24.
            SessionManager.executor.execute(new RunnableDispatcher(24, this));
        }
    }

}
