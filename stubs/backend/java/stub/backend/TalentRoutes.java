// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonObject;

/**
 * The talent submissions sent from the "SEND YOUR TALENT" screen.
 *
 * <p>{@code Service/addTalent}: a JSON body {name, email_id, contact_number, city, talent}, all
 * strings. The screen requires only name and talent (untrimmed), so the server does the same: when
 * either is missing or empty it answers {"status":false,...}; otherwise it keeps the submission in
 * {@code store.list("talents")} and answers {"status":true,"message":...,"response":{...}}. The
 * screen reads only {@code status} (as text, "true" ignoring case).
 */
public final class TalentRoutes implements Routes {
  static final String[] FIELDS = {"name", "talent", "email_id", "contact_number", "city"};

  @Override
  public void register(Router r) {
    r.add("Service/addTalent", TalentRoutes::addTalent);
  }

  static Response addTalent(Request req, Store store) {
    String name = req.param("name", "");
    String talent = req.param("talent", "");
    if (talent.isEmpty()) {
      return Response.fail("Talent is required");
    }
    if (name.isEmpty()) {
      return Response.fail("Name is required");
    }
    JsonObject t = new JsonObject();
    t.addProperty("talent_id", String.valueOf(store.nextId("talents")));
    for (String f : FIELDS) {
      t.addProperty(f, req.param(f, ""));
    }
    t.addProperty("created_at", store.timestamp());
    store.list("talents").add(t);
    return Response.ok("Talent submitted successfully", t);
  }
}
