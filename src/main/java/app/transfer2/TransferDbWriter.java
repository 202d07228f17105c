/*
 * Single function object whose kind, fixed at construction, selects what invoke does with the
 * stored dao and payload and the per-call argument: 0 cancels a runnable on a handler, 1 applies a
 * typed password and connects, 2 and 3 operate on the single-letter types passed in, and the rest
 * insert transfer rows through prepared SQLite statements. Each branch casts its three objects to
 * the types it expects, so a mismatched combination throws ClassCastException.
 */
package app.transfer2;

import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import ja.l_2;

import java.util.ArrayList;
import java.util.Iterator;

import device.PasswordState;
import app.executor.DispatchRunnable;
import app.lambda.IndexedLambda;
import hotspot.FileNameUtils;
import n1.a0_2;
import n1.c0_2;
import n1.d0_2;
import n1.j_2;
import n1.m0_2;
import n1.w_2;
import n1.y_2;
import q1.h_2;
import qa.n_2;
import transfer.TransferDaoImpl;
import transfer.TransferInsertAdapter;
import transfer.TransferItem;
import transfer.TransferSession;
import v9.k_2;

public final class TransferDbWriter implements l_2 {
   public final int kind;
   public final Object dao;
   public final Object payload;

   public TransferDbWriter(Object dao, int kind, Object payload) {
      this.kind = kind;
      this.dao = dao;
      this.payload = payload;
   }

   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      boolean isShareName = true;
      int index = 0;
      k_2 unit = k_2.a;
      j_2 entryResult = null;
      Object payload = this.payload;
      Object dao = this.dao;
      switch (kind) {
         // The throwable argument is ignored; the branch only removes pending posts of the
         // runnable and returns unit.
         case 0: {
            HandlerHolder holder = (HandlerHolder)dao;
            DispatchRunnable runnable = (DispatchRunnable)payload;
            Throwable cause = (Throwable)arg;
            holder.handler.removeCallbacks(runnable);
            return unit;
         }
         case 1: {
            PasswordState state = (PasswordState)dao;
            ClientFragment fragment = (ClientFragment)payload;
            String password = (String)arg;
            state.password = password;
            state.inputSource = "userinput";
            String ssid = state.ssid;
            int utilsInit = FileNameUtils.INIT;
            // matches needs the whole ssid to fit, so "AndroidShare_1234" passes and
            // "AndroidShare_12345" does not; a name failing both checks reaches connectToDevice
            // with the share-name flag false. ssid must be non-null here.
            if (!ssid.matches("^AndroidShare_[0-9]{4}") && !FileNameUtils.isHotspotSsid(state.ssid)) {
               isShareName = false;
            }

            fragment.connectToDevice(state, password, isShareName);
            return unit;
         }
         case 2: {
            w_2 destination = (w_2)dao;
            h_2 controller = ((a0_2)payload).b;
            d0_2 builder = (d0_2)arg;
            a6.h_2 options = builder.a;
            // These two fields are zeroed on every call, before the destination type is checked.
            options.b = 0;
            options.c = 0;
            if (destination instanceof y_2) {
               int destinationInit = w_2.f;
               // Walks the chain from the destination; a match with the current destination leaves the options unchanged
               Iterator iterator = n_2.s(destination, new IndexedLambda(6)).iterator();
               w_2 current;
               w_2 currentDestination;
               do {
                  if (!iterator.hasNext()) {
                     int graphInit = y_2.h;
                     // Reached only when the walk ends without a match, so d and e on the builder
                     // are set only in that case.
                     builder.d = kb.l_2.i(controller.g()).b.a;
                     builder.e = true;
                     return unit;
                  }

                  current = (w_2)iterator.next();
                  currentDestination = controller.f();
               } while (!ka.j_2.a(current, currentDestination != null ? currentDestination.c : null));
            }

            return unit;
         }
         case 3: {
            m0_2 navigator = (m0_2)dao;
            c0_2 navOptions = (c0_2)payload;
            j_2 entry = (j_2)arg;
            q1.c_2 entryState = entry.h;
            w_2 destination = entry.b;
            if (destination == null) {
               destination = null;
            }

            if (destination != null) {
               // A null result returns null; a result equal to the entry's own destination returns
               // the entry itself, and any other result yields a new value built through
               // navigator.b().
               w_2 target = navigator.c(destination, entryState.b(), navOptions);
               if (target != null) {
                  entryResult = target.equals(destination) ? entry : navigator.b().b(target, target.f(entryState.b()));
               }
            }

            return entryResult;
         }
         case 4: {
            TransferDaoImpl daoImpl = (TransferDaoImpl)dao;
            TransferSession session = (TransferSession)payload;
            app.sqlite.SqliteConnection connection = (app.sqlite.SqliteConnection)arg;
            TransferInsertAdapter adapter = daoImpl.sessionAdapter;
            // nullif(?, 0) turns a bound id of 0 into NULL, so the session row is inserted without
            // an explicit id.
            app.sqlite.SqliteStatement statement = connection.prepare("INSERT OR ABORT INTO `transfer_session` (`sessionId`,`isSender`,`remoteDeviceName`,`startTime`,`endTime`,`status`,`extraData`) VALUES (nullif(?, 0),?,?,?,?,?,?)");

            try {
               adapter.p(statement, session);
               statement.step();
            } catch (Throwable e) {
               // t7.a_2.d is called on the statement on both the failing and the normal path, with
               // the error or null, before anything else is prepared.
               t7.a_2.d(statement, e);
               throw e;
            }

            t7.a_2.d(statement, null);
            app.sqlite.SqliteStatement changesStatement = connection.prepare("SELECT changes()");
            long changes;

            try {
               changesStatement.step();
               changes = changesStatement.getLong(0);
            } catch (Throwable e) {
               t7.a_2.d(changesStatement, e);
               throw e;
            }

            t7.a_2.d(changesStatement, null);
            long rowId;
            // changes() reports rows changed by the last statement on this connection; when the
            // insert changed none the branch returns -1 instead of reading last_insert_rowid().
            if ((int)changes == 0) {
               rowId = -1L;
            } else {
               app.sqlite.SqliteStatement rowIdStatement = connection.prepare("SELECT last_insert_rowid()");

               try {
                  rowIdStatement.step();
                  rowId = rowIdStatement.getLong(0);
               } catch (Throwable e) {
                  t7.a_2.d(rowIdStatement, e);
                  throw e;
               }

               t7.a_2.d(rowIdStatement, null);
            }

            // The id comes back boxed as a Long through the Object return.
            return rowId;
         }
         case 5: {
            TransferDaoImpl daoImpl = (TransferDaoImpl)dao;
            ArrayList details = (ArrayList)payload;
            app.sqlite.SqliteConnection connection = (app.sqlite.SqliteConnection)arg;
            TransferInsertAdapter adapter = daoImpl.detailAdapter;
            app.sqlite.SqliteStatement statement = connection.prepare("INSERT OR ABORT INTO `transfer_detail` (`detailId`,`sessionId`,`contentType`,`totalCount`,`successCount`,`failCount`,`isImported`,`extraData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)");

            // One prepared statement serves every row: reset after each step readies it for the
            // next detail, and null entries are skipped, so [a, null, b] writes two rows and an
            // empty list writes none.
            try {
               int size = details.size();

               while(index < size) {
                  Object detail = details.get(index);
                  ++index;
                  if (detail != null) {
                     adapter.p(statement, detail);
                     statement.step();
                     statement.reset();
                  }
               }
            } catch (Throwable e) {
               t7.a_2.d(statement, e);
               throw e;
            }

            t7.a_2.d(statement, null);
            // Returns unit, not row ids, so callers get no generated keys from this batch insert.
            return unit;
         }
         // Any kind other than 0 to 5 lands here and inserts one transfer item; unlike the session
         // insert it does not query the new row id.
         default: {
            TransferDaoImpl daoImpl = (TransferDaoImpl)dao;
            TransferItem item = (TransferItem)payload;
            app.sqlite.SqliteConnection connection = (app.sqlite.SqliteConnection)arg;
            TransferInsertAdapter adapter = daoImpl.itemAdapter;
            app.sqlite.SqliteStatement statement = connection.prepare("INSERT OR ABORT INTO `transfer_item` (`itemId`,`sessionId`,`contentType`,`fileName`,`filePath`,`fileSize`,`isSuccess`,`packageName`,`isDynamicApp`,`versionCode`,`extraData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)");

            try {
               adapter.p(statement, item);
               statement.step();
            } catch (Throwable e) {
               t7.a_2.d(statement, e);
               throw e;
            }

            t7.a_2.d(statement, null);
            return unit;
         }
      }
   }
}
