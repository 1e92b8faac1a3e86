package mapper

import app.model.RefreshedTokens
import cz.gartelix.core.dFramework.network.models.TokensResponse

/** The new access token and the new refresh token. */
object RefreshedTokensMapper {
    fun map(response: TokensResponse): RefreshedTokens =
        RefreshedTokens(response.accessToken, response.refreshToken)
}
