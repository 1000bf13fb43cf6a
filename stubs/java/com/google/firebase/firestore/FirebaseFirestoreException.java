/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestoreException), written
 * for this build: the failure a Task of the in-process store ends with.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    public enum Code {
        NOT_FOUND,
        INVALID_ARGUMENT
    }

    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
