/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore.Query), written for this build: a
 * query over one collection of the in-process store. Filters are applied for real, as Firestore
 * does: whereEqualTo matches equal values (numbers by value), whereArrayContains matches array
 * fields holding the value, whereGreaterThan/whereLessThan compare values of the same kind and
 * skip documents without the field; limit keeps the first n documents in document-id order.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {

    private interface Filter {
        boolean matches(Map<String, Object> data);
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.<Filter>emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.limit = limit;
    }

    private Query with(Filter f) {
        List<Filter> list = new ArrayList<>(filters);
        list.add(f);
        return new Query(firestore, collectionPath, list, limit);
    }

    public Query whereEqualTo(final String field, Object value) {
        final Object v = Values.normalize(value);
        return with(data -> {
            Object have = Values.getPath(data, field);
            return have != Values.MISSING && Values.valueEquals(have, v);
        });
    }

    public Query whereArrayContains(final String field, Object value) {
        final Object v = Values.normalize(value);
        return with(data -> {
            Object have = Values.getPath(data, field);
            if (!(have instanceof List)) {
                return false;
            }
            for (Object o : (List<?>) have) {
                if (Values.valueEquals(o, v)) {
                    return true;
                }
            }
            return false;
        });
    }

    public Query whereGreaterThan(final String field, Object value) {
        final Object v = Values.normalize(value);
        return with(data -> {
            Object have = Values.getPath(data, field);
            return have != Values.MISSING && have != null && Values.sameKind(have, v) && Values.compare(have, v) > 0;
        });
    }

    public Query whereLessThan(final String field, Object value) {
        final Object v = Values.normalize(value);
        return with(data -> {
            Object have = Values.getPath(data, field);
            return have != Values.MISSING && have != null && Values.sameKind(have, v) && Values.compare(have, v) < 0;
        });
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, limit);
    }

    /** Runs the query against the store; listeners of the Task are called on the main thread. */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    QuerySnapshot run() {
        List<Map.Entry<String, Map<String, Object>>> docs = firestore.store.readAll(collectionPath);
        docs.sort((a, b) -> a.getKey().compareTo(b.getKey()));
        List<DocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> d : docs) {
            boolean ok = true;
            for (Filter f : filters) {
                if (!f.matches(d.getValue())) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                out.add(new DocumentSnapshot(new DocumentReference(firestore, collectionPath, d.getKey()), d.getValue()));
                if (limit > 0 && out.size() >= limit) {
                    break;
                }
            }
        }
        return new QuerySnapshot(out);
    }
}
