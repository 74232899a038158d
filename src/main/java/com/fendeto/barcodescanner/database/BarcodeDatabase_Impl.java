/*
 * Implements the abstract barcode database for Room. It builds the SQLite open helper, creates and
 * checks the BarcodeData table, tracks that table for changes and hands out one shared DAO. Room
 * calls createOpenHelper and createInvalidationTracker while it sets up the database. The helper's
 * delegate then runs createAllTables on a fresh file, validateMigration to check the table shape,
 * and onOpen to store the connection and start change tracking.
 */
package com.fendeto.barcodescanner.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.fendeto.barcodescanner.dao.DaoAcccess;
import com.fendeto.barcodescanner.dao.DaoAcccess_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class BarcodeDatabase_Impl extends BarcodeDatabase {
  private volatile DaoAcccess _daoAcccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must match the version in the @Database annotation, and the same hash
    // string written by createAllTables is passed to the helper here.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only NOT NULL column and SQLite AUTOINCREMENT assigns it; format, value and
        // created_at accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `format` TEXT, `value` TEXT, `created_at` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"038cd6c02d66d9979b12fbef29de3da6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only BarcodeData is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `BarcodeData`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null-checked before each registered callback is told about the new
        // database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up before any callback is
        // notified.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // In each Column the boolean is NOT NULL and the number is the primary-key position, so id
        // is 1 and the rest are 0. If the table read from the file differs in any column, foreign
        // key or index, opening fails with both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsBarcodeData = new HashMap<String, TableInfo.Column>(4);
        _columnsBarcodeData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBarcodeData.put("format", new TableInfo.Column("format", "TEXT", false, 0));
        _columnsBarcodeData.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsBarcodeData.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarcodeData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBarcodeData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarcodeData = new TableInfo("BarcodeData", _columnsBarcodeData, _foreignKeysBarcodeData, _indicesBarcodeData);
        final TableInfo _existingBarcodeData = TableInfo.read(_db, "BarcodeData");
        if (! _infoBarcodeData.equals(_existingBarcodeData)) {
          throw new IllegalStateException("Migration didn't properly handle BarcodeData(com.fendeto.barcodescanner.model.BarcodeData).\n"
                  + " Expected:\n" + _infoBarcodeData + "\n"
                  + " Found:\n" + _existingBarcodeData);
        }
      }
    }, "038cd6c02d66d9979b12fbef29de3da6", "fc5269aa6724f8880096058a4324736d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the BarcodeData table is tracked for changes.
    return new InvalidationTracker(this, "BarcodeData");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BarcodeData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block always ends the transaction and then runs a full WAL checkpoint. VACUUM
      // runs only when no outer transaction is still open, because SQLite refuses it inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoAcccess daoAcccess() {
    // Double-checked locking on the volatile field creates at most one DaoAcccess_Impl per
    // database. Once it exists, the unsynchronised read skips the lock.
    if (_daoAcccess != null) {
      return _daoAcccess;
    } else {
      synchronized(this) {
        if(_daoAcccess == null) {
          _daoAcccess = new DaoAcccess_Impl(this);
        }
        return _daoAcccess;
      }
    }
  }
}
