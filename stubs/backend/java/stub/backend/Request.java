// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One HTTP request as the app sent it. {@link #params()} merges, in this order, the query string,
 * an {@code application/x-www-form-urlencoded} body (Volley getParams) and the members of a JSON
 * object body (Volley JsonObjectRequest, Retrofit {@code @Body}); later sources win on a clash.
 */
public final class Request {
  private final String method;
  private final String scheme;
  private final String host;
  private final String path;
  private final String query;
  private final Map<String, String> headers;
  private final byte[] body;
  private final int localPort;
  private final JsonObject params = new JsonObject();
  private JsonElement json;
  private String route;
  private List<String> args = Collections.emptyList();

  Request(String method, String scheme, String host, String path, String query,
      Map<String, String> headers, byte[] body, int localPort) {
    this.method = method;
    this.scheme = scheme;
    this.host = host;
    this.path = path;
    this.query = query;
    this.headers = Collections.unmodifiableMap(headers);
    this.body = body;
    this.localPort = localPort;
    addForm(query);
    parseBody();
  }

  private void parseBody() {
    if (body.length == 0) {
      return;
    }
    String type = contentType().toLowerCase(Locale.ROOT);
    String text = bodyText();
    if (type.contains("x-www-form-urlencoded")) {
      addForm(text);
    } else if (type.contains("json") || (type.isEmpty() && text.trim().startsWith("{"))) {
      try {
        json = new JsonParser().parse(text);
      } catch (JsonParseException e) {
        json = null; // malformed: only the raw body is kept
      }
      if (json != null && json.isJsonObject()) {
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
          params.add(e.getKey(), e.getValue());
        }
      }
    }
  }

  private void addForm(String form) {
    if (form == null || form.isEmpty()) {
      return;
    }
    for (String pair : form.split("&")) {
      if (pair.isEmpty()) {
        continue;
      }
      int eq = pair.indexOf('=');
      String k = decode(eq < 0 ? pair : pair.substring(0, eq));
      String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
      params.add(k, new JsonPrimitive(v));
    }
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (IllegalArgumentException | UnsupportedEncodingException e) {
      return s;
    }
  }

  void matched(String route, List<String> args) {
    this.route = route;
    this.args = Collections.unmodifiableList(args);
  }

  /** GET, POST, ... */
  public String method() {
    return method;
  }

  /** "http" or "https" (https when it came through a CONNECT tunnel). */
  public String scheme() {
    return scheme;
  }

  /** Host name without the port, lower case, e.g. "api.example". */
  public String host() {
    return host;
  }

  /** Decoded path, e.g. "/iplus-admin/index.php/Service/addTalent". */
  public String path() {
    return path;
  }

  /** Raw query string without '?', or "". */
  public String query() {
    return query;
  }

  /** The matched route key, e.g. "Service/addTalent" (null when none matched). */
  public String route() {
    return route;
  }

  /** Path segments after the matched route key (CodeIgniter-style method arguments). */
  public List<String> args() {
    return args;
  }

  /** Header value (case-insensitive name), or null. */
  public String header(String name) {
    return headers.get(name);
  }

  public Map<String, String> headers() {
    return headers;
  }

  public String contentType() {
    String t = headers.get("Content-Type");
    return t == null ? "" : t;
  }

  /** The raw body bytes (empty when none). */
  public byte[] body() {
    return body;
  }

  /** The body decoded with the charset of its Content-Type (UTF-8 by default). */
  public String bodyText() {
    Charset cs = StandardCharsets.UTF_8;
    for (String part : contentType().split(";")) {
      String p = part.trim();
      if (p.toLowerCase(Locale.ROOT).startsWith("charset=")) {
        try {
          cs = Charset.forName(p.substring(8).replace("\"", "").trim());
        } catch (RuntimeException ignored) {
          // unknown charset: keep UTF-8
        }
      }
    }
    return new String(body, cs);
  }

  /** The parsed JSON body (any JSON value), or null when the body is not JSON. */
  public JsonElement json() {
    return json;
  }

  /** All parameters (query, form body, JSON object body) in one object. */
  public JsonObject params() {
    return params;
  }

  public boolean has(String name) {
    return params.has(name) && !params.get(name).isJsonNull();
  }

  /** A parameter as text (JSON objects/arrays as their JSON), or null when absent or null. */
  public String param(String name) {
    JsonElement e = params.get(name);
    if (e == null || e.isJsonNull()) {
      return null;
    }
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  public String param(String name, String fallback) {
    String v = param(name);
    return v == null ? fallback : v;
  }

  /** A parameter as an int, or fallback when absent or not a number. */
  public int intParam(String name, int fallback) {
    String v = param(name);
    if (v == null) {
      return fallback;
    }
    try {
      return Integer.parseInt(v.trim());
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  /** A URL on this server as reached without the proxy, e.g. localUrl("/live/stream.m3u8"). */
  public String localUrl(String path) {
    return "http://127.0.0.1:" + localPort + (path.startsWith("/") ? path : "/" + path);
  }

  @Override
  public String toString() {
    return method + " " + scheme + "://" + host + path + (query.isEmpty() ? "" : "?" + query)
        + " " + params;
  }
}
