/*
 * Abstract database holder exposing the transfer DAO; the static instance is volatile so a value
 * set by one thread is visible to others.
 */
package com.gallatro.zclone.data.history;

import shared.IndexedObject;

import transfer.TransferDaoImpl;

import db.DatabaseHolder;

public abstract class AppDatabase extends DatabaseHolder {

    public abstract TransferDaoImpl transferDao();

    public static volatile AppDatabase instance;
    public static final IndexedObject migrations = new IndexedObject(15);

}
