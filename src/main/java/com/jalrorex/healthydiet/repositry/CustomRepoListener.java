package com.jalrorex.healthydiet.repositry;

import com.jalrorex.healthydiet.helpers.CustomDataListener;

/**
 * Stores and reads custom activities or custom foods.
 */
public interface CustomRepoListener<T> {

    void addData(T t);

    void fetchData(T t, CustomDataListener customDataListener);
}
