/*
 * Creates objects from a Parcel for one of nine kinds chosen at construction. Kind 0 hands the
 * parcel to TypefaceItem, while kinds 1 to 5 read and drop one int and then return a new empty
 * file object. Kinds 6 and above read the SafeParcel layout of Google sign-in types field by
 * field, then pass the collected values with the target class to newHidden. newArray uses the same
 * kind-to-type mapping to build typed arrays.
 */
package app.parcel2

import android.accounts.Account
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.api.Scope
import com.ralvalor.pdf.utils.font.TypefaceItem
import com.ralvalor.pdfeditorandriod.utils.file.DirectoryFile
import com.ralvalor.pdfeditorandriod.utils.file.DocFile
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import com.ralvalor.pdfeditorandriod.utils.file.UnSupportFile
import app.parcel.newHidden
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

/**
 * kind is fixed per instance, so each instance produces one type; any kind above 7 means the
 * sign-in options extension.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            0 -> TypefaceItem(parcel)
            1 -> {
                // The int is read only to advance the parcel; its value is unused, so the file
                // object comes back empty whatever was written.
                parcel.readInt()
                DirectoryFile()
            }
            2 -> {
                parcel.readInt()
                DocFile()
            }
            3 -> {
                parcel.readInt()
                ImageFile()
            }
            4 -> {
                parcel.readInt()
                PdfFile()
            }
            5 -> {
                parcel.readInt()
                UnSupportFile()
            }
            6 -> {
                // validateObjectHeader returns the end position of this object, and the loop reads
                // fields until the parcel reaches it.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var email: String? = null
                var id: String? = null
                var tokenId: String? = null
                var familyName: String? = null
                var photoUrl: Uri? = null
                var givenName: String? = null
                var obfuscatedIdentifier: String? = null
                var scopes: ArrayList<Scope>? = null
                var serverAuthCode: String? = null
                var idToken: String? = null
                // Any field missing from the parcel keeps its default: null, 0 or 0L.
                var expirationTime = 0L
                var version = 0
                while (parcel.dataPosition() < end) {
                    // Each field starts with a header int; toChar keeps only its low 16 bits,
                    // which are matched against the field ids. The header is passed to each read
                    // call so the reader can take the field's size from it.
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> email = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> id = SafeParcelReader.createString(parcel, header)
                        '\u0004' -> tokenId = SafeParcelReader.createString(parcel, header)
                        '\u0005' -> familyName = SafeParcelReader.createString(parcel, header)
                        '\u0006' -> photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR)
                        '\u0007' -> givenName = SafeParcelReader.createString(parcel, header)
                        '\b' -> expirationTime = SafeParcelReader.readLong(parcel, header)
                        '\t' -> obfuscatedIdentifier = SafeParcelReader.createString(parcel, header)
                        '\n' -> scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR)
                        '\u000b' -> serverAuthCode = SafeParcelReader.createString(parcel, header)
                        '\u000c' -> idToken = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // ensureAtEnd fails when reading did not stop exactly at end, so a field that
                // overran the object is not accepted.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Values are passed in field-id order, 1 to 12, so reordering them would shift
                // every later argument.
                newHidden(GoogleSignInAccount::class.java, version, email, id, tokenId, familyName, photoUrl, givenName,
                    expirationTime, obfuscatedIdentifier, scopes, serverAuthCode, idToken)
            }
            7 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var version = 0
                var scopes: ArrayList<Scope>? = null
                var selectedAccount: Account? = null
                // The three flags default to false and the extension list to null when their
                // fields are absent.
                var nameLimited = false
                var serverAuthRequested = false
                var forceRefreshToken = false
                var serverClientId: String? = null
                var hostedDomain: String? = null
                var extensions: List<GoogleSignInOptionsExtensionParcelable>? = null
                var logSessionId: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR)
                        '\u0003' -> selectedAccount = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR)
                        '\u0004' -> nameLimited = SafeParcelReader.readBoolean(parcel, header)
                        '\u0005' -> serverAuthRequested = SafeParcelReader.readBoolean(parcel, header)
                        '\u0006' -> forceRefreshToken = SafeParcelReader.readBoolean(parcel, header)
                        '\u0007' -> serverClientId = SafeParcelReader.createString(parcel, header)
                        '\b' -> hostedDomain = SafeParcelReader.createString(parcel, header)
                        '\t' -> extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR)
                        '\n' -> logSessionId = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Keys each extension by its type. A null list gives an empty map, never null. When
                // two extensions share a key, the later one wins.
                val tmp = HashMap<Any, GoogleSignInOptionsExtensionParcelable>()
                if (extensions != null) {
                    for (ext in extensions) {
                        tmp[ext.type] = ext
                    }
                }
                // The keyed map tmp is passed in the slot after hostedDomain, not the raw
                // extension list.
                newHidden(GoogleSignInOptions::class.java, version, scopes, selectedAccount, nameLimited, serverAuthRequested,
                    forceRefreshToken, serverClientId, hostedDomain, tmp, logSessionId)
            }
            else -> {
                // Extension object: version, type and a Bundle; type stays 0 and the bundle stays
                // null when absent.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var version = 0
                var type = 0
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> type = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> bundle = SafeParcelReader.createBundle(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                newHidden(GoogleSignInOptionsExtensionParcelable::class.java, version, type, bundle)
            }
        }
    }

    /**
     * Each array is created with its concrete element type and then cast; the cast is unchecked,
     * so storing any other type in the returned array throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<TypefaceItem>(size)
            1 -> arrayOfNulls<DirectoryFile>(size)
            2 -> arrayOfNulls<DocFile>(size)
            3 -> arrayOfNulls<ImageFile>(size)
            4 -> arrayOfNulls<PdfFile>(size)
            5 -> arrayOfNulls<UnSupportFile>(size)
            6 -> arrayOfNulls<GoogleSignInAccount>(size)
            7 -> arrayOfNulls<GoogleSignInOptions>(size)
            else -> arrayOfNulls<GoogleSignInOptionsExtensionParcelable>(size)
        } as Array<Any?>
    }
}
