/*
 * Retrofit service for the number endpoints: searching a number, reporting numbers, posting
 * feedback as a multipart form, reading a count summary, a multipart blacklist PUT and user
 * authorization. As in AuthApi, each method has a suspend signature whose result arrives through
 * the Continuation. These paths carry no v1 prefix. Every call except authorizeUser is
 * authenticated by an Authorization header rather than an API key.
 */
package app.remote.api;

import cz.gartelix.core.dFramework.network.models.AuthorizeUserRequest;
import cz.gartelix.core.dFramework.network.models.AuthorizeUserResponse;
import cz.gartelix.core.dFramework.network.models.DatabaseContentResponse;
import cz.gartelix.core.dFramework.network.models.DownloadBlacklistResponse;
import cz.gartelix.core.dFramework.network.models.ReportNumbersRequest;
import cz.gartelix.core.dFramework.network.models.SearchNumberResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface NumbersApi {

    /**
     * All five query values are appended to the URL. Retrofit writes the two booleans as the text
     * true or false, and a null String leaves that parameter out of the query.
     */
    @GET("numbers/search")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object searchNumber(@Header(value = "Authorization") String authorization, @Query(value = "dialingCode") String dialingCode, @Query(value = "number") String number, @Query(value = "platformName") String platformName, @Query(value = "isUserRequest") boolean isUserRequest, @Query(value = "includeFeedbacks") boolean includeFeedbacks, Continuation<? super Response<SearchNumberResponse>> continuation);

    @POST("numbers")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object reportNumbers(@Header(value = "Authorization") String authorization, @Body() ReportNumbersRequest reportNumbersRequest, Continuation<? super Response<ResponseBody>> continuation);

    @POST("log_feedback")
    @Multipart
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object logFeedback(@Header(value = "Authorization") String authorization, @Header(value = "User-Agent") String userAgent, @Part() MultipartBody.Part part, @Part() MultipartBody.Part part2, @Part() MultipartBody.Part part3, @Part() MultipartBody.Part part4, @Part() MultipartBody.Part part5, @Part() MultipartBody.Part part6, @Part() MultipartBody.Part part7, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Returns the list directly, so a non-2xx status surfaces as an HttpException rather than as a
     * Response to inspect.
     */
    @GET("numbers/count/summary")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object countSummary(@Header(value = "Authorization") String authorization, Continuation<? super List<DatabaseContentResponse>> continuation);

    /**
     * Sends one ready-built multipart part with PUT and reads the reply inside a Response, so
     * failures must be detected from the status, not from exceptions.
     */
    @PUT("blacklist")
    @Multipart
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object downloadBlacklist(@Header(value = "Authorization") String authorization, @Part() MultipartBody.Part part, Continuation<? super Response<DownloadBlacklistResponse>> continuation);

    /**
     * No Authorization header is sent: the request body is the only input, and the bare return
     * type makes a non-2xx status throw.
     */
    @POST("users/authorize")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object authorizeUser(@Body() AuthorizeUserRequest authorizeUserRequest, Continuation<? super AuthorizeUserResponse> continuation);

}
