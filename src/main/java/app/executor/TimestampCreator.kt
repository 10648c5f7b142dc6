/*
 * Rebuilds a Timestamp from a Parcel by reading a long and then an int, so the parcel must hold
 * seconds followed by nanoseconds.
 */
package app.executor

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

class TimestampCreator : Parcelable.Creator<Timestamp> {
    override fun createFromParcel(source: Parcel): Timestamp {
        return Timestamp(source.readLong(), source.readInt())
    }

    override fun newArray(size: Int): Array<Timestamp?> {
        return arrayOfNulls<Timestamp>(size)
    }
}
