package app.callblock.domain;

import cz.gartelix.core.Result;
import app.model.FeedbackSubmitWork;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of submitting a number's feedback (its report).
 */
public interface FeedbackSubmitter {

    /**
     * Submits the feedback of the given work item.
     *
     * @param submission work item to be submitted
     * @return result of the submission
     */
    Object submitFeedback(FeedbackSubmitWork submission, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
