// Stand-in for androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate (internal, fields private): its state; DataStoreKt.getDataStore holds the inlined getValue.
package preferences;

import app.ble.DialogBinding;
import functions.LambdaFunction;
import kotlinx.coroutines.CoroutineScope;

public final class PreferenceStore {
    public final LambdaFunction produceMigrations;
    public final CoroutineScope scope;
    public final Object lock = new Object();
    public volatile DialogBinding instance;

    public PreferenceStore(LambdaFunction produceMigrations, CoroutineScope scope) {
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
