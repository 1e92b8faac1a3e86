/*
 * Holds one blacklisted number with its display data, community counters and two flags, and
 * flattens it to and from an Android Parcel. A Parcel is read back in sequence, so writeToParcel
 * and CREATOR.createFromParcel must keep the same field order and types. The nested
 * FormattedNumber is written and read by its own parcel code in the middle of the stream.
 */
package cz.gartelix.core.dFramework.database.models

import android.os.Parcel
import android.os.Parcelable
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

data class Blacklist constructor(
    val createdAt: Long,
    var name: String,
    var comment: String,
    var photoUri: String,
    var numberType: NumberType,
    var formattedNumber: FormattedNumber,
    var reportsCount: Int = 0,
    var commentsCount: Int = 0,
    var deleted: Boolean = false,
    var shareWithCommunity: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(createdAt)
        out.writeString(name)
        out.writeString(comment)
        out.writeString(photoUri)
        // The enum is stored by its name and restored with valueOf, which throws on a name with no
        // matching constant.
        out.writeString(numberType.name)
        formattedNumber.writeToParcel(out, flags)
        out.writeInt(reportsCount)
        out.writeInt(commentsCount)
        // Booleans are written as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt((if (deleted) 1 else 0))
        out.writeInt((if (shareWithCommunity) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Blacklist> = object : Parcelable.Creator<Blacklist> {
            override fun createFromParcel(parcel: Parcel): Blacklist {
                return Blacklist(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    NumberType.valueOf(parcel.readString()!!),
                    FormattedNumber.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Blacklist?> {
                return arrayOfNulls(size)
            }
        }
    }
}
