/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore.DocumentReference), written for this
 * build: one document of the in-process store. set() replaces the document, update() changes
 * fields of an existing one (fails with NOT_FOUND when there is none), delete() removes it.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.store.read(collectionPath, id)));
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        // Each task here is already complete when returned, because the write is in-process, while
        // with Firestore the task completes only once the backend acknowledges the write.
        firestore.store.write(collectionPath, id, (Map<String, Object>) Values.normalize(data));
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, Values.normalize(value));
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            // A name that is not a string is turned into text here, whereas Firestore accepts only
            // a String or FieldPath and throws IllegalArgumentException otherwise.
            fields.put(String.valueOf(moreFieldsAndValues[i]), Values.normalize(moreFieldsAndValues[i + 1]));
        }
        if (!firestore.store.update(collectionPath, id, fields)) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "NOT_FOUND: No document to update: " + collectionPath + "/" + id,
                    FirebaseFirestoreException.Code.NOT_FOUND));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.store.delete(collectionPath, id);
        return Tasks.forResult(null);
    }
}
