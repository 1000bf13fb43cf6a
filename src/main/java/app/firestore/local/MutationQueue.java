package app.firestore.local;

import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.e_2;
import com.google.protobuf.ByteString;

import java.util.List;

/**
 * A queue of mutations to apply to the remote store.
 */
public interface MutationQueue {
    /** Starts the mutation queue. */
    void start();

    /**
     * Acknowledges the given batch.
     */
    void acknowledgeBatch(mutation.MutationBatch batch, ByteString streamToken);

    /**
     * Looks up the mutation batch with the given id.
     */
    mutation.MutationBatch lookupMutationBatch(int batchId);

    /** Returns the next MutationBatch in the MutationQueue after afterBatchId. */
    mutation.MutationBatch getNextMutationBatch(int afterBatchId);

    /** Creates and enqueues a batch of mutations. */
    mutation.MutationBatch createMutationBatch(
            time.Timestamp localWriteTime, List<mutation.Mutation> baseMutations, List<mutation.Mutation> mutations);

    /**
     * Removes the given mutation batch from the mutation queue.
     *
     * @param mutationBatch the mutation batch to remove
     */
    void removeMutationBatch(mutation.MutationBatch mutationBatch);

    /** Returns the last stream token. */
    ByteString getLastStreamToken();

    /** Sets the stream token. */
    void setLastStreamToken(ByteString streamToken);

    /** Returns all MutationBatches in the queue. */
    List<mutation.MutationBatch> getAllMutationBatches();

    /**
     * Finds all MutationBatches in the queue affecting the given document key.
     */
    List<mutation.MutationBatch> getMutationBatchesForKey(e_2 key);

    /**
     * Finds all MutationBatches in the queue that potentially affect the given keys.
     */
    List<mutation.MutationBatch> getMutationBatchesForKeys(Iterable<e_2> keys);

    /**
     * Finds mutation batches within a given query.
     */
    List<mutation.MutationBatch> getMutationBatchesForQuery(Query query);

    /**
     * Counterpart to start(). It returns nothing, so any check on queued batches has to go through
     * getAllMutationBatches.
     */
    void shutdown();
}
