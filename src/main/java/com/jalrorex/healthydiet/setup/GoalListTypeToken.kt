/*
 * Gives Gson the full generic type List<GoalItem> for deserializing lists.
 */
package com.jalrorex.healthydiet.setup

import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.model.GoalItem

class GoalListTypeToken : TypeToken<List<GoalItem>>()
