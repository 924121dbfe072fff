// Stand-in for the Cast framework's SessionManager: the Cast session in use; with no Cast device there is none.
package com.google.android.gms.cast.framework;

public class SessionManager {

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return null;
    }
}
