/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore.DocumentSnapshot), written for this
 * build: the fields of one document as read from the in-process store (null data when the
 * document does not exist); toObject maps them onto a model class by reflection.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    /** The document's fields (dates as com.google.firebase.Timestamp), or null when it does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : Values.copyMap(data);
    }

    <T> T toObject(Class<T> valueType) {
        return data == null ? null : DocumentMapper.toObject(data, valueType);
    }
}
