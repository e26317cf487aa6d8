/*
 * Installs a bundled database asset on first use: the bytes go to a temporary file that is renamed
 * to the target only after a full write, so the existence check never sees a partial copy.
 */
package com.peldalix.client.db;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Copies a database shipped in assets (e.g. region.db) to the app's databases folder, once: an
 * existing copy is kept. A missing asset is only logged.
 */
public class DbCopyUtil {

    public static void copyDatabase(Context context, String name) {
        File target = context.getDatabasePath(name);
        if (target.exists()) {
            return;
        }
        target.getParentFile().mkdirs();
        File tmp = new File(target.getPath() + ".tmp");
        try (Source in = Okio.source(context.getAssets().open(name)); BufferedSink out = Okio.buffer(Okio.sink(tmp))) {
            out.writeAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
            return;
        }
        // If the rename fails the target stays absent, so the next call tries the copy again.
        if (!tmp.renameTo(target)) {
            tmp.delete();
        }
    }
}
