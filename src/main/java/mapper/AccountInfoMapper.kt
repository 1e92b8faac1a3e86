/*
 * Wraps the uuid of the server's authorize-user response in the app's AccountInfo.
 */
package mapper

import app.model.AccountInfo
import cz.gartelix.core.dFramework.network.models.AuthorizeUserResponse

/** The user UUID. */
object AccountInfoMapper {
    fun map(response: AuthorizeUserResponse): AccountInfo = AccountInfo(response.uuid)
}
