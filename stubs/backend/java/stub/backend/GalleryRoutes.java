// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The Images screen's gallery.
 *
 * <p>{@code Service/galleryImages}: answers {"status":true,"message":...,"response":[{"url":...}]}
 * with the seed's {@code gallery} entries in their order, or {"status":false,...} when there are
 * none. The screen reads {@code status} as text and each entry's {@code url}.
 *
 * <p>{@code iplus-admin/uploads/gallery/<name>}: the image of that name, a PNG file from the seed
 * folder's {@code gallery/}, which is where the seed's URLs point; 404 when there is no such file.
 */
public final class GalleryRoutes implements Routes {

  @Override
  public void register(Router r) {
    r.add("Service/galleryImages", GalleryRoutes::galleryImages);
    r.add("iplus-admin/uploads/gallery", GalleryRoutes::image);
  }

  static Response galleryImages(Request req, Store store) {
    JsonArray images = new JsonArray();
    JsonElement seed = store.data().get("gallery");
    if (seed != null) {
      for (JsonElement e : seed.getAsJsonArray()) {
        JsonObject image = new JsonObject();
        image.add("url", e.getAsJsonObject().get("url"));
        images.add(image);
      }
    }
    if (images.size() == 0) {
      return Response.fail("No images found");
    }
    return Response.ok("Gallery images", images);
  }

  static Response image(Request req, Store store) throws Exception {
    if (req.args().size() != 1) {
      return Response.status(404);
    }
    Path dir = store.seedDir().resolve("gallery");
    Path file = dir.resolve(req.args().get(0)).normalize();
    if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
      return Response.status(404);
    }
    return Response.bytes(Files.readAllBytes(file), "image/png");
  }
}
