/*
 * Carries one font variation axis as a tag and a value, passed through a Parcel; the reading
 * constructor and writeToParcel must keep the same field order, tag first, then value.
 */
package com.ralvalor.pdf.utils.font;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import java.util.Objects;

public class TypefaceAxis implements Parcelable {
    public final String tag;
    public final float styleValue;
    
    public TypefaceAxis(Parcel in) {
        tag = in.readString();
        styleValue = in.readFloat();
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TypefaceAxis that = (TypefaceAxis) o;
        // Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which matches how
        // hashCode boxes the float.
        return Float.compare(that.styleValue, styleValue) == 0 && Objects.equals(tag, that.tag);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(tag, styleValue);
    }
    
    @Override
    public String toString() {
        return "TypefaceAxis{" + "tag='" + tag + '\'' + ", styleValue=" + styleValue + '}';
    }
    
    public static final Creator<TypefaceAxis> CREATOR = (Creator) new TypedParcelCreator(27);
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors the order the Parcel constructor reads.
        dest.writeString(tag);
        dest.writeFloat(styleValue);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
}
