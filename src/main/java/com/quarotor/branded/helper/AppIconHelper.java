/*
 * Returns an installed app's icon as a Bitmap by package name, delegating entirely to
 * AppIconHelperV26.
 */
package com.quarotor.branded.helper;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;

public class AppIconHelper {
    public static Bitmap getAppIcon(PackageManager packageManager, String packageName) {
        return AppIconHelperV26.getAppIcon(packageManager, packageName);
    }
}
