/*
 * Koin definition that hands out BlockSettingUseCase as BlockSetting, built over the
 * AppStateRepository from the resolving scope.
 */
package cz.gartelix.core

import domain.BlockSetting
import cz.gartelix.core.bDomain.implementations.BlockSettingUseCase
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Call-time parameters are never read.
 */
internal val BlockSettingUseCaseDefinition: Scope.(ParametersHolder) -> BlockSetting = {
            BlockSettingUseCase(
                get<AppStateRepository>()
            )
        }
