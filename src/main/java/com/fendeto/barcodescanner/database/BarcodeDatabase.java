/*
 * Declares the Room database that stores BarcodeData rows at schema version 1 and hands out its
 * DaoAcccess for queries.
 */
package com.fendeto.barcodescanner.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.fendeto.barcodescanner.dao.DaoAcccess;
import com.fendeto.barcodescanner.model.BarcodeData;

@Database(entities = BarcodeData.class,version = 1,exportSchema = false)
public abstract class BarcodeDatabase extends RoomDatabase{
    public abstract DaoAcccess daoAcccess();
}
