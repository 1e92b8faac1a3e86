/*
 * Assembles the Koin dependency graph for the app core: coreModules returns five modules covering
 * system services and helpers, view models, domain definitions, repositories and the
 * framework-level sources they wrap. Dependencies are matched by type. View models request domain
 * objects, and the data module's repositories request LocalDataSource, NetworkApi,
 * PreferencesStore, CallLogSource and the telephony binding from the framework module. appName and
 * buildType come from outside and reach the graph only through the definitions and helpers they
 * are passed to.
 */
package cz.gartelix.core

import android.media.AudioManager
import android.net.ConnectivityManager
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.repository.CallLogSource
import app.repository.LocalDataSource
import app.repository.NetworkApi
import app.repository.PreferencesStore
import com.google.gson.Gson
import config.BuildType
import cz.gartelix.core.aPresentation.helpers.AdMobHelper
import cz.gartelix.core.aPresentation.helpers.AnalyticsHelper
import cz.gartelix.core.aPresentation.helpers.NotificationHelper
import cz.gartelix.core.aPresentation.helpers.RemoteConfigHelper
import cz.gartelix.core.aPresentation.helpers.ReviewHelper
import cz.gartelix.core.aPresentation.helpers.WorkHelper
import cz.gartelix.core.aPresentation.services.CallInformationServiceVM
import cz.gartelix.core.aPresentation.ui.authentication.LoginVM
import cz.gartelix.core.aPresentation.ui.authentication.RegistrationVM
import cz.gartelix.core.aPresentation.ui.authentication.ResetPasswordVM
import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM
import cz.gartelix.core.aPresentation.ui.callLog.CallLogVM
import cz.gartelix.core.aPresentation.ui.inAppReview.InAppReviewVM
import cz.gartelix.core.aPresentation.ui.number.NumberVM
import cz.gartelix.core.aPresentation.ui.purchases.PurchaseVM
import cz.gartelix.core.aPresentation.ui.region.RegionVM
import cz.gartelix.core.cData.implementations.BlacklistRepositoryImpl
import cz.gartelix.core.cData.implementations.SettingsRepositoryImpl
import dialer.repository.AppStateRepository
import dialer.repository.BlacklistRepository
import dialer.repository.LogFeedbackRepository
import dialer.repository.DoNotDisturbRepository
import dialer.repository.PhoneNumberRepository
import dialer.repository.PhoneSearchRepository
import dialer.repository.RegistrationRepository
import dialer.repository.LoginRepository
import dialer.repository.SyncManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import tutorial.TutorialViewModel

/**
 * Registers twelve view models. Ten come from named definition objects, while PurchaseVM and
 * RegionVM are built inline, and each of their four constructor arguments is resolved by parameter
 * type. Each viewModel entry gives an instance tied to the requesting ViewModelStoreOwner, not one
 * app-wide instance.
 */
fun getPresentationModule(): Module = module {
    viewModel(definition = BlacklistVMFactory)
    viewModel(definition = CallInformationServiceVMFactory)
    viewModel(definition = CallLogVMFactory)
    viewModel(definition = ContactViewModelFactory)
    viewModel(definition = InAppReviewVMFactory)
    viewModel(definition = LoginVMFactory)
    viewModel(definition = NumberVMFactory)
    viewModel { PurchaseVM(get(), get(), get(), get()) }
    viewModel { RegionVM(get(), get(), get(), get()) }
    viewModel(definition = RegistrationVMFactory)
    viewModel(definition = ResetPasswordVMFactory)
    viewModel(definition = TutorialViewModelFactory)
}

/**
 * Every system-service lookup resolves a Context through get(), so a Context must already be in
 * the container before any of these singles is first requested.
 */
fun getServiceModule(buildType: BuildType): Module = module {
    // System services are looked up from the injected Context and may be null.
    single { ContextCompat.getSystemService(get(), AudioManager::class.java) }
    single { ContextCompat.getSystemService(get(), ConnectivityManager::class.java) }
    single { ContextCompat.getSystemService(get(), InputMethodManager::class.java) }
    single { ContextCompat.getSystemService(get(), LayoutInflater::class.java) }
    single { ContextCompat.getSystemService(get(), TelecomManager::class.java) }
    single { ContextCompat.getSystemService(get(), TelephonyManager::class.java) }
    single { ContextCompat.getSystemService(get(), WindowManager::class.java) }
    // ReviewHelper, WorkHelper and AdMobHelper capture the same buildType that getFrameworkModule
    // hands to the network definition, so these helpers and the network layer see one build type.
    single { ReviewHelper(get(), buildType) }
    single { WorkHelper(get(), get(), buildType) }
    single { AnalyticsHelper(get()) }
    single { NotificationHelper(get()) }
    single { AdMobHelper(buildType) }
    single { RemoteConfigHelper(get()) }
}

/**
 * Because this is a private val, it is built once, and every coreModules call returns the same
 * Module object, while the other modules are rebuilt on each call. The false argument is
 * createdAtStart, so each single here is built lazily on its first request.
 */
private val domainModule: Module = module(false) {
    single(definition = AddBlacklistUseCaseDefinition.value)
    single(definition = BlacklistRemoverDefinition.value)
    single(definition = BlacklistUploaderFactory.instance)
    single(definition = BlacklistSourceDefinition.value)
    single(definition = BlacklistSyncActionFactory.instance)
    single(definition = CallLogSourceDefinition.value)
    single(definition = CancelSubscriptionFactory.instance)
    single(definition = LoginGoogleUseCaseDefinition)
    single(definition = CountProviderFactory.instance)
    single(definition = ReviewDueCheckerFactory.instance)
    single(definition = DoNotDisturbEditorDefinition.value)
    single(definition = DoNotDisturbRemoverDefinition.value)
    single(definition = DoNotDisturbSourceDefinition.value)
    single(definition = DoNotDisturbUpdaterDefinition.value)
    single(definition = DoNotDisturbWriterDefinition.value)
    single(definition = LoginDialogCheckerFactory.instance)
    single(definition = ContactEntrySourceDefinition.value)
    single(definition = FormatNumberUseCaseDefinition)
    single(definition = GetCallLogNumbersUseCaseDefinition)
    single(definition = GetCountryCodesUseCaseFactory)
    single(definition = GetDatabaseContentUseCaseDefinition)
    single(definition = LoadBlacklistUseCaseDefinition)
    single(definition = FeedbackSubmitterFactory.instance)
    single(definition = LoginCheckUseCaseDefinition)
    single(definition = RefreshTokensUseCaseDefinition)
    single(definition = ResetPasswordUseCaseDefinition)
    single(definition = LoginUseCaseDefinition)
    single(definition = LoginFacebookUseCaseDefinition)
    single(definition = LogoutUseCaseDefinition)
    single(definition = LookupNumberUseCaseDefinition.value)
    single(definition = CountryCodeSourceFactory.instance)
    single(definition = NumberFormatterFactory.instance)
    single(definition = NumberInfoSourceDefinition.value)
    single(definition = ReviewFeatureQueryFactory.instance)
    single(definition = NumboLogFeedbackSenderFactory.instance)
    single(definition = OctoLogFeedbackSenderFactory.instance)
    single(definition = RegionLookupDefinition.value)
    single(definition = RegionSourceFactory.instance)
    single(definition = DeviceIdLoaderFactory.instance)
    single(definition = RegisterFacebookUseCaseDefinition)
    single(definition = RegisterAnonymousUseCaseFactory)
    single(definition = RegisterUseCaseDefinition)
    single(definition = RegisterGoogleUseCaseDefinition)
    single(definition = ResetLookupCounterFactory.instance)
    single(definition = CallLogEntrySourceDefinition.value)
    single(definition = SearchResultSourceDefinition.value)
    single(definition = ServiceStateSourceFactory.instance)
    single(definition = SetSettingsUseCaseDefinition)
    single(definition = SettingsApplierFactory.instance)
    single(definition = AccessTokenCheckerFactory.instance)
    single(definition = BlacklistClearActionFactory.instance)
    single(definition = UpdateBlacklistItemUseCaseDefinition)
    single(definition = WriteLogFactory.instance)
}

/**
 * The order of this list does not affect resolution, because Koin looks up definitions across all
 * loaded modules when get() runs. For example, the data module can depend on framework bindings
 * listed after it.
 */
fun coreModules(appName: String, buildType: BuildType): List<Module> {
    return listOf(
        getServiceModule(buildType),
        getPresentationModule(),
        domainModule,
        getDataModule(appName),
        getFrameworkModule(appName, buildType)
    )
}

private fun getDataModule(appName: String): Module {
    return module {
        single<BlacklistRepository> {
            // The last argument is written as app.repository.PhoneNumberRepository in full because
            // the imported PhoneNumberRepository is the separate dialer.repository type bound just
            // below.
            BlacklistRepositoryImpl(
                get<LocalDataSource>(),
                get<NetworkApi>(),
                get<PreferencesStore>(),
                get<CallLogSource>(),
                get<app.repository.PhoneNumberRepository>()
            )
        }
        // Koin keys this dialer.repository binding by its full type, so it does not clash with the
        // framework's app.repository type of the same simple name.
        single<PhoneNumberRepository>(definition = PhoneNumberRepositoryDefinition.value)
        single<DoNotDisturbRepository>(definition = DoNotDisturbRepositoryDefinition.value)
        // Unlike the definitions around it, this definition is called with appName each time
        // getDataModule runs.
        single<LogFeedbackRepository>(definition = LogFeedbackRepositoryDefinition(appName).value)
        single<LoginRepository>(definition = LoginRepositoryDefinition.value)
        single<PhoneSearchRepository>(definition = PhoneSearchRepositoryDefinition.value)
        single<SyncManager>(definition = SyncManagerDefinition.value)
        single<RegistrationRepository>(definition = RegistrationRepositoryDefinition.value)
        // This is its own single: SettingsRepositoryImpl serves AppStateRepository, apart from
        // the LoginRepositoryImpl that the LoginRepository binding returns.
        single<AppStateRepository> {
            // These PreferencesStore and NetworkApi arguments are the same single instances that
            // BlacklistRepositoryImpl receives, since both come from single definitions in the
            // framework module.
            SettingsRepositoryImpl(
                get<PreferencesStore>(),
                get<NetworkApi>()
            )
        }
    }
}

/**
 * Binds the lowest layer, mapping each storage, device, JSON, network, preferences and telephony
 * interface to a definition. Here appName reaches only the database definition and buildType only
 * the network one.
 */
private fun getFrameworkModule(appName: String, buildType: BuildType): Module {
    return module {
        single<LocalDataSource>(definition = DatabaseImplFactory(appName))
        single<CallLogSource>(definition = DeviceImplFactory)
        single<Gson>(definition = GsonFactory)
        single<NetworkApi>(definition = NetworkImplFactory(buildType))
        single<PreferencesStore>(definition = PreferencesImplFactory)
        // BlacklistRepositoryImpl requests this binding by its fully qualified name.
        single<app.repository.PhoneNumberRepository>(definition = TelephonyImplFactory)
    }
}
