/*
 * A Gson TypeToken subclass that captures List<ServingItem?>?, so this generic type survives
 * erasure during deserialization.
 */
package com.jalrorex.healthydiet.activities

import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.model.FatSecret.ServingItem

internal class ServingItemListToken(activity: NewFatSecretDetailActivity) :
    TypeToken<List<ServingItem?>?>()
