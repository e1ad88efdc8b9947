// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The backend stand-in: one socket on 127.0.0.1 that is at once
 *
 * <ul>
 *   <li>an HTTP proxy for plain requests with an absolute URI ({@code GET http://host/path}),
 *   <li>a TLS end point behind {@code CONNECT host:443} (certificate from the PKCS12 keystore made
 *       by make-cert.sh), serving the requests inside the tunnel,
 *   <li>a plain server for origin-form requests to itself ({@code http://127.0.0.1:PORT/...}).
 * </ul>
 *
 * Requests are routed by {@link Router}; each area registers its endpoints through one
 * {@link Routes} class listed in {@link #routes()}.
 */
public final class BackendServer {

  /** One line per area. */
  static List<Routes> routes() {
    return Arrays.asList(
        new DailyQuizRoutes(),
        new GalleryRoutes(),
        new LeagueRoutes(),
        new LiveQuizRoutes(),
        new LiveTvRoutes(),
        new ProfileRoutes(),
        new StartRoutes(),
        new TalentRoutes(),
        new VideoRoutes(),
        new WinnerRoutes());
  }

  /** The app's backend hosts (http and https). */
  public static final Set<String> BACKEND_HOSTS = new HashSet<>(Arrays.asList(
      "backend.example", "api.example", "admin.example", "quiz-api.example", "quiz.example",
      "quiz-admin.example", "quiz-backend.example", "service.example", "posts.example"));
  public static final String YOUTUBE_HOST = "www.googleapis.com";
  private static final Set<String> LOCAL_HOSTS =
      new HashSet<>(Arrays.asList("127.0.0.1", "localhost", "::1", "[::1]", ""));
  public static final String PASSWORD = "changeit";
  private static final int MAX_HEAD = 64 * 1024;

  private static BackendServer instance;
  private static Store store;

  private final ServerSocket server;
  private final SSLContext tls;
  private final Router router = new Router();
  private volatile boolean verbose = Boolean.getBoolean("backend.verbose");

  private BackendServer(int port, String keystore) throws IOException {
    for (Routes r : routes()) {
      r.register(router);
    }
    tls = keystore == null || keystore.isEmpty() ? null : loadTls(keystore);
    server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    Thread t = new Thread(this::acceptLoop, "backend-accept");
    t.setDaemon(true);
    t.start();
  }

  /**
   * Starts the server once per JVM on the port in system property backend.port (default 18080; 0
   * picks a free one), with the keystore in backend.keystore (password changeit; without it CONNECT
   * is refused). Later calls return the same server.
   */
  public static synchronized BackendServer startOnce() {
    if (instance == null) {
      try {
        instance = new BackendServer(Integer.getInteger("backend.port", 18080),
            System.getProperty("backend.keystore"));
      } catch (IOException e) {
        throw new IllegalStateException("backend stand-in could not start", e);
      }
    }
    return instance;
  }

  /** The shared store, loaded from the seed folder on first use (the server need not run). */
  public static synchronized Store store() {
    if (store == null) {
      store = new Store(Store.defaultSeedDir());
    }
    return store;
  }

  public int port() {
    return server.getLocalPort();
  }

  public boolean httpsEnabled() {
    return tls != null;
  }

  /** The route keys registered. */
  public List<String> routeKeys() {
    return router.keys();
  }

  /** Logs each request to stderr. */
  public void setVerbose(boolean verbose) {
    this.verbose = verbose;
  }

  /** Runs the server alone: {@code main [port]}; keystore and seed from the system properties. */
  public static void main(String[] args) throws Exception {
    if (args.length > 0) {
      System.setProperty("backend.port", args[0]);
    }
    BackendServer s = startOnce();
    s.setVerbose(true);
    store();
    System.err.println("backend stand-in on 127.0.0.1:" + s.port()
        + (s.httpsEnabled() ? " (http, https via CONNECT)" : " (http only: no backend.keystore)")
        + ", seed " + store().seedDir().toAbsolutePath() + ", routes " + s.routeKeys());
    new CountDownLatch(1).await();
  }

  private static SSLContext loadTls(String path) {
    if (!Files.isRegularFile(Paths.get(path))) {
      throw new IllegalStateException("backend.keystore not found: " + path
          + " (make it with stubs/backend/make-cert.sh)");
    }
    try (InputStream in = new FileInputStream(path)) {
      KeyStore ks = KeyStore.getInstance("PKCS12");
      ks.load(in, PASSWORD.toCharArray());
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(ks, PASSWORD.toCharArray());
      SSLContext ctx = SSLContext.getInstance("TLS");
      ctx.init(kmf.getKeyManagers(), null, null);
      return ctx;
    } catch (Exception e) {
      throw new IllegalStateException("cannot load backend.keystore " + path, e);
    }
  }

  private void acceptLoop() {
    while (!server.isClosed()) {
      try {
        final Socket s = server.accept();
        Thread t = new Thread(() -> serve(s), "backend-conn-" + s.getPort());
        t.setDaemon(true);
        t.start();
      } catch (IOException e) {
        if (!server.isClosed()) {
          System.err.println("backend stand-in: accept failed: " + e);
        }
      }
    }
  }

  // ---- one connection ------------------------------------------------------------------------

  private void serve(Socket plain) {
    Socket current = plain;
    try {
      plain.setSoTimeout(5 * 60 * 1000);
      Wire in = new Wire(plain.getInputStream());
      OutputStream out = plain.getOutputStream();
      String tunnelHost = null;
      while (true) {
        String[] line = in.requestLine();
        if (line == null) {
          return;
        }
        Map<String, String> headers = in.headers();
        String method = line[0].toUpperCase(Locale.ROOT);
        if (method.equals("CONNECT")) {
          String host = hostOnly(line[1]);
          if (tunnelHost != null || tls == null || !served(host)) {
            String why = tls == null ? "no backend.keystore" : "host not served: " + host;
            write(out, Response.text(502, why + "\n"), false, true);
            return;
          }
          out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
          out.flush();
          // A client sends its TLS hello only after the 200, so nothing is read ahead as a rule;
          // Conscrypt (Robolectric's provider) can wrap a socket only without read-ahead bytes.
          byte[] leftover = in.leftover();
          SSLSocket ssl = (SSLSocket) (leftover.length == 0
              ? tls.getSocketFactory().createSocket(plain, host, plain.getPort(), true)
              : tls.getSocketFactory().createSocket(plain, new ByteArrayInputStream(leftover), true));
          ssl.setUseClientMode(false);
          current = ssl;
          try {
            ssl.startHandshake();
          } catch (IOException e) {
            System.err.println("backend stand-in: TLS handshake for " + host + " failed: " + e);
            return;
          }
          in = new Wire(ssl.getInputStream());
          out = ssl.getOutputStream();
          tunnelHost = host;
          continue;
        }
        if (expectsContinue(line[2], headers)) {
          out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
          out.flush();
        }
        byte[] body = in.body(headers);
        boolean keepAlive = keepAlive(line[2], headers);
        Response res;
        Request req = null;
        try {
          req = parse(method, line[1], headers, body, tunnelHost);
          res = dispatch(req);
        } catch (URISyntaxException e) {
          res = Response.error(400, "bad request target: " + line[1]);
        }
        if (verbose) {
          String what = String.valueOf(req != null ? req : line[1]);
          System.err.println("backend " + res.status() + " "
              + (what.length() > 300 ? what.substring(0, 300) + "..." : what));
        }
        write(out, res, method.equals("HEAD"), !keepAlive);
        if (!keepAlive) {
          return;
        }
      }
    } catch (SocketException e) {
      // the client went away
    } catch (IOException e) {
      if (verbose) {
        System.err.println("backend stand-in: connection ended: " + e);
      }
    } finally {
      try {
        current.close();
      } catch (IOException ignored) {
        // closing anyway
      }
    }
  }

  private Request parse(String method, String target, Map<String, String> headers, byte[] body,
      String tunnelHost) throws URISyntaxException {
    String scheme = tunnelHost != null ? "https" : "http";
    String host;
    String path;
    String query;
    if (target.regionMatches(true, 0, "http://", 0, 7)
        || target.regionMatches(true, 0, "https://", 0, 8)) {
      URI uri = new URI(target);
      host = uri.getHost() == null ? "" : uri.getHost();
      path = uri.getPath();
      query = uri.getRawQuery();
    } else {
      URI uri = new URI(target.startsWith("/") ? target : "/" + target);
      host = tunnelHost != null ? tunnelHost : hostOnly(headers.getOrDefault("Host", ""));
      path = uri.getPath();
      query = uri.getRawQuery();
    }
    return new Request(method, scheme, host.toLowerCase(Locale.ROOT),
        path == null || path.isEmpty() ? "/" : path, query == null ? "" : query,
        headers, body, port());
  }

  private Response dispatch(Request req) {
    Store st = store();
    synchronized (st) {
      Response res;
      if (!served(req.host())) {
        res = Response.error(502, "host not served by the backend stand-in: " + req.host());
      } else {
        Router.Match m = router.match(routeTail(req.host(), req.path()));
        if (m == null) {
          res = Response.error(404, "no route for " + req.path());
        } else {
          req.matched(m.key, m.args);
          try {
            res = st.failing(m.key)
                ? Response.error(500, "failing on request: " + m.key)
                : m.handler.handle(req, st);
            if (res == null) {
              res = Response.error(500, "handler answered nothing");
            }
          } catch (Exception e) {
            e.printStackTrace();
            res = Response.error(500, "handler failed: " + e);
          }
        }
      }
      st.record(req, res.status());
      return res;
    }
  }

  /** The part of the path the route table is keyed by. */
  static String routeTail(String host, String path) {
    if (host.equals(YOUTUBE_HOST)) {
      return path.startsWith("/youtube/v3/") ? "youtube/" + path.substring(12) : path;
    }
    int i = path.indexOf("/index.php/");
    return i >= 0 ? path.substring(i + 11) : path;
  }

  /**
   * Unlike an HTTP forward proxy, a request for a host outside these sets is not passed on:
   * dispatch answers it with 502, and a CONNECT to such a host is refused with 502 as well.
   */
  private static boolean served(String host) {
    return BACKEND_HOSTS.contains(host) || host.equals(YOUTUBE_HOST) || LOCAL_HOSTS.contains(host);
  }

  /** "api.example:443" or "Host: 127.0.0.1:18080" → the lower-case host name. */
  private static String hostOnly(String hostPort) {
    String h = hostPort.trim().toLowerCase(Locale.ROOT);
    if (h.startsWith("[")) {
      int end = h.indexOf(']');
      return end > 0 ? h.substring(0, end + 1) : h;
    }
    int colon = h.lastIndexOf(':');
    return colon >= 0 ? h.substring(0, colon) : h;
  }

  private static boolean keepAlive(String version, Map<String, String> headers) {
    String c = headers.getOrDefault("Connection", headers.getOrDefault("Proxy-Connection", ""))
        .toLowerCase(Locale.ROOT);
    if (version.equalsIgnoreCase("HTTP/1.0")) {
      return c.contains("keep-alive");
    }
    return !c.contains("close");
  }

  private static boolean expectsContinue(String version, Map<String, String> headers) {
    return !version.equalsIgnoreCase("HTTP/1.0")
        && "100-continue".equalsIgnoreCase(headers.getOrDefault("Expect", "").trim());
  }

  /**
   * Every response carries Content-Length and a Connection header and is never sent chunked; for
   * HEAD the headers still give the full body length, but the body is left out.
   */
  private static void write(OutputStream out, Response res, boolean head, boolean close)
      throws IOException {
    StringBuilder sb = new StringBuilder();
    sb.append("HTTP/1.1 ").append(res.status()).append(' ').append(reason(res.status())).append("\r\n");
    sb.append("Content-Type: ").append(res.contentType()).append("\r\n");
    sb.append("Content-Length: ").append(res.body().length).append("\r\n");
    sb.append("Connection: ").append(close ? "close" : "keep-alive").append("\r\n");
    for (Map.Entry<String, String> h : res.headers().entrySet()) {
      sb.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
    }
    sb.append("\r\n");
    out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
    if (!head) {
      out.write(res.body());
    }
    out.flush();
  }

  private static String reason(int status) {
    switch (status) {
      case 200: return "OK";
      case 201: return "Created";
      case 204: return "No Content";
      case 206: return "Partial Content";
      case 301: return "Moved Permanently";
      case 302: return "Found";
      case 304: return "Not Modified";
      case 400: return "Bad Request";
      case 401: return "Unauthorized";
      case 403: return "Forbidden";
      case 404: return "Not Found";
      case 405: return "Method Not Allowed";
      case 500: return "Internal Server Error";
      case 502: return "Bad Gateway";
      // Statuses not listed get the reason phrase "Status" instead of their standard one.
      default: return "Status";
    }
  }

  // ---- HTTP/1.1 reading ----------------------------------------------------------------------

  /** Buffered reader of request heads and bodies that can hand back what it read ahead. */
  private static final class Wire {
    private final InputStream in;
    private final byte[] buf = new byte[8192];
    private int pos;
    private int end;

    Wire(InputStream in) {
      this.in = in;
    }

    private boolean fill() throws IOException {
      if (pos < end) {
        return true;
      }
      int n = in.read(buf, 0, buf.length);
      if (n <= 0) {
        return false;
      }
      pos = 0;
      end = n;
      return true;
    }

    /** Bytes read ahead but not used (the start of a TLS handshake after CONNECT). */
    byte[] leftover() {
      byte[] b = Arrays.copyOfRange(buf, pos, end);
      pos = end;
      return b;
    }

    /** A line without CR LF, or null at the end of the stream. */
    String line() throws IOException {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      while (true) {
        if (!fill()) {
          return b.size() == 0 ? null : b.toString("ISO-8859-1");
        }
        byte c = buf[pos++];
        if (c == '\n') {
          byte[] a = b.toByteArray();
          int n = a.length > 0 && a[a.length - 1] == '\r' ? a.length - 1 : a.length;
          return new String(a, 0, n, StandardCharsets.ISO_8859_1);
        }
        b.write(c);
        if (b.size() > MAX_HEAD) {
          throw new IOException("request head too long");
        }
      }
    }

    /** {method, target, version}, or null at the end of the stream. Skips blank lines. */
    String[] requestLine() throws IOException {
      String l;
      do {
        l = line();
        if (l == null) {
          return null;
        }
      } while (l.isEmpty());
      String[] p = l.trim().split("\\s+");
      if (p.length < 2) {
        throw new IOException("bad request line: " + l);
      }
      // A request line with only a method and a target is treated as HTTP/1.0, so keepAlive then
      // closes the connection unless the client asked for keep-alive.
      return new String[] {p[0], p[1], p.length > 2 ? p[2] : "HTTP/1.0"};
    }

    /** Headers by case-insensitive name; repeated ones joined with ", ". */
    Map<String, String> headers() throws IOException {
      Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
      String l;
      while ((l = line()) != null && !l.isEmpty()) {
        int colon = l.indexOf(':');
        if (colon <= 0) {
          continue;
        }
        String k = l.substring(0, colon).trim();
        String v = l.substring(colon + 1).trim();
        h.merge(k, v, (a, b) -> a + ", " + b);
      }
      return h;
    }

    byte[] body(Map<String, String> headers) throws IOException {
      String te = headers.getOrDefault("Transfer-Encoding", "").toLowerCase(Locale.ROOT);
      if (te.contains("chunked")) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        while (true) {
          String size = line();
          if (size == null) {
            throw new IOException("chunked body cut short");
          }
          int semi = size.indexOf(';');
          int n = Integer.parseInt((semi >= 0 ? size.substring(0, semi) : size).trim(), 16);
          if (n == 0) {
            String trailer;
            // Chunk extensions after ';' and all trailer headers are read and dropped.
            while ((trailer = line()) != null && !trailer.isEmpty()) {
              // trailers are ignored
            }
            return b.toByteArray();
          }
          b.write(exactly(n));
          line(); // CR LF after the chunk
        }
      }
      String cl = headers.get("Content-Length");
      return cl == null ? new byte[0] : exactly(Integer.parseInt(cl.trim()));
    }

    private byte[] exactly(int n) throws IOException {
      byte[] out = new byte[n];
      int off = 0;
      while (off < n) {
        if (!fill()) {
          throw new IOException("body cut short");
        }
        int k = Math.min(n - off, end - pos);
        System.arraycopy(buf, pos, out, off, k);
        pos += k;
        off += k;
      }
      return out;
    }
  }
}
