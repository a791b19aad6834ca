/*
 * Shows a vertical list of courses. newInstance stores a Parcelable CourseListModel in the
 * fragment arguments, and onCreateView reads it back, sets up a RecyclerView with a 1 dp divider,
 * and fills a CourseListAdapter with the model's getDataBean list.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.CourseListAdapter;
import com.ixtevex.bodyawakening.model.CourseListModel;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;

public class CourseListFragment extends Fragment {
    private static final String LIST_DATA = "ListData";
    Unbinder unbinder;
    RecyclerView mRecyclerView;
    private CourseListAdapter mAdapter;
    CourseListModel mDataChildBeans;

    /**
     * The only path that fills the LIST_DATA argument, which onCreateView depends on.
     */
    public static CourseListFragment newInstance(CourseListModel dataChildBeans) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putParcelable(LIST_DATA, dataChildBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires that the fragment was created through newInstance; without arguments
        // getArguments returns null and this line throws.
        mDataChildBeans = getArguments().getParcelable(LIST_DATA);
        mAdapter = new CourseListAdapter(R.layout.item_course_list);
        RecyclerView.LayoutManager manager =
                new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        // The 1 dp thickness is converted to pixels and the color comes from the gray_f2 resource,
        // giving one line between rows.
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(recyclerViewDivider);
        mRecyclerView.setAdapter(mAdapter);
        // Replaces any existing rows with the list from the parceled model.
        mAdapter.replaceData(mDataChildBeans.getDataBean());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
