package mapper

import app.model.UserAccount
import cz.gartelix.core.dFramework.network.models.AuthenticatedUserResponse

/** The access token, and the refresh token. */
object UserAccountMapper {
    fun map(response: AuthenticatedUserResponse): UserAccount =
        UserAccount(response.token.accessToken, response.token.refreshToken)
}
