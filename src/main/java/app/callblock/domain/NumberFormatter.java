/*
 * Declares a suspending conversion of a raw number string into a FormattedNumber, inside a Result
 * that may hold an exception.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber;

import kotlin.coroutines.Continuation;

/**
 * Formats a raw phone number.
 */
public interface NumberFormatter {

    Object formatNumber(String number, Continuation<? super Result<FormattedNumber, ? extends Exception>> continuation);
}
