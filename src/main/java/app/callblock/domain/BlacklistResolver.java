package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.Blacklist;
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of locating a
 * {@link Blacklist} by the given {@link FormattedNumber}.
 */
public interface BlacklistResolver {

    /**
     * Attempts to locate a {@link Blacklist} by the given phone number.
     *
     * @param number of which {@link Blacklist} is searched
     * @return located phone number {@link Blacklist}
     */
    Object resolve(FormattedNumber number, Continuation<? super Result<Blacklist, ? extends Exception>> continuation);
}
