package app.callblock.domain;

import cz.gartelix.core.Result;
import app.model.FeedbackSubmitWork;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of updating the current locale.
 */
public interface LocaleUpdater {

    /**
     * Updates the locale using the given work item.
     *
     * @param submission work item to be applied
     * @return result of the update
     */
    Object applyLocale(FeedbackSubmitWork submission, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
