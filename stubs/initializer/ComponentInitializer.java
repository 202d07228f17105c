// Stand-in for androidx.startup.Initializer: the same interface (create, dependencies).
package initializer;

import androidx.startup.Initializer;

public interface ComponentInitializer extends Initializer<Object> {
}
