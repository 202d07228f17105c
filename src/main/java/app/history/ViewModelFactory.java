/*
 * Creates view models in one of two modes fixed by the constructor used. Type 0 always builds a
 * TransferViewModel from the DAO held lazily by a HistoryFragment, whatever class is asked for.
 * Type 1 picks the first ViewModelInitializer registered for the requested class and runs it with
 * the creation extras. The KClass overload routes both modes through ArchNames.createViewModel.
 */
package app.history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

import java.util.Arrays;

import ka.Intrinsics;
import kotlin.reflect.KClass;
import runtime.Reflection;

import androidx.lifecycle.viewmodel.CreationExtras;
import viewmodel.ViewModelInitializer;

import viewmodelutil.ArchNames;

import transfer.TransferDaoImpl;

public final class ViewModelFactory implements Factory {

    // 0: builds the history view model for a fragment, 1: uses the given initializers
    public final int type;

    /**
     * Either the HistoryFragment (type 0) or the initializer array (type 1); the casts in each
     * method rely on source matching type.
     */
    public final Object source;

    public ViewModelFactory(ViewModelInitializer[] initializers) {
        this.type = 1;
        // The null check runs after type is set, so a null array throws before source is assigned.
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.source = initializers;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        switch (this.type) {
            case 0:
                // modelClass is not consulted; the DAO comes from the fragment's lazyViewModel
                // value.
                return new TransferViewModel((TransferDaoImpl) ((HistoryFragment) source).lazyViewModel.getValue());
            default:
                // Type 1 needs the extras to run an initializer, so the one-argument form is
                // refused.
                throw new UnsupportedOperationException(
                        "`Factory.create(String, CreationExtras)` is not implemented. You may need"
                                + " to override the method and provide a custom implementation. Note"
                                + " that using `Factory.create(String)` is not supported and"
                                + " considered an error.");
        }
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras creationExtras) {
        switch (this.type) {
            case 0:
                // Type 0 ignores the extras and goes through the one-argument path.
                return create(modelClass);
            default:
                KClass kClass = Reflection.getOrCreateKotlinClass(modelClass);
                ViewModelInitializer[] initializers = (ViewModelInitializer[]) source;
                // The search runs on a copy of the array, so it sees the initializers as they were
                // when the call began.
                ViewModelInitializer[] copyOf = Arrays.copyOf(initializers, initializers.length);
                Intrinsics.checkNotNullParameter(copyOf, "initializers");
                int length = copyOf.length;
                int i = 0;
                ViewModelInitializer viewModelInitializer = null;
                // first initializer registered for the requested class
                while (true) {
                    if (i < length) {
                        ViewModelInitializer viewModelInitializer2 = copyOf[i];
                        // The first match wins: with initializers for A, B and a second A, a
                        // request for A uses the first A entry.
                        if (viewModelInitializer2.clazz.equals(kClass)) {
                            viewModelInitializer = viewModelInitializer2;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                ViewModel viewModel = viewModelInitializer == null ? null : (ViewModel) viewModelInitializer.initializer.invoke(creationExtras);
                // A class with no initializer, or an initializer that returns null, both end in
                // the IllegalArgumentException below naming the class.
                if (viewModel != null) {
                    return viewModel;
                }
                String message = "No initializer set for given class " + kClass.getQualifiedName();
                throw new IllegalArgumentException(message.toString());
        }
    }

    /** Lifecycle 2.8's create(KClass, extras), which the served lifecycle does not declare. */
    public final ViewModel create(KClass kClass, CreationExtras creationExtras) {
        switch (this.type) {
            case 0:
                return ArchNames.createViewModel(this, kClass, creationExtras);
            default:
                return ArchNames.createViewModel(this, kClass, creationExtras);
        }
    }

    public ViewModelFactory(HistoryFragment historyFragment) {
        this.type = 0;
        // Type 0 keeps the fragment itself; the DAO is read from it only when a model is created.
        this.source = historyFragment;
    }
}
