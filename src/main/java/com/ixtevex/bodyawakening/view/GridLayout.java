/*
 * Shows course cells in a seven-column RecyclerView grid and opens UndeterminedCourseActivity with
 * a tapped cell's courses. init must run first: it inflates view_grid into this layout, binds
 * mRecyclerView, creates mAdapter and sets the click handler. setData then replaces the adapter's
 * items. On a tap, the cell's getDataBeanList entries are added to a new CurriculumModel that is
 * sent in the intent.
 */
package com.ixtevex.bodyawakening.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.GridAdapter;
import com.ixtevex.bodyawakening.model.CurriculumModel;
import com.ixtevex.bodyawakening.model.UndeterminedCurriculumModel;
import com.ixtevex.bodyawakening.ui.activity.UndeterminedCourseActivity;

import java.util.List;

/**
 * 课程表格标签
 */
public class GridLayout extends RelativeLayout {

    /**
     * Null until init runs, so calling setData before init throws NullPointerException.
     */
    private GridAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public GridLayout(Context context) {
        super(context);
        // Only this constructor calls setWillNotDraw(false); the two attribute constructors keep
        // the ViewGroup default.
        setWillNotDraw(false);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void init(final Activity activity) {
        inflate(getContext(), R.layout.view_grid, this);
        // Bind after inflating, since recycler_view only exists among this layout's children once
        // view_grid has been added.
        ButterKnife.bind(this);

        mAdapter=new GridAdapter(R.layout.item_text_view,getContext());
        // Seven columns, so position 9 sits in row 1, column 2 (both counted from 0).
        GridLayoutManager manager=new GridLayoutManager(getContext(),7);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CurriculumModel model=new CurriculumModel();
                // Adds the tapped item's entries to the fresh model's list.
                model.getData().addAll(mAdapter.getData().get(position).getDataBeanList());
                Intent intent=new Intent(activity, UndeterminedCourseActivity.class);
                intent.putExtra("CurriculumDetailsModel",model);
                activity.startActivity(intent);
            }
        });
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public void setData(List<UndeterminedCurriculumModel> data){
        mAdapter.replaceData(data);
    }



}
