/*
 * Supplies the client fragment's no-argument callbacks: action 0 returns the current scan status,
 * and any other action handles the connect popup closing. On close it returns a pending device to
 * the service and hands a new ClientScanJob to w_2.q.
 */
package app.connect;

import android.os.Message;

import androidx.lifecycle.v0_2;

import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import device.PasswordState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.Logger;

import app.presence.PresenceCache;

import app.hotspot.service.NftService;
import app.hotspot.service.WifiConnector;

import ta.w_2;

public final class ClientActionCallback implements Function0 {
   public final int action;
   public final ClientFragment fragment;

   public ClientActionCallback(ClientFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch(this.action) {
      case 0:
         return this.fragment.status;
      default:
         Logger.debug("ScanFragment", "ConnectDialog###onClosedAction");
         ClientFragment fragment = this.fragment;
         // connectingDevice is used first; the scanner's currentConfig is the fallback only while
         // unusedFlag is set, so with the flag clear and no connecting device nothing is handed
         // back.
         PasswordState device = fragment.connectingDevice;
         if(device == null) {
            if(fragment.unusedFlag) {
               // getScanner() is cast to WifiConnector here and to NftService below, so it must be
               // both or the cast throws.
               device = ((WifiConnector)fragment.getScanner()).currentConfig;
            } else {
               device = null;
            }
         }

         // Hand the pending device back to the service when nobody is online any more
         if(device != null && ((PresenceCache)((NftService)fragment.getScanner()).monitor.store).onlineSessions().isEmpty()) {
            NftService service = (NftService)fragment.getScanner();
            // Queued 2000 messages are removed first so none of them runs after the 2005 message
            // that carries the device.
            service.handler.removeMessages(2000);
            Message message = service.handler.obtainMessage(2005);
            message.obj = device;
            service.handler.sendMessage(message);
         }

         fragment.unusedFlag = false;
         fragment.hideConnectPopup("closed");
         w_2.q(v0_2.e(fragment.t()), null, null, new ClientScanJob(fragment, null, 1), 3);
         return Unit.INSTANCE;
      }
   }
}
