/*
 * Declares one suspending operation that takes a single LogFeedbackData and reports back through a
 * Result.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;
import app.model.LogFeedbackData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Sends a log feedback of Numbo.
 */
public interface NumboLogFeedbackSender {

    /**
     * Suspending; the Continuation receives a Unit Result, so success carries nothing and failure
     * carries the Exception.
     */
    Object sendLogFeedback(LogFeedbackData logFeedback, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
