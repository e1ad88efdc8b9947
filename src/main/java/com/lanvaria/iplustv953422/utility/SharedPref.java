/*
 * Stores the app's settings and cached server data as key-value pairs in a private
 * SharedPreferences file, and opens a second private file alongside it. Each setter opens an
 * editor, writes one key and saves it, and each getter reads that key back with a fixed default
 * when it is absent. Today's question, the live-quiz response and the list of quiz answers are
 * turned into JSON with Gson on write and parsed back on read. Every instance opens the same two
 * named files, so a value written through one instance is seen by any other.
 */
package com.lanvaria.iplustv953422.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvaria.iplustv953422.ZaidApplication;
import com.lanvaria.iplustv953422.model.TodayQuestion;
import com.lanvaria.iplustv953422.model.liveQuiz.LiveQuizRes;
import com.lanvaria.iplustv953422.model.requestModel.Answer;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPref {

    private static final String SHARED_PREFERENCE_NAME = "SAMPLE_USER_PREF";
    private static final String SHARED_PREFERENCE_NAME_TUTORIAL = "ShapShapTILSharedPreferenceTUORIAL";
    /**
     * The application context is read when the instance is constructed, and both preference files
     * below are opened from it straight away.
     */
    private final Context context = ZaidApplication.getAppContext();
    private SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    /**
     * Opened under a separate file name, so clearPreferences, which only edits the main file,
     * leaves whatever this file holds in place.
     */
    private SharedPreferences sharedPreferencesTutorial = context.getSharedPreferences(SHARED_PREFERENCE_NAME_TUTORIAL, Context.MODE_PRIVATE);

    public void clearPreferences() {
        // Removes every key in the main file at once: session, theme, user, question and quiz data
        // alike. commit writes synchronously before returning.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();

    }


    public void setLoginSessionKey(int sessionKey) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("session_Key", sessionKey);
        editor.commit();

    }

    public int getLoginSessionKey() {
        // Returns 0 when nothing has been stored, so a stored 0 cannot be told apart from an
        // absent key.
        return sharedPreferences.getInt("session_Key", 0);
    }

    public void setTokenRegistered(boolean booleanValue) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is spelled "tokken", and isTokenRegistered reads the same spelling. Changing it
        // on one side only would make every stored flag read back as false.
        editor.putBoolean("tokken", booleanValue);
        editor.commit();

    }

    public boolean isTokenRegistered() {
        return sharedPreferences.getBoolean("tokken", false);
    }

    //Playlist ID
    public void setShortClipId(String shortClipId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("short_clip", shortClipId);
        editor.commit();

    }

    public String getShortClipId() {
        // When no id has been stored, the built-in playlist id literal is returned instead of an
        // empty string.
        return sharedPreferences.getString("short_clip", "PLsF39TzFrYcXNe6UDLV2_DQMKkUOFYmsR");
    }

    //Playlist ID
    public void setFullVideosId(String videoId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Full_video", videoId);
        editor.commit();

    }

    public String getFullVideoId() {
        return sharedPreferences.getString("Full_video", "PLsF39TzFrYcUYOublHS4CULtsFhnn9uza");
    }

    //Set Theme
    public void setThemeOrange(boolean booleanValue) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ChangeTheme", booleanValue);
        editor.commit();
    }

    public boolean isThemeOrange() {
        return sharedPreferences.getBoolean("ChangeTheme", false);
    }

    //Set PlayList Data
    public void setPlayListData(String playListData) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PlayListData", playListData);
        editor.commit();

    }

    public String getPlayListData() {
        // Returns the string "0", not "", when nothing is cached, so a caller detects a missing
        // cache by comparing with "0". getScheduleData follows the same rule.
        return sharedPreferences.getString("PlayListData", "0");
    }

    //Set Schedule Data
    public void setScheduleData(String json) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setScheduleData", json);
        editor.commit();
    }

    public String getScheduleData() {
        return sharedPreferences.getString("setScheduleData", "0");
    }

    //Set UserId
    public void setUserId(String userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setUserId", userId);
        editor.commit();
    }

    public String getUserId() {
        return sharedPreferences.getString("setUserId", "");
    }


    //Set Volunteer
    public void setVolunteer(boolean volunteer) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored under the key "setVolentier", and isVolunteer must read it under exactly that
        // spelling.
        editor.putBoolean("setVolentier", volunteer);
        editor.commit();
    }

    public boolean isVolunteer() {
        return sharedPreferences.getBoolean("setVolentier", false);
    }

    //FcM
    public void setFcmKey(String fcmKey) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setFcmKey", fcmKey);
        editor.commit();
    }

    public String getFcmKey() {
        // Falls back to a fixed non-empty literal rather than "" when no FCM key has been stored.
        return sharedPreferences.getString("setFcmKey", "jflkdshfljshfjlsh");
    }

    public void setMobileNo(String mobileNo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setMobileNo", mobileNo);
        editor.commit();
    }

    public String getMobileNo() {
        return sharedPreferences.getString("setMobileNo", "");
    }

    //Show Dialog msg

    public void setShowOneTime(boolean booleanValue) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isDialogShow", booleanValue);
        editor.commit();
    }

    public boolean isDialogShow() {
        return sharedPreferences.getBoolean("isDialogShow", false);
    }

    //Question
    public void setQuestionDate(String date) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setQuestionDate", date);
        editor.commit();
    }

    public String getQuestionDate() {
        return sharedPreferences.getString("setQuestionDate", "");
    }

    //Json of quesion
    public void setTodayQuestion(TodayQuestion question) {
        // Gson writes the question's fields as JSON. A null question becomes the text null, which
        // getTodayQuestion reads back as null.
        String json = new Gson().toJson(question);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setTodayQuestion", json);
        editor.commit();
    }

    public TodayQuestion getTodayQuestion() {
        String json = sharedPreferences.getString("setTodayQuestion", "");
        // With no stored entry, the default "" makes Gson return null, so callers must handle a
        // null question. Text that is not valid JSON makes Gson throw instead.
        return new Gson().fromJson(json, TodayQuestion.class);
    }

    public void setPreviousQuestion(String previousQuestion) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setPreviousQuestion", previousQuestion);
        editor.commit();
    }

    public String getPreviousQuestion() {
        return sharedPreferences.getString("setPreviousQuestion", "");
    }

    public void setPreviousAnswer(String previousAnswer) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setPreviousAnswer", previousAnswer);
        editor.commit();
    }


    //Get questionId
    public String getPreviousQusId() {
        // Read from the plain key "questionId", unlike the neighbouring values, whose keys reuse
        // the setter names.
        return sharedPreferences.getString("questionId", "");
    }

    public void setPreviousQusId(String qusId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("questionId", qusId);
        editor.commit();
    }

    public String getPreviousAnswer() {
        return sharedPreferences.getString("setPreviousAnswer", "");
    }

    public void setWinnerName(String winnerName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setWinnerName", winnerName);
        editor.commit();
    }

    public String getWinnerName() {
        return sharedPreferences.getString("setWinnerName", "");
    }

    public void setWinnerCity(String winnerCity) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setWinnerCity", winnerCity);
        editor.commit();
    }

    public String getWinnerCity() {
        return sharedPreferences.getString("setWinnerCity", "");
    }

    //Todays Score Date
    public void setScoreDate(String date) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setScoreDate", date);
        editor.commit();
    }

    public String getScoreDate() {
        return sharedPreferences.getString("setScoreDate", "");
    }

    //Put / Get String Shared Prefrence
    public void putString(String key, String value) {
        // Writes into the same file as the typed setters. A key equal to one of theirs, such as
        // "setUserId", overwrites that setting, and clearPreferences removes these entries too.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getStringValue(String key) {
        // A missing key reads as "".
        return sharedPreferences.getString(key, "");
    }

    //Live Quiz Response
    public void setLiveQuiz(LiveQuizRes res) {
        String json = new Gson().toJson(res);
        Log.e("liveQuiz", "set device Info-===" + json);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("live", json);
        editor.commit();
    }

    public LiveQuizRes getLiveQuiz() {
        String json = sharedPreferences.getString("live", "");
        // The TypeToken supplies the target type to Gson. An absent entry yields null, as in
        // getTodayQuestion.
        Type type = new TypeToken<LiveQuizRes>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    //LIST<Answer>
    public void setQuizAnswer(List<Answer> res) {
        String json = new Gson().toJson(res);
        Log.e("liveQuiz", "set device Info-===" + json);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("liveAnswer", json);
        // Unlike the other setters, this uses apply. The in-memory value changes at once, so a
        // getQuizAnswer call right after sees the new list, while the disk write finishes in the
        // background.
        editor.apply();
    }

    public List<Answer> getQuizAnswer() {
        String json = sharedPreferences.getString("liveAnswer", "");
        // The TypeToken keeps the Answer element type. With a plain List class, Gson would build
        // generic maps instead of Answer objects.
        Type type = new TypeToken<List<Answer>>() {
        }.getType();
        // Returns null when no answers are stored, for example after clearQuizAnswer has removed
        // the key.
        return new Gson().fromJson(json, type);
    }

    public void clearQuizAnswer() {
        // Opens the main file by its name again. This is the same file the field refers to, so the
        // removal is visible through every instance.
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the answer list is removed; the quiz id and the stored live-quiz response stay.
        editor.remove("liveAnswer");
        editor.commit();
    }

    //Quiz Id
    public void setQuizId(String quizId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored under "setQuidId", and getQuizId must read the same spelling.
        editor.putString("setQuidId", quizId);
        editor.commit();
    }

    public String getQuizId() {
        return sharedPreferences.getString("setQuidId", "");
    }

    //Live Stream Url
    public void setLiveStreamUrl(String setLiveStreamUrl) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setLiveStreamUrl", setLiveStreamUrl);
        editor.commit();
    }

    public String getLiveStreamUrl() {
        return sharedPreferences.getString("setLiveStreamUrl", "");
    }

}
