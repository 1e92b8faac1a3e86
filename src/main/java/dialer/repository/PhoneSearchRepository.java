/*
 * Declares suspending search operations. These cover formatting a number for search, extracting a
 * country code, formatting as the user types, finding contacts and querying the database, plus
 * submitting feedback. Callers that leave out arguments call the matching DefaultImpls method with
 * a bitmask. That method substitutes the default and forwards to the instance method.
 */
package dialer.repository;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber;

import app.model.NumbersTotal;
import app.model.FeedbackSubmitWork;
import app.model.NumberLookupResult;
import app.model.PhoneContact;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Number formatting and lookups used by search, plus numbers-total and feedback calls.
 */
public interface PhoneSearchRepository {

    Object formatNumberForSearch(String str, boolean isInternational, Continuation<? super Result<FormattedNumber, ? extends Exception>> continuation);

    Object getCountryCode(String str, Continuation<? super Result<Integer, ? extends Exception>> continuation);

    /**
     * Region comes before number, so callers must not swap the two strings.
     */
    Object formatAsYouType(String region, String number, Continuation<? super Result<String, ? extends Exception>> continuation);

    /**
     * Returns a NumbersTotal directly, with no Result to carry an error.
     */
    Object getNumbersTotal(Continuation<? super NumbersTotal> continuation);

    Object submitFeedback(FeedbackSubmitWork feedback, Continuation<? super Result<Unit, ? extends Exception>> continuation);

    Object findContact(String str, Continuation<? super Result<PhoneContact, ? extends Exception>> continuation);

    /**
     * The three booleans are positional, so callers must keep the order isExact, useCache, isSpam.
     */
    Object searchDatabase(String str, boolean isExact, boolean useCache, boolean isSpam, Continuation<? super Result<NumberLookupResult, ? extends Exception>> continuation);


    public static abstract class DefaultImpls {
        /**
         * The mask bit with value 2 marks isInternational as left out, so it becomes false. For
         * example, mask 2 with true forwards false, while mask 0 keeps the caller's value.
         */
        public static Object formatNumberForSearch(PhoneSearchRepository $this, String str, boolean isInternational, Continuation continuation, int mask, Object obj) {
            // A non-null trailing object triggers UnsupportedOperationException before any default
            // is applied.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatNumber");
            } else {
                if ((mask & 2) != 0) {
                    isInternational = false;
                }
                return $this.formatNumberForSearch(str, isInternational, continuation);
            }
        }

        /**
         * The mask bit with value 8 marks the fourth parameter, isSpam, as left out, so it becomes
         * true, and the other flags pass through unchanged. For example, mask 8 with isSpam false
         * forwards true, while mask 0 keeps false.
         */
        public static Object searchDatabase(PhoneSearchRepository $this, String str, boolean isExact, boolean useCache, boolean isSpam, Continuation continuation, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchDatabase");
            } else {
                if ((mask & 8) != 0) {
                    isSpam = true;
                }
                return $this.searchDatabase(str, isExact, useCache, isSpam, continuation);
            }
        }
    }
}
