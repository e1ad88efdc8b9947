// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scores, leagues, levels and ranks, computed from the daily-quiz answers kept in
 * {@code store.list("answers")} ({user_id, question_id, answer_id, is_correct, name, city,
 * contact_number, date yyyy-MM-dd, created_at}) and the seed's {@code leagues}.
 *
 * <ul>
 *   <li>A user's score is the number of their correct answers; a month score counts those whose
 *       {@code date} falls in that month ("yyyy-MM").
 *   <li>The league is the last one whose {@code score_from} is at most the score (leagues are
 *       listed lowest first; {@code score_to} is only shown); its {@code level_from} lists the
 *       scores where its levels 1, 2, ... start.
 *   <li>The rank is 1 + the number of users with a higher score (equal scores share a rank).
 * </ul>
 */
public final class Scores {
  private Scores() {
  }

  /** Correct answers of the user, all time. */
  public static int score(Store store, String userId) {
    return monthScore(store, userId, null);
  }

  /** Correct answers of the user whose date starts with month ("yyyy-MM"); null: all time. */
  public static int monthScore(Store store, String userId, String month) {
    int n = 0;
    for (JsonElement e : store.list("answers")) {
      JsonObject a = e.getAsJsonObject();
      if (text(a, "user_id").equals(userId) && a.has("is_correct")
          && a.get("is_correct").getAsBoolean()
          && (month == null || text(a, "date").startsWith(month))) {
        n++;
      }
    }
    return n;
  }

  /**
   * Every user by id: the seed's {@code users} (registration adds to them) and anyone who answered (with the name, city and contact of their answer).
   */
  public static Map<String, JsonObject> users(Store store) {
    Map<String, JsonObject> users = new LinkedHashMap<>();
    List<JsonElement> all = new ArrayList<>();
    JsonElement seed = store.data().get("users");
    if (seed != null && seed.isJsonArray()) {
      seed.getAsJsonArray().forEach(all::add);
    }
    store.list("answers").forEach(all::add);
    for (JsonElement e : all) {
      JsonObject u = e.getAsJsonObject();
      String id = text(u, "user_id");
      if (!id.isEmpty() && !users.containsKey(id)) {
        users.put(id, u);
      }
    }
    return users;
  }

  /** The user with that id, or null. */
  public static JsonObject user(Store store, String userId) {
    return users(store).get(userId);
  }

  /** User ids ordered by score (month score when month is given), highest first. */
  public static List<String> ranking(Store store, String month) {
    final Map<String, Integer> scores = new LinkedHashMap<>();
    for (String id : users(store).keySet()) {
      scores.put(id, monthScore(store, id, month));
    }
    List<String> ids = new ArrayList<>(scores.keySet());
    ids.sort((x, y) -> scores.get(y) - scores.get(x));
    return ids;
  }

  /** The user's rank by score (month score when month is given). */
  public static int rank(Store store, String userId, String month) {
    int mine = monthScore(store, userId, month);
    int rank = 1;
    for (String id : users(store).keySet()) {
      if (monthScore(store, id, month) > mine) {
        rank++;
      }
    }
    return rank;
  }

  /** The seed's leagues, lowest first. */
  public static JsonArray leagues(Store store) {
    return store.data().getAsJsonArray("leagues");
  }

  /** The league with that id, or null. */
  public static JsonObject leagueById(Store store, String leagueId) {
    for (JsonElement e : leagues(store)) {
      if (text(e.getAsJsonObject(), "league_id").equals(leagueId)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  /** The league that holds the score (the first one below all ranges). */
  public static JsonObject league(Store store, int score) {
    JsonArray leagues = leagues(store);
    JsonObject found = leagues.get(0).getAsJsonObject();
    for (JsonElement e : leagues) {
      JsonObject l = e.getAsJsonObject();
      if (score >= l.get("score_from").getAsInt()) {
        found = l;
      }
    }
    return found;
  }

  /** The level ("1", "2", ...) of the score inside its league. */
  public static String level(JsonObject league, int score) {
    JsonArray from = league.getAsJsonArray("level_from");
    int level = 1;
    for (int i = 0; i < from.size(); i++) {
      if (score >= from.get(i).getAsInt()) {
        level = i + 1;
      }
    }
    return String.valueOf(level);
  }

  /** The date (yyyy-MM-dd) of a seed question: today plus its {@code day} offset. */
  public static String questionDate(Store store, JsonObject question) {
    return store.now().toLocalDate().plusDays(question.get("day").getAsLong()).toString();
  }

  /** The seed question with that id, or null. */
  public static JsonObject question(Store store, String questionId) {
    for (JsonElement e : store.data().getAsJsonArray("questions")) {
      if (text(e.getAsJsonObject(), "question_id").equals(questionId)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  /** The right answers given to the question, in the order they came; the first one wins the day. */
  public static List<JsonObject> correctAnswers(Store store, String questionId) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : store.list("answers")) {
      JsonObject a = e.getAsJsonObject();
      if (text(a, "question_id").equals(questionId) && a.has("is_correct")
          && a.get("is_correct").getAsBoolean()) {
        out.add(a);
      }
    }
    return out;
  }

  /** A member as text ("" when absent or null). */
  static String text(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }
}
