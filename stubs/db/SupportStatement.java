// Stand-in for androidx.room.driver.SupportSQLiteStatement (Room 2.7, not in 2.6.1): statements that return rows
// (SELECT, PRAGMA, WITH) run as a cursor query over the bound values; the others run as a compiled statement.
package db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import app.sqlite.SqliteStatement;

public abstract class SupportStatement implements SqliteStatement {
    protected final SupportSQLiteDatabase database;
    protected final String sql;

    SupportStatement(SupportSQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public static SupportStatement create(SupportSQLiteDatabase database, String sql) {
        String trimmed = sql.trim();
        String prefix = trimmed.length() < 3 ? "" : trimmed.substring(0, 3).toUpperCase(java.util.Locale.ROOT);
        if (prefix.equals("SEL") || prefix.equals("PRA") || prefix.equals("WIT")) {
            return new RowStatement(database, sql);
        }
        return new OtherStatement(database, sql);
    }

    @Override
    public boolean hasRow() {
        return step();
    }

    @Override
    public abstract void close();

    private static final class RowStatement extends SupportStatement implements SupportSQLiteQuery {
        // Index i holds the value bound to parameter i (1-based); a bound NULL is kept as null.
        private final List<Object> bindings = new ArrayList<>();
        private Cursor cursor;

        RowStatement(SupportSQLiteDatabase database, String sql) {
            super(database, sql);
        }

        private void bind(int index, Object value) {
            while (bindings.size() <= index) {
                bindings.add(null);
            }
            bindings.set(index, value);
        }

        @Override public void bindText(int index, String value) { bind(index, value); }
        @Override public void bindLong(int index, long value) { bind(index, value); }
        @Override public void bindNull(int index) { bind(index, null); }

        @Override public String getSql() { return sql; }
        @Override public int getArgCount() { return Math.max(0, bindings.size() - 1); }

        @Override
        public void bindTo(SupportSQLiteProgram program) {
            for (int i = 1; i < bindings.size(); i++) {
                Object value = bindings.get(i);
                if (value == null) {
                    program.bindNull(i);
                } else if (value instanceof Long) {
                    program.bindLong(i, (Long) value);
                } else {
                    program.bindString(i, (String) value);
                }
            }
        }

        private Cursor cursor() {
            if (cursor == null) {
                cursor = database.query(this);
            }
            return cursor;
        }

        @Override public boolean step() { return cursor().moveToNext(); }
        @Override public int getColumnCount() { return cursor().getColumnCount(); }
        @Override public String getColumnName(int index) { return cursor().getColumnName(index); }
        @Override public long getLong(int index) { return cursor.getLong(index); }
        @Override public boolean isNull(int index) { return cursor.isNull(index); }
        @Override public String getText(int index) { return cursor.getString(index); }
        @Override public void clearBindings() { bindings.clear(); }

        @Override
        public void reset() {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        @Override
        public void close() {
            clearBindings();
            reset();
        }
    }

    private static final class OtherStatement extends SupportStatement {
        private final androidx.sqlite.db.SupportSQLiteStatement delegate;

        OtherStatement(SupportSQLiteDatabase database, String sql) {
            super(database, sql);
            this.delegate = database.compileStatement(sql);
        }

        @Override public void bindText(int index, String value) { delegate.bindString(index, value); }
        @Override public void bindLong(int index, long value) { delegate.bindLong(index, value); }
        @Override public void bindNull(int index) { delegate.bindNull(index); }

        /** Runs the statement; it never returns a row. */
        @Override
        public boolean step() {
            delegate.execute();
            return false;
        }

        @Override public int getColumnCount() { return 0; }
        @Override public String getColumnName(int index) { throw new IllegalStateException("no row"); }
        @Override public long getLong(int index) { throw new IllegalStateException("no row"); }
        @Override public boolean isNull(int index) { throw new IllegalStateException("no row"); }
        @Override public String getText(int index) { throw new IllegalStateException("no row"); }
        @Override public void clearBindings() { delegate.clearBindings(); }

        /** A non-query statement is released after each run, so there is nothing to reset. */
        @Override public void reset() { }

        @Override
        public void close() {
            try {
                delegate.close();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }
}
