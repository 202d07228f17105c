// Stand-in for androidx.lifecycle.viewmodel.ViewModelInitializer as lifecycle 2.8 has it (keyed by KClass; 2.6.1's keeps a Class): the class and its initializer.
package viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class ViewModelInitializer {
    public final KClass clazz;
    public final Function1<CreationExtras, Object> initializer;

    public ViewModelInitializer(KClass clazz, Function1<CreationExtras, Object> initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
