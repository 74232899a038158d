/*
 * Wraps the barcode database behind simple insert, update, delete and query calls. Each write runs
 * the matching DAO call on a new AsyncTask off the calling thread and reports no result. The two
 * reads hand back the DAO's LiveData for the caller to observe.
 */
package com.fendeto.barcodescanner.repository;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.os.AsyncTask;

import com.fendeto.barcodescanner.database.BarcodeDatabase;
import com.fendeto.barcodescanner.model.BarcodeData;

import java.util.List;

public class BarcodeReposity {

    private String DB_NAME="barcode_data";

    private BarcodeDatabase barcodeDatabase;

    public BarcodeReposity(Context context) {
        // Each repository instance builds its own database object on the DB_NAME file.
        barcodeDatabase= Room.databaseBuilder(context,BarcodeDatabase.class,DB_NAME).build();
    }

    /**
     * Only format and value are filled in; id and created_at keep whatever the new BarcodeData
     * holds.
     */
    public void insertTask(String format,String value){
        BarcodeData note=new BarcodeData();
        note.setFormat(format);
        note.setValue(value);
        insertTask(note);
    }

    public void insertTask(final BarcodeData note){
        // Room refuses database work on the main thread by default, so each write goes to an
        // AsyncTask. The caller is not told when or whether it finished.
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                barcodeDatabase.daoAcccess().insertData(note);
                return null;
            }
        }.execute();
    }

    public void updateTask(final BarcodeData note){
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                barcodeDatabase.daoAcccess().updateData(note);
                return null;
            }
        }.execute();
    }

    public void deleteTask(final int id){
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                barcodeDatabase.daoAcccess().deleteData(id);
                return null;
            }
        }.execute();
    }

    public LiveData<BarcodeData> getTask(int id){
        return barcodeDatabase.daoAcccess().fetchBarcodeData(id);
    }

    public LiveData<List<BarcodeData>> getTasks(){
        return barcodeDatabase.daoAcccess().fetchAllData();
    }

}
