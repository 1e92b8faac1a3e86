/*
 * Declares suspending phone-number helpers: parsing, as-you-type formatting, region lookup by
 * calling code and hidden-number checks. DefaultImpls carries the default-argument bridge for
 * formatNumber.
 */
package app.repository;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber;
import cz.gartelix.core.dFramework.telephony.models.Region;

import java.util.List;

import kotlin.coroutines.Continuation;

/** Phone number parsing and formatting. */
public interface PhoneNumberRepository {
    Object formatAsYouType(String region, String number, Continuation<? super Result<String, ? extends Exception>> completion);

    /**
     * Delivers a bare String with no Result, unlike getRegionByCode, which wraps a Region.
     */
    Object getRegionCode(int callingCode, Continuation<? super String> completion);

    Object getRegionByCode(int callingCode, Continuation<? super Result<Region, ? extends Exception>> completion);

    Object getRegions(Continuation<? super Result<? extends List<Region>, ? extends Exception>> completion);

    /**
     * The number arrives as a long, which holds no leading zeros.
     */
    Object parseNumber(int callingCode, long phoneNumber, Continuation<? super Result<FormattedNumber, ? extends Exception>> completion);

    abstract class DefaultImpls {
        /** Applies the default value of the flag parameter when its mask bit is set. */
        public static Object formatNumber(PhoneNumberRepository phoneNumberRepository,
            String number, boolean flag, Continuation completion, int mask, Object object) {
            // A non-null last argument marks a super call, which this bridge does not support, so
            // it throws.
            if (object == null) {
                // Bit 2 stands for flag, the second parameter: mask 2 forces false whatever was
                // passed, while mask 0 keeps the passed value; number has no default.
                if ((mask & 2) != 0) {
                    flag = false;
                }
                Object result = phoneNumberRepository.formatNumber(number, flag, completion);
                return result;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatNumber");
        }
    }

    Object formatNumber(String number, boolean flag, Continuation<? super Result<FormattedNumber, ? extends Exception>> completion);

    /**
     * The country code comes wrapped in a Result, so a failed parse arrives as an Exception value.
     */
    Object getCountryCode(String number, Continuation<? super Result<Integer, ? extends Exception>> completion);

    Object getDefaultRegion(Continuation<? super Result<Region, ? extends Exception>> completion);

    /**
     * A bare Boolean with no Result: true for the placeholders that a hidden number comes as.
     */
    Object isHiddenNumber(String number, Continuation<? super Boolean> completion);
}
