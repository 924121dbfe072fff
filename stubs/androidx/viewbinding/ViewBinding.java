// Stand-in for AndroidX's view-binding runtime (androidx.databinding:viewbinding), which no registry here serves.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class generated for a layout, holding its root and its views. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
