/*
 * Declares inserting a ManualStep and looking ManualSteps up by date.
 */
package app.dao;

import app.nutrition.ManualStep;

import java.util.List;

public interface ManualStepsDao {
    long insert(ManualStep manualStep);

    List<ManualStep> findByDate( String userId);
}
