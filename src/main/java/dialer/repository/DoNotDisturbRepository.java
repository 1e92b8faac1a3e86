/*
 * Declares suspending operations on do-not-disturb rules: listing, adding, updating and removing
 * DoNotDisturb entries, plus the current call action and a text summary. Every answer is a Result
 * that carries an Exception on failure. Adding, updating and removing each hand back a
 * DoNotDisturb.
 */
package dialer.repository;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.DoNotDisturb;

import app.model.CallAction;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DoNotDisturbRepository {
    Object getDndRules(Continuation<? super Result<? extends List<DoNotDisturb>, ? extends Exception>> continuation);
    Object addDndRule(DoNotDisturb doNotDisturb, Continuation<? super Result<DoNotDisturb, ? extends Exception>> continuation);
    Object updateDndRule(DoNotDisturb doNotDisturb, Continuation<? super Result<DoNotDisturb, ? extends Exception>> continuation);
    Object removeDndRule(DoNotDisturb doNotDisturb, Continuation<? super Result<DoNotDisturb, ? extends Exception>> continuation);
    /**
     * The action for a call now: IDENTIFY unless a rule is active, else the stored action.
     */
    Object getDndAction(Continuation<? super Result<? extends CallAction, ? extends Exception>> continuation);
    /**
     * The summary comes back as a String inside a Result.
     */
    Object getDndSummary(Continuation<? super Result<String, ? extends Exception>> continuation);
}
