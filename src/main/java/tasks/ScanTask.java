package tasks;

import com.bumptech.glide.j_2;

import java.io.File;

/**
 * Small background jobs merged into one Runnable; kind picks the job. 9 runs an HttpServer's accept
 * loop; 17 deletes the partial file of a CloneFileStore entry whose write failed.
 */
public final class ScanTask implements Runnable {
    public final int kind;
    public final Object target;

    public ScanTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((net.jalriro.HttpServer) target).acceptLoop();
                return;
            case 17: {
                File file = (File) ((j_2) target).d;
                if (file != null && file.exists()) {
                    file.delete();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
