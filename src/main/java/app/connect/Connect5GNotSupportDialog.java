/*
 * A dialog fragment that inflates its layout and requires three child views, throwing
 * NullPointerException if any is absent. It keeps a binding of the root and confirm button for the
 * life of the view. The confirm button gets its click listener in O, which reads the binding built
 * in D, so D must run first; F clears the binding. Whatever reason is in state when the dialog is
 * dismissed goes to the optional dismissCallback.
 */
package app.connect;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.w_2;

import com.google.android.material.button.MaterialButton;

public final class Connect5GNotSupportDialog extends g1.o_2 {
    public app.ble.DialogBinding binding;
    /**
     * Starts as OUTSIDE and onCancel sets it back to OUTSIDE, so a dismissal that nothing else
     * relabels is reported as OUTSIDE.
     */
    public DismissReason state = DismissReason.OUTSIDE;
    /**
     * Optional; when null, onDismiss reports nothing.
     */
    public ClientReasonCallback dismissCallback;

    @Override
    public final void C(Bundle bundle) {
        super.C(bundle);
        g0();
        T().j().a(this, new w_2(4, this));
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        ka.j_2.e(inflater, "inflater");
        View view = inflater.inflate(com.gallatro.zclone.R.layout.dialog_connect_5g_not_support, container, false);

        int generatedId = com.gallatro.zclone.R.id.confirm_button;
        MaterialButton confirmButton = (MaterialButton) x7.c_2.k(view, generatedId);

        // Each required view is looked up the same way, and the exception message carries the
        // resource name of the id that was not found.
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(generatedId)));
        }
        generatedId = com.gallatro.zclone.R.id.dialog_message;
        TextView messageView = (TextView) x7.c_2.k(view, generatedId);

        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(generatedId)));
        }

        // The message and title views only have to exist; the binding keeps just the root and the
        // confirm button.
        generatedId = com.gallatro.zclone.R.id.dialog_title;
        TextView titleView = (TextView) x7.c_2.k(view, generatedId);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(generatedId)));
        }
        // The cast requires the inflated layout's top-level view to be a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new app.ble.DialogBinding(root, confirmButton);
        ka.j_2.d(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void F() {
        super.F();
        // After this, O would find no binding until D runs again and rebuilds it.
        binding = null;
        logging.Logger2.log("Connect5GNotSupportDialog", "onDestroyView called");
    }

    @Override
    public final void O(View view, Bundle bundle) {
        ka.j_2.e(view, "view");

        app.ble.DialogBinding dialogBinding = binding;
        // The binding comes from D, so O depends on the view having been inflated first.
        ka.j_2.b(dialogBinding);

        Object confirmButton = dialogBinding.confirmButton;
        MaterialButton materialButton = ((MaterialButton) confirmButton);
        com.google.android.material.datepicker.m_2 listener = new com.google.android.material.datepicker.m_2(3, this);
        materialButton.setOnClickListener(listener);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ka.j_2.e(dialogInterface, "dialog");
        state = DismissReason.OUTSIDE;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ka.j_2.e(dialogInterface, "dialog");
        // super.onDismiss runs before the callback, which receives the value of state at that
        // moment.
        super.onDismiss(dialogInterface);

        ClientReasonCallback callback = dismissCallback;
        if (callback != null) {
            callback.invoke(state);
        }
    }
}
