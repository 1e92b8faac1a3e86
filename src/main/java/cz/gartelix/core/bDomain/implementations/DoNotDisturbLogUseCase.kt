package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.OctoLogFeedbackSender
import app.model.LogFeedbackData
import dialer.repository.AppStateRepository
import dialer.repository.LogFeedbackRepository
import dialer.repository.DoNotDisturbRepository

class DoNotDisturbLogUseCase(
    private val doNotDisturb: DoNotDisturbRepository,
    private val logFeedback: LogFeedbackRepository,
    private val settings: AppStateRepository
) : BaseInputOutputUseCase<LogFeedbackData, Result<Unit, Exception>>(), OctoLogFeedbackSender {

    override suspend fun sendLogFeedback(profile: LogFeedbackData): Result<Unit, Exception> {
        // Diagnostics are built only when enabled. Otherwise an empty string is sent and includeLog
        // is false.
        val diagnostics = if (profile.enabled) {
            buildString {
                // used options
                append(profile.title)
                appendLine()
                        .append("Blocking options:")

                appendLine()
                        .append("-----------------")

                appendLine()
                        .append("Block hidden numbers: ${settings.isBlockHiddenNumbersEnabled()}")

                appendLine()
                        .append("Block suspicious numbers: ${settings.isBlockSuspiciousNumbersEnabled()}")

                // append dnd data
                appendLine()
                // This break and the one before it leave a blank line between the options and the
                // records heading.
                appendLine()
                        .append("Do not disturb records:")

                appendLine()
                        .append("-----------------------")

                appendLine()

                // A failed load writes a placeholder line instead of failing the feedback. A summary
                // is appended as returned, with no newline added.
                when (val dnd = doNotDisturb.getDndSummary()) {
                    is Failure -> append("load has failed").appendLine()
                    is Success -> append(dnd.value)
                }

            }
        } else {
            ""
        }

        // Returns the send result as is, so only the send can fail this call.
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
