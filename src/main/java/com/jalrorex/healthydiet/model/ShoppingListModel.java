/*
 * Room entity pairing one Hits value with a list of integer indexes under a generated key. Room
 * can store hits and savedIndexList only through type converters for Hits and List<Integer>.
 */
package com.jalrorex.healthydiet.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.jalrorex.healthydiet.model.Hits;
import java.util.List;

@Entity
public class ShoppingListModel {

    @PrimaryKey(autoGenerate = true)
    public int key;
    private Hits hits;
    private List<Integer> savedIndexList;

    public Hits getHits() {
        return hits;
    }

    public void setHits(Hits hits) {
        this.hits = hits;
    }

    public List<Integer> getSavedIndexList() {
        return savedIndexList;
    }

    public void setSavedIndexList(List<Integer> savedIndexList) {
        this.savedIndexList = savedIndexList;
    }

}
