/*
 * Stores any Serializable under a string key by Java serialization, in a file named after the
 * key's hash code inside an "ACache" folder of the app cache directory, and getAsObject reads it
 * back. Each get call builds a new instance over the same folder, so all instances see the same
 * stored data. Errors are printed and swallowed: put never throws, and a failed read returns null.
 */
package com.miteno.framework.data;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Disk cache of serialized objects, one file per key under the app's cache folder.
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The result of mkdirs is ignored; when the folder already exists this does nothing.
        dir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    public void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            // A file already stored for the key is overwritten, so the last put wins.
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * Returns null when nothing readable is stored under the key.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private File file(String key) {
        // Equal keys always give the same hash code, so put and getAsObject find the same file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
