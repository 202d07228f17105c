/*
 * Contract that opens a connection from a string and reports whether it is open.
 */
package app.sqlite;

public interface SqliteDriver {
    SqliteConnection open(String s);

    boolean isOpen();
}
