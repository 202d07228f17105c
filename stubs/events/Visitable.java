// Stand-in for androidx.transition.Transition.TransitionNotification (package-private in transition 1.5, so not
// forwarded): tells one listener of one lifecycle step of a transition.
package events;

public interface Visitable {
    void dispatch(Navigator navigator, NavArguments args);
}
