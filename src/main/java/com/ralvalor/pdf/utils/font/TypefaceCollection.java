/*
 * Describes a named font family as its own typeface items plus language-specific fallback groups,
 * all sent through a Parcel. The nested lists are rebuilt with TypefaceItem.CREATOR and
 * TypefaceFallback.CREATOR, so the write order (name, items, fallbacks) must match the read order
 * in the constructor.
 */
package com.ralvalor.pdf.utils.font;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import java.util.ArrayList;
import java.util.Objects;

public class TypefaceCollection implements Parcelable {
    public final String name;
    public final ArrayList<TypefaceItem> items;
    public final ArrayList<TypefaceFallback> fallbacks;
    
    public TypefaceCollection(Parcel in) {
        name = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        items = in.createTypedArrayList(TypefaceItem.CREATOR);
        fallbacks = in.createTypedArrayList(TypefaceFallback.CREATOR);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TypefaceCollection myObject = (TypefaceCollection) obj;
        // ArrayList equality goes element by element in order, so the same items in another order
        // make two collections unequal.
        return Objects.equals(name, myObject.name) && Objects.equals(items, myObject.items) && Objects.equals(fallbacks, myObject.fallbacks);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(name, items, fallbacks);
    }
    
    @Override
    public String toString() {
        return "TypefaceCollection{" + "name='" + name + '\'' + ", items=" + items + ", fallbacks=" + fallbacks + '}';
    }
    
    public static final Creator<TypefaceCollection> CREATOR = (Creator) new TypedParcelCreator(28);
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(items);
        dest.writeTypedList(fallbacks);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
}
