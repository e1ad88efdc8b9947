// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Leagues (badges), their levels and the users in them, from the seed's {@code leagues} and the
 * scores {@link Scores} computes.
 *
 * <ul>
 *   <li>{@code NewServices/getAllBadges}, {@code League/getAllLeagues}: every league
 *       {league_id, league, score_from, score_to}.
 *   <li>{@code NewServices/getLevelOfBadge} {badgeid}, {@code League/leagueLevels} {league_id}:
 *       the league's levels {league_id, level}.
 *   <li>{@code NewServices/getUsersOfGivenLevelBadge} {badgeid, levelid ("0": every level), limit,
 *       offset}: one page of the users now in that league (and level), best score first, each
 *       {user_id, name, city, image, score, level}; status false when the page is empty.
 *   <li>{@code NewServices/userBadgeLevelRank} {userid}: the user's {name, contact_number, city,
 *       image, score, level, league, league_id, rank}; status false for an unknown user.
 * </ul>
 */
public final class LeagueRoutes implements Routes {

  @Override
  public void register(Router r) {
    r.add("NewServices/getAllBadges", (req, store) -> Response.ok("Badges", leagues(store)));
    r.add("League/getAllLeagues", (req, store) -> Response.ok("Leagues", leagues(store)));
    r.add("NewServices/getLevelOfBadge", (req, store) -> levels(store, req.param("badgeid", "")));
    r.add("League/leagueLevels", (req, store) -> levels(store, req.param("league_id", "")));
    r.add("NewServices/getUsersOfGivenLevelBadge", LeagueRoutes::usersOfLevel);
    r.add("NewServices/userBadgeLevelRank", LeagueRoutes::userBadgeLevelRank);
  }

  static JsonArray leagues(Store store) {
    JsonArray out = new JsonArray();
    for (JsonElement e : Scores.leagues(store)) {
      JsonObject l = e.getAsJsonObject();
      JsonObject o = new JsonObject();
      o.addProperty("league_id", Scores.text(l, "league_id"));
      o.addProperty("league", Scores.text(l, "league"));
      o.addProperty("score_from", Scores.text(l, "score_from"));
      o.addProperty("score_to", Scores.text(l, "score_to"));
      out.add(o);
    }
    return out;
  }

  static Response levels(Store store, String leagueId) {
    JsonObject league = Scores.leagueById(store, leagueId);
    if (league == null) {
      return Response.fail("No levels found");
    }
    JsonArray out = new JsonArray();
    for (int i = 1; i <= league.getAsJsonArray("level_from").size(); i++) {
      JsonObject o = new JsonObject();
      o.addProperty("league_id", leagueId);
      o.addProperty("level", String.valueOf(i));
      out.add(o);
    }
    return Response.ok("Levels", out);
  }

  static Response usersOfLevel(Request req, Store store) {
    String badgeId = req.param("badgeid", "");
    String levelId = req.param("levelid", "0");
    int limit = req.intParam("limit", 20);
    int offset = req.intParam("offset", 0);
    JsonArray page = new JsonArray();
    int index = 0;
    for (String id : Scores.ranking(store, null)) {
      int score = Scores.score(store, id);
      JsonObject league = Scores.league(store, score);
      String level = Scores.level(league, score);
      if (!Scores.text(league, "league_id").equals(badgeId)
          || (!levelId.equals("0") && !level.equals(levelId))) {
        continue;
      }
      if (index++ < offset || page.size() >= limit) {
        continue;
      }
      JsonObject u = Scores.user(store, id);
      JsonObject o = new JsonObject();
      o.addProperty("user_id", id);
      o.addProperty("name", Scores.text(u, "name"));
      o.addProperty("city", Scores.text(u, "city"));
      o.addProperty("image", Scores.text(u, "image"));
      o.addProperty("score", String.valueOf(score));
      o.addProperty("level", level);
      page.add(o);
    }
    return page.size() == 0 ? Response.fail("No users found") : Response.ok("Users", page);
  }

  static Response userBadgeLevelRank(Request req, Store store) {
    String userId = req.param("userid", "");
    JsonObject u = Scores.user(store, userId);
    if (u == null) {
      return Response.fail("No User Found");
    }
    int score = Scores.score(store, userId);
    JsonObject league = Scores.league(store, score);
    JsonObject o = new JsonObject();
    for (String key : new String[] {"name", "contact_number", "city", "image"}) {
      o.addProperty(key, Scores.text(u, key));
    }
    o.addProperty("score", String.valueOf(score));
    o.addProperty("level", Scores.level(league, score));
    o.addProperty("league", Scores.text(league, "league"));
    o.addProperty("league_id", Scores.text(league, "league_id"));
    o.addProperty("rank", String.valueOf(Scores.rank(store, userId, null)));
    return Response.ok("User badge, level and rank", o);
  }
}
