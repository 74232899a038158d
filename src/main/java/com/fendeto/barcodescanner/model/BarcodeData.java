/*
 * Room maps this entity to a table whose columns take the field names, created_at included, and
 * reads and writes them through the getters and setters.
 */
package com.fendeto.barcodescanner.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One generated code: its type (format), the content that was encoded (value) and when it was made.
 */
@Entity
public class BarcodeData {
    /**
     * With autoGenerate, an id of 0 on insert lets Room assign the next one; the first row of a
     * new table gets 1.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String format;
    private String value;
    private String created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
