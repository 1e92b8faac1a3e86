package cz.gartelix.core.dFramework.telephony.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A phone number split into calling code and national number, with its original and its display
 * form. regionCode is the region of the calling code and may be filled in later.
 */
data class FormattedNumber(
    val countryCode: Int,
    var regionCode: String,
    val nationalNumber: Long,
    val originalNumber: String,
    val formattedNumber: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(countryCode)
        out.writeString(regionCode)
        out.writeLong(nationalNumber)
        out.writeString(originalNumber)
        out.writeString(formattedNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormattedNumber> = object : Parcelable.Creator<FormattedNumber> {
            override fun createFromParcel(parcel: Parcel): FormattedNumber {
                return FormattedNumber(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FormattedNumber?> {
                return arrayOfNulls(size)
            }
        }
    }
}
