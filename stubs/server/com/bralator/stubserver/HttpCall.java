// Part of the stand-in for the bralator backend (see StandInServer): one request as the endpoints
// see it - query, url-encoded form, JSON body or multipart parts, and the session cookie.
package com.bralator.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A parsed request. Parameters are looked up in the form body first, then in the query; a
 * parameter the app left out (Retrofit drops null values) reads as null, one sent empty as "".
 */
final class HttpCall {

    /** The name of the session cookie. */
    static final String COOKIE_NAME = "SESSID";

    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"");

    /** One part of a multipart body. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final String method;
    /** The path below /info/, e.g. "v1/freight/hall". */
    final String path;
    final String sessionId;
    private final Map<String, String> query;
    private final Map<String, String> form = new HashMap<>();
    private final Map<String, Part> parts = new HashMap<>();
    private JsonObject json;
    /** The live session of this request, set by the server before the endpoint runs. */
    ServerState.Session session;

    private HttpCall(String method, String path, String sessionId, Map<String, String> query) {
        this.method = method;
        this.path = path;
        this.sessionId = sessionId;
        this.query = query;
    }

    static HttpCall read(HttpExchange exchange, String path) throws IOException {
        HttpCall call = new HttpCall(exchange.getRequestMethod().toUpperCase(Locale.ROOT), path,
                sessionId(exchange.getRequestHeaders().get("Cookie")),
                urlEncoded(exchange.getRequestURI().getRawQuery()));
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || body.length == 0) {
            return call;
        }
        String lower = contentType.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            call.form.putAll(urlEncoded(new String(body, StandardCharsets.UTF_8)));
        } else if (lower.startsWith("multipart/")) {
            String boundary = attribute(contentType, "boundary");
            if (boundary != null) {
                call.readParts(body, boundary);
            }
        } else if (lower.startsWith("application/json")) {
            try {
                JsonElement element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (element.isJsonObject()) {
                    call.json = element.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                call.json = null;
            }
        }
        return call;
    }

    /** A form field or query parameter, or null when the request does not carry it. */
    String param(String name) {
        String value = form.get(name);
        return value != null ? value : query.get(name);
    }

    /** A parameter trimmed, with an absent one read as "". */
    String text(String name) {
        String value = param(name);
        return value == null ? "" : value.trim();
    }

    /** The JSON object body, or null when the body was not a JSON object. */
    JsonObject json() {
        return json;
    }

    /** The multipart part with this name, or null. */
    Part part(String name) {
        return parts.get(name);
    }

    /** The 1-based page number of a paged list ("page" parameter; 1 when absent or unreadable). */
    int page() {
        try {
            return Math.max(1, Integer.parseInt(text("page")));
        } catch (NumberFormatException notNumber) {
            return 1;
        }
    }

    /**
     * The session id from the raw Cookie header(s). The app echoes back the whole Set-Cookie
     * string, attributes included ("SESSID=abc; Path=/; HttpOnly"), so every ';'- or
     * ','-separated piece is looked at and the one named SESSID is taken.
     */
    private static String sessionId(List<String> cookieHeaders) {
        if (cookieHeaders == null) {
            return null;
        }
        String found = null;
        for (String header : cookieHeaders) {
            for (String piece : header.split("[;,]")) {
                String trimmed = piece.trim();
                int equals = trimmed.indexOf('=');
                if (equals > 0 && trimmed.substring(0, equals).trim().equalsIgnoreCase(COOKIE_NAME)) {
                    String value = trimmed.substring(equals + 1).trim();
                    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    if (!value.isEmpty()) {
                        found = value;
                    }
                }
            }
        }
        return found;
    }

    private static Map<String, String> urlEncoded(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.put(decode(name), decode(value));
        }
        return values;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException badEscape) {
            return text;
        }
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.toLowerCase(Locale.ROOT).startsWith(name + "=")) {
                String value = trimmed.substring(name.length() + 1).trim();
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /**
     * Splits a multipart body on its boundary and keeps each part by its name. A part's own
     * Content-Type is not looked at (the app labels image parts multipart/form-data), so no part
     * is read as nested multipart.
     */
    private void readParts(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int start = position + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                return;
            }
            int headersStart = skipLineBreak(body, start);
            int headersEnd = indexOf(body, headerEnd, headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                return;
            }
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = next;
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') {
                contentEnd -= 2;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            addPart(headers, copy(body, contentStart, Math.max(contentStart, contentEnd)));
            position = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0 || !line.substring(0, colon).trim().equalsIgnoreCase("Content-Disposition")) {
                continue;
            }
            String disposition = line.substring(colon + 1);
            Matcher name = PART_NAME.matcher(disposition);
            if (!name.find()) {
                return;
            }
            Matcher filename = PART_FILENAME.matcher(disposition);
            String file = filename.find() ? filename.group(1) : null;
            parts.put(name.group(1), new Part(name.group(1), file, content));
            if (file == null) {
                form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            return;
        }
    }

    private static int skipLineBreak(byte[] body, int position) {
        if (position + 1 < body.length && body[position] == '\r' && body[position + 1] == '\n') {
            return position + 2;
        }
        return position;
    }

    private static byte[] copy(byte[] body, int from, int to) {
        byte[] copy = new byte[to - from];
        System.arraycopy(body, from, copy, 0, copy.length);
        return copy;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
