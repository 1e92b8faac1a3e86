/*
 * Parcelable sign-in result that holds a list of names and an optional token. Its status depends
 * only on whether the token is present, and it writes both fields as one safe-parcel object.
 */
package app.signin.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.signin.internal.zah;

import java.util.List;

public final class StatusResult extends AbstractSafeParcelable implements Result {
	/**
	 * Rebuilds instances from a Parcel, so its layout must match field ids 1 and 2 in
	 * writeToParcel.
	 */
	public static final Parcelable.Creator<StatusResult> CREATOR = new zah();
	private final List<String> names;
	private final String token;

	public StatusResult(List<String> list, String str) {
		names = list;
		token = str;
	}

	@Override
	public final Status getStatus() {
		// Any non-null token gives Status.s, and a null token gives Status.w.
		return token != null ? Status.s : Status.w;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		// The returned header position must be passed to finishObjectHeader so the object's length
		// can be filled in.
		int a = SafeParcelWriter.beginObjectHeader(parcel);
		// With false, a null list or token is left out rather than written as a null.
		SafeParcelWriter.writeStringList(parcel, 1, names, false);
		SafeParcelWriter.writeString(parcel, 2, token, false);
		SafeParcelWriter.finishObjectHeader(parcel, a);
	}
}
