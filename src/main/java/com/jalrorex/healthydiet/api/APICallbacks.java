package com.jalrorex.healthydiet.api;

/**
 * Result of a web call made by a repository: the parsed reply, or the failure message.
 */
public interface APICallbacks<T> {

    void onSuccess(T object);

    void onFailed(String message);
}
