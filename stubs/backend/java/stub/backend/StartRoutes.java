// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What the app asks at start: the playlist ids and the device's registration.
 *
 * <p>{@code Service/channelIds} (the splash, no parameters): the seed's {@code channel_ids}
 * object {sort_video_id (the short-clip playlist), full_video_id (the full-video playlist)} in the
 * usual envelope {"status":true,"message":...,"response":{...}}.
 *
 * <p>{@code Service/addToken} (the registration service): a JSON body {device_token, device_id}.
 * Each device is kept once in {@code store.list("devices")} as {device_id, device_token, user_id,
 * created_at}: a known device_id gets its stored token replaced and keeps its user_id, a new one
 * gets the next user id past every user known here (the seed's {@code users}, where registration
 * adds them, and the "devices" list). Answers {"status":true,...,"response":{"user_id":...,"device_id":...}}; without
 * a device_id {"status":false,...}.
 */
public final class StartRoutes implements Routes {

  @Override
  public void register(Router r) {
    r.add("Service/channelIds", StartRoutes::channelIds);
    r.add("Service/addToken", StartRoutes::addToken);
  }

  static Response channelIds(Request req, Store store) {
    JsonObject ids = store.data().getAsJsonObject("channel_ids");
    if (ids == null) {
      return Response.fail("No channel ids");
    }
    return Response.ok("Channel ids", ids.deepCopy());
  }

  static Response addToken(Request req, Store store) {
    String deviceId = req.param("device_id", "");
    if (deviceId.isEmpty()) {
      return Response.fail("device_id is required");
    }
    JsonArray devices = store.list("devices");
    JsonObject device = null;
    for (JsonElement e : devices) {
      if (deviceId.equals(e.getAsJsonObject().get("device_id").getAsString())) {
        device = e.getAsJsonObject();
      }
    }
    if (device == null) {
      device = new JsonObject();
      device.addProperty("device_id", deviceId);
      device.addProperty("user_id", String.valueOf(lastUserId(store) + 1));
      device.addProperty("created_at", store.timestamp());
      devices.add(device);
    }
    device.addProperty("device_token", req.param("device_token", ""));
    JsonObject out = new JsonObject();
    out.add("user_id", device.get("user_id"));
    out.addProperty("device_id", deviceId);
    return Response.ok("Token registered", out);
  }

  /** The highest numeric user id among the users and the devices. */
  static int lastUserId(Store store) {
    int last = 0;
    JsonElement seed = store.data().get("users");
    JsonArray[] sources = {
        seed != null && seed.isJsonArray() ? seed.getAsJsonArray() : new JsonArray(),
        store.list("devices")};
    for (JsonArray users : sources) {
      for (JsonElement e : users) {
        JsonElement id = e.getAsJsonObject().get("user_id");
        try {
          last = Math.max(last, Integer.parseInt(id.getAsString()));
        } catch (RuntimeException notANumber) {
          // ids that are not numbers take no part
        }
      }
    }
    return last;
  }
}
