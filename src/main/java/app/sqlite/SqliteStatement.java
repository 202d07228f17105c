/*
 * Contract for a prepared statement: bind text, long or null values by index, step through rows,
 * and read columns, then reset, clear or close.
 */
package app.sqlite;

public interface SqliteStatement extends AutoCloseable {

    void bindText(int i, String s);

    boolean step();

    boolean hasRow();

    void bindNull(int i);

    void bindLong(int i, long l);

    int getColumnCount();

    String getColumnName(int i);

    long getLong(int i);

    boolean isNull(int i);

    void clearBindings();

    String getText(int i);

    void reset();

    @Override
    void close();
}
