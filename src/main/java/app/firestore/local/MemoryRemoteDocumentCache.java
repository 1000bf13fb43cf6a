/*
 * Keeps documents in memory in the b_2 map `documents`, keyed by e_2, where each entry pairs a
 * cloned MutableDocument with the readTime it was added at. `add`, `remove` and each match in the
 * query scan do not change a map in place: each assigns the result of `u` or `y` back to a
 * variable. `add` also records a path derived from the document into the documentIndex of the
 * shared MemoryPersistence. `get` and `getAll` hand out clones, so a caller's edits never reach
 * the stored copy. `getDocumentsMatchingQuery` scans from a start key and stops at the first key
 * outside the query path.
 */
package app.firestore.local;

import android.util.Pair;

import com.google.firebase.database.collection.b_2;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.model.e_2;
import com.google.firebase.firestore.model.i_2;
import com.google.firebase.firestore.model.k_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import comparators.KeyComparator;
import util.ClassUtil;

/**
 * 快取的遠端文件的內存實現
 */
public final class MemoryRemoteDocumentCache implements RemoteDocumentCache {
    /**
     * Reassigned on every `add` and `remove`, so readers must go through this field rather than
     * keep an old reference.
     */
    public b_2<e_2, Pair<MutableDocument, k_2>> documents;

    /**
     * Shared store whose documentIndex collects the paths recorded by `add`.
     */
    public final MemoryPersistence persistence;

    public MemoryRemoteDocumentCache(MemoryPersistence persistence) {
        com.google.firebase.database.collection.c_2<e_2> emptyKeySet = e_2.d;
        // Built around KeyComparator.INSTANCE; the query scan breaks at the first key outside the
        // path, so it needs all keys under one path to sit together in this comparator's order.
        this.documents = new com.google.firebase.database.collection.a_2<>(KeyComparator.INSTANCE);
        this.persistence = persistence;
    }

    @Override
    public void add(MutableDocument doc, k_2 readTime) {

        // A readTime equal to k_2.d fails this guard before anything is stored, so such a document
        // never reaches the map or the index.
        ClassUtil.checkCondition(
                !readTime.equals(k_2.d),
                "Cannot add document to the RemoteDocumentCache with a read time of zero");
        // A clone is stored, so later edits to `doc` by the caller do not reach the cache; an
        // existing entry under the same key is replaced along with its readTime.
        documents =
                documents.u(
                        doc.c,
                        new Pair<>(doc.clone(), readTime));

        DocumentIndex documentIndex = persistence.documentIndex;
        // Runs on every `add`, including replacements, so the same path may be added to
        // collectionPaths more than once.
        i_2 collectionPath = (i_2) doc.c.c.s();
        documentIndex.collectionPaths.add(collectionPath);

    }

    @Override
    public MutableDocument get(e_2 key) {
        Pair<MutableDocument, k_2> entry = documents.g(key);
        // A hit returns a fresh clone, so callers may mutate it freely; a miss returns
        // MutableDocument.p(key) rather than null, so callers need no null check.
        return entry != null ? entry.first.clone() : MutableDocument.p(key);
    }

    @Override
    public b_2<e_2, MutableDocument> getDocumentsMatchingQuery(Query query, k_2 sinceReadTime) {
        // `query.h()` must be false; such queries are rejected here before any scan starts.
        ClassUtil.checkCondition(
                !query.h(), "CollectionGroup queries should be handled in LocalDocumentsView");
        // Starts from d_2.a and grows by reassignment with `u`, one entry per document that passes
        // every check below.
        b_2<e_2, MutableDocument> result = com.google.firebase.firestore.model.d_2.a;

        com.google.firebase.firestore.model.a_2 queryPath = query.e;
        Iterator<Map.Entry<e_2, Pair<MutableDocument, k_2>>> iterator =
                documents.x(new e_2((i_2) queryPath.g("")));
        while (iterator.hasNext()) {
            Map.Entry<e_2, Pair<MutableDocument, k_2>> entry = iterator.next();
            // Ends the whole scan, not just this entry: once one key fails `queryPath.p`, the keys
            // after it are assumed to fail too.
            if (!queryPath.p(entry.getKey().c)) {
                break;
            }

            MutableDocument doc = entry.getValue().first;
            if (doc.a()) {
                // Existing documents are matched with their read times not document update times.
                if (entry.getValue().second.c.compareTo(sinceReadTime.c) <= 0) {
                    continue;
                }

                if (query.j(doc)) {
                    // The stored document is cloned again, so the result never shares objects with
                    // the cache.
                    result = result.u(doc.c, doc.clone());
                }
            }
        }

        return result;
    }

    @Override
    public void remove(e_2 key) {
        // Only the map entry goes; the path that `add` put into documentIndex.collectionPaths is
        // left in place.
        documents = documents.y(key);
    }

    @Override
    public Map<e_2, MutableDocument> getAll(Iterable<e_2> keys) {
        // Holds one entry per distinct key; a duplicate key is looked up twice but appears once.
        HashMap<e_2, MutableDocument> result = new HashMap<>();
        for (e_2 key : keys) {
            // Goes through `get`, so a missing key still gets an entry, holding
            // MutableDocument.p(key), and every value is a clone.
            result.put(key, get(key));
        }
        return result;
    }


}
