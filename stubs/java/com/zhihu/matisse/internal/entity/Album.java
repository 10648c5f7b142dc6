// Matisse (not served): the members the app calls of an album of the media picker, a Parcelable that
// TypedParcelCreator (kind 13) reads back.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Album implements Parcelable {
    public final String id;
    public final Uri coverUri;
    public final String displayName;
    public final long count;

    public Album(Parcel parcel) {
        id = parcel.readString();
        coverUri = parcel.readParcelable(Uri.class.getClassLoader());
        displayName = parcel.readString();
        count = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeParcelable(coverUri, 0);
        parcel.writeString(displayName);
        parcel.writeLong(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
