package com.sollevik.dxterminal.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Tells whether a text is a JSON object or array. */
public class JsonValidator {
    public boolean validate(String text) {
        try {
            // Parse errors end as false, and so do bare strings, numbers or null, so an HTML error
            // page is never accepted.
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() || element.isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
