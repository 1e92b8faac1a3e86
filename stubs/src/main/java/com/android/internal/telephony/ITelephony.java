package com.android.internal.telephony;

import android.os.RemoteException;

/**
 * STAND-IN, for compiling only: the platform's hidden telephony interface as it stood below
 * Android P, with the one member the app calls there (BaseCallInformationService.endCall ends a
 * call through it on those versions). The platform classes built against (android-all, API 35)
 * still hold this interface but no longer its endCall; at run time the device's own class is used.
 */
public interface ITelephony {
    boolean endCall() throws RemoteException;
}
