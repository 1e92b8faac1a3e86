/*
 * Declares suspending queries for number formatting, regions, call-log listing and search, and
 * contact lookup. A DefaultImpls helper fills in the default for formatNumber's includePrefix and
 * then forwards to the interface method.
 */
package dialer.repository;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.device.models.CallLogNumber;
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber;
import cz.gartelix.core.dFramework.telephony.models.Region;

import app.model.PhoneContact;
import app.model.RegionChoice;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Number formatting, region, call log and contact lookups; each answer except isHiddenNumber is
 * wrapped in a Result.
 */
public interface PhoneNumberRepository {
    Object formatNumber(String number, boolean includePrefix, Continuation<? super Result<FormattedNumber, ? extends Exception>> continuation);
    Object isHiddenNumber(String number, Continuation<? super Boolean> continuation);
    Object getCallLogNumbers(Continuation<? super Result<? extends List<CallLogNumber>, ? extends Exception>> continuation);
    Object getDefaultRegion(Continuation<? super Result<Region, ? extends Exception>> continuation);
    Object getContactList(Continuation<? super Result<? extends List<PhoneContact>, ? extends Exception>> continuation);
    /**
     * The call-log search takes a free query string, while getCallLogNumbers takes no input.
     */
    Object findCallLogNumbers(String query, Continuation<? super Result<? extends List<CallLogNumber>, ? extends Exception>> continuation);
    /**
     * The region is looked up by a numeric country code rather than by a number string.
     */
    Object getRegionByCode(int countryCode, Continuation<? super Result<Region, ? extends Exception>> continuation);
    Object lookupContact(String number, Continuation<? super Result<PhoneContact, ? extends Exception>> continuation);
    Object getRegionChoice(Continuation<? super Result<RegionChoice, ? extends Exception>> continuation);

    public static abstract class DefaultImpls {
        /**
         * Callers that leave out arguments pass a bitmask, where the bit with value 2 marks
         * includePrefix as left out, so it becomes false. For example, mask 2 with includePrefix
         * true still forwards false, while mask 0 keeps the caller's value. A non-null obj is
         * rejected with UnsupportedOperationException.
         */
        public static Object formatNumber(PhoneNumberRepository $this, String str, boolean includePrefix, Continuation continuation, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatNumber");
            } else {
                if ((mask & 2) != 0) {
                    includePrefix = false;
                }
            }
            // Forwards to the instance method, so the implementation's own formatNumber does the
            // work.
            return $this.formatNumber(str, includePrefix, continuation);
        }
    }
}
