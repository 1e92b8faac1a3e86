/*
 * Declares a use case that yields a Result of BlockSetting, holds an AppStateRepository, and
 * implements BlockNumberProvider with no members of its own.
 */
package cz.gartelix.core.bDomain.implementations

import app.blocking.BlockSetting
import domain.BlockNumberProvider
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.AppStateRepository

class BlockNumberUseCase(private val block: AppStateRepository): BaseOutputUseCase<Result<BlockSetting, Exception>>(), BlockNumberProvider
