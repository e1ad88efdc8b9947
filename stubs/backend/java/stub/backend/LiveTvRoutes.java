// Part of the backend stand-in for the app's servers (a test/dev replacement, not shipped with the app).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Live TV: the week's programme schedule and the live stream's address.
 *
 * <p>{@code Service/programSchedules} (the schedule screen, the dashboard): the seed's
 * {@code program_schedules}, an object of days "0" (Monday) to "6" (Sunday), each a list of shows
 * {time ("HH:mm" or "HH:mm:ss"), duration (minutes), name, speaker}. The answer lists all seven days
 * in order, as the screens take a day's place in the list for its key: {"response":[{"day":"0",
 * "schedules":[{schedule_time "HH:mm:ss-HH:mm:ss" (start-end), schedule_duration (minutes as
 * text), schedule_name, speaker_name}, ...]}, ...]}, each day's shows by start time, a day without
 * shows with an empty list.
 *
 * <p>{@code Service/liveStreamUrl} (the splash screen): {"response":{"url":...}}, the seed's
 * {@code live_stream.path} as an address on this machine.
 */
public final class LiveTvRoutes implements Routes {
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

  @Override
  public void register(Router r) {
    r.add("Service/programSchedules", LiveTvRoutes::programSchedules);
    r.add("Service/liveStreamUrl", LiveTvRoutes::liveStreamUrl);
  }

  static Response programSchedules(Request req, Store store) {
    JsonObject week = store.data().getAsJsonObject("program_schedules");
    JsonArray days = new JsonArray();
    for (int d = 0; d < 7; d++) {
      String day = String.valueOf(d);
      List<JsonObject> shows = new ArrayList<>();
      if (week != null && week.has(day)) {
        for (JsonElement e : week.getAsJsonArray(day)) {
          JsonObject show = e.getAsJsonObject();
          LocalTime start = LocalTime.parse(show.get("time").getAsString());
          int minutes = show.get("duration").getAsInt();
          JsonObject s = new JsonObject();
          s.addProperty("schedule_time",
              start.format(TIME) + "-" + start.plusMinutes(minutes).format(TIME));
          s.addProperty("schedule_duration", String.valueOf(minutes));
          s.addProperty("schedule_name", show.get("name").getAsString());
          s.addProperty("speaker_name", show.get("speaker").getAsString());
          shows.add(s);
        }
      }
      shows.sort(Comparator.comparing(s -> s.get("schedule_time").getAsString()));
      JsonArray schedules = new JsonArray();
      shows.forEach(schedules::add);
      JsonObject o = new JsonObject();
      o.addProperty("day", day);
      o.add("schedules", schedules);
      days.add(o);
    }
    return Response.ok("Program schedules", days);
  }

  static Response liveStreamUrl(Request req, Store store) {
    JsonObject live = store.data().getAsJsonObject("live_stream");
    if (live == null || !live.has("path")) {
      return Response.fail("No live stream");
    }
    JsonObject o = new JsonObject();
    o.addProperty("url", req.localUrl(live.get("path").getAsString()));
    return Response.ok("Live stream url", o);
  }
}
