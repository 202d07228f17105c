/*
 * Holds one lazily built, process-wide DataStore handle behind a property delegate. The static
 * initializer records a descriptor for the dataStore property. It also builds a PreferenceStore
 * bound to a scope made from CoroutineContexts.INSTANCE plus a job from supervisorJob.
 * getDataStore uses double-checked locking on the store's lock. The first call builds a
 * DataStoreImpl from the application context, the migrations, a corruption handler and that scope.
 * It then caches the wrapped result, so later calls return the same instance.
 */
package app.core;

import android.content.Context;

import app.category.ResumeContinuation;
import app.util.AppHelpers;

import app.ble.DialogBinding;

import callbacks.RetryFunction;

import collections.CollectionHelper;

import common.ListEntry;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLaunchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;

import datastore.DataStoreImpl;

import filesystem.Serializers;

import functions.LambdaFunction;

import java.util.List;

import preferences.PreferenceDefaults;
import preferences.PreferenceStore;

import reflection.PropertyDescriptor;

import runtime.HeaderEntry;
import ka.Intrinsics;
import runtime.ReceiverMarker;
import runtime.Reflection;

import app.scheduling.CoroutineContextHolder;
import app.scheduling.CoroutineContexts;

import scopes.LaunchScope;

import settings.FactoryLookup;

import storage.CorruptionHandler;

public abstract class DataStoreKt {

    /**
     * Holds exactly one descriptor, and getDataStore reads it at index 0 for its null check.
     */
    public static final PropertyDescriptor[] delegatedProperties;

    public static final PreferenceStore dataStoreDelegate;

    // Preferences store delegate running on its own scope
    static {
        HeaderEntry headerEntry = new HeaderEntry(ReceiverMarker.NONE, DataStoreKt.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        Reflection.a.getClass();
        delegatedProperties = new PropertyDescriptor[]{headerEntry};
        CoroutineContextHolder defaultContext = CoroutineDispatchers.DEFAULT;
        CoroutineContexts ioContext = CoroutineContexts.INSTANCE;
        CompletableJob supervisorJob = CoroutineLaunchers.supervisorJob();
        ioContext.getClass();
        // Every store built by this delegate shares this one scope, created once when the class
        // initializes.
        LaunchScope scope = CoroutineLaunchers.createScope(AppHelpers.plusElement(ioContext, supervisorJob));
        dataStoreDelegate = new PreferenceStore(PreferenceDefaults.DEFAULT, scope);
    }

    public static final DialogBinding getDataStore(Context context) {
        PreferenceStore preferenceStore = dataStoreDelegate;
        PropertyDescriptor property = delegatedProperties[0];
        Intrinsics.e(context, "<this>");
        preferenceStore.getClass();
        Intrinsics.e(property, "property");
        DialogBinding dialogBinding = preferenceStore.instance;
        // Fast path: once instance is set, it is returned without taking the lock.
        if (dialogBinding == null) {
            synchronized (preferenceStore.lock) {
                // Checked again under the lock, so two threads that both passed the first check
                // build only one store.
                if (preferenceStore.instance == null) {
                    // The migrations and the file lookup get the application context, not the
                    // caller's context.
                    Context applicationContext = context.getApplicationContext();
                    LambdaFunction lambdaFunction = preferenceStore.produceMigrations;
                    Intrinsics.d(applicationContext, "applicationContext");
                    // produceMigrations maps the context to the migration list, which is then
                    // wrapped as a single ResumeContinuation entry for the store.
                    List list = (List) lambdaFunction.invoke(applicationContext);
                    CoroutineScope scope = preferenceStore.scope;
                    FactoryLookup prefsGetter = new FactoryLookup(applicationContext, 4, preferenceStore);
                    Intrinsics.e(list, "migrations");
                    CorruptionHandler handler = new CorruptionHandler(Serializers.DEFAULT, new RetryFunction(12, prefsGetter));
                    ListEntry listEntry = new ListEntry(29);
                    List list2 = CollectionHelper.singletonListOf(new ResumeContinuation(list, null, 14));
                    DataStoreImpl dataStoreImpl = new DataStoreImpl(handler, list2, listEntry, scope);
                    DialogBinding dialogBinding2 = new DialogBinding(8, dataStoreImpl);
                    // The DataStoreImpl is wrapped twice in DialogBinding with tag 8, and callers
                    // receive the outer wrapper.
                    preferenceStore.instance = new DialogBinding(8, dialogBinding2);
                }
                dialogBinding = preferenceStore.instance;
                // Asserts that the instance is non-null before it leaves the lock.
                Intrinsics.b(dialogBinding);
            }
        }
        return dialogBinding;
    }
}
