/*
 * Binder interface that receives a single d_2 sign-in result through onResult.
 */
package app.signin.result;

import android.os.IInterface;

import com.google.android.gms.signin.internal.d_2;

public interface ResultCallback extends IInterface {
	void onResult(d_2 result);
}
