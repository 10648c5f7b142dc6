/*
 * Turns parcel data into objects of many library and app classes, and makes arrays for them, with
 * the class picked by an integer fixed when the creator is built. Most branches read the
 * safe-parcel layout: validate the object header to learn where the object ends, loop over field
 * headers and route each field by its id, skip ids that have no branch, check that the loop
 * stopped exactly at the end, then call a public constructor or one found by reflection through
 * newHidden. The other branches read a plain sequence of values, so their reads must follow the
 * writer's order exactly. The companion passes a GetServiceRequest to its own writer, and branch 3
 * reads that class back.
 */
package app.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import app.font.charset.AnnotationTool
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.BinderWrapper
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.zzk
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.common.server.FavaDiagnosticsEntity
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.server.response.FastJsonResponse.Field
import com.google.android.gms.common.server.response.SafeParcelResponse
import com.google.android.gms.common.server.response.zal
import com.google.android.gms.common.server.response.zam
import com.google.android.gms.common.server.response.zan
import com.google.android.gms.common.stats.WakeLockEvent
import com.ralvalor.pdf.utils.font.TypefaceAxis
import com.ralvalor.pdf.utils.font.TypefaceCollection
import com.ralvalor.pdf.utils.font.TypefaceFallback
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.bean.TableImageBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.PdfInfo
import com.ralvalor.pdfeditorandriod.db.table.Recent
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction
import com.ralvalor.pdfeditorandriod.utils.file.FileType
import com.tencent.mmkv.ParcelableMMKV
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import kotlinx.parcelize.parcelableCreator
import java.util.ArrayList
import java.util.Date

/** Builds a library object through its non-public constructor that takes these arguments. */
@Suppress("UNCHECKED_CAST")
internal fun <T> newHidden(cls: Class<T>, vararg args: Any?): T = cls.declaredConstructors.first { c ->
    c.parameterCount == args.size && c.parameterTypes.indices.all { args[it] == null || c.parameterTypes[it].kotlin.javaObjectType.isInstance(args[it]) }
}.apply { isAccessible = true }.newInstance(*args) as T

/**
 * One creator instance serves one class: type selects it in both createFromParcel and newArray.
 * Values 0 to 28 each name a class, and any other value, negative ones included, falls to
 * TypefaceFallback. Because the mapping is spelled out twice, a new type number has to be added to
 * both when blocks with the same class, or arrays and objects would disagree. The unchecked-cast
 * suppression covers the casts from the reader's generic results to typed arrays and lists.
 */
@Suppress("UNCHECKED_CAST")
class TypedParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Reads one object starting at the parcel's current position and leaves the position just past
     * it. The result is nullable, and branch 8 returns null when a file descriptor is missing.
     * Branches that apply !! to a field throw NullPointerException when that field is absent.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (type) {
            // Delegates wholly to the library's own creator, so the BinderWrapper layout is
            // decided there and not in this class.
            0 -> BinderWrapper.CREATOR.createFromParcel(parcel)
            // Reads four ids (1 a Bundle, 2 a Feature array, 3 an int, 4 a
            // ConnectionTelemetryConfiguration) and builds zzk from them through newHidden, in
            // that same order.
            1 -> {
                // end position of the object's fields
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                // These defaults are what the constructor receives for any id the parcel leaves
                // out: null for the objects and 0 for the int.
                var features: Array<Feature>? = null
                var configuration: ConnectionTelemetryConfiguration? = null
                var bundle: Bundle? = null
                var intValue = 0
                // Each reader call consumes its whole field, so the position moves field by field
                // toward end. skipUnknownField passes over ids with no branch and keeps the
                // position aligned with the next header.
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    // the low 16 bits of a field header hold the field id
                    when (Char(header.toUShort())) {
                        '\u0001' -> bundle = SafeParcelReader.createBundle(parcel, header)
                        '\u0002' -> features = SafeParcelReader.createTypedArray(
                            parcel,
                            header,
                            Feature.CREATOR
                        ) as Array<Feature>?
                        '\u0003' -> intValue = SafeParcelReader.readInt(parcel, header)
                        '\u0004' -> configuration =
                            SafeParcelReader.createParcelable(
                                parcel,
                                header,
                                ConnectionTelemetryConfiguration.CREATOR
                            ) as ConnectionTelemetryConfiguration?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // ensureAtEnd throws when the position is not exactly end. A field that ran past
                // the object, or a loop that stopped short, is therefore reported instead of being
                // read as the next object's data.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // newHidden takes the first constructor, in the order getDeclaredConstructors
                // returns them, whose parameter count equals the argument count and whose
                // parameters fit each non-null argument's boxed type. Through javaObjectType, the
                // Integer boxed from intValue fits an int parameter. A null argument passes any
                // type check, so with several same-sized constructors the first that fits wins. If
                // none fits, first throws NoSuchElementException.
                newHidden(zzk::class.java, bundle, features, intValue, configuration)
            }
            // Reads six ids and passes them to the public ConnectionTelemetryConfiguration
            // constructor in id order. Ids 4 and 6 are both int arrays and become the fourth and
            // sixth arguments.
            2 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                // Only the root configuration lacks a usable default. The flags fall back to
                // false, the arrays to null and the int to 0.
                var rootConfiguration: RootTelemetryConfiguration? = null
                var firstFlag = false
                var secondFlag = false
                var firstIntArray: IntArray? = null
                var intValue = 0
                var secondIntArray: IntArray? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> rootConfiguration =
                            SafeParcelReader.createParcelable(
                                parcel,
                                header,
                                RootTelemetryConfiguration.CREATOR
                            ) as RootTelemetryConfiguration?
                        '\u0002' -> firstFlag = SafeParcelReader.readBoolean(parcel, header)
                        '\u0003' -> secondFlag = SafeParcelReader.readBoolean(parcel, header)
                        '\u0004' -> firstIntArray = SafeParcelReader.createIntArray(parcel, header)
                        '\u0005' -> intValue = SafeParcelReader.readInt(parcel, header)
                        '\u0006' -> secondIntArray = SafeParcelReader.createIntArray(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // rootConfiguration!! throws NullPointerException when id 1 was absent or read as
                // null, so this branch requires that one field and lets the other five default.
                ConnectionTelemetryConfiguration(
                    rootConfiguration!!,
                    firstFlag,
                    secondFlag,
                    firstIntArray,
                    intValue,
                    secondIntArray
                )
            }
            // Reads a GetServiceRequest from up to fourteen ids, 1 to 8 and 10 to 15. Id 9 has no
            // branch and is skipped like any unknown id.
            3 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var firstInt = 0
                var secondInt = 0
                var thirdInt = 0
                var firstString: String? = null
                var binder: IBinder? = null
                // Unlike the nulls elsewhere, scopes, bundle and the first feature array start
                // non-null, so an absent field reaches the constructor as an empty value. A field
                // that is present replaces the default with whatever the reader returns, null
                // included.
                var scopes: Array<Scope>? = emptyArray()
                var bundle: Bundle? = Bundle()
                var account: Account? = null
                var firstFeatures: Array<Feature>? = emptyArray()
                // Starts as the same default array as firstFeatures, so an absent id 11 means both
                // hold the empty default.
                var secondFeatures: Array<Feature>? = firstFeatures
                var firstFlag = false
                var fourthInt = 0
                var secondFlag = false
                var secondString: String? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    // The escapes stand for ids as numbers: '\b' is 8, '\n' is 10 and '\r' is 13.
                    // The branches therefore cover 1 to 8 and then 10 to 15, with no 9.
                    when (Char(header.toUShort())) {
                        '\u0001' -> firstInt = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> secondInt = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> thirdInt = SafeParcelReader.readInt(parcel, header)
                        '\u0004' -> firstString = SafeParcelReader.createString(parcel, header)
                        '\u0005' -> binder = SafeParcelReader.readIBinder(parcel, header)
                        '\u0006' -> scopes = SafeParcelReader.createTypedArray(
                            parcel,
                            header,
                            Scope.CREATOR
                        ) as Array<Scope>?
                        '\u0007' -> bundle = SafeParcelReader.createBundle(parcel, header)
                        '\b' -> account = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            Account.CREATOR
                        ) as Account?
                        '\n' -> firstFeatures = SafeParcelReader.createTypedArray(
                            parcel,
                            header,
                            Feature.CREATOR
                        ) as Array<Feature>?
                        '\u000b' -> secondFeatures = SafeParcelReader.createTypedArray(
                            parcel,
                            header,
                            Feature.CREATOR
                        ) as Array<Feature>?
                        '\u000c' -> firstFlag = SafeParcelReader.readBoolean(parcel, header)
                        '\r' -> fourthInt = SafeParcelReader.readInt(parcel, header)
                        '\u000e' -> secondFlag = SafeParcelReader.readBoolean(parcel, header)
                        '\u000f' -> secondString = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Fourteen values are passed in id order, so newHidden looks for a
                // fourteen-parameter constructor. The four ints and two flags are boxed and fit
                // primitive parameters, while nulls such as an absent binder, account or string
                // fit any parameter type.
                newHidden(GetServiceRequest::class.java,
                    firstInt,
                    secondInt,
                    thirdInt,
                    firstString,
                    binder,
                    scopes,
                    bundle,
                    account,
                    firstFeatures,
                    secondFeatures,
                    firstFlag,
                    fourthInt,
                    secondFlag,
                    secondString
                )
            }
            // Builds ModuleAvailabilityResponse with its public constructor. An absent id leaves
            // false or 0.
            4 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var flag = false
                var intValue = 0
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    // Id 1 is the boolean and id 2 the int, in the constructor's order.
                    when (Char(header.toUShort())) {
                        '\u0001' -> flag = SafeParcelReader.readBoolean(parcel, header)
                        '\u0002' -> intValue = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                ModuleAvailabilityResponse(
                    flag,
                    intValue
                )
            }
            // Only id 1 is read. When it is absent, the response is built with a null
            // PendingIntent.
            5 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var pendingIntent: PendingIntent? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> pendingIntent =
                            SafeParcelReader.createParcelable(
                                parcel,
                                header,
                                PendingIntent.CREATOR
                            ) as PendingIntent?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                ModuleInstallIntentResponse(pendingIntent)
            }
            // Uses the same pair of types as branch 4 but with the ids swapped: here id 1 is the
            // int and id 2 the boolean, and ModuleInstallResponse takes them in that order.
            6 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var flag = false
                var intValue = 0
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> intValue = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> flag = SafeParcelReader.readBoolean(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                ModuleInstallResponse(
                    intValue,
                    flag
                )
            }
            // The two longs are read with readLongObject, so they stay null when their ids are
            // absent and reach the constructor as nullable values, unlike the ints, which default
            // to 0. All five values go to the constructor in id order.
            7 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var firstLong: Long? = null
                var secondLong: Long? = null
                var firstInt = 0
                var secondInt = 0
                var thirdInt = 0
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> firstInt = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> secondInt = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> firstLong =
                            SafeParcelReader.readLongObject(parcel, header)
                        '\u0004' -> secondLong =
                            SafeParcelReader.readLongObject(parcel, header)
                        '\u0005' -> thirdInt = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                ModuleInstallStatusUpdate(
                    firstInt,
                    secondInt,
                    firstLong,
                    secondLong,
                    thirdInt
                )
            }
            // This branch uses a plain layout with no object header: a string, two file
            // descriptors, then a second string, read in that order.
            8 -> {
                val firstString = parcel.readString()
                val firstDescriptor =
                    ParcelFileDescriptor.CREATOR.createFromParcel(parcel)
                val secondDescriptor =
                    ParcelFileDescriptor.CREATOR.createFromParcel(parcel)
                val secondString = parcel.readString()
                // All four values are read before this check, so the parcel position is past the
                // whole object even when the branch yields null.
                if (firstDescriptor == null || secondDescriptor == null) {
                    null
                } else {
                    // detachFd hands each raw descriptor number to ParcelableMMKV, and the
                    // ParcelFileDescriptor stops owning it, so closing the wrapper objects does
                    // not close the descriptors passed on.
                    ParcelableMMKV(
                        firstDescriptor.detachFd(),
                        secondDescriptor.detachFd(),
                        firstString,
                        secondString
                    )
                }
            }
            // Reads FavaDiagnosticsEntity from ids 1 to 3: an int, a string and an int, in
            // constructor order.
            9 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var firstInt = 0
                var secondInt = 0
                var string: String? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> firstInt = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> string = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> secondInt = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // string!! makes id 2 required: without it the branch throws NullPointerException,
                // while missing ints default to 0.
                FavaDiagnosticsEntity(
                    firstInt,
                    string!!,
                    secondInt
                )
            }
            // Builds zaa from an int at id 1 and a StringToIntConverter at id 2. The converter is
            // read with the library's own creator, not with branch 11 of this class.
            10 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var converter: StringToIntConverter? = null
                var intValue = 0
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> intValue = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> converter = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            StringToIntConverter.CREATOR
                        ) as StringToIntConverter?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // When the converter is absent and passed as null, any two-parameter constructor
                // of zaa whose first parameter accepts the boxed int fits the newHidden check.
                newHidden(zaa::class.java,
                    intValue,
                    converter
                )
            }
            // Builds StringToIntConverter from an int at id 1 and a typed list at id 2, with each
            // element read by zac.CREATOR. An absent list reaches the constructor as null.
            11 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var list: ArrayList<zac>? = null
                var intValue = 0
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> intValue = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> list = SafeParcelReader.createTypedList(
                            parcel,
                            header,
                            zac.CREATOR
                        ) as ArrayList<zac>?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                newHidden(StringToIntConverter::class.java,
                    intValue,
                    list
                )
            }
            // Builds zac from ids 1 to 3 (int, string, int) in constructor order. This is the same
            // id shape as branch 9, but here the string may stay null.
            12 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var firstInt = 0
                var secondInt = 0
                var string: String? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> firstInt = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> string = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> secondInt = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                newHidden(zac::class.java,
                    firstInt,
                    string,
                    secondInt
                )
            }
            // Album and Item read their own fields through their parcel constructors, so their
            // layouts live in those classes.
            13 -> Album(parcel)
            14 -> Item(parcel)
            // Builds zam from an int, a string and a Field at ids 1 to 3. Field.CREATOR is cast to
            // a creator of Field<*, *> because the reader needs one concrete creator type.
            15 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var intValue = 0
                var string: String? = null
                var field: Field<*, *>? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> intValue = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> string = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> field =
                            SafeParcelReader.createParcelable(parcel, header, Field.CREATOR as Parcelable.Creator<Field<*, *>>) as Field<*, *>?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                newHidden(zam::class.java,
                    intValue,
                    string,
                    field
                )
            }
            // Builds zan from an int at id 1, a list of zal at id 2 and a string at id 3.
            16 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var list: ArrayList<zal>? = null
                var string: String? = null
                var intValue = 0
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    // Id 2 is the list and id 3 the string.
                    when (Char(header.toUShort())) {
                        '\u0001' -> intValue = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> list = SafeParcelReader.createTypedList(
                            parcel,
                            header,
                            zal.CREATOR
                        ) as ArrayList<zal>?
                        '\u0003' -> string = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                newHidden(zan::class.java,
                    intValue,
                    list,
                    string
                )
            }
            // Builds zal with the string and list ids swapped compared with branch 16: id 2 is the
            // string and id 3 the list of zam, matching the int, string, list order of the
            // arguments.
            17 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var list: ArrayList<zam>? = null
                var string: String? = null
                var intValue = 0
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> intValue = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> string = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> list = SafeParcelReader.createTypedList(
                            parcel,
                            header,
                            zam.CREATOR
                        ) as ArrayList<zam>?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                newHidden(zal::class.java,
                    intValue,
                    string,
                    list
                )
            }
            // Builds SafeParcelResponse from an int, a raw byte block at id 2 and a zan at id 3.
            // The byte block is not decoded here but kept as its own Parcel.
            18 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                var intValue = 0
                var data: Parcel? = null
                var response: zan? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> intValue = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> {
                            // copy the raw field bytes into a separate parcel
                            val size: Int = SafeParcelReader.readSize(parcel, header)
                            // readSize has already moved past the header and any size word, so
                            // this is where the field's bytes start.
                            val dataPosition: Int = parcel.dataPosition()
                            // A zero-length field leaves data null and needs no skip, because no
                            // bytes follow the size.
                            if (size == 0) {
                                data = null
                            } else {
                                // The copy is handed to SafeParcelResponse and is not recycled
                                // here.
                                val copy: Parcel = Parcel.obtain()
                                // appendFrom copies size bytes, starting at dataPosition, into the
                                // copy.
                                copy.appendFrom(parcel, dataPosition, size)
                                data = copy
                                // appendFrom leaves the source position where it was, so this jump
                                // is needed. Without it the loop would read the copied bytes as
                                // the next header. Example: if the bytes start at 40 and size is
                                // 24, bytes 40 to 63 are copied and reading resumes at 64.
                                parcel.setDataPosition(dataPosition + size)
                            }
                        }
                        '\u0003' -> response = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            zan.CREATOR
                        ) as zan?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // intValue, data and response go to newHidden in id order. A null data or response
                // fits any parameter type.
                newHidden(SafeParcelResponse::class.java,
                    intValue,
                    data,
                    response
                )
            }
            // Plain layout for AnnotationInfo: two longs and an int, then a presence int for the
            // tool, two strings, an int, a presence int for the list, and after the list a string
            // and two booleans stored as ints.
            19 -> {
                val firstLong = parcel.readLong()
                val secondLong = parcel.readLong()
                val firstInt = parcel.readInt()
                // A nonzero value means an enum constant name follows. valueOf needs that name to
                // match an AnnotationTool constant exactly, or it throws IllegalArgumentException.
                val hasTool = parcel.readInt()
                var tool: AnnotationTool? = null
                if (hasTool != 0) {
                    tool = AnnotationTool.valueOf(parcel.readString())
                }
                val firstString = parcel.readString()
                val secondString = parcel.readString()
                val secondInt = parcel.readInt()
                // The first int only says whether a list follows. When it is nonzero, a second int
                // gives the count, so listSize is read twice. Example: 1 then 2 means two
                // serializable items follow, while 0 means no count is written and the list stays
                // null.
                var listSize = parcel.readInt()
                var list: ArrayList<Any?>? = null
                if (listSize != 0) {
                    listSize = parcel.readInt()
                    list = ArrayList(listSize)
                    var i = 0
                    while (i < listSize) {
                        // Each item comes from readSerializable, so its class must be serializable
                        // and loadable in this process.
                        list.add(parcel.readSerializable())
                        i++
                    }
                }
                // Kotlin evaluates arguments left to right, so the three inline reads in the last
                // arguments happen after the list, in the order they are listed.
                AnnotationInfo(
                    firstLong,
                    secondLong,
                    firstInt,
                    tool,
                    firstString,
                    secondString,
                    secondInt,
                    list,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }
            // Two strings, read in constructor order.
            20 -> {
                val firstString = parcel.readString()
                val secondString = parcel.readString()
                PdfPath(
                    firstString,
                    secondString
                )
            }
            // Three ints, read in constructor order.
            21 -> {
                val firstInt = parcel.readInt()
                val secondInt = parcel.readInt()
                val thirdInt = parcel.readInt()
                TableImageBean(
                    firstInt,
                    secondInt,
                    thirdInt
                )
            }
            // Builds WakeLockEvent from ids 1, 2, 4, 5, 6, 8 and 10 to 18. Ids 3, 7 and 9 have no
            // branch and are skipped.
            22 -> {
                val end =
                    SafeParcelReader.validateObjectHeader(parcel)
                // The variable names count values by constructor position, not by id. For example,
                // secondInt comes from id 11 and is the third argument, and secondString comes
                // from id 12 and is the seventh.
                var firstString: String? = null
                var list: ArrayList<Int>? = null
                var secondString: String? = null
                var thirdString: String? = null
                var fourthString: String? = null
                var fifthString: String? = null
                var firstLong: Long = 0
                var secondLong: Long = 0
                var thirdLong: Long = 0
                var firstInt = 0
                var secondInt = 0
                var thirdInt = 0
                var fourthInt = 0
                var floatValue = 0.0f
                var flag = false
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (Char(header.toUShort())) {
                        '\u0001' -> firstInt = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> firstLong = SafeParcelReader.readLong(parcel, header)
                        '\u0004' -> firstString = SafeParcelReader.createString(parcel, header)
                        '\u0005' -> thirdInt = SafeParcelReader.readInt(parcel, header)
                        '\u0006' -> list = SafeParcelReader.createIntegerList(parcel, header)
                        '\b' -> secondLong = SafeParcelReader.readLong(parcel, header)
                        '\n' -> thirdString = SafeParcelReader.createString(parcel, header)
                        '\u000b' -> secondInt = SafeParcelReader.readInt(parcel, header)
                        '\u000c' -> secondString = SafeParcelReader.createString(parcel, header)
                        '\r' -> fourthString = SafeParcelReader.createString(parcel, header)
                        '\u000e' -> fourthInt = SafeParcelReader.readInt(parcel, header)
                        '\u000f' -> floatValue = SafeParcelReader.readFloat(parcel, header)
                        '\u0010' -> thirdLong = SafeParcelReader.readLong(parcel, header)
                        '\u0011' -> fifthString = SafeParcelReader.createString(parcel, header)
                        '\u0012' -> flag = SafeParcelReader.readBoolean(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Fifteen values go to newHidden in constructor order, which differs from id
                // order. The long, float and boolean defaults are boxed and fit primitive
                // parameters through javaObjectType.
                newHidden(WakeLockEvent::class.java,
                    firstInt,
                    firstLong,
                    secondInt,
                    firstString,
                    thirdInt,
                    list,
                    secondString,
                    secondLong,
                    fourthInt,
                    thirdString,
                    fourthString,
                    floatValue,
                    thirdLong,
                    fifthString,
                    flag
                )
            }
            // Plain layout read entirely inside the argument list: since Kotlin evaluates
            // arguments left to right, the argument order is the read order. Each takeIf step
            // reads a presence int and then reads the value only when that int is nonzero.
            // Example: 0 gives null with nothing more read, while 1 followed by 42 gives 42. The
            // final WorkerAction is read with parcelableCreator after its own presence int.
            23 -> {
                FileTable(
                    parcel.readString(),
                    parcel.readParcelable<Uri>(FileTable::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Date,
                    parcel.takeIf { it.readInt() != 0 }?.readLong(),
                    parcel.readLong(),
                    parcel.takeIf { it.readInt() != 0 }?.readInt(),
                    parcel.readString(),
                    parcel.takeIf { it.readInt() != 0 }?.readLong(),
                    parcel.readParcelable<FileType>(FileTable::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.takeIf { it.readInt() != 0 }?.let { parcelableCreator<WorkerAction>().createFromParcel(parcel) }
                )
            }
            // Follows the same rules as FileTable: four of the values sit behind presence ints,
            // and the Date cast throws when the serialized value is null or not a Date.
            24 -> {
                PdfInfo(
                    parcel.readString(),
                    parcel.takeIf { it.readInt() != 0 }?.readInt(),
                    parcel.takeIf { it.readInt() != 0 }?.readFloat(),
                    parcel.takeIf { it.readInt() != 0 }?.readFloat(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.takeIf { it.readInt() != 0 }?.readFloat(),
                    parcel.takeIf { it.readInt() != 0 }?.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readSerializable() as Date,
                    parcel.readLong()
                )
            }
            // An optional long behind a presence int, two serialized Dates that must both be
            // present, then a long.
            25 -> {
                Recent(
                    parcel.takeIf { it.readInt() != 0 }?.readLong(),
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    parcel.readLong()
                )
            }
            // Reads a string, a count, that many PdfPath objects via PdfPath.CREATOR, three ints,
            // an optional long and a long. A count of 0 gives an empty list, while a negative
            // count makes the ArrayList constructor throw IllegalArgumentException.
            26 -> {
                val string = parcel.readString()
                val count = parcel.readInt()
                val pathList = ArrayList<PdfPath>(count)
                var i = 0
                while (i < count) {
                    val path = PdfPath.CREATOR.createFromParcel(parcel) as PdfPath
                    pathList.add(path)
                    i++
                }
                val firstInt = parcel.readInt()
                val secondInt = parcel.readInt()
                val thirdInt = parcel.readInt()
                // The same presence-int rule applies: 0 leaves optionalLong null without reading a
                // long.
                val optionalLong = parcel.takeIf { it.readInt() != 0 }?.readLong()
                val longValue = parcel.readLong()
                WorkerAction(
                    string,
                    pathList,
                    firstInt,
                    secondInt,
                    thirdInt,
                    optionalLong,
                    longValue
                )
            }
            // TypefaceAxis, TypefaceCollection and TypefaceFallback read themselves from the
            // parcel in their constructors, so their layouts live in those classes.
            27 -> {
                TypefaceAxis(
                    parcel
                )
            }
            28 -> {
                TypefaceCollection(
                    parcel
                )
            }
            else -> {
                // Every type outside 0 to 28 lands here, so a wrong type number reads the data as
                // a TypefaceFallback rather than failing at the branch choice.
                TypefaceFallback(
                    parcel
                )
            }
        }
    }

    /**
     * Returns a null-filled array whose element class matches the class createFromParcel builds
     * for the same type. A negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> {
                arrayOfNulls<BinderWrapper>(
                    size
                )
            }
            1 -> {
                arrayOfNulls<zzk>(
                    size
                )
            }
            2 -> {
                arrayOfNulls<ConnectionTelemetryConfiguration>(
                    size
                )
            }
            3 -> {
                arrayOfNulls<GetServiceRequest>(
                    size
                )
            }
            4 -> {
                arrayOfNulls<ModuleAvailabilityResponse>(
                    size
                )
            }
            5 -> {
                arrayOfNulls<ModuleInstallIntentResponse>(
                    size
                )
            }
            6 -> {
                arrayOfNulls<ModuleInstallResponse>(
                    size
                )
            }
            7 -> {
                arrayOfNulls<ModuleInstallStatusUpdate>(
                    size
                )
            }
            8 -> {
                arrayOfNulls<ParcelableMMKV>(
                    size
                )
            }
            9 -> {
                arrayOfNulls<FavaDiagnosticsEntity>(
                    size
                )
            }
            10 -> {
                arrayOfNulls<zaa>(
                    size
                )
            }
            11 -> {
                arrayOfNulls<StringToIntConverter>(
                    size
                )
            }
            12 -> {
                arrayOfNulls<zac>(
                    size
                )
            }
            13 -> {
                arrayOfNulls<Album>(
                    size
                )
            }
            14 -> {
                arrayOfNulls<Item>(
                    size
                )
            }
            15 -> {
                arrayOfNulls<zam>(
                    size
                )
            }
            16 -> {
                arrayOfNulls<zan>(
                    size
                )
            }
            17 -> {
                arrayOfNulls<zal>(
                    size
                )
            }
            18 -> {
                arrayOfNulls<SafeParcelResponse>(
                    size
                )
            }
            19 -> {
                arrayOfNulls<AnnotationInfo>(
                    size
                )
            }
            20 -> {
                arrayOfNulls<PdfPath>(
                    size
                )
            }
            21 -> {
                arrayOfNulls<TableImageBean>(
                    size
                )
            }
            22 -> {
                arrayOfNulls<WakeLockEvent>(
                    size
                )
            }
            23 -> {
                arrayOfNulls<FileTable>(
                    size
                )
            }
            24 -> {
                arrayOfNulls<PdfInfo>(
                    size
                )
            }
            25 -> {
                arrayOfNulls<Recent>(
                    size
                )
            }
            26 -> {
                arrayOfNulls<WorkerAction>(
                    size
                )
            }
            27 -> {
                arrayOfNulls<TypefaceAxis>(
                    size
                )
            }
            28 -> {
                arrayOfNulls<TypefaceCollection>(
                    size
                )
            }
            else -> {
                // This catch-all matches the one in createFromParcel, so both methods map unknown
                // types to TypefaceFallback.
                arrayOfNulls<TypefaceFallback>(
                    size
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun writeRequest(request: GetServiceRequest, parcel: Parcel, flags: Int) {
            // The library writes the request's fields, ids 1 to 15, as one object.
            request.writeToParcel(parcel, flags)
        }
    }
}
