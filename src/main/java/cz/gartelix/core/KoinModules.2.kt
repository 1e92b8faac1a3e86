package cz.gartelix.core

import android.media.AudioManager
import android.net.ConnectivityManager
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import dialer.repository.AppStateRepository
import dialer.repository.ArticlesRepository
import dialer.repository.BlacklistRepository
import dialer.repository.CallLogRepository
import dialer.repository.DoNotDisturbRepository
import dialer.repository.PhoneNumberRepository
import dialer.repository.PhoneSearchRepository
import dialer.repository.PrefixRepository
import dialer.repository.SettingsRepository
import dialer.repository.SyncManager
import com.google.gson.Gson
import cz.gartelix.core.aPresentation.helpers.ReviewHelper
import cz.gartelix.core.aPresentation.helpers.WorkHelper
import cz.gartelix.core.cData.implementations.ArticlesRepositoryImpl
import cz.gartelix.core.cData.implementations.BlacklistRepositoryImpl
import cz.gartelix.core.cData.implementations.SettingsRepositoryImpl
import app.repository.CallLogSource
import app.repository.LocalDataSource
import app.repository.NetworkApi
import app.repository.PreferencesStore
import app.repository.TelephonyDataSource
import org.koin.core.module.Module
import org.koin.dsl.module
import config.BuildType

/**
 * The false leaves createdAtStart off, so these beans are built lazily on first request rather
 * than when Koin starts.
 */
private val presentationModule: Module = module(false, registerViewModels)

private val domainModule: Module = module(false, defineDomainBeans)

/**
 * All five modules must be loaded together: data definitions resolve NetworkApi, LocalDataSource
 * and the other sources from the framework module. A missing binding fails only when a bean that
 * needs it is first resolved.
 */
fun getModules(appName: String, buildType: BuildType): List<Module> {
    return listOf(
        getServiceModule(buildType),
        presentationModule,
        domainModule,
        getDataModule(appName),
        getFrameworkModule(appName, buildType)
    )
}

/**
 * Each single is one shared instance per Koin context; its dependencies are resolved once, when it
 * is first built.
 */
private fun getDataModule(appName: String): Module {
    return module {
        single<ArticlesRepository> { ArticlesRepositoryImpl(get<NetworkApi>()) }
        single<BlacklistRepository> {
            BlacklistRepositoryImpl(
                get<LocalDataSource>(),
                get<NetworkApi>(),
                get<PreferencesStore>(),
                get<CallLogSource>(),
                get<TelephonyDataSource>()
            )
        }
        single<PhoneNumberRepository>(definition = phoneNumberDefinition())
        single<DoNotDisturbRepository>(definition = doNotDisturbDefinition())
        single<CallLogRepository>(definition = callLogRepository(appName))
        single<SettingsRepository>(definition = settingsDefinition())
        single<PhoneSearchRepository>(definition = phoneSearchDefinition())
        single<SyncManager>(definition = syncManagerDefinition())
        single<PrefixRepository>(definition = prefixDefinition())
        // This is its own single, so it yields a separate SettingsRepositoryImpl instance from
        // anything the SettingsRepository binding returns.
        single<AppStateRepository> {
            SettingsRepositoryImpl(
                get<PreferencesStore>(),
                get<NetworkApi>()
            )
        }
    }
}

/**
 * appName and buildType are captured here, so changing them needs a fresh module list.
 */
private fun getFrameworkModule(appName: String, buildType: BuildType): Module {
    return module {
        single<LocalDataSource>(definition = localDataSource(appName))
        single<CallLogSource>(definition = callLogSourceDefinition())
        single<Gson>(definition = gsonDefinition())
        single<NetworkApi>(definition = networkApi(buildType))
        single<PreferencesStore>(definition = preferencesStoreDefinition())
        single<TelephonyDataSource>(definition = phoneNumberSourceDefinition())
    }
}

/**
 * Each system manager is a single, so every consumer shares one instance.
 */
private fun getServiceModule(buildType: BuildType): Module {
    return module {
        single<ReviewHelper>(definition = reviewHelper(buildType))
        single<WorkHelper>(definition = workHelper(buildType))
        single<AudioManager>(definition = audioManagerDefinition())
        single<ConnectivityManager>(definition = connectivityManagerDefinition())
        single<InputMethodManager>(definition = inputMethodManagerDefinition())
        single<LayoutInflater>(definition = layoutInflaterDefinition())
        single<TelecomManager>(definition = telecomManagerDefinition())
        single<TelephonyManager>(definition = telephonyManagerDefinition())
        single<WindowManager>(definition = windowManagerDefinition())
    }
}
