// Stand-in for the Cast framework's CastSession: a session with a Cast device.
package com.google.android.gms.cast.framework;

public class CastSession {

    CastSession() {
    }
}
