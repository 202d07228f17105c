/*
 * Routes a tap on one of the device-type cards to DeviceTypeSheet.selectDeviceType. Option 0
 * passes true, and every other option passes false.
 */
package app.history;

import android.view.View;

public final class DeviceTypeClickListener implements View.OnClickListener {
    // 0 selects Android, any other value selects Apple
    public final int option;
    public final DeviceTypeSheet sheet;

    public DeviceTypeClickListener(DeviceTypeSheet deviceTypeSheet, int i) {
        this.option = i;
        this.sheet = deviceTypeSheet;
    }


    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The sheet creates one listener with 0 and one with 1, so option 1 always takes the
        // default branch.
        switch (this.option) {
            case 0:
                this.sheet.selectDeviceType(true);
                break;
            default:
                this.sheet.selectDeviceType(false);
                break;

        }

    }
}
