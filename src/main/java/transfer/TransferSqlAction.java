/*
 * Runs one of five statements, chosen by operation, on the session and content type given at
 * construction, when invoked with a SqliteConnection. Operation 0 reads every transfer_item with
 * that sessionId and contentType and returns them as an ArrayList of TransferItem. The other
 * operations update the matching transfer_detail row: 1 marks it imported, 2 adds one to
 * failCount, 3 sets successCount to totalCount, and any other value adds one to successCount. The
 * update operations return Unit, and each statement is closed before invoke returns or throws.
 */
package transfer;

import kotlin.Unit;
import functions.LambdaFunction;
import app.sqlite.SqliteConnection;
import app.sqlite.SqliteStatement;

import java.util.ArrayList;

public final class TransferSqlAction implements LambdaFunction {
    public final int operation;
    public final long sessionId;
    public final String contentType;

    public TransferSqlAction(int operation, long sessionId, String contentType) {
        this.operation = operation;
        this.sessionId = sessionId;
        this.contentType = contentType;
    }

    @Override // functions.LambdaFunction
    public final Object invoke(Object obj) {
        int operation = this.operation;
        long sessionId = this.sessionId;
        String str = this.contentType;
        // The argument must be a SqliteConnection, or the cast throws before any statement is
        // prepared.
        SqliteConnection sqliteConnection = (SqliteConnection) obj;
        // 0 loads the items of a content type; the other operations update its detail row
        switch (operation) {
            case 0:
                SqliteStatement prepare = sqliteConnection.prepare("SELECT * FROM transfer_item WHERE sessionId = ? AND contentType = ?");
                ArrayList arrayList;
                try {
                    prepare.bindLong(1, sessionId);
                    // A null contentType binds NULL, and "contentType = NULL" matches no row in
                    // SQL, so the result is then an empty list.
                    if (str == null) {
                        prepare.bindNull(2);
                    } else {
                        prepare.bindText(2, str);
                    }
                    // SELECT * leaves the column order to the table. Each index here comes from
                    // c_2.m given the column name, once before the loop, and every read below uses
                    // these indexes instead of fixed positions.
                    int itemIdIndex = com.bumptech.glide.c_2.m(prepare, "itemId");
                    int sessionIdIndex = com.bumptech.glide.c_2.m(prepare, "sessionId");
                    int contentTypeIndex = com.bumptech.glide.c_2.m(prepare, "contentType");
                    int fileNameIndex = com.bumptech.glide.c_2.m(prepare, "fileName");
                    int filePathIndex = com.bumptech.glide.c_2.m(prepare, "filePath");
                    int fileSizeIndex = com.bumptech.glide.c_2.m(prepare, "fileSize");
                    int isSuccessIndex = com.bumptech.glide.c_2.m(prepare, "isSuccess");
                    int packageNameIndex = com.bumptech.glide.c_2.m(prepare, "packageName");
                    int isDynamicAppIndex = com.bumptech.glide.c_2.m(prepare, "isDynamicApp");
                    int versionCodeIndex = com.bumptech.glide.c_2.m(prepare, "versionCode");
                    int extraDataIndex = com.bumptech.glide.c_2.m(prepare, "extraData");
                    // The list is empty, not null, when no row matches.
                    arrayList = new ArrayList();
                    while (prepare.hasRow()) {
                        long itemId = prepare.getLong(itemIdIndex);
                        long itemSessionId = prepare.getLong(sessionIdIndex);
                        String text = prepare.isNull(contentTypeIndex) ? null : prepare.getText(contentTypeIndex);
                        String text2 = prepare.isNull(fileNameIndex) ? null : prepare.getText(fileNameIndex);
                        String text3 = prepare.isNull(filePathIndex) ? null : prepare.getText(filePathIndex);
                        long fileSize = prepare.getLong(fileSizeIndex);
                        // An integer flag reads as true for any nonzero value, e.g. 2 reads as
                        // true.
                        boolean isSuccess = ((int) prepare.getLong(isSuccessIndex)) != 0;
                        String text4 = prepare.isNull(packageNameIndex) ? null : prepare.getText(packageNameIndex);
                        arrayList.add(new TransferItem(itemId, itemSessionId, text, text2, text3, fileSize, isSuccess, text4, ((int) prepare.getLong(isDynamicAppIndex)) != 0, prepare.getLong(versionCodeIndex), prepare.isNull(extraDataIndex) ? null : prepare.getText(extraDataIndex)));
                    }
                } catch (Throwable th) {
                    // On any failure the statement is closed and the throwable is rethrown; on
                    // success it is closed just before the list is returned.
                    prepare.close();
                    throw th;
                }
                prepare.close();
                return arrayList;
            case 1:
                SqliteStatement prepare2 = sqliteConnection.prepare("UPDATE transfer_detail SET isImported = ? WHERE sessionId = ? AND contentType = ?");
                try {
                    // isImported is always set to 1, and no operation in this class sets it back
                    // to 0.
                    prepare2.bindLong(1, 1L);
                    prepare2.bindLong(2, sessionId);
                    prepare2.bindText(3, str);
                    // hasRow steps the UPDATE once to run it; its boolean result is unused, and
                    // zero matching rows is not an error.
                    prepare2.hasRow();
                } finally {
                    prepare2.close();
                }
                break;
            case 2:
                // The increment happens inside SQL, e.g. a failCount of 2 becomes 3, so the row
                // does not need to be read first.
                SqliteStatement prepare3 = sqliteConnection.prepare("UPDATE transfer_detail SET failCount = failCount + 1 WHERE sessionId = ? AND contentType = ?");
                try {
                    prepare3.bindLong(1, sessionId);
                    prepare3.bindText(2, str);
                    prepare3.hasRow();
                } finally {
                    prepare3.close();
                }
                break;
            case 3:
                // For example, a totalCount of 10 with a successCount of 4 leaves successCount at
                // 10, and failCount is unchanged.
                SqliteStatement prepare4 = sqliteConnection.prepare("UPDATE transfer_detail SET successCount = totalCount WHERE sessionId = ? AND contentType = ?");
                try {
                    prepare4.bindLong(1, sessionId);
                    prepare4.bindText(2, str);
                    prepare4.hasRow();
                } finally {
                    prepare4.close();
                }
                break;
            // Every operation value outside 0–3, such as 4 or -1, lands here and adds one to
            // successCount, e.g. 4 becomes 5.
            default:
                SqliteStatement prepare5 = sqliteConnection.prepare("UPDATE transfer_detail SET successCount = successCount + 1 WHERE sessionId = ? AND contentType = ?");
                try {
                    prepare5.bindLong(1, sessionId);
                    prepare5.bindText(2, str);
                    prepare5.hasRow();
                } finally {
                    prepare5.close();
                }
                break;
        }
        // Cases 1, 2, 3 and default break out to here, so every update returns Unit, while case 0
        // has already returned its list.
        return Unit.INSTANCE;
    }
}
