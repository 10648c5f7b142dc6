/*
 * A value object pairing a library name with its version string. Equality and hashing both use the
 * two fields, so two instances with the same name and version are interchangeable as set members
 * or map keys.
 */
package versioning;

public final class LibraryVersion {
    public final String version;
    public final String libraryName;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked here. equals and hashCode call methods on libraryName, so
        // they need it non-null.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        // Both fields must match. A different name with the same version is not equal.
        return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes both field hashes with the constant 1000003, so that swapping name and version
        // usually gives a different hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.activity.result.StringBuilderHelper.concat(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
