/*
 * Declares inserting, key lookup and deletion of NoteInfo records.
 */
package app.dao;

import app.nutrition.NoteInfo;

import java.util.List;

public interface RecordDao {

    long insert(NoteInfo mealInfo);

    List<NoteInfo> findByKey(String userId);

    int delete(NoteInfo info);

}
