/*
 * Handles user presence changes for the client fragment. Action 0 stops a connecting or connected
 * scan when an OFFLINE event arrives; any other action maps events through ClientEnumMaps. On case
 * 1 it resolves the target device, checks the status and connect type, and on a match marks the
 * fragment CONNECTED, hides its popup and hands a TransferSuspendTask to w_2.q. It then reports
 * the connection. Both actions read shared fragment state: status, connectingDevice and the
 * NftService returned by getScanner().
 */
package app.connect;

import connect.ScanStatus;
import androidx.lifecycle.r_2;
import androidx.lifecycle.v0_2;

import app.lifecycle2.AppHolder;

import com.umeng.analytics.MobclickAgent;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;

import device.ConnectSource;
import device.PasswordState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;

import app.media.MediaUtils;

import net.draverix.ConnectionInfo;
import net.draverix.UserChangeListener;
import net.draverix.UserState;

import app.presence.PresenceCache;
import app.presence.PresenceUpdater;

import app.hotspot.service.NftService;
import app.hotspot.service.WifiConnector;

import ta.d0_2;
import ta.w_2;

import toast.Toast2;

import app.transfer.TransferSuspendTask;

import protocol.ProtocolTypes;

public final class ClientUserListener implements UserChangeListener {
   public final int action;
   public final ClientFragment fragment;

   public ClientUserListener(ClientFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onUserChanged(UserState event, ConnectionInfo user) {
      int action = this.action;
      ClientFragment fragment = this.fragment;
      switch(action) {
      case 0:
         Logger.debug("ScanFragment", "mLocalUserListener#onUserChanged: eventType=" + event);
         if(event == UserState.OFFLINE) {
            ScanStatus status = fragment.status;
            ScanStatus connecting = ScanStatus.CONNECTING;
            if(status == connecting || status == ScanStatus.CONNECTED) {
               fragment.stopScan();
               // user must be non-null. Status is read again after stopScan, so the toast shows
               // only if that call leaves CONNECTING in place.
               if(user.kicked && fragment.status == connecting) {
                  Toast2.show("对方拒绝了您的请求");
               }
            }
         }
         return;
      default:
         // user is read before event is checked, so this branch needs a non-null user even when
         // event is null.
         boolean pending = user.pending;
         boolean kicked = user.kicked;
         Logger.debug("ScanFragment", "mRemoteUserListener#onUserChanged: eventType=" + event + ", user.pending=" + pending + ", user.kicked=" + kicked);
         int connectCase = -1;
         int eventCase;
         // A null event gives -1 and an unmapped ordinal gives 0; neither is 1 or 2, so both fall
         // through without effect.
         if(event == null) {
            eventCase = -1;
         } else {
            eventCase = ClientEnumMaps.$SwitchMap$peer$UserState[event.ordinal()];
         }

         if(eventCase != 1) {
            if(eventCase == 2) {
               ConnectionInfo localUser = ((PresenceUpdater)((NftService)fragment.getScanner()).monitor.state).session;
               // The offline toast is skipped when either the remote user or the local session is
               // kicked.
               if(!user.kicked && !localUser.kicked) {
                  Toast2.show("旧手机离线！");
               }
            }
         } else {
            // Unlike ClientActionCallback, currentConfig is used here whatever unusedFlag holds;
            // with no device at all the handler returns before reporting.
            PasswordState device = fragment.connectingDevice;
            if(device == null) {
               device = ((WifiConnector)fragment.getScanner()).currentConfig;
               if(device == null) {
                  return;
               }
            }

            ScanStatus status = fragment.status;
            boolean canHandleConnect;
            // Connecting is allowed while CONNECTING or CONNECT_FAILED, or in any status for a
            // QR-code device; for example, CONNECTED with a QR-code device still proceeds.
            if(status != ScanStatus.CONNECTING && status != ScanStatus.CONNECT_FAILED && device.source != ConnectSource.QRCODE) {
               canHandleConnect = false;
            } else {
               canHandleConnect = true;
            }

            Logger.debug("ScanFragment", "mStatus : " + status + ", canHandleConnect: " + canHandleConnect);
            handleConnect: {
               if(canHandleConnect) {
                  // connectType 0 skips the lookup and leaves connectCase at -1, which breaks out;
                  // case 1 needs the user id check below and case 2 connects directly.
                  int connectType = device.connectType;
                  if(connectType != 0) {
                     connectCase = ClientEnumMaps.connectTypeMap[ProtocolTypes.ordinal(connectType)];
                  }

                  if(connectCase != 1) {
                     if(connectCase != 2) {
                        break handleConnect;
                     }
                  } else {
                     // The online user must match the device we are connecting to, if that one is known
                     NftService service = (NftService)fragment.getScanner();
                     PasswordState target = service.messageQueue.remoteDevice;
                     // expectedId stays empty when there is no remote device or no cached user
                     // with its name.
                     String expectedId = "";
                     if(target != null) {
                        String deviceName = target.deviceName;
                        ConnectionInfo known = ((PresenceCache)service.monitor.store).findByName(deviceName);
                        if(known != null) {
                           expectedId = known.userId;
                        }
                     }

                     // The comparison ignores case, and a mismatch blocks the connect only when
                     // expectedId is non-empty: abc matches ABC, xyz against abc breaks out, and
                     // any id passes against an empty expectedId.
                     if(!StringsKt.equals(user.userId, expectedId, true)) {
                        Intrinsics.checkNotNull(expectedId);
                        if(expectedId.length() != 0) {
                           break handleConnect;
                        }
                     }
                  }

                  // Setting CONNECTED before the transfer task starts is what lets action 0 stop
                  // the scan if an OFFLINE event arrives later.
                  fragment.unusedFlag = false;
                  fragment.hideConnectPopup("UserOnline");
                  Logger.debug("ScanFragment", "handleConnected: " + user);
                  fragment.setStatus(ScanStatus.CONNECTED, "handleConnected");
                  TransferFragment transferFragment = fragment.getTransferFragment();
                  // The transfer fragment must be attached here; the check throws otherwise.
                  Intrinsics.checkNotNull(transferFragment);
                  // The scope for the TransferSuspendTask is built from the transfer fragment's
                  // t(), not the client fragment's.
                  r_2 scope = v0_2.e(transferFragment.t());
                  ab.e_2 dispatcher = d0_2.a;
                  w_2.q(scope, ya.n_2.a, null, new TransferSuspendTask(transferFragment, null, 0), 2);
               }
            }

            // This report runs for every resolved device, whether or not the connect block above
            // ran.
            MediaUtils.reportConnectionInfo(fragment.scanStats, user, ((PresenceUpdater)((NftService)fragment.getScanner()).monitor.state).session, true);
            PasswordState connectingDevice = fragment.connectingDevice;
            // Analytics need connectingDevice itself; a device found only through currentConfig is
            // reported above but not here.
            if(connectingDevice != null) {
               int type = connectingDevice.connectType;
               int netType;
               // connectType 1 gives ap, 2 gives lan, and anything else, 0 included, gives other;
               // netType only selects that name.
               if(type == 1) {
                  netType = 1;
               } else if(type == 2) {
                  netType = 2;
               } else {
                  netType = 4;
               }

               ConnectionInfo localUser = ((PresenceUpdater)((NftService)fragment.getScanner()).monitor.state).session;

               // Any Exception while building or sending the event is dropped, so analytics cannot
               // interrupt the listener.
               try {
                  String netTypeName = "other";
                  if(netType == 1) {
                     netTypeName = "ap";
                  } else if(netType == 2) {
                     netTypeName = "lan";
                  }

                  // For example, local platform a, peer platform b and peer version 5 give
                  // a_to_b_5.
                  String deviceInfo = localUser.platform + "_to_" + user.platform + "_" + user.version;
                  String appId = user.appId;
                  // LinkedHashMap keeps insertion order, so the debug log lists keys in the order
                  // they were added.
                  HashMap map = new LinkedHashMap<>();
                  map.put("action", "Send");
                  map.put("device_info", deviceInfo);
                  map.put("appId", appId);
                  map.put("net_type", netTypeName);
                  map.put("peer_beyla_id", user.beylaId);
                  Logger.debug("TS.ScanStats", "collectConnectedDeviceInfo: " + map);
                  MobclickAgent.onEventObject(AppHolder.app, "Scan_Connected_info", map);
               } catch (Exception e) {
               }
            }
         }
         return;
      }
   }
}
