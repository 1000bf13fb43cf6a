/*
 * Declares an observable Hits lookup by query string and a single insert that returns a long.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.jalrorex.healthydiet.model.Hits;

import java.util.List;

public interface HitsDao {

    LiveData<List<Hits>> getHitsByQuery(String query);

    long insertHit(Hits hit);

}
