package com.jalrorex.healthydiet.fragments

/**
 * Three process-wide mutable lists in a singleton that any code can read or change.
 */
object SharedLists {
    val stringItems = ArrayList<String>()
    val intItems = ArrayList<Int>()
    val labelItems = ArrayList<String>()
}
