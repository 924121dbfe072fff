// Stand-in for Realm Java (io.realm): an in-memory object store, since Realm's native library cannot run on the JVM.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    /** The objects of the app's process, by class. Realm.init starts a new one for a new process. */
    private static Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    /** One write transaction at a time, as in Realm. */
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async");
        thread.setDaemon(true);
        return thread;
    });

    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm() {
    }

    public static void init(Context context) {
        synchronized (Realm.class) {
            // Wipes every stored object; Realm's init keeps the data, which lives in files on
            // disk.
            store = new HashMap<>();
        }
    }

    public static Realm getDefaultInstance() {
        // A fresh instance on each call, with no check that init ran, whereas Realm throws when
        // init has not been called.
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        checkOpen();
        // The lock is reentrant, so a nested begin on the same thread passes; Realm throws when
        // already in a write transaction.
        WRITE.lock();
    }

    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        WRITE.unlock();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkOpen();
        checkInTransaction();
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        object.managed = true;
        synchronized (Realm.class) {
            store.computeIfAbsent(clazz, c -> new ArrayList<>()).add(object);
        }
        return object;
    }

    /** Runs the transaction on a background thread, in a Realm of its own. */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        ASYNC.execute(() -> {
            Realm realm = getDefaultInstance();
            realm.beginTransaction();
            try {
                transaction.execute(realm);
            } finally {
                // Commits even when execute threw, keeping its partial changes; Realm cancels the
                // transaction instead.
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /** Runs the transaction on a background thread, then its callback on the caller's looper: success, or the error it threw. */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        checkOpen();
        final Handler handler = new Handler(Looper.myLooper());
        ASYNC.execute(() -> {
            Realm realm = getDefaultInstance();
            realm.beginTransaction();
            Throwable error = null;
            try {
                transaction.execute(realm);
            } catch (RuntimeException e) {
                error = e;
            } finally {
                // As above, writes made before an error are committed here, whereas Realm rolls
                // them back before calling onError.
                realm.commitTransaction();
                realm.close();
            }
            final Throwable result = error;
            handler.post(() -> {
                if (result == null) {
                    onSuccess.onSuccess();
                } else {
                    onError.onError(result);
                }
            });
        });
    }

    @Override
    public void close() {
        closed = true;
    }

    static <E extends RealmObject> List<E> find(Class<E> clazz, RealmQuery.Condition condition) {
        List<E> found = new ArrayList<>();
        synchronized (Realm.class) {
            List<RealmObject> objects = store.get(clazz);
            if (objects != null) {
                for (RealmObject object : objects) {
                    if (condition.matches(object)) {
                        found.add(clazz.cast(object));
                    }
                }
            }
        }
        return found;
    }

    static boolean isStored(RealmObject object) {
        synchronized (Realm.class) {
            List<RealmObject> objects = store.get(object.getClass());
            if (objects != null) {
                for (RealmObject stored : objects) {
                    if (stored == object) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    static void delete(RealmObject object) {
        checkInTransaction();
        synchronized (Realm.class) {
            List<RealmObject> objects = store.get(object.getClass());
            if (objects != null) {
                for (Iterator<RealmObject> it = objects.iterator(); it.hasNext(); ) {
                    if (it.next() == object) {
                        it.remove();
                    }
                }
            }
        }
    }

    private static void checkInTransaction() {
        if (!WRITE.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }
}
