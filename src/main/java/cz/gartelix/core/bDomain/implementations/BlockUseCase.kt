/*
 * Declares a use case with no input that yields a Result of BlockingOptions or Exception, keeping
 * an AppStateRepository as a BlockingOptionsSource.
 */
package cz.gartelix.core.bDomain.implementations

import app.blocking.BlockingOptions
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import domain.BlockingOptionsSource
import dialer.repository.AppStateRepository

class BlockUseCase(
    private val block: AppStateRepository
) : BaseOutputUseCase<Result<BlockingOptions, Exception>>(), BlockingOptionsSource
