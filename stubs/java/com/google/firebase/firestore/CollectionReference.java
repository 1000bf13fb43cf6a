/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore.CollectionReference), written for
 * this build: a collection of the in-process store; add() stores an object or map under a new
 * random id.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be null or empty.");
        }
        return new DocumentReference(firestore, collectionPath, documentPath);
    }

    @SuppressWarnings("unchecked")
    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = new DocumentReference(firestore, collectionPath, firestore.store.newId());
        firestore.store.write(collectionPath, ref.getId(), (Map<String, Object>) Values.normalize(data));
        return Tasks.forResult(ref);
    }
}
