package app.repository;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.device.models.CallLogNumber;
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber;

import app.model.DeviceDetails;
import app.model.PhoneContact;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

/** Device call log and number information access. */
public interface CallLogSource {
    /**
     * Methods suspend through the Continuation parameter. Failures are wrapped in Result, except
     * in the Boolean, String and DeviceDetails calls.
     */
    Object getCallLogNumbers(Continuation<? super Result<? extends List<CallLogNumber>, ? extends Exception>> completion);

    Object getContactList(Continuation<? super Result<? extends List<PhoneContact>, ? extends Exception>> completion);

    Object findContact(FormattedNumber formattedNumber, Continuation<? super Result<PhoneContact, ? extends Exception>> completion);

    Object getCallLogNumbersFor(FormattedNumber formattedNumber,
        Continuation<? super Result<? extends List<CallLogNumber>, ? extends Exception>> completion);

    Object encodeBase64(String number, Continuation<? super Result<String, ? extends Exception>> completion);

    Object writeZipFile(String content, String fileName, String zipName,
        Continuation<? super Result<? extends File, ? extends Exception>> completion);

    Object getDeviceDetails(Continuation<? super DeviceDetails> completion);

    /**
     * This wraps the Long in a Result.
     */
    Object getLastCallTime(Continuation<? super Result<Long, ? extends Exception>> completion);

    /**
     * Bare Boolean, with no error channel.
     */
    Object deleteFile(String fileName, Continuation<? super Boolean> completion);

    /**
     * Accepts any Object and delivers a String.
     */
    Object toJsonString(Object array, Continuation<? super String> completion);
}
