/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore.ServerTimestamp), written for this
 * build: a Date field marked with it is written as the time of the write when it is null.
 */
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ServerTimestamp {
}
