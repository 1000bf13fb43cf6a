/*
 * Stores a note in Room keyed by tag, so each tag has at most one note, and saving again for the
 * same tag targets that row.
 */
package com.jalrorex.healthydiet.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class NotesData {

    private String notes;
    @PrimaryKey
    @NonNull
    private String tag;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
