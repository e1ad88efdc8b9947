// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;

/**
 * The daily quiz of the quiz screens (DailyQuizAcitivity, DailyQuizFragment, NewDailyQuizActivity,
 * PagerDailyQuizActivity) and the registration they ask for on first use. The screens call these on
 * several hosts and under /iplus-admin/ and /admin/; the routes answer on all of them.
 *
 * <ul>
 *   <li>{@code Service/todayQuestion} (empty body): today's question is the seed question whose
 *       {@code day} offset gives today's date (store.now()); the previous question is the one with
 *       the latest earlier date, with its correct answer; its winners are the users who answered it
 *       correctly in {@code store.list("answers")}, the first of them (winner_status "1") being the
 *       top winner. With no correct answer, the one entry is named "0", which the screens take as
 *       "no winner". Answer: {"status":true,"response":{"todayQuestion":{question_id, question,
 *       date, answers:[{answer_id, answer}]}, "previousQuestion":{question_id, question, date,
 *       correctAnswer:{answer_id, answer}}, "winner":{message, winnerDetail:[{winner_name, city,
 *       winner_status}]}}}; a missing question is left out.
 *   <li>{@code Service/saveAnswer} {question_id, answer_id, name, contact_number, city, user_id}:
 *       keeps the answer to today's question in {@code store.list("answers")}, one per user (or per
 *       contact number when there is no user id). Name, city and contact number missing or empty in
 *       the request are taken from the user. Answers {status, message}.
 *   <li>{@code User/registration} {name, contact_number, city, password, device_token,
 *       platform_type}: adds the user to the seed's {@code users} (the one place every route finds
 *       users), with the next id past users and registered devices ({@link StartRoutes}); a contact
 *       number already there gets its own user back. Answers {"response":{user_id, isVolunteer}}.
 *   <li>{@code User/quizScore} {user_id}: the user's correct answers ({@link Scores}), as
 *       {"response":{totalScore, monthScore}} (this month by the server's date).
 *   <li>{@code User/getQuizRank} {contact_number}: the rank of the user with that contact number
 *       (a user, else an answer that gave it), as {"response":{monthlyRank, overallRank}}.
 *   <li>{@code Service/todayQuizText}: the seed's {@code quiz_text} dated today, as
 *       {"response":{"todayText":{text, date}}}.
 * </ul>
 */
public final class DailyQuizRoutes implements Routes {

  @Override
  public void register(Router r) {
    r.add("Service/todayQuestion", DailyQuizRoutes::todayQuestion);
    r.add("Service/saveAnswer", DailyQuizRoutes::saveAnswer);
    r.add("User/registration", DailyQuizRoutes::registration);
    r.add("Service/todayQuizText", DailyQuizRoutes::todayQuizText);
    r.add("User/quizScore", DailyQuizRoutes::quizScore);
    r.add("User/getQuizRank", DailyQuizRoutes::getQuizRank);
  }

  static LocalDate today(Store store) {
    return store.now().toLocalDate();
  }

  /** The date a seed question is asked on: today plus its day offset. */
  static LocalDate dateOf(JsonObject question, Store store) {
    return today(store).plusDays(question.get("day").getAsLong());
  }

  static JsonArray questions(Store store) {
    JsonElement q = store.data().get("questions");
    return q == null ? new JsonArray() : q.getAsJsonArray();
  }

  /** The question asked on the date, or null. */
  static JsonObject questionOn(LocalDate date, Store store) {
    for (JsonElement e : questions(store)) {
      if (dateOf(e.getAsJsonObject(), store).equals(date)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  /** The question asked last before the date, or null. */
  static JsonObject questionBefore(LocalDate date, Store store) {
    JsonObject best = null;
    for (JsonElement e : questions(store)) {
      JsonObject q = e.getAsJsonObject();
      LocalDate d = dateOf(q, store);
      if (d.isBefore(date) && (best == null || d.isAfter(dateOf(best, store)))) {
        best = q;
      }
    }
    return best;
  }

  static JsonObject answerOption(JsonObject question, String answerId) {
    for (JsonElement e : question.getAsJsonArray("answers")) {
      if (e.getAsJsonObject().get("answer_id").getAsString().equals(answerId)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  static JsonObject userById(String userId, Store store) {
    return findUser("user_id", userId, store);
  }

  static JsonObject findUser(String key, String value, Store store) {
    for (JsonElement e : users(store)) {
      JsonElement v = e.getAsJsonObject().get(key);
      if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  static JsonArray users(Store store) {
    if (!store.data().has("users")) {
      store.data().add("users", new JsonArray());
    }
    return store.data().getAsJsonArray("users");
  }

  static String text(JsonObject o, String key) {
    JsonElement v = o == null ? null : o.get(key);
    return v == null || v.isJsonNull() ? "" : v.getAsString();
  }

  static String orElse(String value, String fallback) {
    return value.isEmpty() ? fallback : value;
  }

  static Response todayQuestion(Request req, Store store) {
    LocalDate today = today(store);
    JsonObject response = new JsonObject();
    JsonObject question = questionOn(today, store);
    if (question != null) {
      JsonObject t = new JsonObject();
      t.add("question_id", question.get("question_id"));
      t.add("question", question.get("question"));
      t.addProperty("date", today.toString());
      t.add("answers", question.get("answers").deepCopy());
      response.add("todayQuestion", t);
    }
    JsonObject previous = questionBefore(today, store);
    if (previous != null) {
      JsonObject p = new JsonObject();
      p.add("question_id", previous.get("question_id"));
      p.add("question", previous.get("question"));
      p.addProperty("date", dateOf(previous, store).toString());
      String correctId = text(previous, "correct_answer_id");
      JsonObject correct = new JsonObject();
      correct.addProperty("answer_id", correctId);
      correct.addProperty("answer", text(answerOption(previous, correctId), "answer"));
      p.add("correctAnswer", correct);
      response.add("previousQuestion", p);
      response.add("winner", winners(text(previous, "question_id"), store));
    }
    return Response.ok("Today's question", response);
  }

  /** The users who answered the question correctly, in the order they answered. */
  static JsonObject winners(String questionId, Store store) {
    JsonArray detail = new JsonArray();
    for (JsonElement e : store.list("answers")) {
      JsonObject a = e.getAsJsonObject();
      if (text(a, "question_id").equals(questionId) && a.get("is_correct").getAsBoolean()) {
        JsonObject w = new JsonObject();
        w.addProperty("winner_name", text(a, "name"));
        w.addProperty("city", text(a, "city"));
        w.addProperty("winner_status", detail.size() == 0 ? "1" : "0");
        detail.add(w);
      }
    }
    JsonObject winner = new JsonObject();
    if (detail.size() == 0) {
      JsonObject none = new JsonObject();
      none.addProperty("winner_name", "0");
      none.addProperty("city", "");
      none.addProperty("winner_status", "1");
      detail.add(none);
      winner.addProperty("message", "Nobody answered this question correctly");
    } else {
      winner.addProperty("message", detail.size() + " correct answers. The first to answer correctly:");
    }
    winner.add("winnerDetail", detail);
    return winner;
  }

  static Response saveAnswer(Request req, Store store) {
    String questionId = req.param("question_id", "");
    String answerId = req.param("answer_id", "");
    String userId = req.param("user_id", "");
    JsonObject user = userById(userId, store);
    String contact = orElse(req.param("contact_number", ""), text(user, "contact_number"));
    JsonObject question = questionOn(today(store), store);
    if (question == null || !text(question, "question_id").equals(questionId)) {
      return Response.fail("This question is closed");
    }
    if (answerOption(question, answerId) == null) {
      return Response.fail("Please choose an answer");
    }
    if (user == null && contact.isEmpty()) {
      return Response.fail("Please register first");
    }
    for (JsonElement e : store.list("answers")) {
      JsonObject a = e.getAsJsonObject();
      boolean same = user != null ? text(a, "user_id").equals(userId)
          : text(a, "contact_number").equals(contact);
      if (same && text(a, "question_id").equals(questionId)) {
        return Response.fail("You have already answered today's question");
      }
    }
    JsonObject a = new JsonObject();
    a.addProperty("user_id", user == null ? "" : userId);
    a.addProperty("question_id", questionId);
    a.addProperty("answer_id", answerId);
    a.addProperty("is_correct", answerId.equals(text(question, "correct_answer_id")));
    a.addProperty("name", orElse(req.param("name", ""), text(user, "name")));
    a.addProperty("city", orElse(req.param("city", ""), text(user, "city")));
    a.addProperty("contact_number", contact);
    a.addProperty("date", today(store).toString());
    a.addProperty("created_at", store.timestamp());
    store.list("answers").add(a);
    return Response.ok("Your answer has been saved. The winner is announced with tomorrow's question.", null);
  }

  static Response registration(Request req, Store store) {
    String name = req.param("name", "");
    String contact = req.param("contact_number", "");
    String city = req.param("city", "");
    if (name.isEmpty() || contact.isEmpty() || city.isEmpty()) {
      return Response.fail("Name, contact number and city are required");
    }
    JsonObject user = findUser("contact_number", contact, store);
    String message = "You are already registered";
    if (user == null) {
      int id = StartRoutes.lastUserId(store);
      user = new JsonObject();
      user.addProperty("user_id", String.valueOf(id + 1));
      user.addProperty("name", name);
      user.addProperty("email_id", "");
      user.addProperty("contact_number", contact);
      user.addProperty("city", city);
      user.addProperty("state", "");
      user.addProperty("country", "");
      user.addProperty("image", "");
      user.addProperty("password", req.param("password", ""));
      user.addProperty("device_token", req.param("device_token", ""));
      user.addProperty("platform_type", req.param("platform_type", ""));
      users(store).add(user);
      message = "Registered successfully";
    }
    JsonObject response = new JsonObject();
    response.addProperty("user_id", text(user, "user_id"));
    response.addProperty("isVolunteer", orElse(text(user, "isVolunteer"), "0"));
    return Response.ok(message, response);
  }

  static Response todayQuizText(Request req, Store store) {
    JsonObject todayText = new JsonObject();
    todayText.addProperty("text", text(store.data(), "quiz_text"));
    todayText.addProperty("date", today(store).toString());
    JsonObject response = new JsonObject();
    response.add("todayText", todayText);
    return Response.ok("Today's quiz text", response);
  }

  static String month(Store store) {
    return today(store).toString().substring(0, 7);
  }

  static Response quizScore(Request req, Store store) {
    String userId = req.param("user_id", "");
    JsonObject response = new JsonObject();
    response.addProperty("totalScore", Scores.score(store, userId));
    response.addProperty("monthScore", Scores.monthScore(store, userId, month(store)));
    return Response.ok("Your score", response);
  }

  static Response getQuizRank(Request req, Store store) {
    String contact = req.param("contact_number", "");
    String userId = text(findUser("contact_number", contact, store), "user_id");
    for (JsonElement e : store.list("answers")) {
      if (userId.isEmpty() && text(e.getAsJsonObject(), "contact_number").equals(contact)) {
        userId = text(e.getAsJsonObject(), "user_id");
      }
    }
    JsonObject response = new JsonObject();
    response.addProperty("monthlyRank", Scores.rank(store, userId, month(store)));
    response.addProperty("overallRank", Scores.rank(store, userId, null));
    return Response.ok("Your rank", response);
  }
}
