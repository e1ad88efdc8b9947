// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's in-memory state.
 *
 * <ul>
 *   <li>{@link #data()}: the seed content, the top-level keys of every {@code *.json} file of the
 *       seed folder merged into one object (a key may come from one file only). Tests may change
 *       it or add to it with {@link #merge(JsonObject)}.
 *   <li>{@link #list(String)}: named lists of what the app sent and the server keeps (users,
 *       answers, talents, ...), created empty on first use.
 *   <li>{@link #requests()}: every request received, as {method, scheme, host, path, query, route,
 *       params, status}.
 *   <li>{@link #now()}: the server's clock, which a test may fix.
 * </ul>
 *
 * All methods lock the store; handlers already run under that lock. A test reading while the app
 * may still be sending can wrap its reads in {@code synchronized (store) { ... }}.
 */
public final class Store {
  private final Path seedDir;
  private JsonObject data = new JsonObject();
  private final Map<String, JsonArray> lists = new LinkedHashMap<>();
  private final Map<String, Integer> ids = new HashMap<>();
  private final JsonArray requests = new JsonArray();
  private LocalDateTime fixedNow;
  private final Set<String> failing = new HashSet<>();

  public Store(Path seedDir) {
    this.seedDir = seedDir;
    reset();
  }

  /** The seed folder from system property backend.seed, default stubs/backend/seed. */
  public static Path defaultSeedDir() {
    return Paths.get(System.getProperty("backend.seed", "stubs/backend/seed"));
  }

  public Path seedDir() {
    return seedDir;
  }

  /** Reloads the seed and forgets everything sent (lists, ids, recorded requests, fixed now). */
  public synchronized void reset() {
    data = loadSeed(seedDir);
    lists.clear();
    ids.clear();
    fixedNow = null;
    failing.clear();
    while (requests.size() > 0) {
      requests.remove(requests.size() - 1);
    }
  }

  /** The live seed content. */
  public synchronized JsonObject data() {
    return data;
  }

  /** Adds or replaces top-level keys of {@link #data()} (for tests that give their own data). */
  public synchronized void merge(JsonObject more) {
    for (Map.Entry<String, JsonElement> e : more.entrySet()) {
      data.add(e.getKey(), e.getValue());
    }
  }

  /** The live named list, created empty on first use. */
  public synchronized JsonArray list(String name) {
    JsonArray a = lists.get(name);
    if (a == null) {
      a = new JsonArray();
      lists.put(name, a);
    }
    return a;
  }

  /** Names of the lists in use. */
  public synchronized List<String> listNames() {
    return Collections.unmodifiableList(new ArrayList<>(lists.keySet()));
  }

  /** The next id of a sequence: 1, 2, 3, ... (restarts at reset). */
  public synchronized int nextId(String sequence) {
    Integer last = ids.get(sequence);
    int next = last == null ? 1 : last + 1;
    ids.put(sequence, next);
    return next;
  }

  /** Makes the server answer HTTP 500 to a route key (e.g. "Service/addTalent") until reset. */
  public synchronized void fail(String route) {
    failing.add(route);
  }

  synchronized boolean failing(String route) {
    return failing.contains(route);
  }

  /** The server's "now" (the real clock unless a test fixed it with {@link #setNow}). */
  public synchronized LocalDateTime now() {
    return fixedNow != null ? fixedNow : LocalDateTime.now();
  }

  /** Fixes the server's "now" (null: back to the real clock; reset also goes back). */
  public synchronized void setNow(LocalDateTime now) {
    fixedNow = now;
  }

  /** {@link #now()} as "yyyy-MM-dd HH:mm:ss", a MySQL-style date-time. */
  public String timestamp() {
    return now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
  }

  /** A copy of every request received so far, oldest first. */
  public synchronized JsonArray requests() {
    return requests.deepCopy();
  }

  /** A copy of the requests whose route key is the given one (e.g. "Service/addTalent"). */
  public synchronized JsonArray requests(String route) {
    JsonArray out = new JsonArray();
    for (JsonElement e : requests) {
      JsonElement r = e.getAsJsonObject().get("route");
      if (r != null && !r.isJsonNull() && r.getAsString().equals(route)) {
        out.add(e.deepCopy());
      }
    }
    return out;
  }

  synchronized void record(Request req, int status) {
    JsonObject o = new JsonObject();
    o.addProperty("method", req.method());
    o.addProperty("scheme", req.scheme());
    o.addProperty("host", req.host());
    o.addProperty("path", req.path());
    o.addProperty("query", req.query());
    o.addProperty("route", req.route());
    o.add("params", req.params().deepCopy());
    o.addProperty("status", status);
    requests.add(o);
  }

  private static JsonObject loadSeed(Path dir) {
    JsonObject merged = new JsonObject();
    if (!Files.isDirectory(dir)) {
      return merged;
    }
    List<Path> files = new ArrayList<>();
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.json")) {
      for (Path p : ds) {
        files.add(p);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    Collections.sort(files);
    Map<String, Path> origin = new HashMap<>();
    for (Path f : files) {
      JsonElement root;
      try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
        root = new JsonParser().parse(r);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      } catch (JsonParseException e) {
        throw new IllegalStateException("seed file is not valid JSON: " + f, e);
      }
      if (!root.isJsonObject()) {
        throw new IllegalStateException("seed file must hold a JSON object: " + f);
      }
      for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
        Path before = origin.put(e.getKey(), f);
        if (before != null) {
          throw new IllegalStateException(
              "seed key \"" + e.getKey() + "\" is in both " + before + " and " + f);
        }
        merged.add(e.getKey(), e.getValue());
      }
    }
    return merged;
  }
}
