/*
 * Activity that calls finish right in onCreate, so it closes without showing any content.
 */
package com.gallatro.zclone.sms;

import android.app.Activity;
import android.os.Bundle;

public final class ComposeSmsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
