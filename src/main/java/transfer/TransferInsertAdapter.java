/*
 * Binds one entity's fields to a prepared statement, at positions that follow the column order of
 * that table's CREATE TABLE statement. Kind 0 writes the seven transfer_session columns, kind 1
 * the eight transfer_detail columns, and any other kind the eleven transfer_item columns. Booleans
 * are stored as 1 or 0, and String fields as text, or as NULL when the field is null.
 */
package transfer;

import app.sqlite.SqliteStatement;

public final class TransferInsertAdapter extends com.bumptech.glide.d_2 {
    /**
     * Fixed at construction; TransferDaoImpl creates one adapter for each of the kinds 0, 1 and 2.
     */
    public final int entityKind;

    public TransferInsertAdapter(int entityKind) {
        this.entityKind = entityKind;
    }

    // entityKind 0 binds a session, 1 a detail, anything else an item
    public final void p(SqliteStatement sqliteStatement, Object obj) {
        switch (this.entityKind) {
            case 0:
                // The object must match the kind, or this cast throws ClassCastException; for
                // example, a TransferDetail passed to a kind-0 adapter fails here.
                TransferSession transferSession = (TransferSession) obj;
                sqliteStatement.bindLong(1, transferSession.sessionId);
                // isSender binds 1 for true and 0 for false, since the column is INTEGER.
                sqliteStatement.bindLong(2, transferSession.isSender ? 1L : 0L);
                String str = transferSession.remoteDeviceName;
                if (str == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, str);
                }
                sqliteStatement.bindLong(4, transferSession.startTime);
                sqliteStatement.bindLong(5, transferSession.endTime);
                // status is an int, widened to long for bindLong.
                sqliteStatement.bindLong(6, transferSession.status);
                // Each case returns after its final bind, in both branches, so control never falls
                // through into the next case.
                String str2 = transferSession.extraData;
                if (str2 == null) {
                    sqliteStatement.bindNull(7);
                    return;
                } else {
                    sqliteStatement.bindText(7, str2);
                    return;
                }
            case 1:
                TransferDetail transferDetail = (TransferDetail) obj;
                sqliteStatement.bindLong(1, transferDetail.detailId);
                sqliteStatement.bindLong(2, transferDetail.sessionId);
                String str3 = transferDetail.contentType;
                if (str3 == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, str3);
                }
                sqliteStatement.bindLong(4, transferDetail.totalCount);
                sqliteStatement.bindLong(5, transferDetail.successCount);
                sqliteStatement.bindLong(6, transferDetail.failCount);
                // isImported binds 1 or 0, and the three counts above are ints widened for
                // bindLong.
                sqliteStatement.bindLong(7, transferDetail.isImported ? 1L : 0L);
                String str4 = transferDetail.extraData;
                if (str4 == null) {
                    sqliteStatement.bindNull(8);
                    return;
                } else {
                    sqliteStatement.bindText(8, str4);
                    return;
                }
            default:
                // Any entityKind other than 0 or 1, such as 2 or 7, lands here and binds a
                // TransferItem.
                TransferItem transferItem = (TransferItem) obj;
                sqliteStatement.bindLong(1, transferItem.itemId);
                sqliteStatement.bindLong(2, transferItem.sessionId);
                String str5 = transferItem.contentType;
                if (str5 == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, str5);
                }
                String str6 = transferItem.fileName;
                if (str6 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, str6);
                }
                String str7 = transferItem.filePath;
                if (str7 == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, str7);
                }
                // fileSize and versionCode are longs bound directly, while isSuccess and
                // isDynamicApp become 1 or 0.
                sqliteStatement.bindLong(6, transferItem.fileSize);
                sqliteStatement.bindLong(7, transferItem.isSuccess ? 1L : 0L);
                String str8 = transferItem.packageName;
                if (str8 == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindText(8, str8);
                }
                sqliteStatement.bindLong(9, transferItem.isDynamicApp ? 1L : 0L);
                sqliteStatement.bindLong(10, transferItem.versionCode);
                String str9 = transferItem.extraData;
                if (str9 == null) {
                    sqliteStatement.bindNull(11);
                    return;
                } else {
                    sqliteStatement.bindText(11, str9);
                    return;
                }
        }
    }
}
