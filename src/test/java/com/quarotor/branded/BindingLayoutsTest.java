/*
 * Inflates every view binding class through reflection to check that each one matches its layout.
 * Failures are collected so that one run reports all of them. Class names come from the source
 * files in the databinding directory. Each class is inflated with the one-argument inflate or,
 * failing that, with a parent.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Each layout holds every view its binding class looks up, with the binding's types. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // A themed AppCompat activity supplies the inflater, so layouts that use AppCompat
        // attributes can inflate.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        File[] sources = new File("src/main/java/com/quarotor/branded/databinding").listFiles();
        List<String> failures = new ArrayList<>();
        for (File source : sources) {
            String name = source.getName().replace(".java", "");
            Class<?> binding = Class.forName("com.quarotor.branded.databinding." + name);
            try {
                Object bound;
                try {
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class);
                    bound = inflate.invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                    bound = inflate.invoke(null, inflater, new FrameLayout(activity));
                }
                assertTrue(bound instanceof androidx.viewbinding.ViewBinding);
            } catch (Exception e) {
                Throwable cause = e;
                // Reflection wraps errors in InvocationTargetException, and the deepest cause
                // names the real problem, such as a missing or mistyped view.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        // Exactly 100 binding sources are required, so adding or removing a binding changes this
        // count.
        assertTrue("no bindings found", sources.length == 100);
        if (!failures.isEmpty()) {
            fail(String.join("\n", failures));
        }
    }
}
