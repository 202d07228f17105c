// Stand-in for what events.Visitable hands a listener with a transition step (the transition and whether it
// runs in reverse).
package events;

public class NavArguments {
    public final Object transition;
    public final boolean reverse;

    public NavArguments(Object transition, boolean reverse) {
        this.transition = transition;
        this.reverse = reverse;
    }
}
