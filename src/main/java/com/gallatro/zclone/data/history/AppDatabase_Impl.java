/*
 * Concrete database: it supplies an open delegate, a change tracker over the three transfer
 * tables, empty auto-migration data and one lazily built TransferDaoImpl shared by all callers of
 * transferDao.
 */
package com.gallatro.zclone.data.history;

import app.startup.FontRequestHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import transfer.TransferDatabaseOpenDelegate;
import transfer.TransferDaoImpl;

import db.TableChangeTracker;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    public volatile TransferDaoImpl transferDao;

    @Override
    public FontRequestHolder createOpenDelegate() {
        return new TransferDatabaseOpenDelegate(this);

    }

    @Override
    public TableChangeTracker createTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewsMap = new HashMap<String, Set<String>>(0);

        // No shadow tables or views are mapped, so only these three table names are tracked.
        return new TableChangeTracker(this, _shadowTablesMap, _viewsMap, "transfer_session", "transfer_detail", "transfer_item");
    }

    @Override
    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // A new empty list on each call, so no auto migrations apply whatever specs are passed in.
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map getTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // TransferDaoImpl is registered with an empty converter list.
        _typeConvertersMap.put(TransferDaoImpl.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public TransferDaoImpl transferDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, the volatile
        // field makes a DAO set by one thread visible fully built to others, and the second check
        // under the lock stops two racing threads from each creating one.
        if (transferDao != null) return transferDao;
        synchronized (this) {
            if (transferDao == null) transferDao = new TransferDaoImpl(this);
            return transferDao;
        }
    }
}
