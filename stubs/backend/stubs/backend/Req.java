// Stand-in backend for tests and local runs, NOT the real server.
// One incoming request, read once: query string, body (form-url-encoded, JSON or multipart),
// headers, and the logged-in account behind the x-authorization header.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {

    /** An uploaded file part: its name, size and bytes. */
    public static class FilePart {
        public final String filename;
        public final int size;
        public final byte[] bytes;

        FilePart(String filename, byte[] bytes) {
            this.filename = filename;
            this.size = bytes.length;
            this.bytes = bytes;
        }
    }

    public final String method, path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();   // url-encoded or multipart fields
    public final Map<String, FilePart> files = new LinkedHashMap<>();
    public JsonObject json;                                           // set when the body is JSON
    private final HttpExchange ex;
    private final State state;

    Req(HttpExchange ex, State state) throws IOException {
        this.ex = ex;
        this.state = state;
        method = ex.getRequestMethod().toUpperCase();
        // Read the raw target: URI.getPath() would take "//x/y" (base URL ending in "/") as a host.
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        String p = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8)
                .replaceAll("/{2,}", "/");
        path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        if (q >= 0) parsePairs(target.substring(q + 1), query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = header("Content-Type") == null ? "" : header("Content-Type").toLowerCase();
        if (body.length == 0) return;
        if (type.startsWith("multipart/")) {
            parseMultipart(body, header("Content-Type"));
        } else if (type.contains("json")) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) json = e.getAsJsonObject();
        } else {
            parsePairs(new String(body, StandardCharsets.UTF_8), form);
        }
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** Every request header by name. */
    public Map<String, List<String>> headers() {
        return ex.getRequestHeaders();
    }

    /** A request value: form field, then top-level JSON member, then query parameter; null if absent. */
    public String param(String name) {
        if (form.containsKey(name)) return form.get(name);
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return query.get(name);
    }

    /** Like param, but a missing or empty value answers HTTP 400 with the given status code. */
    public String required(String name, int statusCode) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) throw Reply.fail(400, statusCode, name + " is required");
        return v.trim();
    }

    /** The account whose token is in x-authorization; otherwise HTTP 401 / status_code 401, which the app treats as logged out. */
    public State.Account account() {
        String token = header("x-authorization");
        State.Account a = token == null ? null : state.tokens.get(token.trim());
        if (a == null) throw Reply.fail(401, 401, "Your session has expired, please log in again");
        return a;
    }

    /** Host name the client used to reach this server (without the port). */
    public String host() {
        String h = header("Host");
        if (h == null || h.isEmpty()) return ex.getLocalAddress().getHostString();
        return h.startsWith("[") ? h.substring(0, h.indexOf(']') + 1) : h.split(":")[0];
    }

    /** The address the client used to reach this server, with its port: "http://host:port". */
    public String base() {
        String h = header("Host");
        return "http://" + (h == null || h.isEmpty() ? ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort() : h);
    }

    private static void parsePairs(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps bytes to chars one to one, so offsets stay byte offsets.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            String filename = attr(head, "filename");
            if (filename != null) {
                files.put(name, new FilePart(filename, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + key + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
