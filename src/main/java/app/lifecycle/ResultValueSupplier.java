/*
 * Supplies lazily computed values for ResultFragment, each instance returning the one value picked
 * by the code given at construction. The values are the portal argument, a status check against
 * "CONNECT", the transfer DAO, the session id argument, or the result list adapter.
 */
package app.lifecycle;

import android.content.Context;
import android.os.BaseBundle;

import app.category.DispatchLambda;
import app.result.ui.ResultAdapter;

import com.gallatro.zclone.data.history.AppDatabase;
import com.gallatro.zclone.ui.result.ResultFragment;

import ja.Function0;

import ka.Intrinsics;

import regex.p_2;

public final class ResultValueSupplier implements Function0 {
    public final int which;
    public final ResultFragment fragment;

    public ResultValueSupplier(ResultFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0: {
                ResultFragment fragment = this.fragment;
                BaseBundle arguments = fragment.getArguments();
                if (arguments != null) {
                    String portal = arguments.getString("portal");
                    if (portal != null) {
                        return portal;
                    }
                }

                // With no arguments, or no portal entry in them, the portal defaults to "CONNECT".
                return "CONNECT";
            }
            case 1: {
                ResultFragment fragment = this.fragment;
                return p_2.t((String) fragment.statusLazy.getValue(), "CONNECT", true);
            }
            case 2: {
                ResultFragment fragment = this.fragment;
                Context applicationContext = fragment.requireContext().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // The application context is used so the database is not tied to the fragment's
                // lifetime.
                return AppDatabase.migrations.getInstance(applicationContext).transferDao();
            }
            case 3: {
                ResultFragment fragment = this.fragment;
                BaseBundle arguments = fragment.getArguments();
                if (arguments != null) {
                    // Bundle.getLong returns 0 for a missing key, so -1 is returned only when the
                    // fragment has no arguments at all; a bundle without sessionId yields 0.
                    return arguments.getLong("sessionId");
                }

                return -1L;
            }
            default: {
                // This is the case for resultAdapter
                ResultFragment fragment = this.fragment;
                return new ResultAdapter(fragment.isMigrating(), new DispatchLambda(5, fragment));
            }
        }
    }
}
