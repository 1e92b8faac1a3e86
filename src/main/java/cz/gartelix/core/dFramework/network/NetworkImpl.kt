/*
 * Implements NetworkApi over Retrofit and turns every call into a Result of Success or Failure, so
 * exceptions from the network or from the mappers become Failure values instead of propagating.
 * Account calls go through AuthApi to the tech controller, and number, feedback and blacklist
 * calls go through NumbersApi to the callblocker controller. The base URLs come from a system
 * property or the build type. All APIs share one OkHttpClient and are built lazily on first use.
 * Auth calls that return a Response pass through handleAuthenticatedCall and parseErrorResponse,
 * which turn HTTP error bodies into typed exceptions, while lookupNumber maps its own status
 * codes.
 */
package cz.gartelix.core.dFramework.network

import android.net.ConnectivityManager
import android.os.Build
import app.remote.api.AuthApi
import app.remote.api.NumbersApi
import api.SpamApi
import com.google.gson.Gson
import config.BuildType
import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.cData.models.SignInOption
import cz.gartelix.core.dFramework.network.exceptions.AuthenticationException
import cz.gartelix.core.dFramework.network.exceptions.FacebookSignInException
import cz.gartelix.core.dFramework.network.exceptions.GoogleSignInException
import cz.gartelix.core.dFramework.network.exceptions.InvalidNumberException
import cz.gartelix.core.dFramework.network.exceptions.LimitReachedException
import cz.gartelix.core.dFramework.network.exceptions.NumberNotFoundException
import cz.gartelix.core.dFramework.network.exceptions.ServerException
import cz.gartelix.core.dFramework.network.models.AuthenticatedUserResponse
import cz.gartelix.core.dFramework.network.models.AuthenticationErrorResponse
import cz.gartelix.core.dFramework.network.models.AuthorizeUserRequest
import cz.gartelix.core.dFramework.network.models.BlacklistNumber
import cz.gartelix.core.dFramework.network.models.Feedback
import cz.gartelix.core.dFramework.network.models.LoginUserRequest
import cz.gartelix.core.dFramework.network.models.RefreshTokensRequest
import cz.gartelix.core.dFramework.network.models.RegisterDeviceRequest
import cz.gartelix.core.dFramework.network.models.RegisterUserRequest
import cz.gartelix.core.dFramework.network.models.ReportNumberRequest
import cz.gartelix.core.dFramework.network.models.ReportNumbersRequest
import cz.gartelix.core.dFramework.network.models.ResetPasswordRequest
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import mapper.AccountInfoMapper
import mapper.DeviceInfoMapper
import mapper.RefreshedTokensMapper
import mapper.UserAccountMapper
import app.model.AccountInfo
import app.model.DeviceInfo
import app.model.NumberLookupResult
import app.model.RefreshedTokens
import app.model.UserAccount
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import app.repository.NetworkApi
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.io.File
import java.net.HttpURLConnection
import java.util.UUID

/**
 * The injected Gson is used only to parse error bodies in parseErrorResponse. Response bodies are
 * converted by the converter factory on retrofitBuilder instead.
 */
class NetworkImpl(
    private val gson: Gson,
    connectivity: ConnectivityManager,
    buildType: BuildType
) : NetworkApi {
    /**
     * Read only by checkConnection.
     */
    private val connectivityManager = connectivity

    /**
     * The system property "octocaller.server" (e.g. "http://localhost:8080/") points both APIs at
     * that server, for tests and local runs. Unset, the hosts below are used.
     */
    private val serverUrl: String? = System.getProperty("octocaller.server")

    private val techBaseUrl = serverUrl?.let { it + "tech-controller/" } ?: if (buildType.isDebug) {
        "https://staging.example/tech-controller/"
    } else {
        "https://service-one.example/tech-controller/"
    }
    /**
     * Same rule as techBaseUrl: the property, if set, overrides both the staging host and the
     * release host.
     */
    private val callBlockerBaseUrl = serverUrl?.let { it + "callblocker-controller/" } ?: if (buildType.isDebug) {
        "https://staging.example/callblocker-controller/"
    } else {
        "https://service-two.example/callblocker-controller/"
    }
    /**
     * Fixed host, not affected by the system property or the build type.
     */
    private val blockSpamBaseUrl = "https://website.example/"

    /**
     * One client is shared by all three Retrofit instances. In debug builds the BODY level logs
     * full request and response bodies, including the multipart feedback and blacklist uploads.
     */
    private val httpClient = OkHttpClient.Builder().apply {
        if (buildType.isDebug) {
            addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }
    }.build()

    /**
     * Both lazy builders are shared by several APIs. Each API sets baseUrl and calls build()
     * straight after, holding the builder's lock, so a built Retrofit takes the base URL set just
     * before it. Keep those two calls together.
     */
    private val retrofitBuilder by lazy {
        // GsonConverterFactory.create() makes its own Gson, so any settings on the injected gson
        // field do not apply to response parsing.
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
    }

    /**
     * Has no converter factory, so SpamApi methods rely only on Retrofit's built-in converters.
     */
    private val plainRetrofitBuilder by lazy {
        Retrofit.Builder()
            .client(httpClient)
    }

    /**
     * The lazy block runs once, on first access. The lock is held only while setting the base URL
     * and building; create() runs after the lock is released.
     */
    private val accountApi by lazy {
        synchronized(retrofitBuilder) {
            retrofitBuilder
                .baseUrl(techBaseUrl)
                .build()
        }.create(AuthApi::class.java)
    }

    /**
     * Shares retrofitBuilder with accountApi, so the base URL must be set inside the same
     * synchronized block as build().
     */
    private val numberApi by lazy {
        synchronized(retrofitBuilder) {
            retrofitBuilder
                .baseUrl(callBlockerBaseUrl)
                .build()
        }.create(NumbersApi::class.java)
    }

    /**
     * Uses its own builder, so it does not take retrofitBuilder's lock.
     */
    private val spamApi by lazy {
        plainRetrofitBuilder
            .baseUrl(blockSpamBaseUrl)
            .build()
            .create(SpamApi::class.java)
    }

    /**
     * Builds the Authorization header value for NumbersApi calls, e.g. "abc" becomes "Bearer abc".
     */
    private fun String.withBearer() = "Bearer $this"

    //-------------------------------------------------------------------------------------/
    // Auth Api
    //-------------------------------------------------------------------------------------/

    private suspend fun handleAuthenticatedCall(
        call: suspend () -> Response<AuthenticatedUserResponse>
    ): Result<UserAccount, Exception> = try {
        // The call runs inside try, so network errors and mapper errors both come back as
        // Failure(e).
        val response = call()
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx response with no body is reported as a NullPointerException failure rather
            // than mapped.
            if (body == null) Failure(NullPointerException())
            else Success(UserAccountMapper.map(body))
        } else {
            // Any non-2xx status is classified from its error body.
            parseErrorResponse(response)
        }
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * Statuses below 500 that have an error body are parsed into typed exceptions. A 5xx status,
     * or a missing error body, gives a generic ServerException.
     */
    private fun parseErrorResponse(response: Response<out Any>): Failure<Exception> {
        return if (response.code() < 500) {
            val errorBody = response.errorBody()

            if (errorBody != null) {
                // errorBody.string() consumes the body, so it can be read only once. If the JSON
                // does not parse, Gson throws, and the caller's catch turns that into Failure(e).
                val errorResponse =
                    gson.fromJson(errorBody.string(), AuthenticationErrorResponse::class.java)
                // Only a 401 is split by provider. The path field is compared with the sign-in
                // option labels, ignoring case, and Facebook is checked before Google.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val isFacebook = errorResponse.path.equals(
                        SignInOption.FACEBOOK.label, ignoreCase = true
                    )
                    val isGoogle = errorResponse.path.equals(
                        SignInOption.GOOGLE.label, ignoreCase = true
                    )
                    when {
                        // A 401 whose path matches neither label falls to the generic
                        // AuthenticationException below.
                        isFacebook -> Failure(FacebookSignInException(errorResponse.message))
                        isGoogle -> Failure(GoogleSignInException(errorResponse.message))
                        else -> Failure(
                            AuthenticationException(errorResponse.errorCode, errorResponse.message)
                        )
                    }
                } else {
                    // Any other 4xx carries the server's errorCode and message.
                    Failure(
                        AuthenticationException(errorResponse.errorCode, errorResponse.message)
                    )
                }
            } else {
                Failure(ServerException("Internal server error."))
            }
        } else {
            Failure(ServerException("Internal server error."))
        }
    }

    /**
     * Goes through handleAuthenticatedCall, so a 401 tagged with the Facebook path comes back as
     * FacebookSignInException.
     */
    override suspend fun loginFacebook(deviceUuid: String, token: String): Result<UserAccount, Exception> {
        return handleAuthenticatedCall {
            accountApi.loginFacebook(
                "YOUR_CLIENT_ID",
                LoginUserRequest(
                    deviceUUID = deviceUuid,
                    token = token
                )
            )
        }
    }

    /**
     * tokenProvider is passed to the server as given; nothing here checks it against SignInOption.
     */
    override suspend fun registerSocial(
        deviceUuid: String,
        token: String,
        tokenProvider: String
    ): Result<UserAccount, Exception> {
        return handleAuthenticatedCall {
            accountApi.registerSocialFree(
                "YOUR_CLIENT_ID",
                RegisterUserRequest(
                    deviceUUID = deviceUuid,
                    tokenProvider = tokenProvider,
                    token = token
                )
            )
        }
    }

    /**
     * Username and password login. A 401 here becomes AuthenticationException unless the server's
     * path names a social provider.
     */
    override suspend fun login(
        deviceUuid: String,
        username: String,
        password: String
    ): Result<UserAccount, Exception> {
        return handleAuthenticatedCall {
            accountApi.login(
                "YOUR_CLIENT_ID",
                LoginUserRequest(
                    deviceUUID = deviceUuid,
                    username = username,
                    password = password
                )
            )
        }
    }

    /**
     * Registration uses the registerFree endpoint and the same error mapping as login.
     */
    override suspend fun signUp(
        deviceUuid: String, username: String, password: String
    ): Result<UserAccount, Exception> {
        return handleAuthenticatedCall {
            accountApi.registerFree(
                "YOUR_CLIENT_ID",
                RegisterUserRequest(
                    deviceUUID = deviceUuid,
                    username = username,
                    password = password
                )
            )
        }
    }

    override suspend fun resetPassword(
        email: String, language: String
    ): Result<Unit, Exception> {
        // The response body is ignored: any 2xx counts as success, and other statuses go through
        // parseErrorResponse.
        return try {
            Timber.d("resetPassword(): reset password for $email, language: $language")
            val response = accountApi.resetPassword(
                "YOUR_CLIENT_ID",
                ResetPasswordRequest(
                    username = email,
                    lang = language
                )
            )
            Timber.d("resetPassword(): reset response is $response")
            if (response.isSuccessful) Success(Unit)
            else parseErrorResponse(response)
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun loginAnonymous(
        deviceUuid: String, userUuid: String
    ): Result<UserAccount, Exception> {
        return try {
            // Unlike the calls above, the result goes straight to the mapper, with no isSuccessful
            // check and no parseErrorResponse. Any exception from the call or the mapper becomes
            // Failure(e).
            val response = accountApi.loginAnonymous(
                "YOUR_CLIENT_ID",
                LoginUserRequest(
                    deviceUUID = deviceUuid,
                    userUUID = userUuid
                )
            )
            Success(UserAccountMapper.map(response))
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun authorizeUser(idToken: String): Result<AccountInfo, Exception> {
        return try {
            // Sent to the callblocker API, not the auth API, with the id token in the request body
            // instead of a client ID.
            val response = numberApi.authorizeUser(AuthorizeUserRequest(token = idToken))
            Success(AccountInfoMapper.map(response))
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun registerAnonymous(deviceUuid: String): Result<UserAccount, Exception> {
        return try {
            // Same handling as loginAnonymous: no status check and no error-body parsing, just
            // catch-all into Failure.
            val response = accountApi.registerAnonymous(
                "YOUR_CLIENT_ID",
                RegisterUserRequest(
                    deviceUUID = deviceUuid
                )
            )
            Success(UserAccountMapper.map(response))
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun loginGoogle(
        deviceUuid: String, token: String
    ): Result<UserAccount, Exception> {
        // Mirrors loginFacebook, so a 401 whose path matches the Google label becomes
        // GoogleSignInException.
        return handleAuthenticatedCall {
            accountApi.loginGoogle(
                "YOUR_CLIENT_ID",
                LoginUserRequest(
                    deviceUUID = deviceUuid,
                    token = token
                )
            )
        }
    }

    override suspend fun refreshTokens(refreshToken: String): Result<RefreshedTokens, Exception> {
        return try {
            // Sent without a client ID. Errors are not parsed, so a rejected refresh token shows
            // up only as the caught exception.
            val response = accountApi.refreshToken(RefreshTokensRequest(refreshToken = refreshToken))
            Success(RefreshedTokensMapper.map(response))
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun registerDevice(
        deviceType: String,
        name: String
    ): Result<DeviceInfo, Exception> {
        return try {
            // Exceptions from the call or from DeviceInfoMapper become Failure(e).
            val response = accountApi.registerDevice(
                "YOUR_CLIENT_ID",
                RegisterDeviceRequest(
                    deviceType = deviceType,
                    name = name
                )
            )
            Success(DeviceInfoMapper.map(response))
        } catch (e: Exception) {
            Failure(e)
        }
    }

    /**
     * Returns true whenever the system lists any network, without contacting the server. If the
     * query throws, the error is logged and false is returned.
     */
    override suspend fun checkConnection(): Boolean {
        var hasConnection = false
        try {
            hasConnection = connectivityManager.allNetworks.isNotEmpty()
        } catch (e: Exception) {
            Timber.e(e)
        }
        return hasConnection
    }

    //-------------------------------------------------------------------------------------/
    // Number Api
    //-------------------------------------------------------------------------------------/

    override suspend fun sendLogFeedback(
        idToken: String,
        email: String,
        contactId: Int,
        subjectEmail: String,
        note: String,
        zipFile: File?
    ): Result<Unit, Exception> {
        return try {
            // Device model, platform, SDK level, contact id, subject email and message are sent as
            // separate form fields. Numeric values are converted to strings first.
            val response = numberApi.logFeedback(
                idToken.withBearer(),
                email,
                MultipartBody.Part
                    .createFormData("device", deviceModel),
                MultipartBody.Part
                    .createFormData("platform", "Android"),
                MultipartBody.Part
                    .createFormData("platformVersion", sdkVersion),
                MultipartBody.Part
                    .createFormData("subjectId", contactId.toString()),
                MultipartBody.Part
                    .createFormData("email", subjectEmail),
                MultipartBody.Part
                    .createFormData("message", note),
                zipFile?.let {
                    // The zip part is built only when a file is given; otherwise null is passed in
                    // its place.
                    MultipartBody.Part.createFormData(
                        "zipFile", it.name, it.asRequestBody(fileMediaType)
                    )
                }
            )
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                // Non-2xx statuses are not parsed, so the caller gets only a generic Exception.
                Failure(Exception("Internal server error."))
            }
        } catch (e: Exception) {
            return Failure(e)
        }
    }

    override suspend fun reportNumber(
        idToken: String,
        feedback: Feedback,
        number: String,
        numberHash: String,
        type: String
    ): Result<Unit, Exception> {
        return try {
            // A new UUID is made on every call, so retrying the same feedback sends a different
            // tempId each time.
            val reportId = UUID.randomUUID().toString()
            // The request wraps a single report in a list, each with platform "Android" and the
            // fresh tempId.
            val response = numberApi.reportNumbers(
                idToken.withBearer(),
                ReportNumbersRequest(
                    numbers = listOf(
                        ReportNumberRequest(
                            feedback = feedback,
                            number = number,
                            numberHash = numberHash,
                            type = type,
                            platform = "Android",
                            tempId = reportId
                        )
                    )
                )
            )
            // Any non-2xx status becomes ServerException; the error body is not read.
            if (response.isSuccessful) Success(Unit)
            else Failure(ServerException("Internal server error."))
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun lookupNumber(
        idToken: String,
        formattedNumber: FormattedNumber,
        fetchFeedback: Boolean,
        assembleData: Boolean
    ): Result<NumberLookupResult, Exception> {
        return try {
            Timber.d("Network: searchNumber(), formattedNumber: $formattedNumber")
            // The country code and national number are sent as separate string parameters, e.g.
            // countryCode 420 is sent as "420".
            val response = numberApi.searchNumber(
                idToken.withBearer(),
                formattedNumber.countryCode.toString(),
                formattedNumber.nationalNumber.toString(),
                "Android",
                fetchFeedback,
                assembleData
            )
            if (response.isSuccessful) {
                val result = response.body()
                // The feedback list is reduced to its size, with a null list counted as 0. The
                // last argument is always false here.
                if (result == null) Failure(NullPointerException())
                else Success(
                    NumberLookupResult(
                        result.id,
                        result.type,
                        result.country,
                        formattedNumber,
                        result.feedbacks?.size ?: 0,
                        result.reports,
                        false
                    )
                )
            } else {
                // Only 400, 403 and 404 get typed exceptions. Other statuses, 401 and 5xx
                // included, become a generic Exception.
                val error = when (response.code()) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> InvalidNumberException()
                    HttpURLConnection.HTTP_FORBIDDEN -> LimitReachedException()
                    HttpURLConnection.HTTP_NOT_FOUND -> NumberNotFoundException()
                    else -> Exception("Internal server error.")
                }
                Failure(error)
            }
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun getNumbersTotal(token: String): Result<Int, Exception> {
        return try {
            // The summary list is searched for the first entry whose id is "numbersTotal". If that
            // entry is missing, the result is a NullPointerException failure.
            val response = numberApi.countSummary(token.withBearer())
                .firstOrNull { it.id == "numbersTotal" }
            if (response != null) Success(response.value)
            else Failure(NullPointerException())
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun uploadBlacklist(
        token: String, zipFile: File
    ): Result<List<BlacklistNumber>, Exception> {
        return try {
            // The zip is sent under the form name "blacklistZip", with its file name and the zip
            // media type.
            val zipBody = MultipartBody.Part.createFormData(
                name = "blacklistZip",
                filename = zipFile.name,
                body = zipFile.asRequestBody(fileMediaType)
            )
            // The upload goes to the downloadBlacklist endpoint, and the numbers in its response
            // are returned.
            val response = numberApi.downloadBlacklist(token.withBearer(), zipBody)
            if (response.isSuccessful) {
                // A 2xx response with no body, or with a null list, gives an empty list rather
                // than a failure.
                Success(response.body()?.blacklistNumbers ?: emptyList())
            } else {
                Failure(Exception("Internal server error"))
            }
        } catch (e: Exception) {
            Failure(e)
        }
    }

    /**
     * These values are read once, when the companion is first initialised, and then shared by
     * every request.
     */
    private companion object {
        private val sdkVersion = Build.VERSION.SDK_INT.toString()
        /**
         * Used for both the feedback zip and the blacklist zip uploads.
         */
        private val fileMediaType: MediaType? = "application/zip".toMediaTypeOrNull()
        /**
         * A null or empty Build.MODEL is sent as "Unknown".
         */
        private val deviceModel = Build.MODEL.orEmpty().ifEmpty { "Unknown" }
    }

}
