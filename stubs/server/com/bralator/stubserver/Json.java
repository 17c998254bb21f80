// Part of the stand-in for the bralator backend (see StandInServer): small helpers that build and
// read Gson trees.
package com.bralator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * Builds JSON objects from name/value pairs; null values are left out, numbers keep their Java
 * type (Integer becomes an int, Double a double).
 */
final class Json {

    private Json() {
    }

    static JsonObject object(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            JsonElement value = element(namesAndValues[i + 1]);
            if (value != null) {
                object.add((String) namesAndValues[i], value);
            }
        }
        return object;
    }

    static JsonArray array(List<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }

    private static JsonElement element(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(value.toString());
    }

    /** A member as text, or "" when it is absent or JSON null. */
    static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString().trim() : element.toString();
    }
}
