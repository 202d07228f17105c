/*
 * Holds the single app-wide BluetoothController, built when this class is initialised.
 */
package app.ble;

public abstract class BluetoothHolder {
    public static final BluetoothController INSTANCE = new BluetoothController();
}
