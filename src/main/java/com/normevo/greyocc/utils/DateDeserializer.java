/*
 * Gson deserializer that reads a JSON number as milliseconds since the Unix epoch and returns it
 * as a Date; for example 1500 becomes one and a half seconds past the epoch.
 */
package com.normevo.greyocc.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement element, Type arg1, JsonDeserializationContext arg2) throws JsonParseException {
        String date = Long.toString(element.getAsLong());
        Date d = null;
        try {
            d = new Date(Long.parseLong(date));
        } catch (NumberFormatException exp) {
            exp.printStackTrace();
        }
        return d;
    }
}
