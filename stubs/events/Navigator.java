// Stand-in for androidx.transition.Transition.TransitionListener as events.Visitable notifies it: start, end and
// cancel get the transition's arguments; pause and resume get none.
package events;

public interface Navigator {
    void onStart(NavArguments args);

    void onEnd(NavArguments args);

    void onCancel(NavArguments args);

    void onPause();

    void onResume();
}
