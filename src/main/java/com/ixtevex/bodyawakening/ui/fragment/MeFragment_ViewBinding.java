/*
 * Binds MeFragment's view fields from the inflated layout `source` by resource id, and routes
 * clicks on six of those views to `target.onViewClicked`. Views that are only displayed are looked
 * up and cast in one step. Each clickable view is looked up, cast, stored in a field of this
 * binder and given a debouncing listener. The constructor must run before `unbind`, which clears
 * every bound field and listener and may be called only once.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.RoundProgressBar;
import com.ixtevex.bodyawakening.view.StripShapeBar;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by `unbind`; a null here marks the bindings as already
     * cleared.
     */
    private MeFragment target;

    /**
     * The six click views are kept here, not only in the target, so that `unbind` can detach their
     * listeners after it has already nulled the target's fields.
     */
    private View mDetailClickView;
    private View mInfoClickView;
    private View mInfoStatisticsClickView;
    private View mUserInfoClickView;
    private View mHeadImageClickView;
    private View mCourseStatisticsClickView;

    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws when the id is absent from the layout. The description string
        // naming the field and method goes into that error message.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onViewClicked'");
        // `castView` throws if the view found under this id is not a `TextView`, so the layout and
        // field type must stay in step.
        target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        mDetailClickView = view;
        // Each listener captures the final `target`, so this binding keeps the fragment reachable
        // until `unbind`. `DebouncingOnClickListener` drops repeat clicks that arrive before its
        // reset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views call the same handler, so `onViewClicked` has to tell
                // them apart by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_info, "field 'mLlInfo' and method 'onViewClicked'");
        target.mLlInfo = Utils.castView(view, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
        mInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views from here on that get no click handler use `findRequiredViewAsType`, which does
        // the lookup and cast in one call and fails the same way on a missing or mismatched view.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvVipSign = Utils.findRequiredViewAsType(source, R.id.tv_vip_sign, "field 'mTvVipSign'", TextView.class);
        target.mTvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'mTvLocal'", TextView.class);
        target.mTvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mTvMemberCount'", TextView.class);
        target.mTvCompleteCourses = Utils.findRequiredViewAsType(source, R.id.tv_complete_courses, "field 'mTvCompleteCourses'", TextView.class);
        target.mTvTotalCourses = Utils.findRequiredViewAsType(source, R.id.tv_total_courses, "field 'mTvTotalCourses'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        // The layout element under `rpb_statistics` must be the custom `RoundProgressBar`, or the
        // cast throws here.
        target.mRpbStatistics = Utils.findRequiredViewAsType(source, R.id.rpb_statistics, "field 'mRpbStatistics'", RoundProgressBar.class);
        target.mTvCompleteCoursesMonth = Utils.findRequiredViewAsType(source, R.id.tv_complete_courses_month, "field 'mTvCompleteCoursesMonth'", TextView.class);
        target.mTvTotalCoursesMonth = Utils.findRequiredViewAsType(source, R.id.tv_total_courses_month, "field 'mTvTotalCoursesMonth'", TextView.class);
        // Like the others, this click view is stored before its listener is set, so the field is
        // filled by the time any click can arrive.
        view = Utils.findRequiredView(source, R.id.ll_info_statistics, "field 'mLlInfoStatistics' and method 'onViewClicked'");
        target.mLlInfoStatistics = Utils.castView(view, R.id.ll_info_statistics, "field 'mLlInfoStatistics'", LinearLayout.class);
        mInfoStatisticsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvExtensionNumber = Utils.findRequiredViewAsType(source, R.id.tv_extension_number, "field 'mTvExtensionNumber'", TextView.class);
        target.mTvSinglePersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_single_person_number, "field 'mTvSinglePersonNumber'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        // The six histogram fields are custom `StripShapeBar` views and follow the same one-to-six
        // naming as the sales volume and month labels below.
        target.mHistogramOne = Utils.findRequiredViewAsType(source, R.id.histogram_one, "field 'mHistogramOne'", StripShapeBar.class);
        target.mHistogramTwo = Utils.findRequiredViewAsType(source, R.id.histogram_two, "field 'mHistogramTwo'", StripShapeBar.class);
        target.mHistogramThree = Utils.findRequiredViewAsType(source, R.id.histogram_three, "field 'mHistogramThree'", StripShapeBar.class);
        target.mHistogramFour = Utils.findRequiredViewAsType(source, R.id.histogram_four, "field 'mHistogramFour'", StripShapeBar.class);
        target.mHistogramFive = Utils.findRequiredViewAsType(source, R.id.histogram_five, "field 'mHistogramFive'", StripShapeBar.class);
        target.mHistogramSix = Utils.findRequiredViewAsType(source, R.id.histogram_six, "field 'mHistogramSix'", StripShapeBar.class);
        target.mTvTotalSalesVolumeOne = Utils.findRequiredViewAsType(source, R.id.tv_total_sales_volume_one, "field 'mTvTotalSalesVolumeOne'", TextView.class);
        target.mTvTotalSalesVolumeTwo = Utils.findRequiredViewAsType(source, R.id.tv_total_sales_volume_two, "field 'mTvTotalSalesVolumeTwo'", TextView.class);
        target.mTvTotalSalesVolumeThree = Utils.findRequiredViewAsType(source, R.id.tv_total_sales_volume_three, "field 'mTvTotalSalesVolumeThree'", TextView.class);
        target.mTvTotalSalesVolumeFour = Utils.findRequiredViewAsType(source, R.id.tv_total_sales_volume_four, "field 'mTvTotalSalesVolumeFour'", TextView.class);
        target.mTvTotalSalesVolumeFive = Utils.findRequiredViewAsType(source, R.id.tv_total_sales_volume_five, "field 'mTvTotalSalesVolumeFive'", TextView.class);
        target.mTvTotalSalesVolumeSix = Utils.findRequiredViewAsType(source, R.id.tv_total_sales_volume_six, "field 'mTvTotalSalesVolumeSix'", TextView.class);
        target.mTvMonthOne = Utils.findRequiredViewAsType(source, R.id.tv_month_one, "field 'mTvMonthOne'", TextView.class);
        target.mTvMonthTwo = Utils.findRequiredViewAsType(source, R.id.tv_month_two, "field 'mTvMonthTwo'", TextView.class);
        target.mTvMonthThree = Utils.findRequiredViewAsType(source, R.id.tv_month_three, "field 'mTvMonthThree'", TextView.class);
        target.mTvMonthFour = Utils.findRequiredViewAsType(source, R.id.tv_month_four, "field 'mTvMonthFour'", TextView.class);
        target.mTvMonthFive = Utils.findRequiredViewAsType(source, R.id.tv_month_five, "field 'mTvMonthFive'", TextView.class);
        target.mTvMonthSix = Utils.findRequiredViewAsType(source, R.id.tv_month_six, "field 'mTvMonthSix'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        
        view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo' and method 'onViewClicked'");
        target.mLlUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
        mUserInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.iv_head_image, "field 'mIvHeadImage' and method 'onViewClicked'");
        target.mIvHeadImage = Utils.castView(view, R.id.iv_head_image, "field 'mIvHeadImage'", ImageView.class);
        mHeadImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        // These three are bound as plain `View`, so no cast is applied and any view type in the
        // layout is accepted.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
        target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
        // This is the last of the six clickable views. `unbind` detaches the listeners of all six
        // in the same order they were attached.
        view = Utils.findRequiredView(source, R.id.ll_course_statistics, "field 'mLlCourseStatistics' and method 'onViewClicked'");
        target.mLlCourseStatistics = Utils.castView(view, R.id.ll_course_statistics, "field 'mLlCourseStatistics'", LinearLayout.class);
        mCourseStatisticsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so the field can be nulled before the cleanup
        // runs.
        MeFragment target = this.target;
        // A second call to `unbind` fails here rather than touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the fragment's references to the destroyed view tree.
        // After this, any access to these fields from the fragment sees null.
        target.mTvDetail = null;
        target.mLlInfo = null;
        target.mTvName = null;
        target.mTvVipSign = null;
        target.mTvLocal = null;
        target.mTvMemberCount = null;
        target.mTvCompleteCourses = null;
        target.mTvTotalCourses = null;
        target.mTvDate = null;
        target.mRpbStatistics = null;
        target.mTvCompleteCoursesMonth = null;
        target.mTvTotalCoursesMonth = null;
        target.mLlInfoStatistics = null;
        target.mTvExtensionNumber = null;
        target.mTvSinglePersonNumber = null;
        target.mTvTotalMoney = null;
        target.mHistogramOne = null;
        target.mHistogramTwo = null;
        target.mHistogramThree = null;
        target.mHistogramFour = null;
        target.mHistogramFive = null;
        target.mHistogramSix = null;
        target.mTvTotalSalesVolumeOne = null;
        target.mTvTotalSalesVolumeTwo = null;
        target.mTvTotalSalesVolumeThree = null;
        target.mTvTotalSalesVolumeFour = null;
        target.mTvTotalSalesVolumeFive = null;
        target.mTvTotalSalesVolumeSix = null;
        target.mTvMonthOne = null;
        target.mTvMonthTwo = null;
        target.mTvMonthThree = null;
        target.mTvMonthFour = null;
        target.mTvMonthFive = null;
        target.mTvMonthSix = null;
        target.mTvTip = null;
        target.mRecyclerView = null;
        target.mLlUserInfo = null;
        target.mIvHeadImage = null;
        target.mView = null;
        target.mView2 = null;
        target.mView3 = null;
        target.mLlCourseStatistics = null;

        // Removing each listener drops the anonymous listener that captured the fragment, and
        // nulling the field drops this binder's own reference to the view.
        mDetailClickView.setOnClickListener(null);
        mDetailClickView = null;
        mInfoClickView.setOnClickListener(null);
        mInfoClickView = null;
        mInfoStatisticsClickView.setOnClickListener(null);
        mInfoStatisticsClickView = null;
        mUserInfoClickView.setOnClickListener(null);
        mUserInfoClickView = null;
        mHeadImageClickView.setOnClickListener(null);
        mHeadImageClickView = null;
        mCourseStatisticsClickView.setOnClickListener(null);
        mCourseStatisticsClickView = null;


    }
}
