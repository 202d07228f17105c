/*
 * Handles clicks for several widgets through one listener, with the kind code choosing how target
 * is cast and what the click does. Kind 0 cancels a ContentEntry when touching outside is allowed.
 * Kind 1 switches an l_2 target between two selection modes and announces the change. Kind 2
 * forwards an AlertPanel button press to that button's stored message and then to the panel
 * handler. Kind 3 closes a ModeCloser, and any other kind collapses a Toolbar's action view.
 */
package app.dispatch;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import actionmode.ModeCloser;
import com.gallatro.zclone.R;
import dialog.AlertPanel;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                ContentEntry dialog = (ContentEntry)this.target;
                if(dialog.cancelable && dialog.isShowing()) {
                    // The theme attribute windowCloseOnTouchOutside is read once and cached, and
                    // closeOnTouchOutsideResolved keeps later clicks from reading it again; a
                    // missing attribute counts as true.
                    if(!dialog.closeOnTouchOutsideResolved) {
                        TypedArray typedArray = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.closeOnTouchOutside = typedArray.getBoolean(0, true);
                        typedArray.recycle();
                        dialog.closeOnTouchOutsideResolved = true;
                    }

                    if(dialog.closeOnTouchOutside) {
                        dialog.cancel();
                    }
                }

                return;
            }
            case 1: {
                com.google.android.material.datepicker.l_2 l_2 = (com.google.android.material.datepicker.l_2)this.target;
                int selectionMode = l_2.g0;
                // A g0 value of 2 switches to 1 and a value of 1 switches to 2, each announcing
                // the new mode on a different view; any other value makes the click do nothing.
                if(selectionMode == 2) {
                    l_2.b0(1);
                    l_2.j0.announceForAccessibility(l_2.r(R.string.mtrl_picker_toggled_to_day_selection));
                }
                else if(selectionMode == 1) {
                    l_2.b0(2);
                    l_2.i0.announceForAccessibility(l_2.r(R.string.mtrl_picker_toggled_to_year_selection));
                }

                return;
            }
            case 2: {
                AlertPanel alertController = (AlertPanel)this.target;
                Message message = null;
                // Picks the stored message of whichever button was clicked; a view matching no
                // button, or a button with no message, sends nothing here.
                if(view != alertController.positiveButton) {
                    if(view != alertController.negativeButton) {
                        if(view == alertController.neutralButton) {
                            Message neutralMessage = alertController.neutralMessage;
                            if(neutralMessage != null) {
                                // A copy is sent because sendToTarget hands the message over to
                                // its handler, leaving the stored template free for the next
                                // click.
                                message = Message.obtain(neutralMessage);
                            }
                        }
                    }
                    else {
                        Message negativeMessage = alertController.negativeMessage;
                        if(negativeMessage != null) {
                            message = Message.obtain(negativeMessage);
                        }
                    }
                }
                else {
                    Message positiveMessage = alertController.positiveMessage;
                    if(positiveMessage != null) {
                        message = Message.obtain(positiveMessage);
                    }
                }

                if(message != null) {
                    message.sendToTarget();
                }

                // Sent on every click through this listener, after any button message, carrying
                // the dialog interface to the panel's handler.
                alertController.handler.obtainMessage(1, alertController.dialogInterface).sendToTarget();
                return;
            }
            case 3: {
                ((ModeCloser)this.target).close();
                return;
            }
            default: {
                ((Toolbar)this.target).collapseActionView();
            }
        }
    }
}
