/*
 * Keeps strings and serialized objects on disk, one file per key, in an ACache folder under the
 * app cache directory. Every put goes through write, which saves to a temporary file and renames
 * it over the key's file. Every get opens the file again, so there is no in-memory copy to keep in
 * step. A null value deletes the key's file. Files are named by key.hashCode(), so keys with equal
 * hash codes share one file.
 */
package com.ixtevex.bodyawakening.utils;

import com.ixtevex.bodyawakening.BodyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 磁盘缓存：按 key 保存字符串和 Serializable 对象，每个 key 一个文件，放在应用缓存目录的 ACache 下。
 * 不在内存中保留数据，每次读取都读文件，所以值在实例之间、应用重启之后都还在。
 */
public class ACache {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static ACache sInstance;
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    /**
     * Rebuilds the instance only when the cache directory path differs from the one it was made
     * with; synchronized so concurrent first calls can't create two instances.
     */
    public static synchronized ACache getInstance() {
        File dir = new File(BodyApplication.getInstance().getCacheDir(), "ACache");
        if (sInstance == null || !sInstance.mCacheDir.equals(dir)) {
            sInstance = new ACache(dir);
        }
        return sInstance;
    }

    /**
     * 保存字符串，null 删除该 key
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(UTF_8));
    }

    /**
     * 保存对象，null 删除该 key
     */
    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        // Serialization failures are logged and nothing is written, so the previous value stays.
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(value);
            oos.flush();
            write(key, bos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有该 key 时返回 null
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF_8);
    }

    /**
     * 没有该 key 或内容不是对象时返回 null
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        // A file written by the string put lacks a serialization header, so reading it fails and
        // returns null.
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    private void remove(String key) {
        file(key).delete();
    }

    private File file(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data) {
        // Created on demand because the folder may not exist before the first write or after the
        // cache directory is cleared.
        if (!mCacheDir.exists()) mCacheDir.mkdirs();
        // 先写临时文件再改名，写到一半不会留下坏文件
        File tmp = new File(mCacheDir, key.hashCode() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        tmp.renameTo(file(key));
    }

    private byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // A single read may return fewer bytes than asked, so it loops until the array is full
            // or the stream ends.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
