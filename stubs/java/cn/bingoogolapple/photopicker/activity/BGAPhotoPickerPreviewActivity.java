// 替身 (stand-in) for the library BGAPhotoPicker (cn.bingoogolapple.photopicker), written from how this app calls it.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

/**
 * 预览页：左右滑动查看图片，“选择”勾选/取消当前图片。“完成”以 RESULT_OK 返回，返回键以 RESULT_CANCELED 返回，
 * 两者都带上当前所选路径 (getSelectedPhotos)。
 */
public class BGAPhotoPickerPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    private ArrayList<String> mPreviewPhotos;
    private ArrayList<String> mSelected;
    private int mMaxChooseCount;
    private ViewPager mPager;
    private TextView mTitle;
    private TextView mSubmit;
    private CheckBox mChoose;
    private boolean mConfirmed;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        /** 本替身不区分是否拍照后进入 */
        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return BGAPhotoPickerActivity.getSelectedPhotos(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPreviewPhotos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (mPreviewPhotos == null) {
            mPreviewPhotos = new ArrayList<>();
        }
        mSelected = BGAPhotoPickerActivity.getSelectedPhotos(getIntent());
        mMaxChooseCount = Math.max(1, getIntent().getIntExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, 1));

        mTitle = new TextView(this);
        mSubmit = new TextView(this);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmed = true;
                setResult(RESULT_OK, BGAPhotoPickerActivity.result(mSelected));
                finish();
            }
        });
        mPager = new ViewPager(this);
        mPager.setBackgroundColor(Color.BLACK);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPreviewPhotos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Through this stub's BGAImage, which center-crops to a square of the given size,
                // each page shows a square crop one screen-width wide instead of the whole photo,
                // and it cannot be pinch-zoomed as the library's preview can.
                BGAImage.display(image, 0, mPreviewPhotos.get(position), getResources().getDisplayMetrics().widthPixels);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        mChoose = new CheckBox(this);
        mChoose.setText("选择");
        mChoose.setTextColor(Color.WHITE);
        mChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggle(isChecked);
            }
        });
        LinearLayout bottom = new LinearLayout(this);
        bottom.setBackgroundColor(Color.parseColor("#2a2a2a"));
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        bottom.setPadding(pad, pad, pad, pad);
        bottom.addView(mChoose);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(BGAPhotoPickerActivity.topBar(this, mTitle, mSubmit));
        root.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        mPager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0), false);
        refresh();
    }

    private String current() {
        int position = mPager.getCurrentItem();
        return position < mPreviewPhotos.size() ? mPreviewPhotos.get(position) : null;
    }

    private void toggle(boolean choose) {
        String photo = current();
        if (photo == null || choose == mSelected.contains(photo)) {
            return;
        }
        if (!choose) {
            mSelected.remove(photo);
        } else if (mSelected.size() >= mMaxChooseCount) {
            Toast.makeText(this, "您最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(photo);
        }
        refresh();
    }

    private void refresh() {
        mTitle.setText((mPager.getCurrentItem() + 1) + "/" + mPreviewPhotos.size());
        mSubmit.setText("完成(" + mSelected.size() + "/" + mMaxChooseCount + ")");
        mChoose.setChecked(mSelected.contains(current()));
    }

    /** 未点“完成”时也带回当前所选 */
    @Override
    public void finish() {
        if (!mConfirmed) {
            setResult(RESULT_CANCELED, BGAPhotoPickerActivity.result(mSelected));
        }
        super.finish();
    }
}
