/*
 * Implements the BarcodeData data access interface on top of a RoomDatabase. The constructor
 * builds three reusable statement helpers tied to that database. insertData and updateData run
 * their adapter inside a transaction, and deleteData binds the id into a shared prepared
 * statement. Writes commit only if setTransactionSuccessful is reached before endTransaction. The
 * two fetch methods return LiveData backed by ComputableLiveData, which runs a query and maps each
 * cursor row to a BarcodeData. It runs the query again whenever the database's invalidation
 * tracker reports a change to the BarcodeData table.
 */
package com.fendeto.barcodescanner.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.fendeto.barcodescanner.model.BarcodeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DaoAcccess_Impl implements DaoAcccess {
    /**
     * Used for the transactions, the queries and the invalidation tracker; all three helpers below
     * are created against it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfBarcodeData;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfBarcodeData;
    private final SharedSQLiteStatement __preparedStmtOfDeleteData;
    public DaoAcccess_Impl(RoomDatabase room){
        __db=room;
        // Insert helper: it builds its statement from createQuery and fills it through bind for
        // each entity passed to insert.
        __insertionAdapterOfBarcodeData=new EntityInsertionAdapter<BarcodeData>(room) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, and under SQLite's rules an integer primary
                // key column then gets a new key; an entity with id 7 is written with id 7. OR
                // ABORT makes a conflicting row fail with an exception, which skips
                // setTransactionSuccessful in insertData so the write rolls back.
                return "INSERT OR ABORT INTO `BarcodeData`(`id`,`format`,`value`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BarcodeData barcodeData) {
                // Positions 1 to 4 follow the column order in the INSERT text; reordering either
                // side puts values in the wrong columns.
                supportSQLiteStatement.bindLong(1,(long) barcodeData.getId());
                // Null strings go through bindNull because Android's bindString rejects null;
                // value and created_at follow the same pattern.
                if (barcodeData.getFormat() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, barcodeData.getFormat());
                }
                if (barcodeData.getValue() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, barcodeData.getValue());
                }
                if (barcodeData.getCreated_at() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, barcodeData.getCreated_at());
                }

            }
        };
    // Update helper: handle binds one entity and runs the UPDATE, matching the row by the entity's
    // id.
    __updateAdapterOfBarcodeData=new EntityDeletionOrUpdateAdapter<BarcodeData>(room) {
        public String createQuery() {
            // The id is set to itself, so the key stays the same; if no row has that id, nothing
            // changes and SQLite raises no error.
            return "UPDATE OR ABORT `BarcodeData` SET `id` = ?,`format` = ?,`value` = ?,`created_at` = ? WHERE `id` = ?";
        }

        public void bind(SupportSQLiteStatement stmt, BarcodeData value) {
            stmt.bindLong(1, (long) value.getId());
            if (value.getFormat() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.getFormat());
            }
            if (value.getValue() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.getValue());
            }
            if (value.getCreated_at() == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, value.getCreated_at());
            }
            // Position 5 fills the WHERE clause; it holds the same value as position 1, so the row
            // keeps its key.
            stmt.bindLong(5, (long) value.getId());
        }
    };
    // One DELETE statement is compiled for reuse; acquire hands it out and release returns it, so
    // each acquire needs a matching release.
    this.__preparedStmtOfDeleteData=new SharedSQLiteStatement(room) {
        @Override
        public String createQuery() {
            return "DELETE FROM BarcodeData WHERE id= ?";
        }
    };
    }
    @Override
    public void insertData(BarcodeData barcodeData) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBarcodeData.insert(barcodeData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
    @Override
    public void updateData(BarcodeData barcodeData) {
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE for this entity; its row count is not passed back to the
            // caller.
            this.__updateAdapterOfBarcodeData.handle(barcodeData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
    @Override
    public int deleteData(int id) {
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it returns for reuse even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteData.acquire();
        this.__db.beginTransaction();
        try {
            acquire.bindLong(1, (long) id);
            // Number of rows with this id that were removed, committed only once
            // setTransactionSuccessful follows.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteData.release(acquire);
        }
    }
    public LiveData<List<BarcodeData>> fetchAllData() {
        // This query takes no arguments; it is taken from Room's pool once and kept for the
        // LiveData's lifetime, because compute reuses it on every rerun.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM BarcodeData ORDER BY id", 0);
        // ComputableLiveData calls compute on a background executor when the LiveData becomes
        // active or after invalidate, then posts the result to observers.
        return new ComputableLiveData<List<BarcodeData>>() {
            private InvalidationTracker.Observer _observer;
            @Override
            protected List<BarcodeData> compute() {
                // The observer is created and registered on the first compute only. Because the
                // tracker holds it weakly, this field is what keeps it alive as long as this
                // object lives.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("BarcodeData") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> set) {
                            // Any change reported for the BarcodeData table marks the data stale,
                            // so compute runs again and observers get the new list.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor query = __db.query(acquire);
                try {
                    // Column indexes are looked up by name once per run; a missing column throws
                    // IllegalArgumentException instead of reading the wrong data.
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("format");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("value");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("created_at");
                    // The list is sized to the row count; an empty table yields an empty list,
                    // never null.
                    List<BarcodeData> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        BarcodeData barcodeData = new BarcodeData();
                        barcodeData.setId(query.getInt(columnIndexOrThrow));
                        barcodeData.setFormat(query.getString(columnIndexOrThrow2));
                        barcodeData.setValue(query.getString(columnIndexOrThrow3));
                        barcodeData.setCreated_at(query.getString(columnIndexOrThrow4));
                        arrayList.add(barcodeData);
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when mapping a row throws.
                    query.close();
                }
            }

            // Returns the pooled query once this object is garbage collected; it has to stay
            // usable for every recompute until then.
            protected void finalize() {
acquire.release();
            }
        }.getLiveData();
    }
    @Override
    public LiveData<BarcodeData> fetchBarcodeData(final int id) {
        // The id is bound once here, outside compute, so every rerun queries the same id.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM BarcodeData WHERE id =?", 1);
        acquire.bindLong(1, (long) id);
        return new ComputableLiveData<BarcodeData>() {
            private InvalidationTracker.Observer _observer;
            protected BarcodeData compute() {
                // Starts as null and is replaced only when moveToFirst finds a row, so observers
                // receive null for an id with no row.
                BarcodeData barcodeData=null;
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("BarcodeData") {
                        // Tracking covers the whole table, as in fetchAllData: a change to any
                        // BarcodeData row reruns this query, even a change to a row with another
                        // id.
                        public void onInvalidated(@NonNull Set<String> set) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor query = __db.query(acquire);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("format");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("value");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("created_at");
                    // Any rows after the first are ignored.
                    if (query.moveToFirst()) {
                        barcodeData = new BarcodeData();
                        barcodeData.setId(query.getInt(columnIndexOrThrow));
                        barcodeData.setFormat(query.getString(columnIndexOrThrow2));
                        barcodeData.setValue(query.getString(columnIndexOrThrow3));
                        barcodeData.setCreated_at(query.getString(columnIndexOrThrow4));
                    }
                    return barcodeData;
                } finally {
                    query.close();
                }
            }

            // Hands the pooled query back once this object is collected.
            protected void finalize() {
                acquire.release();
            }
        }.getLiveData();
    }
}
