/*
 * Callbacks for reference bookkeeping; MemoryTargetCache calls addReference and removeReference
 * once per key whenever a target's matching keys are added or removed.
 */
package app.firestore.local;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.firebase.firestore.model.e_2;

public interface ReferenceDelegate {
    void startTransaction();

    void commitTransaction();

    long getCurrentSequenceNumber();

    void removeTarget(TargetData targetData);

    void removeTargetKeys(a0_2 references);

    void addReference(e_2 key);

    void removeReference(e_2 key);

    void addMutationReference(e_2 key);

    void removeMutationReference(e_2 key);
}
