package stubs.gms;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-in for Google Play services' availability check (GoogleApiAvailability, served, but
 * the Play services app it asks about is a device part that Robolectric lacks): under Robolectric
 * the check answers that Play services are present, as on a phone that has them, so the code
 * behind it (FollowUsController, the "Follow us" entry) runs.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
