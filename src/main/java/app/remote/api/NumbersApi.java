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

import v5.a_2;
import v5.f_2;
import v5.i_2;
import v5.k_2;
import v5.l_2;
import v5.o_2;
import v5.p_2;
import v5.q_2;
import v5.t_2;

/**
 * Every call except authorizeUser takes its Authorization header value from the caller; this
 * interface never builds it.
 */
public interface NumbersApi {

    @f_2("numbers/search")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object searchNumber(@i_2(value = "Authorization") String authorization, @t_2(value = "dialingCode") String dialingCode, @t_2(value = "number") String number, @t_2(value = "platformName") String platformName, @t_2(value = "isUserRequest") boolean isUserRequest, @t_2(value = "includeFeedbacks") boolean includeFeedbacks, Continuation<? super Response<SearchNumberResponse>> continuation);

    @o_2("numbers")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object reportNumbers(@i_2(value = "Authorization") String authorization, @a_2() ReportNumbersRequest reportNumbersRequest, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * The seven parts are built by the caller and sent as given, together with an explicit
     * User-Agent header.
     */
    @o_2("log_feedback")
    @l_2
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object logFeedback(@i_2(value = "Authorization") String authorization, @i_2(value = "User-Agent") String userAgent, @q_2() MultipartBody.Part part, @q_2() MultipartBody.Part part2, @q_2() MultipartBody.Part part3, @q_2() MultipartBody.Part part4, @q_2() MultipartBody.Part part5, @q_2() MultipartBody.Part part6, @q_2() MultipartBody.Part part7, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * The result is a bare List, so a non-success status surfaces as an exception rather than a
     * Response.
     */
    @f_2("numbers/count/summary")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object countSummary(@i_2(value = "Authorization") String authorization, Continuation<? super List<DatabaseContentResponse>> continuation);

    /**
     * This multipart call sends a single part and wraps its result in Response.
     */
    @p_2("blacklist")
    @l_2
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object downloadBlacklist(@i_2(value = "Authorization") String authorization, @q_2() MultipartBody.Part part, Continuation<? super Response<DownloadBlacklistResponse>> continuation);

    /**
     * Unlike the rest of this interface, this call takes no Authorization header.
     */
    @o_2("users/authorize")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object authorizeUser(@a_2() AuthorizeUserRequest authorizeUserRequest, Continuation<? super AuthorizeUserResponse> continuation);

}
