// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

/**
 * One area's endpoints. Each area writes its own {@code XxxRoutes} class and adds one line for it
 * to {@link BackendServer#routes()}.
 */
public interface Routes {
  void register(Router r);
}
