// Matisse (not served): the members the app calls of a picked image or video, a Parcelable that
// TypedParcelCreator (kind 14) reads back.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    public final long duration;

    public Item(Parcel parcel) {
        id = parcel.readLong();
        mimeType = parcel.readString();
        uri = parcel.readParcelable(Uri.class.getClassLoader());
        size = parcel.readLong();
        duration = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(mimeType);
        parcel.writeParcelable(uri, 0);
        parcel.writeLong(size);
        parcel.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
