/*
 * Turns each BLE scan result into a host beacon and, when a host's beacon is new or has changed,
 * opens the controller's single GATT link to that host. The beacon is the service data under
 * GattUuids.SERVICE_UUID: a flags byte, a four-byte big-endian value and a checksum byte. Results
 * are remembered by device address in the controller's shared devices map, so a repeated identical
 * beacon triggers nothing. Any exception while parsing or connecting drops the result silently.
 */
package app.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;

import app.events.PackageFileUtil;
import app.gatt.GattConnection;
import app.handler.TimeoutHandler;
import app.protocol.BeaconInfo;
import app.protocol.GattUuids;
import app.session.SessionManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class BeaconScanCallback extends ScanCallback {
    public final ParcelUuid serviceUuid;
    public final BluetoothController controller;

    public BeaconScanCallback(BluetoothController controller) {
        this.serviceUuid = ParcelUuid.fromString(GattUuids.SERVICE_UUID.toString());
        this.controller = controller;
    }

    @Override
    public void onBatchScanResults(List list) {
        super.onBatchScanResults(list);
        Objects.toString(list);
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        HashMap devices = controller.devices;

        BeaconInfo info = null;
        byte[] data;
        try {
            ScanRecord scanRecord = result.getScanRecord();
            if (scanRecord == null)
                return;
            data = scanRecord.getServiceData(serviceUuid);
            if (data == null)
                return;
            // Data shorter than six bytes, or with a wrong checksum, leaves info null and the
            // result is ignored. The check adds every byte but the last with byte overflow: for 7,
            // 0x10, 0x20, 0x30, 0x40 the sum is 167, so data[5] must be the byte 0xA7.
            if (data.length >= 6) {
                // the byte at index 5 is the sum of the bytes before the last one
                byte checksum = 0;
                for (int j = 0; j < data.length - 1; j++) {
                    checksum += data[j];
                }
                if (checksum == data[5]) {
                    byte flags = data[0];
                    boolean someFlag = (flags & 1) > 0;
                    boolean anotherFlag = (flags & 2) > 0;
                    boolean yetAnotherFlag = (flags & 4) > 0;

                    byte[] slice = Arrays.copyOfRange(data, 1, 5);
                    boolean cond = slice.length == 4;
                    PackageFileUtil.checkCondition(null, cond);
                    // The masks stop the sign extension of negative bytes from spilling into
                    // higher bits, so 0x12 0x34 0x56 0x78 gives 0x12345678.
                    int value = ((slice[0] << 24) & 0xFF000000) | ((slice[1] << 16) & 0xFF0000) | ((slice[2] << 8) & 0xFF00) | (slice[3] & 0xFF);
                    info = new BeaconInfo(someFlag, anotherFlag, yetAnotherFlag, value);
                }
            }

            if (info == null)
                return;
            // A beacon without the visible flag is dropped here, so no link is opened for that
            // host.
            if (!info.visible)
                return;
            // The result is acted on only when this beacon is not equal to the one stored for the
            // address.
            if (!info.equals(devices.get(result.getDevice().getAddress()))) {
                info.toString();
                info.address = result.getDevice().getAddress();
                devices.put(result.getDevice().getAddress(), info);
                // A host newly seen: its credentials are read over GATT (GattCallback), unless a link is open.
                GattConnection link = controller.gattConnection;
                if (link.gatt == null) {
                    // autoConnect is false and transport 2 is LE. Message 103 is armed for 35 s,
                    // and GattCallback removes it once the connection state for this address is
                    // reported.
                    link.gatt = result.getDevice().connectGatt(SessionManager.appContext, false, link.gattCallback, 2);
                    link.targetAddress = result.getDevice().getAddress();
                    ((TimeoutHandler) link.handler).sendEmptyMessageDelayed(103, 35000L);
                }
            }
            return;
        } catch (Exception e) {
            return;
        }
    }
}
