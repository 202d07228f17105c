// Stand-in for android.app.Application: extends it.
package base;

public class BaseApplication extends android.app.Application {
}
