/*
 * Suspend lambdas used with the preferences DataStore. create makes a fresh instance of the
 * matching mode that holds the first argument. invoke calls create and then invokeSuspend with
 * Unit, and invokeSuspend does its work without suspending. Mode 0 sets
 * DeviceInfoUploader.PRIVACY_AGREED_KEY to true, and mode 1 removes DownloadKeys.PREFERENCE_KEY.
 * For modes 0 and 1, invoke returns Unit whatever invokeSuspend produced; for the predicate modes
 * it returns invokeSuspend's Boolean.
 */
package app.core;

import app.download2.DownloadKeys;
import app.util.AppHelpers;

import v9.Unit;

import kotlin.coroutines.Continuation;

import androidx.datastore.core.Final;
import androidx.datastore.core.State;

import kotlinx.coroutines.flow.SharingCommand;

import ja.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import ka.Intrinsics;

import ba.SuspendLambda;

/**
 * Four suspend lambdas in one class, chosen by mode. Modes 0 and 1 edit MutablePreferences. Mode 2
 * is a predicate on the DataStore State and any other mode a predicate on SharingCommand.
 */
public final class PreferenceEditLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Fixed at construction and carried into every instance that create makes; 0, 1 and 2 have
     * their own branches, and any other value takes the last one.
     */
    public final int mode;

    /**
     * Set only by create: the preferences to edit, or the State or SharingCommand to test.
     */
    public Object argument;

    /**
     * i is passed to SuspendLambda as the parameter count; create always passes 2.
     */
    public PreferenceEditLambda(int i, Continuation continuation, int i10) {
        super(i, continuation);
        this.mode = i10;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                PreferenceEditLambda preferenceEditLambda = new PreferenceEditLambda(2, continuation, 0);
                preferenceEditLambda.argument = obj;
                return preferenceEditLambda;
            case 1:
                PreferenceEditLambda preferenceEditLambda2 = new PreferenceEditLambda(2, continuation, 1);
                preferenceEditLambda2.argument = obj;
                return preferenceEditLambda2;
            case 2:
                PreferenceEditLambda preferenceEditLambda3 = new PreferenceEditLambda(2, continuation, 2);
                preferenceEditLambda3.argument = obj;
                return preferenceEditLambda3;
            // An unknown mode is normalised to 3, so mode 7 creates an instance with mode 3, which
            // still takes the default branch.
            default:
                PreferenceEditLambda preferenceEditLambda4 = new PreferenceEditLambda(2, continuation, 3);
                preferenceEditLambda4.argument = obj;
                return preferenceEditLambda4;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                PreferenceEditLambda preferenceEditLambda = (PreferenceEditLambda) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // The edit works by changing the passed preferences in place, so invoke drops
                // invokeSuspend's result and returns Unit.
                preferenceEditLambda.invokeSuspend(unit);
                return unit;
            case 1:
                PreferenceEditLambda preferenceEditLambda2 = (PreferenceEditLambda) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                preferenceEditLambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                // Predicate modes return invokeSuspend's Boolean to the caller.
                return ((PreferenceEditLambda) create((State) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PreferenceEditLambda) create((SharingCommand) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                MutablePreferences mutablePreferences = (MutablePreferences) this.argument;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure passed in as obj is raised by throwOnFailure before any edit is made.
                AppHelpers.throwOnFailure(obj);
                mutablePreferences.getClass();
                Preferences.Key preferenceKey = DeviceInfoUploader.PRIVACY_AGREED_KEY;
                Intrinsics.e(preferenceKey, "key");
                // Setting the flag is idempotent: running the lambda again leaves it true.
                mutablePreferences.set(preferenceKey, Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                MutablePreferences mutablePreferences2 = (MutablePreferences) this.argument;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(obj);
                mutablePreferences2.getClass();
                Preferences.Key preferenceKey2 = DownloadKeys.PREFERENCE_KEY;
                Intrinsics.e(preferenceKey2, "key");
                // Removing a key that is absent leaves the preferences unchanged.
                mutablePreferences2.remove(preferenceKey2);
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(obj);
                // True for any scope that is not Final (DataStore closed or failed).
                return Boolean.valueOf(!(((State) this.argument) instanceof Final));
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(obj);
                // True for every SharingCommand except START.
                return Boolean.valueOf(((SharingCommand) this.argument) != SharingCommand.START);
        }
    }
}
