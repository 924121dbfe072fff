// Stand-in for Realm Java's RealmObject: a model class whose objects the in-memory Realm keeps.
package io.realm;

public abstract class RealmObject {

    /** Set when the Realm created the object. */
    transient boolean managed;

    /** False once the object was deleted from the Realm; an object never stored stays valid. */
    public final boolean isValid() {
        return !managed || Realm.isStored(this);
    }

    public static boolean isValid(RealmObject object) {
        return object != null && object.isValid();
    }

    public final void deleteFromRealm() {
        if (!isValid()) {
            throw new IllegalStateException("Object is no longer valid to operate on.");
        }
        Realm.delete(this);
    }
}
