/*
 * Missing class of the app, written from its callers (EditUserInfoActivity, AddBankActivity): before
 * RegionSelectActivity opens they copy a database shipped in assets ("region.db") into the app's
 * database folder. A copy already there is kept; a database missing from assets is only logged.
 */
package com.peldalix.client.db;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbCopyUtil {

    public static void copyDatabase(Context context, String name) {
        File target = context.getDatabasePath(name);
        if (target.exists()) {
            return;
        }
        target.getParentFile().mkdirs();
        try {
            InputStream in = context.getAssets().open(name);
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            Log.w("DbCopyUtil", "copy " + name + ": " + e.getMessage());
        }
    }
}
