package buffer;

import app.lifecycle2.AppHolder;
import com.gallatro.zclone.data.history.AppDatabase;
import kotlin.jvm.functions.Function0;

/**
 * A lambda class R8 merged, picked by kind. Kind 3, the one TransferSessionManager builds, is its lazy transfer
 * DAO: the history database's, opened on first use.
 */
public final class ChannelBuffer implements Function0<Object> {
    public final int kind;

    public ChannelBuffer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return AppDatabase.migrations.getInstance(AppHolder.app).transferDao();
    }
}
