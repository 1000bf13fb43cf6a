/*
 * Turns a JSON string into a Date for Gson by trying two English date formats in turn, returning
 * null when both fail.
 */
package com.jalrorex.healthydiet.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
    {
        String date = json.getAsString();
        Date parsedDate = null;
        try {
            // First format: month abbreviation, day, year, then 12-hour time with an AM/PM marker.
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy h:mm:ss a", Locale.ENGLISH);
            parsedDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                // The second try has no AM/PM marker, for strings that lack one.
                SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss", Locale.ENGLISH);
                parsedDate = formatter.parse(date);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }

        // Null here means neither format parsed; the stack traces are only printed.
        return parsedDate;
    }
}
