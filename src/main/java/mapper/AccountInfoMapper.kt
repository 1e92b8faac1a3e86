package mapper

import app.model.AccountInfo
import cz.gartelix.core.dFramework.network.models.AuthorizeUserResponse

/** The user UUID as countryCode. */
object AccountInfoMapper {
    fun map(response: AuthorizeUserResponse): AccountInfo = AccountInfo(response.uuid)
}
