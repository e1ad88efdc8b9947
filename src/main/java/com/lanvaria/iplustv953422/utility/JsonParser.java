package com.lanvaria.iplustv953422.utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a YouTube Data API list response (playlistItems, playlists, search).
 */
public class JsonParser {

    private JSONObject jsonObject;

    /**
     * Parses the response; true when it is a list answer with items.
     */
    public boolean status(String response) throws JSONException {
        jsonObject = new JSONObject(response);
        return jsonObject.has("items");
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public JSONArray getItemArray() {
        return jsonObject.optJSONArray("items");
    }

    /** The token of the next page, or null on the last page. */
    public String getNextPageToken() {
        return jsonObject.has("nextPageToken") ? jsonObject.optString("nextPageToken") : null;
    }

    /**
     * True for an item snippet without its video id or a maxres or high thumbnail: a private or
     * deleted video, which the lists leave out.
     */
    public static boolean isUnlisted(JSONObject snippet) {
        JSONObject thumbs = snippet.optJSONObject("thumbnails");
        return !snippet.has("resourceId") || thumbs == null || !thumbs.has("maxres") && !thumbs.has("high");
    }
}
