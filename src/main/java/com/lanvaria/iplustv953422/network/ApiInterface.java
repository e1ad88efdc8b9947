/*
 * Retrofit service declaration for the app's HTTP endpoints. Calling a method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. Relative paths resolve against the
 * base URL of the Retrofit instance that creates this interface, and every POST except
 * updateProfile sends an untyped Object body through the configured converter.
 */
package com.lanvaria.iplustv953422.network;

import com.google.gson.JsonElement;
import com.lanvaria.iplustv953422.model.avtar.AvtarRes;
import com.lanvaria.iplustv953422.model.badges.BadgesRes;
import com.lanvaria.iplustv953422.model.dailywinners.DailyWinnersRes;
import com.lanvaria.iplustv953422.model.getuserslevelbadge.GetUsersLevelBadgeRes;
import com.lanvaria.iplustv953422.model.monthlywinners.MonthlyWinnersRes;
import com.lanvaria.iplustv953422.model.newlevel.LevelRes;
import com.lanvaria.iplustv953422.model.previousquestion.PreviousQuestionRes;
import com.lanvaria.iplustv953422.model.requpdaeprofilereq.UpdateProfileRequest;
import com.lanvaria.iplustv953422.model.response.AllLeagueRes;
import com.lanvaria.iplustv953422.model.response.AllLevelsRes;
import com.lanvaria.iplustv953422.model.response.ProfileRes;
import com.lanvaria.iplustv953422.model.response.UserLeagueRes;
import com.lanvaria.iplustv953422.model.userLevelRankRes.UserBadgeLevelRankRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * An absolute URL overrides the Retrofit base URL, so this GET goes to a separate host; the
     * city argument becomes a city query parameter, and the reply is an untyped Object.
     */
    @GET("https://posts.example/wp-json/mtcr/api/v1/getPosts")
    Call<Object> getPosts(
            @Query("city") String city
    );

    @GET("NewServices/allAvatars")
    Call<AvtarRes> allAvatars();

    /**
     * Returns a raw JsonElement, so the caller reads reply fields by key rather than through a
     * model class.
     */
    @POST("NewServices/setUserNamePassword")
    Call<JsonElement>  setUserNamePassword(@Body Object object);

    /**
     * Posts to NewServices/registerUser with the typed UpdateProfileRequest body instead of a
     * plain Object.
     */
    @POST("NewServices/registerUser")
    Call<JsonElement>  updateProfile( @Body UpdateProfileRequest object);


    @POST("League/getAllLeagues")
    Call<AllLeagueRes>  getAllLeagues(@Body Object object);

    @POST("NewServices/getLevelOfBadge")
    Call<LevelRes> getLevelOfBadge (@Body Object object);

    @POST("NewServices/getUsersOfGivenLevelBadge")
    Call<GetUsersLevelBadgeRes> getUsersOfGivenLevelBadge (@Body Object object);

    @POST("League/leagueLevels")
    Call<AllLevelsRes>  getLeagueLevels(@Body Object object);

    @GET("NewServices/getAllBadges")
    Call<BadgesRes>  getAllBadges();

    @POST("NewServices/unAnswered")
    Call<PreviousQuestionRes>  unAnswered(@Body Object object);

    @POST("NewServices/dailyWinners")
    Call<DailyWinnersRes>  dailyWinners(@Body Object object);

    /**
     * The limit argument fills the {count} path segment, so monthlyWinners(10, body) posts to
     * NewServices/monthlyWinners/10, and the body is still sent through the converter.
     */
    @POST("NewServices/monthlyWinners/{count}")
    Call<MonthlyWinnersRes> monthlyWinners(@Path("count") int limit, @Body Object object);

    @POST("User/userDetail")
    Call<ProfileRes>  getProfile(@Body Object object);

    /**
     * Returns Call<Object>, so the reply has no model class and the caller must inspect it
     * generically.
     */
    @POST("Score/joinLeague")
    Call<Object>  joinLeague(@Body Object object);

    @POST("Score/getUserLeague")
    Call<UserLeagueRes> getLeague(@Body Object object);

    @POST("NewServices/userBadgeLevelRank")
    Call<UserBadgeLevelRankRes> userBadgeLevelRank(@Body Object object);


}
