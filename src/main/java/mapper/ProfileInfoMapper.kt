package mapper

import app.model.ProfileInfo2
import cz.gartelix.core.dFramework.network.models.TokensResponse

/** The new access token, and the new refresh token as email. */
object ProfileInfoMapper {
    fun map(response: TokensResponse): ProfileInfo2 =
        ProfileInfo2(response.accessToken, response.refreshToken)
}
