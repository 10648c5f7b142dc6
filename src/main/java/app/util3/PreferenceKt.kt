package app.util3

import android.os.Bundle
import app.callback.ServiceFacade

internal fun String.saveBundle(bundle: Bundle?) {
    // Forwards the receiver and the bundle, which may be null, to the ServiceFacade instance.
    ServiceFacade.getInstance().onMessage(this, bundle)
}
