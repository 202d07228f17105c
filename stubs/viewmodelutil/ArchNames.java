// Stand-in for lifecycle 2.8's default ViewModelProvider.Factory.create(KClass, CreationExtras): forwards to create(Class, CreationExtras).
package viewmodelutil;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ArchNames {
    private ArchNames() {
    }

    @SuppressWarnings("unchecked")
    public static ViewModel createViewModel(ViewModelProvider.Factory factory, KClass modelClass, CreationExtras extras) {
        return factory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }
}
