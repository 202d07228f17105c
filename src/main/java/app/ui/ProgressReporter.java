package app.ui;

/**
 * Receives the progress of a restore: how many items are done and how many there are in all, or
 * -1 when the total is not known.
 */
public interface ProgressReporter {
    void update(int done, int total);
}
