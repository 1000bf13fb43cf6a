package com.jalrorex.healthydiet.helpers;

import java.util.List;

/**
 * Receives the custom activities or custom foods that CustomDataRepository read.
 */
public interface CustomDataListener<T> {

    void getAllData(List<T> customDataList);
}
