/*
 * Shows one week of a course timetable as a page inside a parent CalendarFragment and keeps that
 * page in step with the server and the parent. Setting the page's Monday date loads that week's
 * courses. The result is cached in mCurriculumModel and drawn onto the grid as timed course
 * blocks, merged blocks for overlapping draft courses, and a time line. Courses with no start time
 * are grouped by weekday for the parent's undetermined strip, and the number of drafts is reported
 * to the parent's corner marker as a change over EventBus. Course views and the time line are
 * sized from grid dimensions that measureGridView writes into BodyApplication statics, so drawing
 * before the grid's first pre-draw pass gives zero-sized views.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtevex.bodyawakening.BodyApplication;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.TableAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.api.exception.ApiErrorHelper;
import com.ixtevex.bodyawakening.event.CalendarCornerMarkerEvent;
import com.ixtevex.bodyawakening.event.CalendarEvent;
import com.ixtevex.bodyawakening.event.RefreshEvent;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.model.CurriculumModel;
import com.ixtevex.bodyawakening.model.CurriculumViewModel;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.UndeterminedCurriculumModel;
import com.ixtevex.bodyawakening.ui.activity.CurriculumConflictActivity;
import com.ixtevex.bodyawakening.ui.activity.CurriculumSettingActivity;
import com.ixtevex.bodyawakening.ui.activity.SalesSupportActivity;
import com.ixtevex.bodyawakening.ui.activity.SelectMembersActivity;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.APPInfo;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.TimeUtil;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.DragView;
import com.ixtevex.bodyawakening.view.GridRelativeLayout;
import com.ixtevex.bodyawakening.view.HeadImageView;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.TimeLineView;
import com.umeng.analytics.MobclickAgent;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TableFragment extends Fragment {
    /**
     * Pixel width from the arguments; it is subtracted from the screen width to size the grid and
     * the time line.
     */
    private int width;
    private int height;
    CalendarFragment mCalendarFragment;
    @BindView(R.id.MyGrid)
    GridRelativeLayout myGridView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    private String TAG = "table-->";
    private TableAdapter tableAdapter;
    private boolean isFirstMeasure = true;
    /**
     * Seven slots, one per weekday index 0 to 6, holding the courses that have no start time;
     * rebuilt by initUndeterminedDate on each scan.
     */
    List<UndeterminedCurriculumModel> undeterminedCurriculums = new ArrayList();
    List<CurriculumViewModel> mCurriculumViewModels = new ArrayList();
    /**
     * The last loaded week. It is null before the first load returns, and briefly between clear()
     * and refreshData() when a load arrives.
     */
    CurriculumModel mCurriculumModel;
    String mFirstColumnDate;
    /**
     * Drafts this page last reported to the corner marker; getApplyNumber and onDestroyView post
     * changes against it so the parent's total stays a sum over live pages.
     */
    int applyNumber = 0;
    /**
     * Index of this page in the parent's pager, compared with the pager position to pick which
     * week to show.
     */
    int position;
    /**
     * Head image view from the last notice dialog; onActivityResult forwards results to it.
     */
    HeadImageView mHeadImageView;
    RoleModel mRoleModel;
    RoleModel model;

    /**
     * One group of overlapping courses on a single day, together with the half-hour time points
     * the group spans.
     */
    public class CurriculumConflictModel {
        private boolean isIntersect = false;
        private boolean isMerged = false;
        /**
         * Time points in hours at half-hour steps, built by getIntervalValue; sorted in place by
         * isIntersect and before drawing.
         */
        private List<Float> mIntegerList;
        private List<CurriculumDetailsModel> mCurriculumModel = new ArrayList<>();

        public CurriculumConflictModel() {
        }

        public boolean isIntersect() {
            return isIntersect;
        }

        public void setIntersect(boolean intersect) {
            isIntersect = intersect;
        }

        public boolean isMerged() {
            return isMerged;
        }

        public void setMerged(boolean merged) {
            isMerged = merged;
        }

        public List<Float> getIntegerList() {
            return mIntegerList;
        }

        public void setIntegerList(List<Float> mIntegerList) {
            this.mIntegerList = mIntegerList;
        }


        public List<CurriculumDetailsModel> getCurriculumModel() {
            return mCurriculumModel;
        }

        public void setCurriculumModel(List<CurriculumDetailsModel> mCurriculumModel) {
            this.mCurriculumModel = mCurriculumModel;
        }
    }


    /**
     * Builds a page with its width and height under param1 and param2 and its pager index under
     * "position"; onCreateView and initLine read them back, so the fragment must be created here.
     */
    public static TableFragment newInstance(int width, int height, int position) {
        TableFragment fragment = new TableFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, width);
        args.putInt(ARG_PARAM2, height);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment must be a child of a CalendarFragment; that parent's pager, dates and
        // undetermined views are read directly throughout.
        mCalendarFragment = (CalendarFragment) getParentFragment();
        position = getArguments().getInt("position");
        // Each page shows the week that lies diff weeks from the parent's current Monday. Example:
        // page 3 while page 2 is shown starts 7 days later. The pager creates pages before it
        // reports the new selection, so diff counts from the page that mMondayDate belongs to.
        // Setting the date also starts the network load.
        int diff = position - mCalendarFragment.currentPosition;
        setGridRelativeLayoutDate(DateUtil.getFrontAndRearDate(mCalendarFragment.mMondayDate, diff * 7));
        Log.e("onCreateView", "onCreateView" + position + "     " + mCalendarFragment.mTableViewPager.getCurrentItem());
        // The check stops a second registration when the view is recreated on an instance that is
        // still registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The pre-draw listener is added here, but the grid size is only known after the first
        // layout; views added before then get zero sizes.
        measureGridView();
        initLine();
        // The role is read from the cache once per view; the empty-cell click listener checks it
        // later.
        mRoleModel = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Nothing to redraw until a week has loaded and the view exists; old views are removed
        // first because refreshData only adds.
        if (mCurriculumModel == null || myGridView == null)
            return;
        //数据返回并且开始绘制之后再重新绘制画面
        myGridView.removeAllViews();
        refreshData(mCurriculumModel);
    }

    private void measureGridView() {
        // Runs once: the listener removes itself, then stores the grid size in application-wide
        // statics that every page and every block-sizing step uses.
        myGridView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                myGridView.getViewTreeObserver().removeOnPreDrawListener(this);
                BodyApplication.GRIDVIEW_WIDTH = myGridView.getWidth();
                BodyApplication.GRIDVIEW_HEIGHT = myGridView.getHeight();
                return true;
            }
        });
    }

    /**
     * Loads one week's courses off the main thread and handles them on the main thread, with a
     * loading dialog shown until the call ends either way.
     */
    public void getWeeklyCourses(String monday) {

        LoadingDialog ld = new LoadingDialog(getContext());
        ld.setLoadingText("加载中");
        ld.show();
        ApiManager.getInstance().getApiService().getWeeklyCourses(monday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CurriculumModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CurriculumModel bean) {
                        ld.close();
                        mCurriculumModel = bean;
                        // clear() sets mCurriculumModel to null and empties the grid; refreshData
                        // then sets the model back to bean, so this order must stay.
                        clear();
                        refreshData(bean);
                        // Only the page the pager currently shows may update the parent's
                        // undetermined strip; pages loaded ahead of it leave it alone.
                        if (position - mCalendarFragment.mTableViewPager.getCurrentItem() == 0) {
                            if (getUndeterminedCurriculum())
                                mCalendarFragment.mLlUndetermined.setVisibility(View.VISIBLE);
                            else
                                mCalendarFragment.mLlUndetermined.setVisibility(View.GONE);
                            mCalendarFragment.mGridLayout.setData(undeterminedCurriculums);
                        }
                        // Needs mCurriculumModel, which refreshData has just set.
                        getApplyNumber();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("setMyCallback", "onError");
                        ld.close();
                        ApiErrorHelper.handleCommonError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resets all seven weekday slots to an empty, unset entry before a scan.
     */
    public void initUndeterminedDate() {
        undeterminedCurriculums.clear();
        for (int i = 0; i < 7; i++) {
            undeterminedCurriculums.add(new UndeterminedCurriculumModel("", false));
        }
    }

    //获取未确定的课程
    public boolean getUndeterminedCurriculum() {
        // Scans the cached week for courses with an empty start time, files each under its weekday
        // slot and returns whether any was found; it returns false without touching the slots when
        // nothing is loaded.
        boolean exist = false;
        String trainerName;
        if (mCurriculumModel == null)
            return exist;
        initUndeterminedDate();
        for (CurriculumDetailsModel bean : mCurriculumModel.getData()) {
            if (TextUtils.isEmpty(bean.getStart_time())) {
                exist = true;
                // DateUtil.getWeek minus one must give 0 to 6, otherwise the list get below
                // throws.
                int week = DateUtil.getWeek(bean.getDate()) - 1;
                if (bean.getTrainer() == null)
                    trainerName = "";
                else
                    trainerName = bean.getTrainer().getName();
                List<CurriculumDetailsModel> mList = undeterminedCurriculums.get(week).getDataBeanList();
                mList.add(bean);
                // When a slot already holds a course, the names stack line by line. Example:
                // trainers A then B on the same day give "A" and then "A\nB".
                if (undeterminedCurriculums.get(week).isSetUp())
                    trainerName = undeterminedCurriculums.get(week).getName() + "\n" + trainerName;
                undeterminedCurriculums.set(week, new UndeterminedCurriculumModel(trainerName, true, mList));
            }
        }
        return exist;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CalendarEvent event) {
        // Unlike onCreateView, this counts from the pager's current item, because by the time the
        // event arrives the selection matches mMondayDate; the new date also starts a reload.
        int diff = position - mCalendarFragment.mTableViewPager.getCurrentItem();
        setGridRelativeLayoutDate(DateUtil.getFrontAndRearDate(mCalendarFragment.mMondayDate, diff * 7));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshEvent event) {
        // Redraws from the cached week without a network call; skipped before the first load or
        // once the view is unbound.
        if (mCurriculumModel == null || myGridView == null)
            return;
        //数据返回并且开始绘制之后再重新绘制画面
        myGridView.removeAllViews();
        refreshData(mCurriculumModel);
    }

    /**
     * Stores the week's Monday for the grid and the time line, then starts loading it.
     */
    public void setGridRelativeLayoutDate(String monday) {
        mFirstColumnDate = monday;
        myGridView.setFirstColumnDate(monday);
        getWeeklyCourses(monday);
    }

    /**
     * Only adds views; each caller clears the grid first, or blocks would be doubled.
     */
    public void refreshData(CurriculumModel bean) {
        mCurriculumViewModels.clear();
        mCurriculumModel = bean;
        for (int i = 0; i < bean.getData().size(); i++) {
            addView(bean.getData().get(i));
        }

        // Conflict groups are drawn after the single blocks and the time line last, so later views
        // sit above earlier ones in the grid.
        addConflictCurriculum();

        addTimeLine();


    }

    /**
     * Removes every drawn view and drops the cached week; no effect once the view is unbound.
     */
    public void clear() {
        if (myGridView == null)
            return;
        mCurriculumModel = null;
        myGridView.removeAllViews();
    }

    private void initLine() {
        // One label per hour between the BeginTime and EndTime strings; the label count sets the
        // grid's row count.
        List<String> listFormATimetoBtime = TimeUtil.getListFormATimetoBtime(getString(R.string.BeginTime), getString(R.string.EndTime), 3600000L);
        if (getArguments() != null) {
            width = getArguments().getInt(ARG_PARAM1);
            height = getArguments().getInt(ARG_PARAM2);
        }
        myGridView.setInf(8, listFormATimetoBtime.size(), APPInfo.getWidth(getActivity()) - width, height);
        myGridView.setClickListener(new GridRelativeLayout.MyItemClickListener() {

            @Override
            public void onClickPoint(String time, String date) {
                // Users with inducement on and mandatory level 3 get a limit dialog instead of
                // creating a course.
                if (mRoleModel != null && mRoleModel.isInducement() &&
                        mRoleModel.getMandatoryLevel() == 3) {
                    DialogAssembly.limitReminderDialog(getActivity(), 1);
                    return;
                }
                Intent intent = new Intent(getActivity(), SelectMembersActivity.class);
                intent.putExtra("ActivityName", 1);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "rrlpqclickclick1");
                // The tapped date and start time are stored under "Date" and "startTime" in the
                // shared cache, for the member selection screen that was just started.
                ACache.getInstance().put("Date", date);
                ACache.getInstance().put("startTime", time);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    private void addView(final CurriculumDetailsModel curriculum) {
        // Untimed courses go to the undetermined strip instead, and a block needs an end time to
        // get a height.
        if (TextUtils.isEmpty(curriculum.getStart_time())
                || curriculum.getEnd_time() == null)
            return;
        // Times become hour numbers, so the block height is the course length in hours.
        float y = DateUtil.timeConvertsToNumber(curriculum.getStart_time());
        float height = DateUtil.timeConvertsToNumber(curriculum.getEnd_time()) - y;
        // The grid height is split into 36 rows, two per hour, so a 1800 px grid gives 100 px per
        // hour. Each day column is a seventh of the grid width. Both values come from the statics
        // written in measureGridView and are 0 until that listener has run.
        float hourHeight = ((float) BodyApplication.GRIDVIEW_HEIGHT / 36) * 2;//一个小时高度
        // A block is one day column wide and length times hourHeight tall. Example: a grid 1800 px
        // high gives 100 px per hour, so a 1.5 hour course is 150 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BodyApplication.GRIDVIEW_WIDTH / 7, (int) (height * hourHeight));
        DragView dragView = new DragView(getActivity());
        dragView.setLayoutParams(params);
        Rect outRect = new Rect();
        BodyApplication.GRIDVIEW_visibility_Height = outRect.height();
        if (myGridView != null)
            myGridView.addView(dragView);
        // Taps on a single course open the matching screen and cache its date and start time,
        // converted from hour-minute-second to hour-minute, for that screen.
        dragView.setOnItemClickListener(new DragView.OnItemClickListener() {
            @Override
            public void onItemClick(CurriculumDetailsModel curriculumModel) {
                // Type 4 courses open the sales support screen keyed by the trainer's id; all
                // others open the course settings screen.
                if (curriculumModel.getType() == 4) {
                    Intent intent = new Intent(getActivity(), SalesSupportActivity.class);
                    intent.putExtra("SaleSupportActivityType", 1);
                    intent.putExtra("MemberId", "" + curriculumModel.getTrainer().getId());
                    intent.putExtra("CurriculumModel", curriculumModel);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CurriculumSettingActivity.class);
                    // Drafts open the settings screen in mode 5 and other courses in mode 4.
                    if (curriculumModel.getDraft() == 1) {
                        intent.putExtra("ActivityName", 5);
                        MobclickAgent.onEvent(getActivity(), "applykcclick");
                    } else
                        intent.putExtra("ActivityName", 4);
                    intent.putExtra("CurriculumModel", curriculumModel);
                    startActivity(intent);
                }
                MobclickAgent.onEvent(getActivity(), "rrlpqclick3");
                ACache.getInstance().put("Date", curriculumModel.getDate());
                ACache.getInstance().put("startTime", DateUtil.dateFormatTransformation(curriculumModel.getStart_time(), DateUtil.HOUR_MINUTE_SECOND, DateUtil.HOUR_MINUTE));

            }

            @Override
            public void onItemClick(List<CurriculumDetailsModel> curriculumModels) {

            }
        });
        // The block is added hidden and only gets its course 500 ms later, so it stays blank and
        // invisible until then.
        dragView.setVisibility(View.INVISIBLE);
        dragView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dragView.setVisibility(View.VISIBLE);
                dragView.setCurriculumModel(curriculum);
            }
        }, 500);

        // Each block reports its view model when filled and again when dragged; a drag is sent to
        // the server only once at least one view model has been reported.
        dragView.setOnDataChangeListener(new DragView.OnDataChangeListener() {
            @Override
            public void dataAdd(CurriculumViewModel bean) {
                mCurriculumViewModels.add(bean);
            }

            @Override
            public void dataChange(CurriculumViewModel bean) {
                if (mCurriculumViewModels.size() == 0)
                    return;
                putCurriculum(bean);
            }
        });
    }

    /**
     * Adds a grid-wide strip 30 px high that gets the week's first date now and its width, from
     * screen width minus width, after 500 ms.
     */
    private void addTimeLine() {
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(BodyApplication.GRIDVIEW_WIDTH, 30);
        TimeLineView view = new TimeLineView(getActivity());
        view.setLayoutParams(p);
        view.setFirstColumnDate(mFirstColumnDate);
        if (myGridView != null)
            myGridView.addView(view);
        view.setVisibility(View.INVISIBLE);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                view.setScreenW(APPInfo.getWidth(getActivity()) - width);
            }
        }, 500);
    }

    /**
     * Groups overlapping drafts with the other timed courses of the same day and draws one block
     * per group over the single blocks. Each unmerged draft seeds a group, the group grows with
     * every course it touches, and drafts absorbed into a group are flagged so they do not seed
     * another.
     */
    private void addConflictCurriculum() {
        List<CurriculumDetailsModel> mList = new ArrayList<>();
        mList.clear();
        for (CurriculumDetailsModel bean : mCurriculumModel.getData()) {
            // Only timed drafts can seed a group; their merged flags are reset because they
            // persist on the cached objects between redraws.
            if (bean.getDraft() == 1 && !TextUtils.isEmpty(bean.getStart_time())) {
                bean.setMerged(false);
                mList.add(bean);
            }
        }
        List<CurriculumConflictModel> conflictList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isMerged())
                continue;

            final CurriculumConflictModel model = new CurriculumConflictModel();
            // The seed's span as half-hour points starts the group's point list.
            model.setIntegerList(getIntervalValue(mList.get(i).getStart_time_float(), mList.get(i).getEnd_time_float()));
            model.getCurriculumModel().add(mList.get(i));
            conflictList.add(model);
            boolean foundIntersect = false;
            for (CurriculumDetailsModel bean : mCurriculumModel.getData()) {
                // Skips the seed itself, courses on other days and untimed courses.
                if (bean.getId() == mList.get(i).getId() ||
                        !bean.getDate().equals(mList.get(i).getDate()) ||
                        TextUtils.isEmpty(bean.getStart_time()))
                    continue;
                // Each course is tested against the latest group as grown so far, so a chain A–B–C
                // joins even when A and C do not overlap.
                CurriculumConflictModel curriculumConflictModel = isIntersect(conflictList.get(conflictList.size() - 1).getIntegerList(), conflictList.get(conflictList.size() - 1).getCurriculumModel(), bean);
                if (curriculumConflictModel.isIntersect()) {
                    foundIntersect = true;
                    conflictList.set(conflictList.size() - 1, curriculumConflictModel);
                }
                // The course just added is the last in the group. It is a timed draft, so it is
                // always found in mList and the position is never -1.
                if (curriculumConflictModel.isMerged()) {
                    int mPosition = getItemPosition(mList, curriculumConflictModel.getCurriculumModel().get(curriculumConflictModel.getCurriculumModel().size() - 1));
                    CurriculumDetailsModel mBean = mList.get(mPosition);
                    mBean.setMerged(true);
                    mList.set(mPosition, mBean);
                }
            }
            // A draft that touched nothing is not a conflict and keeps only its single block.
            if (!foundIntersect)
                conflictList.remove(model);
        }
        for (final CurriculumConflictModel conflictModel : conflictList) {
            // After sorting, the first point is the group's earliest time and the last its latest.
            Collections.sort(conflictModel.getIntegerList());
            List<Float> mConflictList = conflictModel.getIntegerList();
            float earliest = mConflictList.get(0);
            float latest = mConflictList.get(mConflictList.size() - 1);
            final String startTime = DateUtil.numericalConversionToTime(earliest);
            final String endTime = DateUtil.numericalConversionToTime(latest);
            // The block spans from the group's earliest to its latest point. Example: points 9.0
            // to 11.0 give two hours, 200 px on a 1800 px grid.
            float height = latest - earliest;
            float hourHeight = ((float) BodyApplication.GRIDVIEW_HEIGHT / 36) * 2;//一个小时高度
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BodyApplication.GRIDVIEW_WIDTH / 7, (int) (height * hourHeight));
            final DragView dragView = new DragView(getActivity());
            dragView.setLayoutParams(params);
            if (myGridView != null)
                myGridView.addView(dragView);
            dragView.setVisibility(View.INVISIBLE);
            dragView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dragView.setVisibility(View.VISIBLE);
                    // The group's date comes from its first course, since all members share that
                    // day.
                    dragView.setConflictCurriculum(conflictModel.getCurriculumModel(), conflictModel.getCurriculumModel().get(0).getDate(),
                            startTime, endTime);
                }
            }, 500);
            dragView.setOnItemClickListener(new DragView.OnItemClickListener() {
                @Override
                public void onItemClick(CurriculumDetailsModel curriculumModel) {

                }

                @Override
                public void onItemClick(List<CurriculumDetailsModel> curriculumModels) {
                    // Tapping a group opens the conflict screen with its courses wrapped in one
                    // CurriculumModel.
                    CurriculumModel model = new CurriculumModel();
                    model.getData().addAll(curriculumModels);
                    Intent intent = new Intent(getActivity(), CurriculumConflictActivity.class);
                    intent.putExtra("CurriculumDetailsModel", model);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns true when some course on curriculumModel1's date covers every point in mFloats,
     * including curriculumModel1 itself.
     */
    private boolean isContainThisList(
            CurriculumDetailsModel curriculumModel1,
            List<Float> mFloats) {
        for (CurriculumDetailsModel curriculumModel2 : mCurriculumModel.getData()) {
            if (!curriculumModel1.getDate().equals(curriculumModel2.getDate()))
                continue;
            if (isAllContain(mFloats,
                    getIntervalValue(curriculumModel2.getStart_time_float(),
                            curriculumModel2.getEnd_time_float()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the points of floats1 that are also in floats2; with the distinct points from
     * getIntervalValue, true means floats1 lies wholly inside floats2.
     */
    private boolean isAllContain(List<Float> floats1, List<Float> floats2) {
        List<Float> mFloats = new ArrayList<>();
        for (float f1 : floats1) {
            for (float f2 : floats2) {
                if (f1 == f2)
                    mFloats.add(f2);
            }
        }
        if (mFloats.size() == floats1.size())
            return true;
        return false;
    }

    /**
     * Finds a course by id; -1 when absent.
     */
    private int getItemPosition(List<CurriculumDetailsModel> curriculumModel, CurriculumDetailsModel bean) {
        for (int j = 0; j < curriculumModel.size(); j++) {
            if (bean.getId() == curriculumModel.get(j).getId()) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Tests one course against a group's points and returns a new group with the merged points and
     * the course added when they share a point, or an empty model with isIntersect false.
     */
    private CurriculumConflictModel isIntersect(List<Float> floats, List<CurriculumDetailsModel> curriculumModel, CurriculumDetailsModel bean) {
        CurriculumConflictModel model = new CurriculumConflictModel();
        List<Float> mFloats2 = getIntervalValue(bean.getStart_time_float(), bean.getEnd_time_float());
        int mFloats1Size = floats.size();
        int mFloats2Size = mFloats2.size();
        // Sorts the caller's list in place, so the stored group points end up sorted.
        Collections.sort(floats);
        // The course ends exactly where the group starts. The shared point then only counts if one
        // course on that day covers the half hour on both sides of it.
        if (Math.abs(floats.get(0) - mFloats2.get(mFloats2Size - 1)) <= 0) {
            List<Float> mList = new ArrayList<>();
            mList.add(floats.get(0) - 0.5f);
            mList.add(floats.get(0));
            mList.add(floats.get(0) + 0.5f);
            // With no covering course, two back-to-back courses are not a conflict and an empty
            // model is returned.
            if (!isContainThisList(bean, mList))
                return model;
        } else if (Math.abs(floats.get(mFloats1Size - 1) - mFloats2.get(0)) <= 0) {
            List<Float> mList = new ArrayList<>();
            mList.add(floats.get(mFloats1Size - 1) - 0.5f);
            mList.add(floats.get(mFloats1Size - 1));
            mList.add(floats.get(mFloats1Size - 1) + 0.5f);
            if (!isContainThisList(bean, mList))
                return model;
        }

        // The group's own point list loses the shared points here, and mFloats2 becomes the union.
        // Example: group [9.0, 9.5, 10.0] and course [9.5, 10.0, 10.5, 11.0] leave [9.0], and the
        // union has 5 points.
        floats.removeAll(mFloats2);
        mFloats2.addAll(floats);
        // A union smaller than the two sizes added together means at least one shared point: 5 is
        // less than 3 + 4, so the example intersects.
        if (mFloats2.size() < mFloats1Size + mFloats2Size) {
            model.setIntersect(true);
            model.setIntegerList(mFloats2);
            List<CurriculumDetailsModel> mCurriculumDetailsModels = new ArrayList<>();
            mCurriculumDetailsModels.add(bean);
            model.getCurriculumModel().addAll(curriculumModel);
            model.getCurriculumModel().addAll(mCurriculumDetailsModels);
            // A draft added here is flagged merged so the caller stops it seeding its own group.
            if (bean.getDraft() == 1) {
                model.setMerged(true);
            }
        }
        return model;
    }

    /**
     * Lists every half hour from min to max inclusive. Example: 9.0 to 10.5 gives index 3 and
     * [9.0, 9.5, 10.0, 10.5]. A span that is not a whole number of half hours is cut short, and
     * max below min gives an empty list.
     */
    private List<Float> getIntervalValue(float min, float max) {
        List<Float> mFloats = new ArrayList<>();
        int index = (int) ((max - min) * 2);
        for (int i = 0; i <= index; i++) {
            // Adding through BigDecimal of the string forms makes each point the exact decimal
            // value, so the same time always gives the same float in the equality checks of
            // removeAll and isAllContain.
            mFloats.add(new BigDecimal(String.valueOf(min)).add(new BigDecimal(String.valueOf(i * 0.5f))).floatValue());
        }
        return mFloats;
    }

    private boolean isIntersect(CurriculumViewModel bean1, CurriculumViewModel bean2) {
        if (bean1.getDate().equals(bean2.getDate()))
            if ((bean1.getTop() >= bean2.getTop() && bean1.getTop() < bean2.getBottom()) ||
                    (bean1.getBottom() > bean2.getTop() && bean1.getBottom() <= bean2.getBottom()))
                return true;
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible the page pushes its own undetermined courses to the parent and
        // redraws conflict groups from the cached week.
        if (isVisibleToUser) {
            if (isFirstMeasure)
                isFirstMeasure = false;
            // The hint can arrive before onCreateView sets the parent reference.
            if (mCalendarFragment == null)
                return;
            if (getUndeterminedCurriculum()) {
                mCalendarFragment.mLlUndetermined.setVisibility(View.VISIBLE);
                mCalendarFragment.mGridLayout.setData(undeterminedCurriculums);
            } else
                mCalendarFragment.mLlUndetermined.setVisibility(View.GONE);
            // A page shown before its week has loaded has no conflicts to draw yet; the load draws
            // them when it returns.
            if (mCurriculumModel != null)
                addConflictCurriculum();
        }
    }


    /**
     * Saves a dragged block's new date and times for its course id; a non-200 status shows a
     * failure toast.
     */
    public void putCurriculum(final CurriculumViewModel bean) {
        ApiManager.getInstance().getApiService().putCurriculum(bean.getCurriculumModel().getId() + "", "0", bean.getDate(), bean.getStartTime(), bean.getEndTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status != 200) {
                            MyToast.show("修改课程失败");
                        } else {
                            // Only types 0 and 4 offer to notify the trainer after a move.
                            if (bean.getCurriculumModel().getType() == 0 || bean.getCurriculumModel().getType() == 4)
                                DialogAssembly.sendNoticeDialog(getActivity(), bean.getCurriculumModel().getId() + "", bean.getCurriculumModel().getTrainer().getId() + "",
                                        new DialogAssembly.OnSendNoticeDialogListener() {
                                            @Override
                                            public void setHeadImageView(HeadImageView headImageView) {
                                                // Kept so that results from screens started by the
                                                // dialog's head view reach it through
                                                // onActivityResult.
                                                mHeadImageView = headImageView;
                                            }

                                            @Override
                                            public void dialogDismiss() {

                                            }
                                        });
                        }

                    }
                });
    }

    /**
     * Recounts drafts in the cached week and posts only the change since the last count. Example:
     * 2 before and 3 now posts +1. The cached week must be non-null.
     */
    public void getApplyNumber() {
        int number = applyNumber;
        applyNumber = 0;
        for (CurriculumDetailsModel bean : mCurriculumModel.getData()) {
            if (bean.getDraft() == 1)
                ++applyNumber;
        }
        int mNumber = applyNumber - number;
        EventBus.getDefault().post(new CalendarCornerMarkerEvent(mNumber));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mHeadImageView != null)
            mHeadImageView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the grid field is null, which the null checks elsewhere rely on.
        unbinder.unbind();
        // Unregistering stops events from reaching a page without a view; onCreateView registers
        // again.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Takes this page's drafts back out of the corner marker total when its view goes away;
        // the page keeps its instance, so a new view counts them again from 0.
        EventBus.getDefault().post(new CalendarCornerMarkerEvent(-applyNumber));
        applyNumber = 0;
        Log.e("onCreateView", "onDestroyView+" + position);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
