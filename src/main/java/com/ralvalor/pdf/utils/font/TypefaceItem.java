/*
 * Describes one face of a font by name, weight, style, index and an optional map of variation axes
 * keyed by string. writeToParcel writes the four scalars, then an axis count, then that many key
 * and axis pairs, and the Parcel constructor reads the same layout back.
 */
package com.ralvalor.pdf.utils.font;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.parcel2.ParcelCreator;

public class TypefaceItem implements Parcelable {
    public final String name;
    public final int weight;
    public final int style;
    public final int index;
    public final HashMap<String, TypefaceAxis> axises;
    
    public TypefaceItem(Parcel p) {
        name = p.readString();
        weight = p.readInt();
        style = p.readInt();
        index = p.readInt();
        // A count of zero stands for no axes, so a null map and an empty map both come back as
        // null.
        int count = p.readInt();
        if (count > 0) {
            axises = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                // Each entry is read as its key string followed by the parcelled axis; if a key
                // repeats, the later axis replaces the earlier one.
                axises.put(p.readString(), (TypefaceAxis) p.readParcelable(TypefaceAxis.class.getClassLoader()));
            }
        } else {
            axises = null;
        }
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TypefaceItem that = (TypefaceItem) o;
        return weight == that.weight && style == that.style && index == that.index && Objects.equals(name, that.name) && Objects.equals(axises, that.axises);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(name, weight, style, index, axises);
    }
    
    @Override
    public String toString() {
        return "TypefaceItem{" + "name='" + name + '\'' + ", weight=" + weight + ", style=" + style + ", index=" + index + ", axises=" + axises + '}';
    }
    
    public static final Creator<TypefaceItem> CREATOR = (Creator) new ParcelCreator(0);
    
    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(name);
        p.writeInt(weight);
        p.writeInt(style);
        p.writeInt(index);
        int size = axises == null ? 0 : axises.size();
        p.writeInt(size);
        if (size > 0) {
            // HashMap order is unspecified, but the reader rebuilds a map, so the order of the
            // pairs does not matter.
            for (Map.Entry<String, TypefaceAxis> e : axises.entrySet()) {
                p.writeString(e.getKey());
                p.writeParcelable(e.getValue(), flags);
            }
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
}
