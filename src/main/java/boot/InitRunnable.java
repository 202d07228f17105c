package boot;

import android.content.Context;

import app.core.DeviceInfoUploader;

import com.bumptech.glide.Glide;

/**
 * Start-up work that the initializers queue on the background pool. Kind 0 brings up the image
 * loader (GlideInitializer); any other kind fills in this device's identity and presence data
 * (NFTInitializer, after privacy consent).
 */
public final class InitRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public InitRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Glide.get(context);
        } else {
            DeviceInfoUploader.uploadDeviceInfo(context);
        }
    }
}
