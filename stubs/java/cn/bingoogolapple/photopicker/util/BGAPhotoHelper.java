// 替身 (stand-in) for the library BGAPhotoPicker (cn.bingoogolapple.photopicker), written from how this app calls it.
package cn.bingoogolapple.photopicker.util;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

/** 系统相册选图、拍照、裁剪的 Intent 与文件 */
public class BGAPhotoHelper {

    private final File mCameraFileDir;
    private String mCameraFilePath;
    private String mCropFilePath;

    public BGAPhotoHelper(File cameraFileDir) {
        mCameraFileDir = cameraFileDir;
    }

    public Intent getChooseSystemGalleryIntent() {
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    public Intent getTakePhotoIntent() throws IOException {
        File file = newFile(mCameraFileDir);
        mCameraFilePath = file.getAbsolutePath();
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
    }

    public Intent getCropIntent(String inputFilePath, int width, int height) throws IOException {
        File input = new File(inputFilePath);
        if (!input.canRead()) {
            throw new IOException("cannot read " + inputFilePath);
        }
        File crop = newFile(BGABaseAdapterUtil.getApp().getExternalCacheDir() != null
                ? BGABaseAdapterUtil.getApp().getExternalCacheDir() : BGABaseAdapterUtil.getApp().getCacheDir());
        mCropFilePath = crop.getAbsolutePath();
        return new Intent("com.android.camera.action.CROP")
                .setDataAndType(Uri.fromFile(input), "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputX", width)
                .putExtra("outputY", height)
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra("outputFormat", "JPEG")
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(crop))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private static File newFile(File dir) throws IOException {
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            throw new IOException("no directory " + dir);
        }
        return new File(dir, "bga_" + System.currentTimeMillis() + ".jpg");
    }

    /** file:// 直接取路径；content:// 先查 MediaStore 的路径，读不到时复制到缓存目录 */
    public static String getFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = BGABaseAdapterUtil.getApp().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        File copy = new File(BGABaseAdapterUtil.getApp().getCacheDir(), "bga_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = BGABaseAdapterUtil.getApp().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    public String getCropFilePath() {
        return mCropFilePath;
    }

    public void deleteCameraFile() {
        delete(mCameraFilePath);
        mCameraFilePath = null;
    }

    public void deleteCropFile() {
        delete(mCropFilePath);
        mCropFilePath = null;
    }

    private static void delete(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
