/*
 * Declares a live query of all RecentFood rows and a single-row insert.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.jalrorex.healthydiet.model.recent.RecentFood;

import java.util.List;

public interface RecentFoodDao {

    LiveData<List<RecentFood>> getAllRecentFood();

    long insert(RecentFood recentFood);

}
