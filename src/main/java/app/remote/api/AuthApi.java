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

import v5.a_2;
import v5.i_2;
import v5.k_2;
import v5.o_2;

/**
 * Each method ends with a Continuation, the compiled form of a Kotlin suspend function. Kotlin
 * callers omit it, while Java callers must supply one.
 */
public interface AuthApi {

    /**
     * The anonymous calls return the bare model. With Retrofit, a non-success status then surfaces
     * as an exception instead of a Response the caller can inspect.
     */
    @o_2("v1/users/register/anonymous")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object registerAnonymous(@i_2(value = "X-API-Key") String apiKey, @a_2() RegisterUserRequest registerUserRequest, Continuation<? super AuthenticatedUserResponse> continuation);

    @o_2("v1/users/login/anonymous")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object loginAnonymous(@i_2(value = "X-API-Key") String apiKey, @a_2() LoginUserRequest loginUserRequest, Continuation<? super AuthenticatedUserResponse> continuation);

    /**
     * The free, social and plain login calls wrap the model in Response, so the caller checks the
     * status code and reads the body itself.
     */
    @o_2("v1/users/register_social/free")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object registerSocialFree(@i_2(value = "X-API-Key") String apiKey, @a_2() RegisterUserRequest registerUserRequest, Continuation<? super Response<AuthenticatedUserResponse>> continuation);

    @o_2("v1/users/register/free")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object registerFree(@i_2(value = "X-API-Key") String apiKey, @a_2() RegisterUserRequest registerUserRequest, Continuation<? super Response<AuthenticatedUserResponse>> continuation);

    @o_2("v1/users/login")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object login(@i_2(value = "X-API-Key") String apiKey, @a_2() LoginUserRequest loginUserRequest, Continuation<? super Response<AuthenticatedUserResponse>> continuation);

    @o_2("v1/users/login/facebook")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object loginFacebook(@i_2(value = "X-API-Key") String apiKey, @a_2() LoginUserRequest loginUserRequest, Continuation<? super Response<AuthenticatedUserResponse>> continuation);

    @o_2("v1/users/login/google")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object loginGoogle(@i_2(value = "X-API-Key") String apiKey, @a_2() LoginUserRequest loginUserRequest, Continuation<? super Response<AuthenticatedUserResponse>> continuation);

    /**
     * This is the only call here without an X-API-Key header, so callers pass just the request
     * body.
     */
    @o_2("v1/refresh_token")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object refreshToken(@a_2() RefreshTokensRequest refreshTokensRequest, Continuation<? super TokensResponse> continuation);

    /**
     * The body type is Unit, so success is judged from the status alone.
     */
    @o_2("v1/users/reset_password")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object resetPassword(@i_2(value = "X-API-Key") String apiKey, @a_2() ResetPasswordRequest resetPasswordRequest, Continuation<? super Response<Unit>> continuation);

    @o_2("v1/devices")
    @k_2({"Accept: application/json;charset=UTF-8"})
    Object registerDevice(@i_2(value = "X-API-Key") String apiKey, @a_2() RegisterDeviceRequest registerDeviceRequest, Continuation<? super RegisterDeviceResponse> continuation);

}
