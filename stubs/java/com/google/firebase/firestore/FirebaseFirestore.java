/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore), written for this
 * build: the entry point to an in-process document store (DocumentStore) seeded from the
 * class-path file firestore/seed.json. No network is used.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final DocumentStore store;

    private FirebaseFirestore(DocumentStore store) {
        this.store = store;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore(new DocumentStore());
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The store is always reachable. */
    public Task<Void> enableNetwork() {
        return Tasks.forResult(null);
    }
}
