/*
 * Reads the app's manifest meta-data once, in init, and answers lookups by name. When the package
 * lookup fails or the manifest declares no meta-data, the Bundle is null and every lookup gives
 * null instead of throwing.
 */
package com.mellerel.superutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public class ManifestManage {
    private final Bundle metaData;

    private ManifestManage(Bundle metaData) {
        this.metaData = metaData;
    }

    public static ManifestManage init(Context context) {
        try {
            return new ManifestManage(context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            return new ManifestManage(null);
        }
    }

    /**
     * The meta-data value as text (a numeric value comes as a number), or null when it is missing.
     */
    public String meta_data(String name) {
        Object value = metaData == null ? null : metaData.get(name);
        // String.valueOf turns a number such as 3 into "3".
        return value == null ? null : String.valueOf(value);
    }
}
