/*
 * Coalesces state updates for a bottom or side sheet so that at most one runnable is posted to the
 * sheet's view at a time. scheduleUpdate stores the latest value in pendingOffset and posts
 * updater only when none is pending. The bottom-sheet runnable clears scheduled when it runs and
 * may schedule again while the sheet is still settling.
 */
package app.dispatch;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;
import tasks.ScanTask;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetState;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.sidesheet.SideSheetState;

public final class DeferredUpdater {
    public final int kind;
    public final Runnable updater;
    public final Behavior owner;
    /**
     * True while updater is posted and has not yet run; it keeps the runnable from being posted
     * twice.
     */
    public boolean scheduled;
    /**
     * Holds the last value passed to scheduleUpdate; calls made before the frame overwrite it, so
     * calling with 3 and then 4 runs once with 4.
     */
    public int pendingOffset;

    public DeferredUpdater(SideSheetBehavior sideSheetBehavior) {
        this.kind = 1;
        this.owner = sideSheetBehavior;
        this.updater = new ScanTask(18, this);
    }

    public DeferredUpdater(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = 0;
        this.owner = bottomSheetBehavior;
        this.updater = new RunnableDispatcher(0, this);
    }

    public final void scheduleUpdate(int newState) {
        switch(this.kind) {
            case 0: {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)this.owner;
                // Without a live view nothing is stored or posted, so the update is dropped.
                if(BottomSheetState.viewRef(bottomSheetBehavior) != null && BottomSheetState.viewRef(bottomSheetBehavior).get() != null) {
                    this.pendingOffset = newState;
                    if(!this.scheduled) {
                        ((View)BottomSheetState.viewRef(bottomSheetBehavior).get()).postOnAnimation(((RunnableDispatcher)this.updater));
                        this.scheduled = true;
                    }
                }

                break;
            }
            case 1: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.owner;
                if(SideSheetState.viewRef(sideSheetBehavior) != null && SideSheetState.viewRef(sideSheetBehavior).get() != null) {
                    this.pendingOffset = newState;
                    if(!this.scheduled) {
                        ((View)SideSheetState.viewRef(sideSheetBehavior).get()).postOnAnimation(((ScanTask)this.updater));
                        this.scheduled = true;
                    }
                }
            }
        }
    }
}
