package cz.gartelix.core

import android.app.Application
import config.BuildType
import cz.gartelix.core.aPresentation.helpers.AdMobHelper
import cz.gartelix.core.aPresentation.helpers.LogHelper
import cz.gartelix.core.aPresentation.helpers.RemoteConfigHelper
import app.callblock.domain.DefaultValuesSetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

abstract class CoreApplication(
    private val appModule: Module,
    private val buildType: BuildType,
    private val appNameRes: Int,
    private val settingsDefaultsRes: Int? = null,
    private val remoteConfigDefaultsRes: Int? = null
) : Application(), CoroutineScope by GlobalScope {

    override fun onCreate() {
        super.onCreate()
        // Koin must start before the launch below, because those steps resolve DefaultValuesSetter and
        // RemoteConfigHelper from GlobalContext.
        startKoin {
            androidContext(applicationContext)
            // Koin logs only in debug builds, and then only errors.
            if (buildType.isDebug()) androidLogger(Level.ERROR)
            modules(appModule + coreModules(getString(appNameRes), buildType))
        }

        // GlobalScope has no dispatcher, so these steps run in this order on Dispatchers.Default,
        // off the main thread.
        launch {
            initAdMob()
            initLogHelper()
            setSettingsDefaults()
            initRemoteConfig()
        }
    }

    /**
     * Called only where the process is emulated (never on a device): the graph goes with it.
     */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    private fun initAdMob() {
        AdMobHelper.initialize(applicationContext)
    }

    private fun initLogHelper() {
        LogHelper.init(applicationContext, buildType)
    }

    private suspend fun setSettingsDefaults() {
        // A null settingsDefaultsRes skips this step; a null remoteConfigDefaultsRes skips the next one the same
        // way.
        settingsDefaultsRes?.let {
            val defaultValuesSetter: DefaultValuesSetter = GlobalContext.get().get()
            // The settings defaults are inflated as preferences, which need a Looper.
            withContext(Dispatchers.Main) { defaultValuesSetter.setDefaultValues(it) }
        }
    }

    private fun initRemoteConfig() {
        remoteConfigDefaultsRes?.let {
            val remoteConfigHelper: RemoteConfigHelper = GlobalContext.get().get()
            remoteConfigHelper.applyDefaultsAndFetch(it)
        }
    }
}
