// 替身 (stand-in) for the library BGAPhotoPicker (cn.bingoogolapple.photopicker), written from how this app calls it.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

/**
 * 选图页：列出本机可读的图片 (MediaStore 与相册、下载、App 自己的目录)，点图片选中/取消，“完成”返回所选路径。
 * 传入拍照目录时第一格为“拍照”。清单里的声明由 App 负责。
 */
public class BGAPhotoPickerActivity extends Activity {

    /**
     * Builds a three-column grid of readable image files, newest first, from MediaStore plus a
     * scan of the camera, app, camera-roll, pictures and downloads folders up to four subfolder
     * levels deep; preselected paths that were not found are put at the front. Tapping a cell adds
     * its path to the ordered selection list or removes it, but an addition past the maximum is
     * refused with a toast; each cell's badge shows its 1-based place in that list, and the submit
     * button returns the list under the same extra key the intent builder uses. When a camera
     * folder is given, position 0 is a take-photo cell and photoIndex shifts every other position
     * down by one; a returned non-empty photo is inserted at the front and selected, otherwise the
     * camera file is deleted. onCreate must create the submit button and adapter before refresh
     * runs, since refresh updates both.
     */
    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final int RC_TAKE_PHOTO = 1;

    private final ArrayList<String> mPhotos = new ArrayList<>();
    private ArrayList<String> mSelected;
    private int mMaxChooseCount;
    private BGAPhotoHelper mPhotoHelper;
    private TextView mSubmit;
    private BaseAdapter mAdapter;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** 拍照后照片的存放目录，null 则没有拍照 */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** 图片由 Glide 加载，滚动时不另行暂停 */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /** 选图页与预览页都用这个键返回所选路径 */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }

    static Intent result(ArrayList<String> selected) {
        return new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected);
    }

    /** 顶栏：左边标题，右边“完成”按钮 */
    static LinearLayout topBar(Activity activity, TextView title, TextView submit) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.parseColor("#2a2a2a"));
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        for (TextView view : new TextView[]{title, submit}) {
            view.setTextColor(Color.WHITE);
            view.setTextSize(16);
            view.setPadding(pad, pad, pad, pad);
        }
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelected = getSelectedPhotos(getIntent());
        mMaxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        File cameraFileDir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        mPhotoHelper = cameraFileDir == null ? null : new BGAPhotoHelper(cameraFileDir);
        loadPhotos(cameraFileDir);

        TextView title = new TextView(this);
        title.setText("所有图片");
        mSubmit = new TextView(this);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, result(mSelected));
                finish();
            }
        });
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size() + (mPhotoHelper != null ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return mPhotoHelper != null && position == 0 ? 1 : 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (getItemViewType(position) == 1) {
                    TextView camera = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                    camera.setText("拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    return camera;
                }
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(parent.getContext());
                    cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    ImageView image = new ImageView(parent.getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView check = new TextView(parent.getContext());
                    check.setTextColor(Color.WHITE);
                    check.setBackgroundColor(0x66000000);
                    check.setPadding(12, 4, 12, 4);
                    cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                String photo = mPhotos.get(photoIndex(position));
                BGAImage.display((ImageView) cell.getChildAt(0), 0, photo, cellSize);
                ((TextView) cell.getChildAt(1)).setText(mSelected.contains(photo) ? "✓ " + (mSelected.indexOf(photo) + 1) : "○");
                cell.setContentDescription(photo);
                return cell;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPhotoHelper != null && position == 0) {
                    takePhoto();
                } else {
                    toggle(mPhotos.get(photoIndex(position)));
                }
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(topBar(this, title, mSubmit));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        refresh();
    }

    private int photoIndex(int position) {
        return mPhotoHelper != null ? position - 1 : position;
    }

    private void toggle(String photo) {
        if (mSelected.contains(photo)) {
            mSelected.remove(photo);
        } else if (mSelected.size() >= mMaxChooseCount) {
            Toast.makeText(this, "您最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(photo);
        }
        refresh();
    }

    private void refresh() {
        mSubmit.setText("完成(" + mSelected.size() + "/" + mMaxChooseCount + ")");
        mSubmit.setEnabled(!mSelected.isEmpty());
        mAdapter.notifyDataSetChanged();
    }

    private void takePhoto() {
        try {
            startActivityForResult(mPhotoHelper.getTakePhotoIntent(), RC_TAKE_PHOTO);
        } catch (Exception e) {
            Toast.makeText(this, "当前设备不支持拍照", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_TAKE_PHOTO) {
            return;
        }
        String path = mPhotoHelper.getCameraFilePath();
        if (resultCode == RESULT_OK && path != null && new File(path).length() > 0) {
            mPhotos.add(0, path);
            toggle(path);
        } else {
            mPhotoHelper.deleteCameraFile();
        }
    }

    /** 收集本机可读的图片路径，新的在前；已选中的也列出 */
    private void loadPhotos(File cameraFileDir) {
        Set<File> files = new LinkedHashSet<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    files.add(new File(cursor.getString(0)));
                }
            }
        } catch (Exception ignored) {
        }
        File[] dirs = {cameraFileDir, getFilesDir(), getExternalFilesDir(null),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)};
        for (File dir : dirs) {
            scan(dir, files, 4);
        }
        ArrayList<File> list = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && file.canRead()) {
                list.add(file);
            }
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : list) {
            mPhotos.add(file.getAbsolutePath());
        }
        for (String photo : mSelected) {
            if (!mPhotos.contains(photo)) {
                mPhotos.add(0, photo);
            }
        }
    }

    private static void scan(File dir, Set<File> out, int depth) {
        File[] children = dir == null || depth < 0 ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child, out, depth - 1);
            } else if (child.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)")) {
                out.add(child);
            }
        }
    }
}
