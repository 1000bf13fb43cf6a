/*
 * Caches TargetData in memory in a HashMap keyed by the r_2 target and tracks which keys belong to
 * which targetId through `referenceSet`. `addTargetData` and `putTargetData` share one path that
 * also raises the highest target id and listen sequence number seen. The matching-key methods
 * first update `referenceSet` and then tell the persistence's ReferenceDelegate about each key.
 * The last remote snapshot version is simply stored and read back.
 */
package app.firestore.local;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.firebase.database.collection.c_2;
import com.google.firebase.firestore.core.r_2;
import com.google.firebase.firestore.model.e_2;
import com.google.firebase.firestore.model.k_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 基於內存的Target及 key 緩存
 */
public final class MemoryTargetCache implements TargetCache {
    /** 由 Target 映射到其 TargetData。 */
    public final Map<r_2, TargetData> targets = new HashMap<>();

    /**
     * Holds the key-to-targetId links written by addMatchingKeys and removeMatchingKeys and read
     * by keysForTargetId.
     */
    public final a0_2 referenceSet = new a0_2(5);

    /**
     * Starts at 0 and only rises in putTargetData; removing or replacing targets never lowers it.
     */
    public int highestTargetId;
    /**
     * Begins as k_2.d until setLastRemoteSnapshotVersion is called.
     */
    public k_2 lastRemoteSnapshotVersion = k_2.d;
    /**
     * Tracks the largest sequenceNumber seen by putTargetData, starting from 0.
     */
    public long highestListenSequenceNumber = 0;

    public final MemoryPersistence persistence;

    public MemoryTargetCache(MemoryPersistence persistence) {
        this.persistence = persistence;
    }

    @Override
    public int getHighestTargetId() {
        return highestTargetId;
    }

    @Override
    public void addTargetData(TargetData targetData) {
        // Adding and updating take the same path, so adding a target that is already present
        // replaces its data.
        putTargetData(targetData);
    }

    @Override
    public void putTargetData(TargetData targetData) {
        // Replaces any earlier TargetData for the same target, but the highs below do not fall:
        // putting id 7 and then id 3 for one target leaves highestTargetId at 7.
        targets.put(targetData.target, targetData);

        int targetId = targetData.targetId;
        // The check is strict, so an id equal to the current high, or any negative id, leaves it
        // unchanged.
        if (targetId > highestTargetId) {
            highestTargetId = targetId;
        }

        long sequenceNumber = targetData.sequenceNumber;
        if (sequenceNumber > highestListenSequenceNumber) {
            highestListenSequenceNumber = sequenceNumber;
        }
    }

    @Override
    public void removeMatchingKeys(c_2<e_2> keys, int targetId) {
        // referenceSet is updated before the delegate is told, so by the time the delegate is
        // called the keys are already unlinked from targetId.
        referenceSet.g(keys, targetId);
        ReferenceDelegate referenceDelegate = persistence.referenceDelegate;
        Iterator<e_2> iterator = keys.iterator();
        while (iterator.hasNext()) {
            // Called once per key in `keys`, so the delegate sees one removal per key for this
            // target.
            referenceDelegate.removeReference(iterator.next());
        }
    }

    @Override
    public void addMatchingKeys(c_2<e_2> keys, int targetId) {
        // Links the keys to targetId first; the delegate then gets one addReference per key.
        referenceSet.c(keys, targetId);
        ReferenceDelegate referenceDelegate = persistence.referenceDelegate;
        Iterator<e_2> iterator = keys.iterator();
        while (iterator.hasNext()) {
            referenceDelegate.addReference(iterator.next());
        }
    }

    @Override
    public TargetData getTargetData(r_2 query) {
        return targets.get(query);
    }

    @Override
    public c_2<e_2> keysForTargetId(int targetId) {
        // Reads the links built by addMatchingKeys and removeMatchingKeys for this id.
        return referenceSet.e(targetId);
    }

    @Override
    public void setLastRemoteSnapshotVersion(k_2 snapshotVersion) {
        this.lastRemoteSnapshotVersion = snapshotVersion;
    }

    @Override
    public k_2 getLastRemoteSnapshotVersion() {
        return lastRemoteSnapshotVersion;
    }
}
