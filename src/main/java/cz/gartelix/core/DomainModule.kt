/*
 * Builds the Koin module that wires the domain classes together. Each class gets one definition
 * whose lambda calls its constructor, and each get() fills one constructor argument by looking up
 * the definition registered for that parameter's type. A dependency may come from this module or
 * from any other module loaded into the same container. Because singles are created lazily, a
 * missing or mistyped dependency shows up only when the class that needs it is first requested,
 * not when this function returns.
 */
package cz.gartelix.core

import app.callblock.domain.AddBlacklistUseCase
import domain.BlacklistCache
import app.callblock.domain.BlacklistUpdater
import app.callblock.domain.BlacklistRemover
import app.callblock.domain.BlacklistUploader
import app.callblock.domain.BlacklistResolver
import app.callblock.domain.BlacklistSource
import app.callblock.domain.LoginChecker
import app.callblock.domain.BlacklistSyncAction
import app.callblock.domain.CallLogNumberSearch
import app.callblock.domain.CallLogSource
import app.callblock.domain.CancelSubscriptionUseCase
import app.callblock.domain.TokenRefreshAction
import app.callblock.domain.LogoutAction
import app.callblock.domain.NumbersTotalSource
import domain.ContactsSource
import app.callblock.domain.CountProvider
import app.callblock.domain.ReviewDueChecker
import app.callblock.domain.DoNotDisturbEditor
import app.callblock.domain.DoNotDisturbSource
import app.callblock.domain.DoNotDisturbUpdater
import app.callblock.domain.DoNotDisturbWriter
import app.callblock.domain.LoginDialogChecker
import app.callblock.domain.ContactEntrySource
import app.callblock.domain.FormatNumberUseCase
import domain.LocaleProvider
import app.callblock.domain.FeedbackSubmitter
import app.callblock.domain.LoginUseCase
import app.callblock.domain.LookupNumberUseCase
import domain.NotificationSource
import app.callblock.domain.GoogleLoginAction
import app.callblock.domain.FacebookRegisterAction
import app.callblock.domain.CountryCodeSource
import app.callblock.domain.NumberFormatter
import app.callblock.domain.NumberInfoSource
import app.callblock.domain.FacebookLoginAction
import app.callblock.domain.PasswordResetAction
import app.callblock.domain.GoogleRegisterAction
import domain.PermissionChecker
import app.callblock.domain.ReviewFeatureQuery
import domain.ProfileReader
import app.callblock.domain.NumboLogFeedbackSender
import app.callblock.domain.RegionChoiceSource
import app.callblock.domain.OctoLogFeedbackSender
import app.callblock.domain.RegionLookup
import app.callblock.domain.DefaultValuesSetter
import app.callblock.domain.RegionSource
import domain.RegionWriter
import app.callblock.domain.DeviceIdLoader
import app.callblock.domain.RegisterUseCase
import app.callblock.domain.AnonymousRegisterAction
import app.callblock.domain.ResetLookupCounterUseCase
import app.callblock.domain.CallLogEntrySource
import app.callblock.domain.SearchResultSource
import domain.ServiceConfigSource
import app.callblock.domain.ServiceStateSource
import app.callblock.domain.SettingsApplier
import app.callblock.domain.AccessTokenChecker
import app.callblock.domain.BlacklistClearAction
import app.callblock.domain.WriteLogUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Domain layer: every use case and domain service is registered as a singleton.
 */
fun getDomainModule(): Module = module {
    // The order of these lines does not decide creation order. Koin builds a single only on first
    // request, so a class may depend on one declared further down in this list. Once built, that
    // instance is reused for every later request within the container's lifetime.
    single { LookupNumberUseCase(get(), get()) }
    single { CallLogSource(get(), get()) }
    single { CallLogNumberSearch(get(), get()) }
    single { NumbersTotalSource(get()) }
    single { ContactsSource(get()) }
    single { AccessTokenChecker(get()) }
    single { LoginDialogChecker(get()) }
    single { AnonymousRegisterAction(get()) }
    single { RegionChoiceSource(get()) }
    single { RegionLookup(get()) }
    single { SearchResultSource(get()) }
    // The seven get() calls must match the seven constructor parameters in count. Each call
    // resolves by its parameter's declared type, so two parameters of the same registered type
    // receive the same shared instance.
    single { ContactEntrySource(get(), get(), get(), get(), get(), get(), get()) }
    single { CallLogEntrySource(get(), get()) }
    single { BlacklistSource(get(), get()) }
    single { AddBlacklistUseCase(get(), get()) }
    single { BlacklistUploader(get()) }
    single { BlacklistRemover(get()) }
    single { DoNotDisturbSource(get()) }
    single { DoNotDisturbWriter(get()) }
    // DoNotDisturbEditor's three arguments are resolved independently. If any one has no
    // definition in the loaded modules, creating the editor throws, and so does anything that
    // injects it.
    single { DoNotDisturbEditor(get(), get(), get()) }
    single { DoNotDisturbUpdater(get()) }
    single { NumberInfoSource(get()) }
    single { NotificationSource(get()) }
    single { TokenRefreshAction(get()) }
    single { DefaultValuesSetter(get(), get()) }
    single { BlacklistResolver(get(), get()) }
    single { RegionWriter(get()) }
    single { LocaleProvider(get()) }
    single { BlacklistUpdater(get()) }
    single { PasswordResetAction(get(), get()) }
    single { GoogleLoginAction(get(), get()) }
    single { FacebookLoginAction(get()) }
    single { LoginUseCase(get()) }
    single { GoogleRegisterAction(get()) }
    single { FacebookRegisterAction(get()) }
    single { RegisterUseCase(get()) }
    single { LoginChecker(get()) }
    single { LogoutAction(get()) }
    single { WriteLogUseCase(get()) }
    single { ServiceConfigSource(get()) }
    single { ServiceStateSource(get()) }
    // Resolution is transitive. Requesting PermissionChecker first builds any of its three
    // dependencies that do not exist yet, along with their own dependencies.
    single { PermissionChecker(get(), get(), get()) }
    single { FormatNumberUseCase(get()) }
    // As a single, one BlacklistCache object is handed to every consumer that injects it. Anything
    // it keeps in memory is therefore shared by all of them rather than held per caller.
    single { BlacklistCache(get(), get()) }
    single { CountryCodeSource(get()) }
    single { NumberFormatter(get()) }
    single { BlacklistSyncAction(get()) }
    single { ReviewDueChecker(get()) }
    single { ReviewFeatureQuery(get()) }
    single { ProfileReader(get()) }
    single { FeedbackSubmitter(get()) }
    single { ResetLookupCounterUseCase(get()) }
    single { SettingsApplier(get(), get()) }
    single { CountProvider(get()) }
    single { CancelSubscriptionUseCase(get()) }
    single { BlacklistClearAction(get()) }
    single { OctoLogFeedbackSender(get()) }
    single { NumboLogFeedbackSender(get()) }
    single { DeviceIdLoader(get(), get()) }
    // Adding a class here needs three things: an import above, a single lambda, and one get() for
    // each constructor parameter that should be injected. A parameter whose type has no definition
    // fails at first request.
    single { RegionSource(get()) }
}
