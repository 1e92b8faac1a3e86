package cz.gartelix.octocaller

import androidx.work.Configuration
import config.BuildType
import cz.gartelix.core.CoreApplication
import cz.gartelix.core.aPresentation.helpers.FacebookSignInHelper
import cz.gartelix.core.aPresentation.helpers.GoogleSignInHelper
import cz.gartelix.octocaller.ui.doNotDisturb.DoNotDisturbViewModel
import cz.gartelix.octocaller.ui.main.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The app's own definitions: what its classes ask for and core does not build.
 */
private val appModule = module {
    single { GoogleSignInHelper(get(), R.string.default_web_client_id) }
    // One per sign-in screen: each registers its own Facebook callback in onCreate.
    factory { FacebookSignInHelper() }
    viewModel { MainViewModel(get(), get(), get(), get()) }
    viewModel { DoNotDisturbViewModel(get(), get(), get(), get()) }
}

/**
 * The app. Core starts the graph with the app's name (also the database's name), writes the
 * defaults of the settings screen and applies the defaults of the remote configuration. This is
 * the debug build: there is no release signing or shrinking here. WorkManager (WorkHelper) starts
 * on its first use with this app's configuration.
 */
class OctoApplication : CoreApplication(
    appModule,
    BuildType.DEBUG,
    R.string.app_name,
    R.xml.preferences,
    R.xml.remote_config_defaults
), Configuration.Provider {
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
