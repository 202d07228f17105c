// Stand-in for androidx.room.util.TableInfo.ForeignKey (final, so wrapped): forwards to it.
package schema;

import java.util.List;

import androidx.room.util.TableInfo;

public final class SchemaForeignKey {
    public final TableInfo.ForeignKey key;

    public SchemaForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
        this.key = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }
}
