// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Winners, earlier questions and answers to them, computed from the seed's {@code questions}
 * (date = today + {@code day}) and the answers in {@code store.list("answers")} (see
 * {@link Scores}).
 *
 * <ul>
 *   <li>{@code NewServices/dailyWinners} {date}: for each question up to that date, newest first,
 *       its winner (the first right answer) {question_date, winner_name, contact_number, city}.
 *   <li>{@code Service/monthlyWinners}: {top_winners: [...]}, the 10 best users of this month by
 *       right answers {winner_id, winner_name, city, contact_number, total_answer}.
 *   <li>{@code Service/winnerList} {question_id, limit, offset}: who answered it right, in the
 *       order they answered {winner_name, city, contact_number, winner_status ("1": the winner)}.
 *   <li>{@code Service/previousQuestions}: the questions before today, newest first, each with
 *       {@code correctAnswer} {answer_id, answer}.
 *   <li>{@code NewServices/unAnswered} {userid}: one question before today the user has not
 *       answered, {"0": {question_id, question}, answers, correctAnswer}; each call moves on to
 *       the next such question.
 *   <li>{@code NewServices/submitAnswerToUnAnsweredQuestion} {question_id, answer_id, name,
 *       contact_number, city, user_id}: stores the answer (dated today), which counts toward the
 *       user's score; status false for an unknown question or answer, or a second answer.
 * </ul>
 */
public final class WinnerRoutes implements Routes {
  static final int TOP_WINNERS = 10;

  @Override
  public void register(Router r) {
    r.add("NewServices/dailyWinners", WinnerRoutes::dailyWinners);
    r.add("Service/monthlyWinners", WinnerRoutes::monthlyWinners);
    r.add("Service/winnerList", WinnerRoutes::winnerList);
    r.add("Service/previousQuestions", WinnerRoutes::previousQuestions);
    r.add("NewServices/unAnswered", WinnerRoutes::unAnswered);
    r.add("NewServices/submitAnswerToUnAnsweredQuestion", WinnerRoutes::submit);
  }

  /** The seed questions dated before the given day (yyyy-MM-dd) or on it, newest first. */
  static List<JsonObject> questionsUpTo(Store store, String date, boolean includeDate) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : store.data().getAsJsonArray("questions")) {
      JsonObject q = e.getAsJsonObject();
      int c = Scores.questionDate(store, q).compareTo(date);
      if (c < 0 || (includeDate && c == 0)) {
        out.add(q);
      }
    }
    out.sort((a, b) -> Scores.questionDate(store, b).compareTo(Scores.questionDate(store, a)));
    return out;
  }

  static Response dailyWinners(Request req, Store store) {
    String date = req.param("date", store.now().toLocalDate().toString());
    JsonArray out = new JsonArray();
    for (JsonObject q : questionsUpTo(store, date.length() > 10 ? date.substring(0, 10) : date, true)) {
      List<JsonObject> right = Scores.correctAnswers(store, Scores.text(q, "question_id"));
      if (!right.isEmpty()) {
        JsonObject a = right.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("question_date", Scores.questionDate(store, q));
        o.addProperty("winner_name", Scores.text(a, "name"));
        o.addProperty("contact_number", Scores.text(a, "contact_number"));
        o.addProperty("city", Scores.text(a, "city"));
        out.add(o);
      }
    }
    return out.size() == 0 ? Response.fail("No winners yet") : Response.ok("Daily winners", out);
  }

  static Response monthlyWinners(Request req, Store store) {
    String month = store.now().toLocalDate().toString().substring(0, 7);
    JsonArray top = new JsonArray();
    for (String id : Scores.ranking(store, month)) {
      int total = Scores.monthScore(store, id, month);
      if (total == 0 || top.size() == TOP_WINNERS) {
        break;
      }
      JsonObject u = Scores.user(store, id);
      JsonObject o = new JsonObject();
      o.addProperty("winner_id", id);
      o.addProperty("winner_name", Scores.text(u, "name"));
      o.addProperty("city", Scores.text(u, "city"));
      o.addProperty("contact_number", Scores.text(u, "contact_number"));
      o.addProperty("total_answer", String.valueOf(total));
      top.add(o);
    }
    JsonObject res = new JsonObject();
    res.add("top_winners", top);
    return Response.ok("Monthly winners", res);
  }

  static Response winnerList(Request req, Store store) {
    List<JsonObject> right = Scores.correctAnswers(store, req.param("question_id", ""));
    int offset = req.intParam("offset", 0);
    int limit = req.intParam("limit", right.size());
    JsonArray out = new JsonArray();
    for (int i = offset; i < right.size() && out.size() < limit; i++) {
      JsonObject a = right.get(i);
      JsonObject o = new JsonObject();
      o.addProperty("winner_name", Scores.text(a, "name"));
      o.addProperty("city", Scores.text(a, "city"));
      o.addProperty("contact_number", Scores.text(a, "contact_number"));
      o.addProperty("winner_status", i == 0 ? "1" : "0");
      out.add(o);
    }
    return Response.ok("Winner list", out);
  }

  static JsonObject correctAnswer(JsonObject q) {
    String id = Scores.text(q, "correct_answer_id");
    for (JsonElement e : q.getAsJsonArray("answers")) {
      if (Scores.text(e.getAsJsonObject(), "answer_id").equals(id)) {
        return e.getAsJsonObject().deepCopy();
      }
    }
    return null;
  }

  static Response previousQuestions(Request req, Store store) {
    JsonArray out = new JsonArray();
    for (JsonObject q : questionsUpTo(store, store.now().toLocalDate().toString(), false)) {
      JsonObject o = new JsonObject();
      o.addProperty("question_id", Scores.text(q, "question_id"));
      o.addProperty("question", Scores.text(q, "question"));
      o.addProperty("question_date", Scores.questionDate(store, q));
      o.add("correctAnswer", correctAnswer(q));
      out.add(o);
    }
    return out.size() == 0 ? Response.fail("No previous questions") : Response.ok("Previous questions", out);
  }

  static boolean answered(Store store, String userId, String questionId) {
    for (JsonElement e : store.list("answers")) {
      JsonObject a = e.getAsJsonObject();
      if (Scores.text(a, "user_id").equals(userId) && Scores.text(a, "question_id").equals(questionId)) {
        return true;
      }
    }
    return false;
  }

  static Response unAnswered(Request req, Store store) {
    String userId = req.param("userid", "");
    List<JsonObject> open = new ArrayList<>();
    for (JsonObject q : questionsUpTo(store, store.now().toLocalDate().toString(), false)) {
      if (!answered(store, userId, Scores.text(q, "question_id"))) {
        open.add(q);
      }
    }
    if (open.isEmpty()) {
      return Response.fail("You have answered every earlier question");
    }
    JsonObject q = open.get((store.nextId("unAnswered/" + userId) - 1) % open.size());
    JsonObject detail = new JsonObject();
    detail.addProperty("question_id", Scores.text(q, "question_id"));
    detail.addProperty("question", Scores.text(q, "question"));
    JsonObject o = new JsonObject();
    o.add("0", detail);
    o.add("answers", q.getAsJsonArray("answers").deepCopy());
    o.add("correctAnswer", correctAnswer(q));
    return Response.ok("Unanswered question", o);
  }

  static Response submit(Request req, Store store) {
    String userId = req.param("user_id", "");
    String questionId = req.param("question_id", "");
    String answerId = req.param("answer_id", "");
    JsonObject q = Scores.question(store, questionId);
    if (q == null || userId.isEmpty()) {
      return Response.fail("Unknown question");
    }
    boolean known = false;
    for (JsonElement e : q.getAsJsonArray("answers")) {
      known |= Scores.text(e.getAsJsonObject(), "answer_id").equals(answerId);
    }
    if (!known) {
      return Response.fail("Please choose an answer");
    }
    if (answered(store, userId, questionId)) {
      return Response.fail("You have already answered this question");
    }
    boolean right = answerId.equals(Scores.text(q, "correct_answer_id"));
    JsonObject a = new JsonObject();
    a.addProperty("user_id", userId);
    a.addProperty("question_id", questionId);
    a.addProperty("answer_id", answerId);
    a.addProperty("is_correct", right);
    for (String key : new String[] {"name", "city", "contact_number"}) {
      a.addProperty(key, req.param(key, ""));
    }
    a.addProperty("date", store.now().toLocalDate().toString());
    a.addProperty("created_at", store.timestamp());
    store.list("answers").add(a);
    return Response.ok(right ? "Right answer! It counts toward your score."
        : "Wrong answer. The right answer is " + Scores.text(correctAnswer(q), "answer") + ".", a);
  }
}
