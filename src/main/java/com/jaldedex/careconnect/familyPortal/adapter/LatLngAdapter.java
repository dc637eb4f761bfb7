/*
 * Reads a Google Maps LatLng from JSON with Gson. The value must be null or an object that holds a
 * latitude under lat or latitude and a longitude under lng or longitude. If either one is absent,
 * the result is null.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LatLngAdapter extends TypeAdapter<LatLng> {
    @Override
    public void write(JsonWriter out, LatLng src) throws IOException {
        throw new UnsupportedOperationException("Unimplemented method.");
    }

    @Override
    public LatLng read(JsonReader in) throws IOException {
        // A JSON null is consumed, so the reader moves past it, and yields null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        boolean hasLatitude = false;
        boolean hasLongitude = false;
        double latitude = 0.0;
        double longitude = 0.0;
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            if ("lat".equals(name) || "latitude".equals(name)) {
                latitude = in.nextDouble();
                hasLatitude = true;
            } else if ("lng".equals(name) || "longitude".equals(name)) {
                longitude = in.nextDouble();
                hasLongitude = true;
            }
        }
        in.endObject();
        // The flags, not the values, decide the result, so a real 0.0 coordinate still counts as
        // present, while {"lat": 1.5} on its own returns null.
        if (hasLatitude && hasLongitude) {
            return new LatLng(latitude, longitude);
        } else {
            return null;
        }
    }
}
