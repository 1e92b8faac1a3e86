/*
 * Declares a use case that takes BlockingOptions and yields a Result of Unit or Exception, keeping
 * an AppStateRepository and acting as a BlockingOptionsUpdater.
 */
package cz.gartelix.core.bDomain.implementations

import app.blocking.BlockingOptions
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import domain.BlockingOptionsUpdater
import dialer.repository.AppStateRepository

class BlockNumberUseCase2(
    private val block: AppStateRepository
) : BaseInputOutputUseCase<BlockingOptions, Result<Unit, Exception>>(), BlockingOptionsUpdater
