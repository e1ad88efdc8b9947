// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Route table keyed by the path tail: for the backend hosts the part after {@code index.php/}, e.g.
 * {@code "Service/addTalent"} (or the whole path without its leading slash when there is no
 * {@code index.php}, e.g. {@code "wp-json/mtcr/api/v1/getPosts"}, {@code "live/stream.m3u8"}); for
 * www.googleapis.com {@code /youtube/v3/<call>} becomes {@code "youtube/<call>"}. The longest key
 * that is a segment prefix of the tail wins; the remaining segments become {@link Request#args()}.
 */
public final class Router {
  private final Map<String, Handler> table = new LinkedHashMap<>();

  /** Adds a route; a key may be registered only once. */
  public Router add(String key, Handler handler) {
    String k = trimSlashes(key);
    if (table.containsKey(k)) {
      throw new IllegalStateException("route registered twice: " + k);
    }
    table.put(k, handler);
    return this;
  }

  public List<String> keys() {
    return Collections.unmodifiableList(new ArrayList<>(table.keySet()));
  }

  /** The handler for a path tail, or null. */
  Match match(String tail) {
    List<String> segs = new ArrayList<>();
    for (String s : trimSlashes(tail).split("/")) {
      if (!s.isEmpty()) {
        segs.add(s);
      }
    }
    for (int n = segs.size(); n >= 1; n--) {
      String key = String.join("/", segs.subList(0, n));
      Handler h = table.get(key);
      if (h != null) {
        return new Match(key, h, new ArrayList<>(segs.subList(n, segs.size())));
      }
    }
    return null;
  }

  static String trimSlashes(String s) {
    int a = 0;
    int b = s.length();
    while (a < b && s.charAt(a) == '/') {
      a++;
    }
    while (b > a && s.charAt(b - 1) == '/') {
      b--;
    }
    return s.substring(a, b);
  }

  static final class Match {
    final String key;
    final Handler handler;
    final List<String> args;

    Match(String key, Handler handler, List<String> args) {
      this.key = key;
      this.handler = handler;
      this.args = args;
    }
  }

  @Override
  public String toString() {
    return "Router" + Arrays.toString(table.keySet().toArray());
  }
}
