// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The timed live quiz ("Seekho Sawalaat Se") and its results.
 *
 * <p>Seed key {@code live_quiz}: {quiz_id, first_publish, option_appear, answer_time,
 * answer_announced_time, time_interval, questions: [{question_id, question, answers: [{answer_id,
 * answer}], correct_answer_id}]}. The numbers are seconds: first_publish from now to the first
 * question's publish time, time_interval between two publish times, the other three from a
 * question's publish time.
 *
 * <ul>
 *   <li>{@code Quiz/liveQuizQuestions}: the quiz with each question's publish_time, option_appear,
 *       answer_time and answer_announced_time set from {@link Store#now()}, written as the app
 *       reads them: "yyyy-MM-dd HH:mm:ss" in GMT+05:30, the zone the app puts its own clock in.
 *       Each option carries isCorrect, "100" for the right one and "0" otherwise.
 *   <li>{@code Quiz/submitAnswer}: body {quiz_id, question_id, answer_id, isCorrect, time (ms the
 *       user took after the answer time), user_id, contact_number}. Keeps one answer per user and
 *       question in {@code store.list("live_answers")} as {quiz_id, user_id, contact_number,
 *       question_id, answer_id, is_correct (from the seed, not from the app), time, created_at}.
 *   <li>{@code Quiz/liveQuizResult}: body {quiz_id}. The users with at least one right answer, most
 *       right answers first, then least total time (the sum of all their answer times), as
 *       [{user_id, name, city, correct_answer, total_time}] (total_time in seconds, "12.345").
 *   <li>{@code Quiz/getLiveQuizUserResult}: body {quiz_id, user_id}: {right_answer, total_time,
 *       date (yyyy-MM-dd of the user's first answer)}.
 * </ul>
 */
public final class LiveQuizRoutes implements Routes {
  static final ZoneId QUIZ_ZONE = ZoneId.of("GMT+05:30");
  static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  @Override
  public void register(Router r) {
    r.add("Quiz/liveQuizQuestions", LiveQuizRoutes::questions);
    r.add("Quiz/submitAnswer", LiveQuizRoutes::submit);
    r.add("Quiz/liveQuizResult", LiveQuizRoutes::result);
    r.add("Quiz/getLiveQuizUserResult", LiveQuizRoutes::userResult);
  }

  static JsonObject quiz(Store store) {
    return store.data().getAsJsonObject("live_quiz");
  }

  static Response questions(Request req, Store store) {
    JsonObject quiz = quiz(store);
    LocalDateTime now = store.now().atZone(ZoneId.systemDefault())
        .withZoneSameInstant(QUIZ_ZONE).toLocalDateTime();
    long publish = quiz.get("first_publish").getAsLong();
    long gap = quiz.get("time_interval").getAsLong();
    JsonArray out = new JsonArray();
    for (JsonElement e : quiz.getAsJsonArray("questions")) {
      JsonObject q = e.getAsJsonObject();
      JsonObject o = new JsonObject();
      o.addProperty("question_id", q.get("question_id").getAsString());
      o.addProperty("question", q.get("question").getAsString());
      o.addProperty("publish_time", now.plusSeconds(publish).format(TIME));
      o.addProperty("option_appear", at(now, publish, quiz, "option_appear"));
      o.addProperty("answer_time", at(now, publish, quiz, "answer_time"));
      o.addProperty("answer_announced_time", at(now, publish, quiz, "answer_announced_time"));
      o.addProperty("time_interval", String.valueOf(gap));
      JsonArray answers = new JsonArray();
      for (JsonElement a : q.getAsJsonArray("answers")) {
        JsonObject ans = a.getAsJsonObject().deepCopy();
        boolean right = ans.get("answer_id").getAsString().equals(q.get("correct_answer_id").getAsString());
        ans.addProperty("isCorrect", right ? "100" : "0");
        answers.add(ans);
      }
      o.add("answers", answers);
      out.add(o);
      publish += gap;
    }
    JsonObject res = new JsonObject();
    res.addProperty("quiz_id", quiz.get("quiz_id").getAsString());
    res.add("questions", out);
    return Response.ok("Live quiz", res);
  }

  private static String at(LocalDateTime now, long publish, JsonObject quiz, String key) {
    return now.plusSeconds(publish + quiz.get(key).getAsLong()).format(TIME);
  }

  static Response submit(Request req, Store store) {
    JsonObject quiz = quiz(store);
    if (!quiz.get("quiz_id").getAsString().equals(req.param("quiz_id"))) {
      return Response.fail("Quiz not found");
    }
    String userId = req.param("user_id", "");
    if (userId.isEmpty()) {
      return Response.fail("Please register first");
    }
    JsonObject question = null;
    for (JsonElement e : quiz.getAsJsonArray("questions")) {
      if (e.getAsJsonObject().get("question_id").getAsString().equals(req.param("question_id"))) {
        question = e.getAsJsonObject();
      }
    }
    boolean known = false;
    for (JsonElement a : question == null ? new JsonArray() : question.getAsJsonArray("answers")) {
      known |= a.getAsJsonObject().get("answer_id").getAsString().equals(req.param("answer_id"));
    }
    if (!known) {
      return Response.fail("Question or answer not found");
    }
    long time;
    try {
      time = Long.parseLong(req.param("time", "").trim());
    } catch (NumberFormatException e) {
      return Response.fail("Time is required");
    }
    String quizId = req.param("quiz_id");
    for (JsonObject a : answers(store, quizId)) {
      if (a.get("user_id").getAsString().equals(userId)
          && a.get("question_id").getAsString().equals(req.param("question_id"))) {
        return Response.fail("You have already answered this question");
      }
    }
    JsonObject a = new JsonObject();
    a.addProperty("quiz_id", quizId);
    a.addProperty("user_id", userId);
    a.addProperty("contact_number", req.param("contact_number", ""));
    a.addProperty("question_id", req.param("question_id"));
    a.addProperty("answer_id", req.param("answer_id"));
    a.addProperty("is_correct", question.get("correct_answer_id").getAsString().equals(req.param("answer_id")));
    a.addProperty("time", time);
    a.addProperty("created_at", store.timestamp());
    store.list("live_answers").add(a);
    return Response.ok("Answer submitted successfully", a);
  }

  static List<JsonObject> answers(Store store, String quizId) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : store.list("live_answers")) {
      if (e.getAsJsonObject().get("quiz_id").getAsString().equals(quizId)) {
        out.add(e.getAsJsonObject());
      }
    }
    return out;
  }

  /** user_id → {right_answer (int), time (long ms), date}, in the order users first answered. */
  static Map<String, JsonObject> scores(Store store, String quizId) {
    Map<String, JsonObject> scores = new LinkedHashMap<>();
    for (JsonObject a : answers(store, quizId)) {
      JsonObject s = scores.computeIfAbsent(a.get("user_id").getAsString(), k -> {
        JsonObject n = new JsonObject();
        n.addProperty("right_answer", 0);
        n.addProperty("time", 0L);
        n.addProperty("date", a.get("created_at").getAsString().substring(0, 10));
        return n;
      });
      s.addProperty("right_answer", s.get("right_answer").getAsInt() + (a.get("is_correct").getAsBoolean() ? 1 : 0));
      s.addProperty("time", s.get("time").getAsLong() + a.get("time").getAsLong());
    }
    return scores;
  }

  static String seconds(JsonObject score) {
    return String.format(Locale.US, "%.3f", score.get("time").getAsLong() / 1000.0);
  }

  static Response result(Request req, Store store) {
    String quizId = req.param("quiz_id", "");
    if (!quiz(store).get("quiz_id").getAsString().equals(quizId)) {
      return Response.fail("Quiz not found");
    }
    List<Map.Entry<String, JsonObject>> rows = new ArrayList<>(scores(store, quizId).entrySet());
    rows.removeIf(r -> r.getValue().get("right_answer").getAsInt() == 0);
    rows.sort((x, y) -> {
      int byRight = Integer.compare(y.getValue().get("right_answer").getAsInt(), x.getValue().get("right_answer").getAsInt());
      return byRight != 0 ? byRight
          : Long.compare(x.getValue().get("time").getAsLong(), y.getValue().get("time").getAsLong());
    });
    JsonArray out = new JsonArray();
    for (Map.Entry<String, JsonObject> r : rows) {
      JsonObject user = user(store, r.getKey());
      JsonObject o = new JsonObject();
      o.addProperty("user_id", r.getKey());
      o.addProperty("name", text(user, "name"));
      o.addProperty("city", text(user, "city"));
      o.addProperty("correct_answer", String.valueOf(r.getValue().get("right_answer").getAsInt()));
      o.addProperty("total_time", seconds(r.getValue()));
      out.add(o);
    }
    return Response.ok("Live quiz winners", out);
  }

  /** A user of the seed's "users" (where registration adds them too), or null. */
  static JsonObject user(Store store, String userId) {
    for (JsonElement e : store.data().getAsJsonArray("users")) {
      if (text(e.getAsJsonObject(), "user_id").equals(userId)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  private static String text(JsonObject o, String key) {
    return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
  }

  static Response userResult(Request req, Store store) {
    JsonObject score = scores(store, req.param("quiz_id", "")).get(req.param("user_id", ""));
    if (score == null) {
      return Response.fail("No result found");
    }
    JsonObject o = new JsonObject();
    o.addProperty("right_answer", String.valueOf(score.get("right_answer").getAsInt()));
    o.addProperty("total_time", seconds(score));
    o.addProperty("date", score.get("date").getAsString());
    return Response.ok("Your result", o);
  }
}
