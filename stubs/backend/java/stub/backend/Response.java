// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a handler answers: a status, a content type, a body and optional extra headers. */
public final class Response {
  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
  public static final String JSON = "application/json; charset=utf-8";
  public static final String TEXT = "text/plain; charset=utf-8";

  private final int status;
  private final String contentType;
  private final byte[] body;
  private final Map<String, String> headers = new LinkedHashMap<>();

  private Response(int status, String contentType, byte[] body) {
    this.status = status;
    this.contentType = contentType;
    this.body = body;
  }

  /** 200 with a JSON body. */
  public static Response json(JsonElement body) {
    return json(200, body);
  }

  public static Response json(int status, JsonElement body) {
    return new Response(status, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
  }

  /** 200 with a plain text body. */
  public static Response text(String body) {
    return text(200, body);
  }

  public static Response text(int status, String body) {
    return new Response(status, TEXT, body.getBytes(StandardCharsets.UTF_8));
  }

  /** 200 with any bytes, e.g. bytes(png, "image/png"). */
  public static Response bytes(byte[] body, String contentType) {
    return new Response(200, contentType, body);
  }

  /** A bare status with an empty body. */
  public static Response status(int status) {
    return new Response(status, TEXT, new byte[0]);
  }

  /**
   * The app's usual success envelope: {"status":true,"message":...,"response":...}; the
   * "response" member is left out when null. The app reads status with optString/optBoolean or
   * a boolean Gson field, all of which accept a JSON true.
   */
  public static Response ok(String message, JsonElement response) {
    JsonObject o = new JsonObject();
    o.addProperty("status", true);
    o.addProperty("message", message);
    if (response != null) {
      o.add("response", response);
    }
    return json(o);
  }

  /** The app's usual failure envelope, still HTTP 200: {"status":false,"message":...}. */
  public static Response fail(String message) {
    JsonObject o = new JsonObject();
    o.addProperty("status", false);
    o.addProperty("message", message);
    return json(o);
  }

  /** An HTTP error with a JSON body {"status":false,"message":...}. */
  public static Response error(int status, String message) {
    JsonObject o = new JsonObject();
    o.addProperty("status", false);
    o.addProperty("message", message);
    return json(status, o);
  }

  /** Adds a response header (Content-Type, Content-Length and Connection are set by the server). */
  public Response header(String name, String value) {
    headers.put(name, value);
    return this;
  }

  public int status() {
    return status;
  }

  public String contentType() {
    return contentType;
  }

  public byte[] body() {
    return body;
  }

  public Map<String, String> headers() {
    return headers;
  }
}
