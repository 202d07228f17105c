/*
 * Forwards RecyclerView adapter change events to one of five targets chosen by type, with target
 * cast to the matching class in each branch that uses it. Type 0 scrolls a history list back to
 * the top on head inserts, and type 1 asks a refresh callback to refresh. Type 2 shifts local
 * positions by the entry's offset and re-notifies the owner of the combined list. Type 3 queues
 * update ops on a RecyclerView's adapter helper and schedules a layout, and type 4 invalidates a
 * refresher. Type and target are fixed at construction, so a mismatched pair fails with a
 * ClassCastException on the first event that reaches a casting branch.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;

import concat.WrapperController;

import protocol.ProtocolTypes;

import holders.ComponentHolder;

import java.util.ArrayList;
import java.util.WeakHashMap;

import observe.Refresher;

import recycler.AdapterDataObserver;
import recycler.NotifyRegistry;
import recycler.RecyclerAdapter;
import recycler.WrapperEntry;

import recyclerhelper.AdapterHelper;

import refresh.RefreshCallback;

import ka.Intrinsics;

import viewcompat.ViewCompat;

public final class AdapterObserver extends AdapterDataObserver {

    // 0: history list, 1: refresh callback, 2: wrapped adapter, 3: recycler view, 4: refresher
    public final int type;

    /**
     * Receiver of the forwarded events; its runtime class must match type: HistoryFragment,
     * RefreshCallback, WrapperEntry, RecyclerView or Refresher for 0 to 4.
     */
    public final Object target;

    public AdapterObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onItemRangeChanged(int i, int i2) {
        // Types 0 and 3 take no action in this overload; type 3 reacts only through the payload
        // overload below.
        switch (type) {
            case 1:
                notifyRefresh();
                break;
            case 2: {
                WrapperEntry wrapperEntry = (WrapperEntry) this.target;
                WrapperController wrapperController = wrapperEntry.controller;
                // The entry's offset is added to each local position, so a change at local 2 in an
                // entry at offset 5 reaches the owner at 7 with the same count.
                int iE = wrapperController.offsetOf(wrapperEntry);
                ((NotifyRegistry) wrapperController.owner).notifyItemRangeChanged(i + iE, i2, null);
                break;
            }
            case 4:
                ((Refresher) this.target).invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        switch (type) {
            case 1:
                notifyRefresh();
                break;
            case 2: {
                WrapperEntry wrapperEntry = (WrapperEntry) this.target;
                WrapperController wrapperController = wrapperEntry.controller;
                int iE = wrapperController.offsetOf(wrapperEntry);
                ((NotifyRegistry) wrapperController.owner).notifyItemRangeChanged(i + iE, i2, obj);
                break;
            }
            case 3: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                // RecyclerView throws from this check if the call arrives while it is computing a
                // layout or scrolling, before anything is queued.
                RecyclerViewAccess.assertNotInLayoutOrScroll(recyclerView, null);
                AdapterHelper adapterHelper = AdapterHelper.of(recyclerView);
                ArrayList pendingUpdates = (ArrayList) adapterHelper.pendingUpdates;
                // Empty ranges are dropped, so a zero count queues no op and schedules no layout.
                if (i2 >= 1) {
                    pendingUpdates.add(adapterHelper.obtainUpdateOp(obj, 4, i, i2));
                    adapterHelper.addExistingUpdateTypes(4);
                    // Only the first queued op schedules a layout; later ops join the same pending
                    // list and are handled by that pass, so three changes in a row make one
                    // scheduleLayout call.
                    if (pendingUpdates.size() == 1) {
                        scheduleLayout();
                    }
                }
                break;
            }
            case 4:
                ((Refresher) this.target).invalidate();
                break;
            default:
                // Type 0 defers to the superclass handler for payload changes.
                super.onItemRangeChanged(i, i2, obj);
                break;
        }
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        switch (type) {
            case 0:
                // Only inserts at position 0 scroll, so items added at the head of the history
                // list become visible while inserts elsewhere leave the scroll position alone.
                if (i == 0) {
                    ComponentHolder componentHolder = ((HistoryFragment) this.target).binding;
                    // Fails if the view was already destroyed, since onDestroyView clears the
                    // binding.
                    Intrinsics.checkNotNull(componentHolder);
                    ((RecyclerView) componentHolder.recyclerView).scrollToPosition(0);
                }
                break;
            case 1:
                notifyRefresh();
                break;
            case 2: {
                WrapperEntry wrapperEntry = (WrapperEntry) this.target;
                // The entry's cached count grows by the inserted amount before the owner is
                // notified of the shifted range.
                wrapperEntry.addCachedItemCount(i2);
                int iE = wrapperEntry.controller.offsetOf(wrapperEntry);
                ((NotifyRegistry) wrapperEntry.controller.owner).notifyItemRangeInserted(i + iE, i2);
                // With the wrapped adapter's policy at value 2, the controller recomputes the
                // combined policy whenever the entry is non-empty after an insert; the remove path
                // mirrors this for an entry left empty.
                if (wrapperEntry.cachedItemCount() > 0 && RecyclerAdapter.of(wrapperEntry.adapter).stateRestorationPolicy == 2) {
                    wrapperEntry.controller.updateStateRestorationPolicy(wrapperEntry);
                }
                break;
            }
            case 3: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(recyclerView, null);
                AdapterHelper adapterHelper = AdapterHelper.of(recyclerView);
                ArrayList pendingUpdates = (ArrayList) adapterHelper.pendingUpdates;
                if (i2 >= 1) {
                    // Each callback queues an op with its own code (1 here, 2 for removals, 4 for
                    // changes, 8 for moves) and adds that code to the helper's existing update
                    // types.
                    pendingUpdates.add(adapterHelper.obtainUpdateOp(null, 1, i, i2));
                    adapterHelper.addExistingUpdateTypes(1);
                    if (pendingUpdates.size() == 1) {
                        scheduleLayout();
                    }
                }
                break;
            }
            // Type 4 and any type not listed above land here and invalidate the refresher.
            default:
                ((Refresher) this.target).invalidate();
                break;
        }
    }

    @Override
    public void onItemRangeMoved(int i, int i2, int itemCount) {
        switch (type) {
            case 1:
                notifyRefresh();
                break;
            case 2: {
                WrapperEntry wrapperEntry = (WrapperEntry) this.target;
                // Both positions get the same offset, so a move from local 1 to local 3 in an
                // entry at offset 10 becomes 11 to 13; itemCount is not forwarded.
                int iE = wrapperEntry.controller.offsetOf(wrapperEntry);
                ((NotifyRegistry) wrapperEntry.controller.owner).notifyItemMoved(i + iE, iE + i2);
                break;
            }
            case 3: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(recyclerView, null);
                AdapterHelper adapterHelper = AdapterHelper.of(recyclerView);
                ArrayList pendingUpdates = (ArrayList) adapterHelper.pendingUpdates;
                // On this path i2 is the target position, not a count, and moving an item onto its
                // own position is ignored.
                if (i != i2) {
                    pendingUpdates.add(adapterHelper.obtainUpdateOp(null, 8, i, i2));
                    adapterHelper.addExistingUpdateTypes(8);
                    if (pendingUpdates.size() == 1) {
                        scheduleLayout();
                    }
                }
                break;
            }
            case 4:
                ((Refresher) this.target).invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemRangeRemoved(int i, int i2) {
        switch (type) {
            case 1:
                notifyRefresh();
                break;
            case 2: {
                WrapperEntry wrapperEntry = (WrapperEntry) this.target;
                // Removals shrink the cached count by the removed amount before the owner is told.
                wrapperEntry.addCachedItemCount(-i2);
                int iE = wrapperEntry.controller.offsetOf(wrapperEntry);
                ((NotifyRegistry) wrapperEntry.controller.owner).notifyItemRangeRemoved(i + iE, i2);
                if (wrapperEntry.cachedItemCount() < 1 && RecyclerAdapter.of(wrapperEntry.adapter).stateRestorationPolicy == 2) {
                    wrapperEntry.controller.updateStateRestorationPolicy(wrapperEntry);
                }
                break;
            }
            case 3: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(recyclerView, null);
                AdapterHelper adapterHelper = AdapterHelper.of(recyclerView);
                ArrayList pendingUpdates = (ArrayList) adapterHelper.pendingUpdates;
                if (i2 >= 1) {
                    pendingUpdates.add(adapterHelper.obtainUpdateOp(null, 2, i, i2));
                    adapterHelper.addExistingUpdateTypes(2);
                    if (pendingUpdates.size() == 1) {
                        scheduleLayout();
                    }
                }
                break;
            }
            case 4:
                ((Refresher) this.target).invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStateRestorationPolicyChanged() {
        switch (type) {
            // The entry asks its controller to recompute the combined policy whenever its wrapped
            // adapter's policy changes.
            case 2:
                ((WrapperEntry) this.target).controller.updateStateRestorationPolicy((WrapperEntry) this.target);
                break;
            case 3: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                // The policy change only matters while a saved state is still waiting to be
                // applied; otherwise nothing happens.
                if (RecyclerViewAccess.hasPendingSavedState(recyclerView)) {
                    RecyclerAdapter adapter = RecyclerAdapter.of(RecyclerViewAccess.adapter(recyclerView));
                    if (adapter != null) {
                        // The ordinal comes from the adapter's policy; any ordinal other than 1 or
                        // 2 requests a layout unconditionally.
                        int iC = ProtocolTypes.ordinal(adapter.stateRestorationPolicy);
                        // ordinal 1 relayouts only with items, ordinal 2 never
                        if (iC != 1 ? iC != 2 : adapter.getItemCount() > 0) {
                            recyclerView.requestLayout();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Type 1 calls this on every change, insert, move and remove, always passing true.
     */
    public void notifyRefresh() {
        ((RefreshCallback) this.target).refresh(true);
    }

    /**
     * Only valid for type 3. When updates may be posted on animation and the view has a fixed size
     * and is attached, the update runnable is posted; otherwise an adapter update during measure is
     * flagged and a normal layout is requested.
     */
    public void scheduleLayout() {
        boolean postOnAnimation = RecyclerViewAccess.postUpdatesOnAnimation();
        RecyclerView recyclerView = (RecyclerView) this.target;
        boolean z = RecyclerViewAccess.hasFixedSize(recyclerView);
        Runnable runnable = RecyclerViewAccess.updateChildViewsRunnable(recyclerView);
        if (postOnAnimation && z && RecyclerViewAccess.isAttached(recyclerView)) {
            WeakHashMap weakHashMap = ViewCompat.viewMap;
            recyclerView.postOnAnimation(runnable);
        } else {
            RecyclerViewAccess.setAdapterUpdateDuringMeasure(recyclerView, true);
            recyclerView.requestLayout();
        }
    }
}
