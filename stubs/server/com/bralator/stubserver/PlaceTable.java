// Part of the stand-in for the bralator backend (see StandInServer): the place table, read from the
// app's own src/main/assets/address.json (provinces, cities, districts with adcodes and centre
// coordinates), and great-circle distances.
package com.bralator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Districts by adcode. The file is a JSON array of provinces {name, city:[{name,
 * area:[{name, code, lat, lng}]}]}, the shape the app's address picker reads.
 */
final class PlaceTable {

    private static final double EARTH_RADIUS_METRES = 6371000.0;

    /** One district with the names above it. */
    static final class Place {
        final String adcode;
        final String province;
        final String city;
        final String district;
        final double lat;
        final double lng;

        Place(String adcode, String province, String city, String district, double lat, double lng) {
            this.adcode = adcode;
            this.province = province;
            this.city = city;
            this.district = district;
            this.lat = lat;
            this.lng = lng;
        }

        /** "省-市-区", the region text of address rows. */
        String listDataStr() {
            return province + "-" + city + "-" + district;
        }

        /** The region with no separators, e.g. "浙江省宁波市鄞州区". */
        String fullName() {
            return province + city + district;
        }
    }

    private final Map<String, Place> byAdcode = new LinkedHashMap<>();

    static PlaceTable read(Path file) throws IOException {
        PlaceTable table = new PlaceTable();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonArray provinces = new JsonParser().parse(reader).getAsJsonArray();
            for (JsonElement provinceElement : provinces) {
                JsonObject province = provinceElement.getAsJsonObject();
                for (JsonElement cityElement : province.getAsJsonArray("city")) {
                    JsonObject city = cityElement.getAsJsonObject();
                    for (JsonElement areaElement : city.getAsJsonArray("area")) {
                        JsonObject area = areaElement.getAsJsonObject();
                        Place place = new Place(Json.text(area, "code"), Json.text(province, "name"),
                                Json.text(city, "name"), Json.text(area, "name"),
                                area.get("lat").getAsDouble(), area.get("lng").getAsDouble());
                        table.byAdcode.put(place.adcode, place);
                    }
                }
            }
        }
        if (table.byAdcode.isEmpty()) {
            throw new IOException("no districts in " + file);
        }
        return table;
    }

    /** The district with this adcode, or null. */
    Place find(String adcode) {
        return adcode == null ? null : byAdcode.get(adcode.trim());
    }

    /** The great-circle (haversine) distance in metres. */
    static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double deltaPhi = Math.toRadians(lat2 - lat1);
        double deltaLambda = Math.toRadians(lng2 - lng1);
        double a = Math.sin(deltaPhi / 2) * Math.sin(deltaPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(deltaLambda / 2) * Math.sin(deltaLambda / 2);
        return 2 * EARTH_RADIUS_METRES * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
