// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The profile, avatar and password screens, on the users of the seed key {@code users} (changed in
 * place, so every endpoint reading users sees the last saved profile) and the avatars of
 * {@code avatars} (seed/avatars.json, pictures in seed/avatars/).
 *
 * <ul>
 *   <li>{@code User/userDetail}: JSON body {user_id}; answers the user's record under "response".
 *   <li>{@code NewServices/registerUser}: JSON body {name, email, contact, country, state, city,
 *       image, devicetoken, devicetype, deviceid}. It carries no user id: the user is the one
 *       registered last with that device token ({@code device_token}); a non-empty value of each
 *       field replaces name, email_id, contact_number, country, state, city and image.
 *   <li>{@code NewServices/allAvatars}: the avatars under "response"; status false when none.
 *   <li>{@code NewServices/setUserNamePassword}: JSON body {username, userid, password}; sets the
 *       user's password (the screen always sends the user name "abc", which is not stored).
 *   <li>{@code iplus-admin/uploads/avatars/<file>}: the avatar pictures the avatar URLs name.
 * </ul>
 */
public final class ProfileRoutes implements Routes {
  /** Request key of registerUser → key of the user record. */
  static final String[][] PROFILE_FIELDS = {{"name", "name"}, {"email", "email_id"},
      {"contact", "contact_number"}, {"country", "country"}, {"state", "state"}, {"city", "city"},
      {"image", "image"}};

  @Override
  public void register(Router r) {
    r.add("User/userDetail", ProfileRoutes::userDetail);
    r.add("NewServices/registerUser", ProfileRoutes::registerUser);
    r.add("NewServices/allAvatars", ProfileRoutes::allAvatars);
    r.add("NewServices/setUserNamePassword", ProfileRoutes::setUserNamePassword);
    r.add("iplus-admin/uploads/avatars", ProfileRoutes::avatarPicture);
  }

  static JsonObject userById(Store store, String userId) {
    for (JsonElement e : store.data().getAsJsonArray("users")) {
      JsonObject u = e.getAsJsonObject();
      if (u.get("user_id").getAsString().equals(userId)) {
        return u;
      }
    }
    return null;
  }

  static Response userDetail(Request req, Store store) {
    JsonObject user = userById(store, req.param("user_id", ""));
    return user == null ? Response.fail("User not found") : Response.ok("User detail", user);
  }

  static Response registerUser(Request req, Store store) {
    String token = req.param("devicetoken", "");
    JsonObject user = null;
    for (JsonElement e : store.data().getAsJsonArray("users")) {
      JsonElement t = e.getAsJsonObject().get("device_token");
      if (t != null && !token.isEmpty() && t.getAsString().equals(token)) {
        user = e.getAsJsonObject();
      }
    }
    if (user == null) {
      return Response.fail("User not found");
    }
    for (String[] f : PROFILE_FIELDS) {
      String v = req.param(f[0], "");
      if (!v.isEmpty()) {
        user.addProperty(f[1], v);
      }
    }
    return Response.ok("Profile updated successfully", user);
  }

  static Response allAvatars(Request req, Store store) {
    JsonArray avatars = store.data().getAsJsonArray("avatars");
    if (avatars == null || avatars.size() == 0) {
      return Response.fail("No avatars found");
    }
    return Response.ok("All avatars", avatars);
  }

  static Response setUserNamePassword(Request req, Store store) {
    String password = req.param("password", "");
    JsonObject user = userById(store, req.param("userid", ""));
    if (user == null) {
      return Response.fail("User not found");
    }
    if (password.isEmpty()) {
      return Response.fail("Password is required");
    }
    user.addProperty("password", password);
    return Response.ok("Password updated successfully", null);
  }

  static Response avatarPicture(Request req, Store store) throws IOException {
    Path dir = store.seedDir().resolve("avatars");
    Path file = req.args().size() == 1 ? dir.resolve(req.args().get(0)) : dir;
    if (!Files.isRegularFile(file)) {
      return Response.error(404, "no avatar picture " + req.path());
    }
    return Response.bytes(Files.readAllBytes(file), "image/png");
  }
}
