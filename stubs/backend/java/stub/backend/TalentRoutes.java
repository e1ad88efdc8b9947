// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonObject;

/**
 * The submissions sent from the "SEND YOUR TALENT" and "SEND YOUR ADVICE" forms.
 *
 * <p>{@code Service/addTalent}: a JSON body {name, email_id, contact_number, city, talent}, all
 * strings; {@code Service/addFeedback} the same with {@code feedback} in place of {@code talent}.
 * The screens require only name and the talent or advice (untrimmed), so the server does the same:
 * when either is missing or empty it answers {"status":false,...}; otherwise it keeps the
 * submission in {@code store.list("talents")} or {@code store.list("feedbacks")} and answers
 * {"status":true,"message":...,"response":{...}}. The screens read only {@code status} (as text,
 * "true" ignoring case).
 */
public final class TalentRoutes implements Routes {

  @Override
  public void register(Router r) {
    r.add("Service/addTalent", (req, store) -> submit(req, store, "talent", "talents", "Talent"));
    r.add("Service/addFeedback", (req, store) -> submit(req, store, "feedback", "feedbacks", "Feedback"));
  }

  /** Stores a form whose required fields are {@code field} and name, in the list {@code list}. */
  static Response submit(Request req, Store store, String field, String list, String what) {
    if (req.param(field, "").isEmpty()) {
      return Response.fail(what + " is required");
    }
    if (req.param("name", "").isEmpty()) {
      return Response.fail("Name is required");
    }
    JsonObject t = new JsonObject();
    t.addProperty(field + "_id", String.valueOf(store.nextId(list)));
    for (String f : new String[] {"name", field, "email_id", "contact_number", "city"}) {
      t.addProperty(f, req.param(f, ""));
    }
    t.addProperty("created_at", store.timestamp());
    store.list(list).add(t);
    return Response.ok(what + " submitted successfully", t);
  }
}
