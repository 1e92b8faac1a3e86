/*
 * Exposes a top-level builder that hands the declaration lambda to KoinPlatformTools and returns
 * the resulting KoinApplication.
 */
package app.koin

import org.koin.core.KoinApplication
import org.koin.mp.KoinPlatformTools

fun koinApplication(appDeclaration: KoinApplication.() -> Unit): KoinApplication = KoinPlatformTools.a.a().a(appDeclaration)
