package cz.gartelix.core

import android.media.AudioManager
import android.net.ConnectivityManager
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import config.BuildType
import contact.ContactViewModel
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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import tutorial.TutorialViewModel

/**
 * Each viewModel entry builds a new instance per ViewModel store owner, and every get() is
 * resolved by parameter type, so each dependency type needs one definition in the loaded modules.
 */
fun getPresentationModule(): Module = module {
    viewModel { BlacklistVM(get()) }
    viewModel { CallInformationServiceVM(get()) }
    viewModel { CallLogVM(get()) }
    viewModel { ContactViewModel(get()) }
    viewModel { InAppReviewVM(get()) }
    viewModel { LoginVM(get()) }
    viewModel { NumberVM(get()) }
    // All four arguments are resolved by type; a missing definition fails at runtime when this
    // ViewModel is requested.
    viewModel { PurchaseVM(get(), get(), get(), get()) }
    viewModel { RegionVM(get(), get(), get(), get()) }
    viewModel { RegistrationVM(get()) }
    viewModel { ResetPasswordVM(get()) }
    viewModel { TutorialViewModel(get()) }
}

/**
 * Each single is created on first request and then shared; buildType is captured when the module
 * is built.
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
    single { ReviewHelper(get(), buildType) }
    single { WorkHelper(get(), get(), buildType) }
}
