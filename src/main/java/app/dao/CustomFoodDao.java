/*
 * Declares CustomFood storage: insert, find and delete by name, delete by entity, and getAll,
 * which returns every entry wrapped in LiveData for observers.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.List;

public interface CustomFoodDao {

    long insert(CustomFood customFood);

    List<CustomFood> findByName(String name);

    int deleteByName(String name);

    LiveData<List<CustomFood>> getAll();

    int delete(CustomFood customFood);
}
