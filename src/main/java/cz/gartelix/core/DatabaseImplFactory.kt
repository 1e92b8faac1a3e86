/*
 * Creates the LocalDataSource as a DatabaseImpl, combining app resolved from the scope with a
 * database name fixed when the factory is constructed.
 */
package cz.gartelix.core

import cz.gartelix.core.dFramework.database.DatabaseImpl
import app.repository.LocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each factory instance is bound to one databaseName.
 */
internal class DatabaseImplFactory(
    private val databaseName: String
) : (Scope, ParametersHolder) -> LocalDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalDataSource {
        return DatabaseImpl(
            app = scope.get(),
            appName = databaseName
        )
    }
}
