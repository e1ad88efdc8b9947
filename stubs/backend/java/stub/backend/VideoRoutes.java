// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The video lists: the YouTube Data API v3 calls the app makes and the backend's speaker and
 * program lists.
 *
 * <p>Seed {@code youtube_playlists}: [{id, channelId, channelTitle, videos: [{videoId, title,
 * publishedAt, hd, private}]}] ({@code hd}: the video has the standard and maxres thumbnails; every
 * video has default, medium and high, except a {@code private} one, which the API lists with empty
 * thumbnails, as it lists a private or deleted video). Seed {@code speakers}: [{id,
 * speaker_name, image_url}] and {@code programs}: [{id, program_name, image_url}], the id being
 * the speaker's or the program's playlist.
 *
 * <ul>
 *   <li>{@code youtube/playlistItems?part=snippet[,status,contentDetails]&playlistId=&maxResults=
 *       &pageToken=}: the playlist's videos in order, each with snippet {publishedAt, channelId,
 *       title, description, thumbnails, channelTitle, playlistId, position, resourceId {kind,
 *       videoId}}; 404 playlistNotFound for an unknown playlist.
 *   <li>Paging, as the API does it: maxResults 0 to 50 (default 5, else 400 invalidParameter),
 *       nextPageToken while more remain, prevPageToken after the first page, pageInfo
 *       {totalResults, resultsPerPage}; a page token belongs to its list (else 400
 *       invalidPageToken). The key parameter is a placeholder and is not checked.
 *   <li>{@code Service/speakerList} (POST, no body): {"status":true,"message":...,"response":
 *       [{id, speaker_name, image_url}]} ({"status":false,"message":...} when there are none);
 *       {@code Service/programNameList} (POST, no body) the
 *       same with the programs.
 * </ul>
 */
public final class VideoRoutes implements Routes {
  static final int DEFAULT_MAX_RESULTS = 5;
  static final int MAX_RESULTS = 50;

  @Override
  public void register(Router r) {
    r.add("youtube/playlistItems", VideoRoutes::playlistItems);
    r.add("Service/speakerList", (req, store) -> {
      JsonArray speakers = seedArray(store, "speakers");
      return speakers.size() == 0 ? Response.fail("No speakers found") : Response.ok("Speaker list", speakers);
    });
    r.add("Service/programNameList", (req, store) -> Response.ok("Program list", seedArray(store, "programs")));
  }

  static Response playlistItems(Request req, Store store) {
    Set<String> parts = parts(req);
    String id = req.param("playlistId", "");
    if (parts.isEmpty() || id.isEmpty()) {
      return error(400, "required", parts.isEmpty() ? "Required parameter: part" : "No filter selected. Expected one of: playlistId, id");
    }
    JsonObject playlist = null;
    for (JsonElement e : seedArray(store, "youtube_playlists")) {
      if (id.equals(text(e.getAsJsonObject(), "id"))) {
        playlist = e.getAsJsonObject();
      }
    }
    if (playlist == null) {
      return error(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
    }
    JsonArray videos = playlist.getAsJsonArray("videos");
    List<JsonObject> items = new ArrayList<>();
    for (int i = 0; i < videos.size(); i++) {
      JsonObject video = videos.get(i).getAsJsonObject();
      JsonObject item = item("youtube#playlistItem", new JsonPrimitive(id + "." + i));
      if (parts.contains("snippet")) {
        JsonObject snippet = snippet(playlist, video);
        snippet.addProperty("playlistId", id);
        snippet.addProperty("position", i);
        snippet.add("resourceId", videoId(video));
        item.add("snippet", snippet);
      }
      if (parts.contains("contentDetails")) {
        JsonObject details = new JsonObject();
        details.addProperty("videoId", text(video, "videoId"));
        details.addProperty("videoPublishedAt", text(video, "publishedAt"));
        item.add("contentDetails", details);
      }
      if (parts.contains("status")) {
        JsonObject status = new JsonObject();
        status.addProperty("privacyStatus", "public");
        item.add("status", status);
      }
      items.add(item);
    }
    return page(req, "youtube#playlistItemListResponse", "playlistItems " + id, items);
  }

  /** One page of a list response; listKey binds the page tokens to the list they came from. */
  static Response page(Request req, String kind, String listKey, List<JsonObject> all) {
    String max = req.param("maxResults", String.valueOf(DEFAULT_MAX_RESULTS)).trim();
    int size;
    try {
      size = Integer.parseInt(max);
    } catch (NumberFormatException e) {
      size = -1;
    }
    if (size < 0 || size > MAX_RESULTS) {
      return error(400, "invalidParameter", "Invalid value '" + max + "'. Values must be within the range: [0, " + MAX_RESULTS + "]");
    }
    int start = 0;
    String token = req.param("pageToken", "");
    if (!token.isEmpty()) {
      start = -1;
      try {
        String[] keyAndStart = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\\|");
        if (keyAndStart.length == 2 && keyAndStart[0].equals(listKey)) {
          start = Integer.parseInt(keyAndStart[1]);
        }
      } catch (IllegalArgumentException e) {
        start = -1;
      }
      if (start < 0 || start > all.size()) {
        return error(400, "invalidPageToken", "The request specifies an invalid page token.");
      }
    }
    int end = Math.min(all.size(), start + size);
    JsonObject o = new JsonObject();
    o.addProperty("kind", kind);
    if (end < all.size()) {
      o.addProperty("nextPageToken", token(listKey, end));
    }
    if (start > 0) {
      o.addProperty("prevPageToken", token(listKey, Math.max(0, start - size)));
    }
    JsonObject pageInfo = new JsonObject();
    pageInfo.addProperty("totalResults", all.size());
    pageInfo.addProperty("resultsPerPage", size);
    o.add("pageInfo", pageInfo);
    JsonArray items = new JsonArray();
    for (JsonObject item : all.subList(start, end)) {
      items.add(item);
    }
    o.add("items", items);
    return Response.json(o);
  }

  static String token(String listKey, int start) {
    return Base64.getUrlEncoder().withoutPadding()
        .encodeToString((listKey + "|" + start).getBytes(StandardCharsets.UTF_8));
  }

  /** The thumbnails of a video (YouTube's sizes). */
  static JsonObject thumbnails(JsonObject video) {
    String[][] sizes = {{"default", "default", "120", "90"}, {"medium", "mqdefault", "320", "180"},
        {"high", "hqdefault", "480", "360"}, {"standard", "sddefault", "640", "480"},
        {"maxres", "maxresdefault", "1280", "720"}};
    boolean hd = video.has("hd") && video.get("hd").getAsBoolean();
    boolean hidden = video.has("private") && video.get("private").getAsBoolean();
    JsonObject thumbs = new JsonObject();
    for (String[] s : Arrays.asList(sizes).subList(0, hidden ? 0 : hd ? 5 : 3)) {
      JsonObject t = new JsonObject();
      t.addProperty("url", "https://i.ytimg.com/vi/" + text(video, "videoId") + "/" + s[1] + ".jpg");
      t.addProperty("width", Integer.parseInt(s[2]));
      t.addProperty("height", Integer.parseInt(s[3]));
      thumbs.add(s[0], t);
    }
    return thumbs;
  }

  static JsonObject snippet(JsonObject playlist, JsonObject video) {
    JsonObject s = new JsonObject();
    s.addProperty("publishedAt", text(video, "publishedAt"));
    s.addProperty("channelId", text(playlist, "channelId"));
    s.addProperty("title", text(video, "title"));
    s.addProperty("description", "");
    s.add("thumbnails", thumbnails(video));
    s.addProperty("channelTitle", text(playlist, "channelTitle"));
    return s;
  }

  static JsonObject item(String kind, JsonElement id) {
    JsonObject item = new JsonObject();
    item.addProperty("kind", kind);
    item.add("id", id);
    return item;
  }

  static JsonObject videoId(JsonObject video) {
    JsonObject id = new JsonObject();
    id.addProperty("kind", "youtube#video");
    id.addProperty("videoId", text(video, "videoId"));
    return id;
  }

  static Set<String> parts(Request req) {
    Set<String> parts = new HashSet<>();
    for (String p : req.param("part", "").split(",")) {
      if (!p.trim().isEmpty()) {
        parts.add(p.trim());
      }
    }
    return parts;
  }

  /** A YouTube Data API error: {"error":{"code","message","errors":[{message, domain, reason}]}}. */
  static Response error(int code, String reason, String message) {
    JsonObject detail = new JsonObject();
    detail.addProperty("message", message);
    detail.addProperty("domain", "youtube.parameter");
    detail.addProperty("reason", reason);
    JsonArray errors = new JsonArray();
    errors.add(detail);
    JsonObject error = new JsonObject();
    error.addProperty("code", code);
    error.addProperty("message", message);
    error.add("errors", errors);
    JsonObject o = new JsonObject();
    o.add("error", error);
    return Response.json(code, o);
  }

  static JsonArray seedArray(Store store, String key) {
    JsonElement e = store.data().get(key);
    return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
  }

  static String text(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }
}
