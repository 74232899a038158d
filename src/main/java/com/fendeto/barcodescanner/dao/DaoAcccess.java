/*
 * Room data access interface for the BarcodeData table: insert, update, delete by id, and
 * observable reads of either all rows ordered by id or one row by id.
 */
package com.fendeto.barcodescanner.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.fendeto.barcodescanner.model.BarcodeData;

import java.util.List;

@Dao
public interface DaoAcccess {

    @Insert
    void insertData(BarcodeData barcodeData);
    @Update
    void updateData(BarcodeData barcodeData);
    /**
     * Returns how many rows the delete removed, so 0 means no row had that id.
     */
    @Query("DELETE FROM BarcodeData WHERE id= :id")
    int deleteData(int id);
    @Query("SELECT * FROM BarcodeData ORDER BY id")
    LiveData<List<BarcodeData>> fetchAllData();
    @Query("SELECT * FROM BarcodeData WHERE id =:id")
    LiveData<BarcodeData> fetchBarcodeData(int id);

}
