package callbacks;

import androidx.fragment.app.Fragment;

import app.dispatch2.ActionDispatcher;
import app.lifecycle.AppListAdapter;

import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function0;

/**
 * A lazy initializer picked by kind (R8 merged the lambdas). Kind 14 builds the install dialog's app list adapter:
 * images load through the dialog's Glide request manager (the app's generated kind) and a row's install button goes to ActionDispatcher 20,
 * the APK installer.
 */
public final class PauseContinuation implements Function0 {
    public final int kind;
    public final Object owner;

    public PauseContinuation(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        if (kind == 14) {
            // As the generated GlideApp.with does: the app's request manager factory makes each manager a GlideRequestManager.
            return new AppListAdapter((manager.RequestManager) Glide.with((Fragment) owner), new ActionDispatcher(20));
        }
        throw new IllegalStateException("no lazy value of kind " + kind);
    }
}
