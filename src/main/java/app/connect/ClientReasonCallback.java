/*
 * Decides from a dialog's close reason whether the client fragment restarts its scan job.
 */
package app.connect;

import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 takes a DismissReason and always restarts scanning; other actions take a
 * PasswordCloseReason.
 */
public final class ClientReasonCallback implements Function1 {
   public final int action;
   public final ClientFragment fragment;

   public ClientReasonCallback(ClientFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object reason) {
      switch(this.action) {
      case 0:
         // The cast runs first, so a reason of the wrong type throws ClassCastException, while
         // null passes the cast and fails the not-null check.
         Intrinsics.checkNotNullParameter((DismissReason)reason, "reason");
         this.fragment.restartScanJob();
         return Unit.INSTANCE;
      default:
         PasswordCloseReason closeReason = (PasswordCloseReason)reason;
         Intrinsics.checkNotNullParameter(closeReason, "reason");
         // Scanning resumes after any close except CONFIRM, for example a cancel.
         if(closeReason != PasswordCloseReason.CONFIRM) {
            this.fragment.restartScanJob();
         }

         return Unit.INSTANCE;
      }
   }
}
