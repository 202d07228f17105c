// Stand-in for kotlinx.coroutines.Runnable (on the JVM, java.lang.Runnable), the block a Delay schedules.
package ta;

public interface n1_2 extends Runnable {
}
