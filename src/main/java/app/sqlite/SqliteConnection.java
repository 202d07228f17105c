/*
 * Contract for an open-state check and for preparing SQL into statements.
 */
package app.sqlite;

public interface SqliteConnection extends AutoCloseable {

    boolean isOpen();

    SqliteStatement prepare(String s);
}
