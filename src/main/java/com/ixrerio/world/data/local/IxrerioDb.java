/*
 * Abstract Room database whose accessors hand out the local stores; note roomDao returns EventLog,
 * sessionDao LocalStore and portfolioDao WatchDao.
 */
package com.ixrerio.world.data.local;

import app.store.ApiKeyDao;
import app.store.AlertDao;
import app.store.EventLog;
import app.store.LocalStore;
import app.store.WatchDao;

import androidx.room.RoomDatabase;

public abstract class IxrerioDb extends RoomDatabase {
    public abstract AlertDao alertDao();

    public abstract ApiKeyDao apiKeyDao();

    public abstract EventLog roomDao();

    public abstract LocalStore sessionDao();

    public abstract WatchDao portfolioDao();
}
