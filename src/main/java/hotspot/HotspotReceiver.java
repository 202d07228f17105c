package hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.regex.Pattern;

public final class HotspotReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only reads the shared pattern, which loads its holder class.
        Pattern pattern = HotspotPatterns.pattern;
    }
}
