/*
 * Turns a connection status code into client fragment actions. Each call logs the code's name. A
 * timeout or code 4, 6 or 8 marks the scan CONNECT_FAILED. Code 5, a wrong password, records the
 * failure and replaces the fragment's password dialog with a new one wired to PasswordSubmitAction
 * and ClientReasonCallback. Other codes only log.
 */
package app.connect;

import connect.ScanStatus;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;

import action.PasswordSubmitAction;

import arch.ArchNames;

import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import device.PasswordState;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import toast.Toast2;

public final class ConnectStatusHandler {
   public final ClientFragment fragment;

   public ConnectStatusHandler(ClientFragment fragment) {
      this.fragment = fragment;
   }

   public final void handleConnectStatus(int status, boolean timeout) {
      ArchNames.validate(status, "status");
      StringBuilder builder = new StringBuilder("onConnectStatusChanged() status = ");
      String statusName;
      // Codes 1 to 10 only name the status for the log; any other code logs null.
      switch(status) {
      case 1:
         statusName = "IDLE";
         break;
      case 2:
         statusName = "NETWORK_CONNECTING";
         break;
      case 3:
         statusName = "NETWORK_CONNECTED";
         break;
      case 4:
         statusName = "NETWORK_CONNECTED_FAILED";
         break;
      case 5:
         statusName = "NETWORK_CONNECTED_PWD_FAILED";
         break;
      case 6:
         statusName = "NETWORK_QUICK_DISCONNECT";
         break;
      case 7:
         statusName = "CHANNEL_CONNECTED";
         break;
      case 8:
         statusName = "CHANNEL_CONNECT_FAILED";
         break;
      case 9:
         statusName = "USERS_ONLINE";
         break;
      case 10:
         statusName = "USERS_OFFLINE";
         break;
      default:
         statusName = "null";
         break;
      }

      String tag = "ScanFragment";
      Logger.debug("ScanFragment", builder.append(statusName).append(", timeout = ").append(timeout).toString());
      ClientFragment fragment = this.fragment;
      // A timeout takes priority over the code: code 5 with timeout true takes the failure branch
      // rather than the password retry.
      if(!timeout && status != 4 && status != 8 && status != 6) {
         if(status == 5) {
            PasswordState device = fragment.connectingDevice;
            if(device != null) {
               // The toast shows only for a user-typed password, but failedInfo and the dialog are
               // set up for any source.
               if(TextUtils.equals(device.passwordSource, "userinput")) {
                  Toast2.show("密码不正确。");
               }

               fragment.scanStats.failedInfo = device.summary();
               // While the fragment is paused no dialog is shown, though failedInfo is already
               // recorded.
               if(!fragment.paused) {
                  PasswordDialog previous = fragment.secondaryDialog;
                  // The old dialog loses its handler and callback before it is dismissed, so
                  // only the new dialog holds them.
                  if(previous != null && previous.isAdded()) {
                     Dialog dialog = previous.getDialog();
                     if(dialog != null && dialog.isShowing()) {
                        previous.handler = null;
                        previous.callback = null;
                        previous.dismiss();
                     }
                  }

                  PasswordDialog passwordDialog = new PasswordDialog();
                  // A close other than CONFIRM reaches ClientReasonCallback action 1 and restarts
                  // scanning.
                  passwordDialog.handler = new PasswordSubmitAction(device, 1, fragment);
                  passwordDialog.callback = new ClientReasonCallback(fragment, 1);
                  // Storing the dialog before show lets the next wrong-password status find and
                  // replace it.
                  fragment.secondaryDialog = passwordDialog;

                  // If show throws, the scan job restarts so the fragment is not left waiting on a
                  // dialog that never appeared.
                  try {
                     passwordDialog.show(fragment.getChildFragmentManager(), "connect_password");
                  } catch (Exception e) {
                     Logger.error(tag, "Failed to show password dialog", e);
                     fragment.restartScanJob();
                  }
               }
            }
         }
      } else {
         // unusedFlag turns this failure into a one-time hotspot hint, then is cleared.
         if(fragment.unusedFlag) {
            Toast2.show("请确认已连接旧手机的热点");
            fragment.unusedFlag = false;
         }

         // CONNECT_FAILED is also a status in which ClientUserListener still accepts a later
         // online user.
         fragment.setStatus(ScanStatus.CONNECT_FAILED, "mConnectListener#failed");
         if(status == 6) {
            String model = Build.MODEL;
            Intrinsics.checkNotNullExpressionValue(model, "MODEL");
            ra.p_2.z(model, "ONEPLUS", true);
         }
      }
   }
}
