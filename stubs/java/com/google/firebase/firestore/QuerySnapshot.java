/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore.QuerySnapshot), written for this
 * build: the documents a query matched, in order; toObjects maps each onto a model class.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuerySnapshot {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> out = new ArrayList<>();
        for (DocumentSnapshot d : documents) {
            out.add(d.toObject(clazz));
        }
        return out;
    }
}
