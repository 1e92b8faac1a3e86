package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.WriteLogUseCase
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import dialer.repository.LogFeedbackRepository

class LogFeedbackUseCase(private val logFeedback: LogFeedbackRepository): BaseInputOutputUseCase<WriteLogUseCase.LogInput, Result<Unit, Exception>>(), WriteLogUseCase {
    override suspend fun writeLog(input: WriteLogUseCase.LogInput):Result<Unit, Exception>{
        // Only type and message from the input are passed to the log feedback repository's logEvent.
        return logFeedback.logEvent(input.type, input.message)
    }
}
