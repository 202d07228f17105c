package app.wifi;

import java.util.ArrayList;

/**
 * Phone models (Build.MODEL with whitespace removed) on which the Bluetooth beacon scan keeps running when the link
 * stops; on any other phone with a Bluetooth adapter the scan is stopped. Empty unless a caller lists a model.
 */
public final class WifiModelList {
    public static final ArrayList<String> models = new ArrayList<>();

    private WifiModelList() {
    }
}
