// 替身 (stand-in) for the library BGAPhotoPicker (cn.bingoogolapple.photopicker), written from how this app calls it.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

/**
 * 九宫格图片：显示图片，未到最大张数且可编辑时末尾有一个“+”格。点击交给 Delegate，删除由宿主调用 removeItem。
 * 布局属性 (values/bga_photopicker.xml)：bga_snpl_maxItemCount、bga_snpl_editable、bga_snpl_plusEnable、bga_snpl_itemSpanCount。
 */
public class BGASortableNinePhotoLayout extends RecyclerView {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        /**
         * This stub never calls this method, because it has no drag handling; the library's layout
         * calls it after the user drags a photo to a new place.
         */
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private final ArrayList<String> mData = new ArrayList<>();
    private final int mMaxItemCount;
    private final boolean mEditable;
    private final boolean mPlusEnable;
    private final int mSpanCount;
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only these four bga_snpl_* attributes are read here, so any other bga_snpl_* attribute
        // the library supports (such as bga_snpl_sortable) has no effect in this stub.
        mMaxItemCount = attr(attrs, "bga_snpl_maxItemCount", 9);
        mEditable = attr(attrs, "bga_snpl_editable", 1) != 0;
        mPlusEnable = attr(attrs, "bga_snpl_plusEnable", 1) != 0;
        mSpanCount = attr(attrs, "bga_snpl_itemSpanCount", 3);
        setLayoutManager(new GridLayoutManager(context, mSpanCount));
        setNestedScrollingEnabled(false);
        setAdapter(new PhotoAdapter());
    }

    /** 按名字读 app 中声明的 bga_snpl_* 属性 (整数或布尔) */
    private int attr(AttributeSet attrs, String name, int defValue) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) {
            return defValue;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        int value = a.peekValue(0) == null ? defValue : a.peekValue(0).data;
        a.recycle();
        return value;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    /** 图片张数（不含“+”格） */
    public int getItemCount() {
        return mData.size();
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public void setData(ArrayList<String> photos) {
        mData.clear();
        addMoreData(photos);
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            mData.addAll(photos);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mData.remove(position);
        getAdapter().notifyDataSetChanged();
    }

    private class PhotoAdapter extends Adapter<ViewHolder> {

        private boolean showPlus() {
            return mEditable && mPlusEnable && mData.size() < mMaxItemCount;
        }

        @Override
        public int getItemCount() {
            return mData.size() + (showPlus() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < mData.size() ? 0 : 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            int pad = (int) (4 * getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
            if (viewType == 1) {
                TextView plus = new TextView(parent.getContext());
                plus.setText("+");
                plus.setTextSize(32);
                plus.setTextColor(Color.GRAY);
                plus.setGravity(Gravity.CENTER);
                plus.setBackgroundColor(Color.parseColor("#F2F2F2"));
                cell.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.parseColor("#F2F2F2"));
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mEditable) {
                    TextView delete = new TextView(parent.getContext());
                    delete.setText("×");
                    delete.setTextColor(Color.WHITE);
                    delete.setGravity(Gravity.CENTER);
                    delete.setBackgroundColor(0x99000000);
                    int size = pad * 5;
                    cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
                }
            }
            final ViewHolder holder = new ViewHolder(cell) {
            };
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (mDelegate == null || position == NO_POSITION) {
                        return;
                    }
                    if (position < mData.size()) {
                        mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                    } else {
                        mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData);
                    }
                }
            });
            if (cell.getChildCount() > 1) {
                cell.getChildAt(1).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (mDelegate != null && position != NO_POSITION && position < mData.size()) {
                            mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                        }
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < mData.size()) {
                ImageView image = (ImageView) ((ViewGroup) holder.itemView).getChildAt(0);
                BGAImage.display(image, 0, mData.get(position), getResources().getDisplayMetrics().widthPixels / mSpanCount);
            }
        }
    }
}
