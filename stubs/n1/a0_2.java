// Stand-in for the NavController deep-link navigate lambda's captured state: b is the NavController.
package n1;

public final class a0_2 {
    public q1.h_2 b;
}
