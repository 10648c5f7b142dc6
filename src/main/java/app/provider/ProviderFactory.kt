/*
 * Acts as a zero-argument function whose formName picks one of many unrelated jobs. Some branches
 * build or fetch an object, such as a Room database, Gson, MMKV or a BitmapPoolAdapter;
 * BitmapImageDecoder passes this class to lazy with 16. Others start an activity or dialog on
 * ActivityHolder's current activity and return Unit. The locals str and versionCode start fresh on
 * every call and carry results out of the version and device-id branches. Most factory branches
 * return a new object per call, so a caller wanting one shared instance must cache it, as the
 * decoder's lazy does.
 */
package app.provider

import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.room.Room
import com.google.gson.GsonBuilder
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.AiActivity
import com.ralvalor.pdfeditorandriod.activity.FeedbackActivity
import com.ralvalor.pdfeditorandriod.db.FileDatabase
import com.ralvalor.pdfeditorandriod.view.dialog.PermissionsDialog
import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog
import com.tencent.mmkv.MMKV
import rxhttp.RxHttpPlugins
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import app.log.GsonProvider
import app.services.ServiceRegistry
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.UUID
import app.pdf.edit.EditSessionHolder
import app.markup.BlinkerHolder
import app.base2.AppContext
import app.base2.BaseApplication
import app.util3.saveBundle
import app.util3.startActivity2
import app.util3.HashUtils
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.SpUtils
import app.activity.ActivityHolder
class ProviderFactory(val formName: Int) : () -> Any? {
    override fun invoke(): Any? {
        val unit = Unit
        var str = ""
        var versionCode = 0
        when (this.formName) {
            0 -> {
                // Asks the shared blinker to refresh its annotation, then returns null rather than
                // Unit.
                BlinkerHolder.blinker.refreshAnnotation()
                return null
            }
            1 -> {
                val stamps = StampBottomDialog.statusStamps
                return unit
            }
            // Cases 2 to 5 return a new GsonBuilder, a Gson built from the shared builder, the
            // default MMKV instance and a new ServiceRegistry.
            2 -> return GsonBuilder()
            3 -> return (GsonProvider.builder.value as GsonBuilder).create()
            4 -> return MMKV.defaultMMKV()
            5 -> return ServiceRegistry()
            // Cases 6 to 8, 10 and 11 do nothing and return Unit; case 14 returns null.
            6 -> return unit
            7 -> return unit
            8 -> return unit
            9 -> {
                // Stores null under rate_feedback before opening FeedbackActivity; with no current
                // activity nothing is launched, but Unit is still returned.
                saveBundle("rate_feedback", null)
                val current = ActivityHolder.currentActivity()
                if (current != null) {
                    current.startActivity2(FeedbackActivity::class.java)
                }
                return unit
            }
            10 -> return unit
            11 -> return unit
            12 -> {
                val current = ActivityHolder.currentActivity()
                if (current != null) {
                    current.startActivity2(AiActivity::class.java)
                }
                return unit
            }
            13 -> {
                // Always throws after reading RxHttpPlugins; this case never returns.
                RxHttpPlugins
                throw IllegalArgumentException("Call 'setCache(File,long)' method to set the cache directory and size before using the cache")
            }
            14 -> return null
            15 -> {
                val firstMigration = FileDatabase.FIRST_MIGRATION
                // Each call builds a new handle on documents.db. The five migrations apply in
                // order from the stored schema version, and fallbackToDestructiveMigration lets
                // Room drop and recreate the tables when no chain of migrations reaches the
                // current version.
                return Room.databaseBuilder(
                    AppContext.get(),
                    FileDatabase::class.java,
                    "documents.db"
                ).addMigrations(
                    FileDatabase.FIRST_MIGRATION,
                    FileDatabase.SECOND_MIGRATION,
                    FileDatabase.THIRD_MIGRATION,
                    FileDatabase.FOURTH_MIGRATION,
                    FileDatabase.FIFTH_MIGRATION
                ).fallbackToDestructiveMigration().build()
            }
            16 -> return BitmapPoolAdapter()
            17 -> return BaseApplication.appViewModel
            18 -> return BaseApplication.instance
            19 -> {
                val context = AppContext.get()
                val activities = ActivityHolder.activities
                try {
                    // On NameNotFoundException the stack trace is printed and the empty string set
                    // above is returned.
                    str = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                return str
            }
            20 -> {
                val context = AppContext.get()
                val activities = ActivityHolder.activities
                try {
                    // Same lookup as case 19 for the integer versionCode, which stays 0 on
                    // failure.
                    versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                return versionCode
            }
            21 -> {
                val context = AppContext.get()
                val activities = ActivityHolder.activities
                // Typed read of the stored value; only the String branch applies here
                val stored: Any? = if (String::class.java == String::class.java) {
                    SpUtils.getPreferences().getString("deviceUid", null)
                } else if (String::class.java == Int::class.javaObjectType) {
                    SpUtils.getPreferences().getInt("deviceUid", 0)
                } else if (String::class.java == Boolean::class.javaObjectType) {
                    SpUtils.getPreferences().getBoolean("deviceUid", false)
                } else if (String::class.java == Float::class.javaObjectType) {
                    SpUtils.getPreferences().getFloat("deviceUid", 0.0f)
                } else if (String::class.java == Long::class.javaObjectType) {
                    SpUtils.getPreferences().getLong("deviceUid", 0L)
                } else if (String::class.java == Double::class.javaObjectType) {
                    SpUtils.getPreferences().getFloat("deviceUid", 0.0f).toDouble()
                } else {
                    try {
                        val json = SpUtils.getPreferences().getString("deviceUid", null)
                        if (json != null) {
                            val gson = GsonProvider.gson
                            val type: Type = object : TypeToken<String>() {}.type
                            gson.fromJson(json, type)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        LogUtils.log(e, "SpUtils")
                        SpUtils.removePreference("deviceUid")
                        null
                    }
                }
                // Anything other than a non-empty String, including a missing key, falls into
                // building a new id.
                var str2: String? = stored as? String
                if (str2 == null || str2.isEmpty()) {
                    val stringBuilder = StringBuilder()
                    try {
                        // str collects the ANDROID_ID secure setting and stays empty if the read
                        // throws.
                        str = Settings.Secure.getString(context.contentResolver, "android_id")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val serial: String = try {
                        Build.SERIAL
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    val uuid = try {
                        // Builds the UUID from fixed Build fields. The high 64 bits are the hash
                        // of a fixed prefix followed by eight digits, each a field's length mod 10
                        // (a BOARD of 12 characters adds 2). The low 64 bits are the hash of
                        // Build.SERIAL.
                        UUID(
                            ("3883756" + (Build.BOARD.length % 10) + (Build.BRAND.length % 10) + (Build.DEVICE.length % 10) + (Build.HARDWARE.length % 10) + (Build.ID.length % 10) + (Build.MODEL.length % 10) + (Build.PRODUCT.length % 10) + (Build.SERIAL.length % 10)).hashCode()
                                .toLong(), Build.SERIAL.hashCode().toLong()
                        ).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    // Removing the dashes leaves 32 hex digits.
                    val uuidPart = uuid.replace("-", "")
                    // Joined as androidId|serial|uuid, leaving out empty parts; with no uuid part
                    // the string ends in a trailing bar.
                    if (str.isNotEmpty()) {
                        stringBuilder.append(str)
                        stringBuilder.append("|")
                    }
                    if (serial.isNotEmpty()) {
                        stringBuilder.append(serial)
                        stringBuilder.append("|")
                    }
                    if (uuidPart.isNotEmpty()) {
                        stringBuilder.append(uuidPart)
                    }
                    var hashed = ""
                    if (stringBuilder.isNotEmpty()) {
                        try {
                            // SHA-1 gives 20 bytes, so a successful hash is 40 uppercase hex
                            // characters.
                            hashed = HashUtils.toHexUpper(HashUtils.sha1Bytes(stringBuilder.toString()))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // If hashing failed or every part was empty, a random UUID without dashes is
                    // used instead.
                    str2 = if (hashed.isNotEmpty()) hashed else UUID.randomUUID().toString().replace("-", "")
                    // Storing the result under deviceUid makes later calls return the same id from
                    // the read above.
                    SpUtils.put(str2, "deviceUid")
                }
                return str2
            }
            22 -> return u0.a_2()
            23 -> return u0.a_2()
            24 -> return u0.a_2()
            25 -> return u0.a_2()
            26 -> {
                LogUtils.log("EditImageTaskTool   step", null)
                // Takes the edit session one step back (fill-and-sign's undo button); the log line comes first.
                EditSessionHolder.instance.undo()
                return unit
            }
            else -> {
                // Any formName not matched above, including negatives, shows the camera permission
                // dialog.
                val permissionsDialog = PermissionsDialog()
                permissionsDialog.setData(
                    ResourceUtils.getString(R.string.camera_permissions_title),
                    ResourceUtils.getString(R.string.camera_permissions_sub),
                    listOf("android.permission.CAMERA")
                )
                // The !! throws NullPointerException when no activity is current, so this branch
                // needs a current activity.
                val activity = ActivityHolder.currentActivity()!!
                permissionsDialog.show(activity.supportFragmentManager, "PermissionsDialog")
                return unit
            }
        }
    }
}
