/*
 * Declares a use case that takes a BlockSetting and yields a Result of Unit or Exception, keeping
 * an AppStateRepository as a BlockSettingUpdater.
 */
package cz.gartelix.core.bDomain.implementations

import app.blocking.BlockSetting
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import domain.BlockSettingUpdater
import dialer.repository.AppStateRepository

class BlockSettingUseCase(
    private val block: AppStateRepository
) : BaseInputOutputUseCase<BlockSetting, Result<Unit, Exception>>(), BlockSettingUpdater
