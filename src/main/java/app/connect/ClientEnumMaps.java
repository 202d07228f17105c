/*
 * Static tables, filled once at class initialization, that turn enum ordinals into case numbers
 * from 1 upward; an entry never set stays 0 and so matches no case.
 */
package app.connect;

import connect.ScanStatus;
import net.draverix.UserState;

import protocol.ProtocolTypes;

// Ordinal lookup tables used by the switches in this package
public abstract class ClientEnumMaps {
   public static final int[] connectTypeMap;
   /**
    * Indexed by UserState ordinal: 0 gives 1 and 1 gives 2, which ClientUserListener treats as the
    * connect path and the offline toast.
    */
   public static final int[] $SwitchMap$peer$UserState;

   static {
      int[] connectTypes = new int[ProtocolTypes.values(3).length];
      // Each store has its own try, so a NoSuchFieldError leaves just that entry at 0 instead of
      // failing class initialization.
      try {
         connectTypes[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         connectTypes[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      // connectTypeMap is indexed through ProtocolTypes.ordinal(connectType); ordinal 0 gives case
      // 1, which needs a user id match, and ordinal 1 gives case 2.
      connectTypeMap = connectTypes;
      int[] userStates = new int[UserState.values().length];
      try {
         userStates[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         userStates[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$peer$UserState = userStates;
      // ScanStatus ordinals 0, 1, 2, 6, 4, 5 and 7 receive 1 through 7 in that order; ordinal 3
      // keeps 0.
      int[] statuses = new int[ScanStatus.values().length];
      try {
         statuses[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ScanStatus initing = ScanStatus.INITING;
         statuses[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ScanStatus initing = ScanStatus.INITING;
         statuses[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ScanStatus initing = ScanStatus.INITING;
         statuses[6] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ScanStatus initing = ScanStatus.INITING;
         statuses[4] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ScanStatus initing = ScanStatus.INITING;
         statuses[5] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         ScanStatus initing = ScanStatus.INITING;
         statuses[7] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
