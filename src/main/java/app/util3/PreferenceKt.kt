@file:JvmName("PreferenceKt")

package app.util3

import android.os.Bundle
import app.callback.ServiceFacade

internal fun saveBundle(key: String, bundle: Bundle?) {
    // Forwards the key and the bundle, which may be null, to the ServiceFacade instance.
    ServiceFacade.onMessage(key, bundle)
}
