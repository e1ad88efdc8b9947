// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

/**
 * Answers one request. Handlers run one at a time while holding the store's lock, so they may read
 * and change the store freely.
 */
public interface Handler {
  Response handle(Request req, Store store) throws Exception;
}
