/*
 * Groups the typeface items used for one language and variant, parcelled as lang, then variant,
 * then the item list, and read back by the constructor in that same order.
 */
package com.ralvalor.pdf.utils.font;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import java.util.ArrayList;
import java.util.Objects;

public class TypefaceFallback implements Parcelable {
    public final String lang;
    public final String variant;
    public final ArrayList<TypefaceItem> items;
    
    public TypefaceFallback(Parcel in) {
        lang = in.readString();
        variant = in.readString();
        // Items are rebuilt through TypefaceItem.CREATOR, which must read exactly what
        // TypefaceItem.writeToParcel writes, or the rest of the Parcel is read out of step.
        items = in.createTypedArrayList(TypefaceItem.CREATOR);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TypefaceFallback myObject = (TypefaceFallback) obj;
        // Either string may be null, and Objects.equals treats two nulls as equal; items are
        // compared in list order.
        return Objects.equals(lang, myObject.lang) && Objects.equals(variant, myObject.variant) && Objects.equals(items, myObject.items);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(lang, variant, items);
    }
    
    @Override
    public String toString() {
        return "TypefaceFallback{" + "lang='" + lang + '\'' + ", variant='" + variant + '\'' + ", items=" + items + '}';
    }
    
    public static final Creator<TypefaceFallback> CREATOR = (Creator) new TypedParcelCreator(29);
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lang);
        dest.writeString(variant);
        dest.writeTypedList(items);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
}
