/*
 * Declares Helpers, an empty class with no constructor parameters or members.
 */
package com.jalrorex.healthydiet.helpers

class Helpers
