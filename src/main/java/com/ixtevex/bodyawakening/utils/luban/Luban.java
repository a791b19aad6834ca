/*
 * Builder collects paths and a listener; launch compresses them one by one on a ThreadPoolUtil
 * thread and posts a single onSuccess or onError through a main-looper Handler. Each image is
 * measured first, decoded at a power-of-two sample size, then written as a temp JPEG.
 */
package com.ixtevex.bodyawakening.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: Luban
 * 功    能: 图片压缩。缩小到长边不超过 1280 像素，再存成质量 60 的 JPEG，放在应用缓存目录的 luban 下。
 * 在线程池里压缩，回调都在主线程。
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context mContext;
        private List<String> mPaths = new ArrayList<>();
        private OnCompressListener mListener;

        Builder(Context context) {
            // Application context, so the background task does not hold on to an Activity.
            mContext = context.getApplicationContext();
        }

        public Builder load(String path) {
            // Paths are compressed in this order; a duplicate path is compressed twice into
            // separate files.
            mPaths.add(path);
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * 开始压缩：onStart，然后 onSuccess(压缩后的文件路径，与 load 的顺序相同) 或 onError
         */
        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            // onStart runs on the thread that calls launch, before any work starts.
            if (mListener != null) mListener.onStart();
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final List<String> files = new ArrayList<>();
                        for (String path : mPaths) {
                            // The first failing path aborts the batch: onError gets that exception
                            // and no list is delivered, although files already written stay in the
                            // cache.
                            files.add(compress(path).getAbsolutePath());
                        }
                        // The Handler post moves the callback onto the main thread whatever thread
                        // the pool uses.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) mListener.onSuccess(files);
                            }
                        });
                    } catch (final Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) mListener.onError(e);
                            }
                        });
                    }
                }
            });
        }

        /**
         * 经缓冲流解码，不直接用文件描述符
         */
        private Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
            InputStream in = new BufferedInputStream(new FileInputStream(path));
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        }

        private File compress(String path) throws IOException {
            // Rejected paths fail here with an IOException before any decoding.
            if (!Checker.isImage(path) || !new File(path).isFile()) {
                throw new IOException("不是图片文件: " + path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: no pixels are allocated and decode returns null, only outWidth and
            // outHeight are filled.
            options.inJustDecodeBounds = true;
            decode(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            // 2 的幂缩小，直到长边不超过 MAX_SIDE
            int sampleSize = 1;
            // E.g. 4000x3000: 4000 > 1280, 2000 > 1280, 1000 ≤ 1280, so sampleSize 4 decodes about
            // 1000x750. An unreadable header leaves size -1 and sampleSize 1.
            while (longSide / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            // Must be reset, or the second decode would also return no bitmap.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = decode(path, options);
            if (bitmap == null) {
                throw new IOException("无法解码图片: " + path);
            }
            File dir = new File(mContext.getCacheDir(), "luban");
            // 几张同时压缩时，目录可能刚被另一张建好，mkdirs 返回 false 也不算错；文件名由 createTempFile 保证不重
            if (!dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("无法创建目录: " + dir);
            }
            File out = File.createTempFile(System.currentTimeMillis() + "_", ".jpg", dir);
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                stream.close();
                // Recycled in finally so pixel memory is freed even if writing fails.
                bitmap.recycle();
            }
            return out;
        }
    }
}
