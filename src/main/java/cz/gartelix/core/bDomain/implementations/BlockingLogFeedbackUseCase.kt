/*
 * Sends user log feedback through LogFeedbackRepository and, when the profile is enabled, attaches
 * a plain-text diagnostics report. The report starts with the profile title. It then has a
 * blocking-options section and an own-number section, both read from AppStateRepository, and each
 * is written only if its read succeeds. The profile fields and the report go to the repository in
 * one positional call, and that call's Result is the method's result.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.NumboLogFeedbackSender
import app.model.LogFeedbackData
import dialer.repository.AppStateRepository
import dialer.repository.LogFeedbackRepository

/**
 * Nothing is cached between calls, so every enabled send reads the settings again.
 */
class BlockingLogFeedbackUseCase(
    private val logFeedback: LogFeedbackRepository,
    private val settings: AppStateRepository
) : BaseInputOutputUseCase<LogFeedbackData, Result<Unit, Exception>>(), NumboLogFeedbackSender {

    /**
     * Diagnostics are built only when the log is included. Otherwise an empty string is sent, and
     * the same flag sets includeLog.
     */
    override suspend fun sendLogFeedback(profile: LogFeedbackData): Result<Unit, Exception> {
        // With enabled false, AppStateRepository is never called.
        val diagnostics = if (profile.enabled) {
            buildString {
                // 1. title (device info)
                append(profile.title)

                // 2. used options
                when (val options = settings.getBlockingOptions()) {
                    is Failure -> {
                        // skip
                    }

                    is Success -> {
                        val setting = options.value

                        // Each label line begins with appendLine because the title has no newline
                        // of its own; a title T gives T, then Blocking options: on the next line.
                        appendLine()
                                .append("Blocking options:")

                        appendLine()
                                .append("-----------------")

                        appendLine()
                                .append("Block scam: ${setting.blockScam}")

                        appendLine()
                                .append("Block spam: ${setting.blockSpam}")

                        appendLine()
                                .append("Block telemarketing: ${setting.blockTelemarketing}")

                        appendLine()
                                .append("Block company: ${setting.blockCompany}")

                        appendLine()
                                .append("Block trustworthy: ${setting.blockTrustworthy}")

                        appendLine()
                                .append("Block suspicious: ${setting.blockSuspicious}")

                        // This trailing newline and the next section's leading one leave one blank
                        // line between sections; if the options read fails, Own number: sits on
                        // the line right after the title.
                        appendLine()
                    }
                }

                // 3. own number settings
                when (val state = settings.getOwnNumber()) {
                    is Failure -> {
                        // skip
                    }

                    is Success -> {
                        val setting = state.value

                        appendLine()
                                .append("Own number:")

                        appendLine()
                                .append("-----------")

                        appendLine()
                                .append("Enabled: ${setting.enabled}")

                        appendLine()
                                .append("Block: ${setting.block}")

                        // When this read succeeds the report ends with a newline; otherwise it
                        // ends where the options section or the title ended.
                        appendLine()
                    }
                }
            }
        } else {
            ""
        }

        // The send result is returned unchanged. Failed settings reads never make the send fail,
        // only shorten the diagnostics.
        return logFeedback.sendLogFeedback(
            profile.code,
            profile.number,
            profile.priority,
            profile.label,
            profile.note,
            diagnostics,
            profile.enabled
        )
    }
}
