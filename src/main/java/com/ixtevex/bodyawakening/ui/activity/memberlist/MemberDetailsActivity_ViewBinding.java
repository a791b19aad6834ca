/*
 * Binds MemberDetailsActivity's views in two steps. The constructor looks up each view by resource
 * id under a root view and writes it into the activity's field. Ten of those views also get a
 * debounced click listener, and every listener forwards to the activity's one onViewClicked
 * method. One of the ten, the save-info view, is bound only for its click and has no field. The
 * ten click views are also held here. unbind nulls all activity fields first and then uses these
 * held references to detach the listeners. unbind must be called at most once, because a second
 * call throws.
 */
package com.ixtevex.bodyawakening.ui.activity.memberlist;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

public class MemberDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Set from construction until unbind; null means the bindings have already been cleared.
     */
    private MemberDetailsActivity target;

    /**
     * One field per view that got a click listener, ten in all. They stay valid after the
     * activity's fields are nulled, so unbind can still reach the views.
     */
    private View irlWechatBindClickView;
    private View irlBirthdayClickView;
    private View irlPayDayClickView;
    private View irlGenderClickView;
    private View tvAddLessonRecordClickView;
    private View tvPotentialClickView;
    private View tvUnbindClickView;
    private View tvDeleteMemberClickView;
    private View toolBarBackClickView;
    private View tvSaveInfoClickView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this runs.
     */
    public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberDetailsActivity_ViewBinding(final MemberDetailsActivity target, View source) {
        this.target = target;


        // Each required lookup throws IllegalStateException if the id is missing under source or
        // the view has a different type, so the layout must contain every id bound below.
        target.mIvImageHead = Utils.findRequiredViewAsType(source, R.id.iv_image_head, "field 'mIvImageHead'", ImageView.class);
        target.mRtvBind = Utils.findRequiredViewAsType(source, R.id.rtv_bind, "field 'mRtvBind'", RoundTextView.class);
        View view;
        // A clickable view is found once as a plain View and then cast for the field. The same
        // reference goes into irlWechatBindClickView, so field and listener always refer to one
        // object.
        view = Utils.findRequiredView(source, R.id.irl_wechat_bind, "field 'mIrlWechatBind' and method 'onViewClicked'");
        target.mIrlWechatBind = Utils.castView(view, R.id.irl_wechat_bind, "field 'mIrlWechatBind'", ItemRelativeLayout.class);
        irlWechatBindClickView = view;
        // The debouncing listener drops further clicks on any debounced view until its reset,
        // posted to the main thread, runs. A quick double tap on two rows therefore yields one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All ten listeners call this same method, so the activity must branch on the
                // clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.irl_birthday, "field 'mIrlBirthday' and method 'onViewClicked'");
        target.mIrlBirthday = Utils.castView(view, R.id.irl_birthday, "field 'mIrlBirthday'", ItemRelativeLayout.class);
        irlBirthdayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.irl_pay_day, "field 'mIrlPayDay' and method 'onViewClicked'");
        target.mIrlPayDay = Utils.castView(view, R.id.irl_pay_day, "field 'mIrlPayDay'", ItemRelativeLayout.class);
        irlPayDayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The mobile row, like the height and weight rows below, is bound as a field with no click
        // listener.
        target.mIrlMobile = Utils.findRequiredViewAsType(source, R.id.irl_mobile, "field 'mIrlMobile'", ItemRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.irl_gender, "field 'mIrlGender' and method 'onViewClicked'");
        target.mIrlGender = Utils.castView(view, R.id.irl_gender, "field 'mIrlGender'", ItemRelativeLayout.class);
        irlGenderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIrlHeight = Utils.findRequiredViewAsType(source, R.id.irl_height, "field 'mIrlHeight'", ItemRelativeLayout.class);
        target.mIrlWeight = Utils.findRequiredViewAsType(source, R.id.irl_weight, "field 'mIrlWeight'", ItemRelativeLayout.class);
        // mRvHobby and mRvSituation are cast to TextView, so the views at rv_hobby and
        // rv_situation must be TextView instances or subclasses, or construction throws.
        target.mRvHobby = Utils.findRequiredViewAsType(source, R.id.rv_hobby, "field 'mRvHobby'", TextView.class);
        target.mEtHobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'mEtHobby'", EditText.class);
        target.mRvSituation = Utils.findRequiredViewAsType(source, R.id.rv_situation, "field 'mRvSituation'", TextView.class);
        target.mEtFamilySituation = Utils.findRequiredViewAsType(source, R.id.et_family_situation, "field 'mEtFamilySituation'", EditText.class);
        target.mEtDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'mEtDescribe'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_add_lesson_record, "field 'mTvAddLessonRecord' and method 'onViewClicked'");
        target.mTvAddLessonRecord = Utils.castView(view, R.id.tv_add_lesson_record, "field 'mTvAddLessonRecord'", TextView.class);
        tvAddLessonRecordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as a RecyclerView field only; any adapter or layout manager for it is left to the
        // activity.
        target.mRvLessonRecord = Utils.findRequiredViewAsType(source, R.id.rv_lesson_record, "field 'mRvLessonRecord'", RecyclerView.class);
        target.mIrlRemarkName = Utils.findRequiredViewAsType(source, R.id.irl_remark_name, "field 'mIrlRemarkName'", ItemRelativeLayout.class);
        target.mIrlSetUpByOneselfName = Utils.findRequiredViewAsType(source, R.id.irl_set_up_by_oneself_name, "field 'mIrlSetUpByOneselfName'", ItemRelativeLayout.class);
        target.mIrlWechatName = Utils.findRequiredViewAsType(source, R.id.irl_wechat_name, "field 'mIrlWechatName'", ItemRelativeLayout.class);
        target.mLlWechatBind = Utils.findRequiredViewAsType(source, R.id.ll_wechat_bind, "field 'mLlWechatBind'", LinearLayout.class);
        // The untyped lookup keeps mViewRowSpacing as a plain View, so any view class at
        // view_row_spacing is accepted.
        target.mViewRowSpacing = Utils.findRequiredView(source, R.id.view_row_spacing, "field 'mViewRowSpacing'");
        target.mTvNameTip = Utils.findRequiredViewAsType(source, R.id.tv_name_tip, "field 'mTvNameTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_potential, "field 'mTvPotential' and method 'onViewClicked'");
        target.mTvPotential = Utils.castView(view, R.id.tv_potential, "field 'mTvPotential'", TextView.class);
        tvPotentialClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'mTvUnbind' and method 'onViewClicked'");
        target.mTvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
        tvUnbindClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same find, cast, keep and listen sequence as above. The member-deleting click goes
        // through the shared debounced handler too.
        view = Utils.findRequiredView(source, R.id.tv_delete_member, "field 'mTvDeleteMember' and method 'onViewClicked'");
        target.mTvDeleteMember = Utils.castView(view, R.id.tv_delete_member, "field 'mTvDeleteMember'", TextView.class);
        tvDeleteMemberClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRtvName = Utils.findRequiredViewAsType(source, R.id.rtv_name, "field 'mRtvName'", RoundTextView.class);
        target.mRlHeadImage = Utils.findRequiredViewAsType(source, R.id.rl_head_image, "field 'mRlHeadImage'", RelativeLayout.class);
        // The toolbar back icon is wired like the other clickable views, so what its click does is
        // decided in onViewClicked.
        view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'mMToolBarBack' and method 'onViewClicked'");
        target.mMToolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'mMToolBarBack'", ImageView.class);
        toolBarBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The tab layout, toolbar, section containers and scroll view are bound as plain fields;
        // none of them get listeners here.
        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.mMToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mMToolBar'", Toolbar.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
        target.mLlLessonRecord = Utils.findRequiredViewAsType(source, R.id.ll_lesson_record, "field 'mLlLessonRecord'", LinearLayout.class);
        target.mLlCourseStatistics = Utils.findRequiredViewAsType(source, R.id.ll_course_statistics, "field 'mLlCourseStatistics'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mRvTabLayout = Utils.findRequiredViewAsType(source, R.id.rv_tab_layout, "field 'mRvTabLayout'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The curriculum count rows are display-only here: fields with no listener.
        target.mIrlResidualCurriculum = Utils.findRequiredViewAsType(source, R.id.irl_residual_curriculum, "field 'mIrlResidualCurriculum'", ItemRelativeLayout.class);
        target.mIrlTotalCompletionCourse = Utils.findRequiredViewAsType(source, R.id.irl_total_completion_course, "field 'mIrlTotalCompletionCourse'", ItemRelativeLayout.class);
        // Only the click method is bound for tv_save_info, so the activity has no field for it.
        // tvSaveInfoClickView is the only reference kept to this view.
        view = Utils.findRequiredView(source, R.id.tv_save_info, "method 'onViewClicked'");
        tvSaveInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MemberDetailsActivity target = this.target;
        // target is nulled right after this check, so calling unbind twice fails here rather than
        // touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clears the activity's fields in the order they were assigned, 38 in all. The save-info
        // view has no field, so it appears only in the listener cleanup below.
        target.mIvImageHead = null;
        target.mRtvBind = null;
        target.mIrlWechatBind = null;
        target.mIrlBirthday = null;
        target.mIrlPayDay = null;
        target.mIrlMobile = null;
        target.mIrlGender = null;
        target.mIrlHeight = null;
        target.mIrlWeight = null;
        target.mRvHobby = null;
        target.mEtHobby = null;
        target.mRvSituation = null;
        target.mEtFamilySituation = null;
        target.mEtDescribe = null;
        target.mTvAddLessonRecord = null;
        target.mRvLessonRecord = null;
        target.mIrlRemarkName = null;
        target.mIrlSetUpByOneselfName = null;
        target.mIrlWechatName = null;
        target.mLlWechatBind = null;
        target.mViewRowSpacing = null;
        target.mTvNameTip = null;
        target.mTvPotential = null;
        target.mTvUnbind = null;
        target.mTvDeleteMember = null;
        target.mRtvName = null;
        target.mRlHeadImage = null;
        target.mMToolBarBack = null;
        target.mCommonTabLayout = null;
        target.mMToolBar = null;
        target.mLlInfo = null;
        target.mLlLessonRecord = null;
        target.mLlCourseStatistics = null;
        target.mScrollView = null;
        target.mRvTabLayout = null;
        target.mRecyclerView = null;
        target.mIrlResidualCurriculum = null;
        target.mIrlTotalCompletionCourse = null;

        // Each click view has its listener removed before its own reference is dropped. Without
        // this, the views would keep holding listeners that capture the activity.
        irlWechatBindClickView.setOnClickListener(null);
        irlWechatBindClickView = null;
        irlBirthdayClickView.setOnClickListener(null);
        irlBirthdayClickView = null;
        irlPayDayClickView.setOnClickListener(null);
        irlPayDayClickView = null;
        irlGenderClickView.setOnClickListener(null);
        irlGenderClickView = null;
        tvAddLessonRecordClickView.setOnClickListener(null);
        tvAddLessonRecordClickView = null;
        tvPotentialClickView.setOnClickListener(null);
        tvPotentialClickView = null;
        tvUnbindClickView.setOnClickListener(null);
        tvUnbindClickView = null;
        tvDeleteMemberClickView.setOnClickListener(null);
        tvDeleteMemberClickView = null;
        toolBarBackClickView.setOnClickListener(null);
        toolBarBackClickView = null;
        tvSaveInfoClickView.setOnClickListener(null);
        tvSaveInfoClickView = null;
    }
}
