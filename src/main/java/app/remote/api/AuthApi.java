/*
 * Retrofit service declaring the authentication endpoints: anonymous, free and social
 * registration, plain, Facebook and Google login, token refresh, password reset and device
 * registration. Each method has the signature of a Kotlin suspend function, so the trailing
 * Continuation receives the result and calls must come from a coroutine. Every call posts a JSON
 * body and asks for a UTF-8 JSON reply. All but refreshToken also send the X-API-Key header. Paths
 * are relative and resolve against the base URL the Retrofit instance is built with.
 */
package app.remote.api;

import cz.gartelix.core.dFramework.network.models.AuthenticatedUserResponse;
import cz.gartelix.core.dFramework.network.models.LoginUserRequest;
import cz.gartelix.core.dFramework.network.models.RefreshTokensRequest;
import cz.gartelix.core.dFramework.network.models.RegisterDeviceRequest;
import cz.gartelix.core.dFramework.network.models.RegisterDeviceResponse;
import cz.gartelix.core.dFramework.network.models.RegisterUserRequest;
import cz.gartelix.core.dFramework.network.models.ResetPasswordRequest;
import cz.gartelix.core.dFramework.network.models.TokensResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthApi {

    /**
     * Returns the bare body type, so Retrofit throws an HttpException for any non-2xx status
     * instead of handing back a Response; registerAnonymous, loginAnonymous, refreshToken and
     * registerDevice all behave this way.
     */
    @POST("v1/users/register/anonymous")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object registerAnonymous(@Header(value = "X-API-Key") String apiKey, @Body() RegisterUserRequest registerUserRequest, Continuation<? super AuthenticatedUserResponse> continuation);

    @POST("v1/users/login/anonymous")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object loginAnonymous(@Header(value = "X-API-Key") String apiKey, @Body() LoginUserRequest loginUserRequest, Continuation<? super AuthenticatedUserResponse> continuation);

    /**
     * Wrapped in Response, so a non-2xx status does not throw; the caller must check
     * isSuccessful() and can read errorBody(). The same holds for registerFree, login, the
     * Facebook and Google logins and resetPassword.
     */
    @POST("v1/users/register_social/free")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object registerSocialFree(@Header(value = "X-API-Key") String apiKey, @Body() RegisterUserRequest registerUserRequest, Continuation<? super Response<AuthenticatedUserResponse>> continuation);

    @POST("v1/users/register/free")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object registerFree(@Header(value = "X-API-Key") String apiKey, @Body() RegisterUserRequest registerUserRequest, Continuation<? super Response<AuthenticatedUserResponse>> continuation);

    @POST("v1/users/login")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object login(@Header(value = "X-API-Key") String apiKey, @Body() LoginUserRequest loginUserRequest, Continuation<? super Response<AuthenticatedUserResponse>> continuation);

    @POST("v1/users/login/facebook")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object loginFacebook(@Header(value = "X-API-Key") String apiKey, @Body() LoginUserRequest loginUserRequest, Continuation<? super Response<AuthenticatedUserResponse>> continuation);

    @POST("v1/users/login/google")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object loginGoogle(@Header(value = "X-API-Key") String apiKey, @Body() LoginUserRequest loginUserRequest, Continuation<? super Response<AuthenticatedUserResponse>> continuation);

    /**
     * No X-API-Key header is sent here, so the request body is the call's only input.
     */
    @POST("v1/refresh_token")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object refreshToken(@Body() RefreshTokensRequest refreshTokensRequest, Continuation<? super TokensResponse> continuation);

    /**
     * Response<Unit> carries only status and headers; no body model is produced on success.
     */
    @POST("v1/users/reset_password")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object resetPassword(@Header(value = "X-API-Key") String apiKey, @Body() ResetPasswordRequest resetPasswordRequest, Continuation<? super Response<Unit>> continuation);

    @POST("v1/devices")
    @Headers({"Accept: application/json;charset=UTF-8"})
    Object registerDevice(@Header(value = "X-API-Key") String apiKey, @Body() RegisterDeviceRequest registerDeviceRequest, Continuation<? super RegisterDeviceResponse> continuation);

}
