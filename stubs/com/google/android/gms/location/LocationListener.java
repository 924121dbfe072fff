// Stand-in for Play services' LocationListener: a receiver of location changes.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
