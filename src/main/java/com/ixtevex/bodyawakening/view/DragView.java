/*
 * A draggable calendar card for one course, or for a cluster of conflicting courses, placed on a
 * weekly grid of 7 day columns and 36 half-hour rows starting at 5:00. The setCurriculumModel and
 * setConflictCurriculum methods fill the inflated layout and then call initData, which turns date
 * and start time into pixel coordinates, reports them through OnDataChangeListener.dataAdd and
 * lays the card out. A 700 ms long press enables dragging. On release the card snaps to the
 * nearest cell, the new date and times are read back from its position, and they go to dataChange;
 * a touch without a drag goes to OnItemClickListener instead. The grid size comes from
 * BodyApplication and is refreshed on every measure.
 */
package com.ixtevex.bodyawakening.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevex.bodyawakening.BodyApplication;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.model.CurriculumViewModel;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.AppSPDataUtils;
import com.ixtevex.bodyawakening.utils.DateUtil;

import java.util.List;

public class DragView extends FrameLayout {
    private Context context;
    /**
     * Set only once a long-pressed touch has moved more than 10 px, and cleared on each
     * ACTION_DOWN; ACTION_UP uses it to choose between a move and a click.
     */
    private boolean isDrag = false;
    private float downX;
    private float downY;
    private int screenHeight;
    private int screenWidth;
    private int height;
    private int width;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_curriculum_type)
    TextView mTvCurriculumType;
    @BindView(R.id.tv_conflict)
    TextView mTvConflict;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.iv_check_mark)
    ImageView mIvCheckMark;//完成标记
    @BindView(R.id.iv_like)
    ImageView mIvLike;//点赞标记
    CurriculumDetailsModel mCurriculumModel;
    CurriculumDetailsModel.TrainerBean mTrainerBean;
    RoleModel mRoleModel;
    public OnDataChangeListener mOnDataChangeListener;
    public OnItemClickListener mOnItemClickListener;
    List<CurriculumDetailsModel> mCurriculumConflictModels;
    private String TAG = "dragView-->";
    int moveCompanyY;
    /**
     * True once setConflictCurriculum has run; such a card can never be moved and reports its
     * conflict list on click.
     */
    boolean isConflictCurriculumType = false;
    /**
     * Decides whether the long-press timer vibrates; each ACTION_MOVE resets it, so it is false
     * only when the latest move came less than 500 ms after the press.
     */
    boolean isShock = true;

    public boolean isDrag() {
        return isDrag;
    }

    public DragView(Context context) {
        super(context);
        this.context = context;
        // Grid size is copied here, but onMeasure copies it again, so the Activity constructor,
        // which skips this, still gets it before any touch.
        this.screenWidth = BodyApplication.GRIDVIEW_WIDTH;
        this.screenHeight = BodyApplication.GRIDVIEW_HEIGHT;
        init();
    }

    public DragView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.item_curriculum, this);
        ButterKnife.bind(this);
        // May be null; every later use of mRoleModel in touch handling checks for that first.
        mRoleModel = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
    }

    /**
     * 设置课程数据
     *
     * @param curriculumModel
     */
    public void setCurriculumModel(CurriculumDetailsModel curriculumModel) {
        mCurriculumModel = curriculumModel;
        mTrainerBean = curriculumModel.getTrainer();
        mTvConflict.setText("");
        mTvCurriculumType.setText(AppSPDataUtils.getCourseName(curriculumModel.getCourse_type() + ""));//课程名称
        if (curriculumModel.getTrainer() != null) {
            mTvName.setText(curriculumModel.getTrainer().getName());//教练名称
        } else {
            mTvName.setText("自己");//教练名称
        }
        // Type 4 shows the raw course type instead of the looked-up course name; the branches
        // below set colours, and later checks (type 2, draft) override earlier ones.
        if (curriculumModel.getType() == 4) {
            mTvCurriculumType.setText(curriculumModel.getCourse_type());
        }

        if (curriculumModel.getType() != 4) {
            //课程未完成,点赞为可显示未赞设置
            if (curriculumModel.getComplete_at().equals("0000-00-00 00:00:00")) {
                mIvContent.setBackgroundColor(Color.parseColor("#BEF392"));
                mIvCheckMark.setImageResource(R.drawable.bg_transparent);
                if (curriculumModel.getIs_like() == 1) {
                    mIvLike.setImageResource(R.mipmap.ic_course_not_like);
                } else {
                    mIvLike.setImageResource(R.drawable.bg_transparent);
                }
            } else {//课程完成设置
                mIvCheckMark.setImageResource(R.mipmap.ic_check_mark);
                mIvContent.setBackgroundColor(Color.parseColor("#6AD35A"));
                if (curriculumModel.getIs_like() == 1) {
                    mIvLike.setImageResource(R.mipmap.ic_course_like);
                } else {
                    mIvLike.setImageResource(R.drawable.bg_transparent);
                }
            }
        } else {
            mIvContent.setBackgroundColor(Color.parseColor("#92E1F3"));
            mIvCheckMark.setImageResource(R.drawable.bg_transparent);
            mIvLike.setImageResource(R.drawable.bg_transparent);
        }
        if (curriculumModel.getType() == 2) {//私事
            mTvName.setText("私事");
            mIvContent.setBackgroundColor(Color.parseColor("#D69732"));
        }

        // A draft overrides every colour and label above; drafts cannot be dragged (see
        // onTouchEvent).
        if (curriculumModel.getDraft() == 1) {
            mIvContent.setBackgroundColor(Color.parseColor("#FD8B66"));
            mTvCurriculumType.setText("申请");
        }

        //定位课程并回传数据
        initData(mCurriculumModel.getDate(), mCurriculumModel.getStart_time(), mCurriculumModel.getEnd_time());
    }

    /**
     * 课程移动显示冲突
     *
     * @param curriculumConflictModels 数据
     */
    public void setConflictCurriculum(List<CurriculumDetailsModel> curriculumConflictModels, String dateStr, String startTime, String endTime) {
        isConflictCurriculumType = true;
        mCurriculumConflictModels = curriculumConflictModels;
        mIvCheckMark.setImageResource(R.drawable.bg_transparent);
        mIvLike.setImageResource(R.drawable.bg_transparent);
        mTvName.setText("");
        mIvContent.setBackgroundColor(Color.parseColor("#FD8B66"));
        mTvCurriculumType.setText("");
        mTvConflict.setText("课程\n冲突");
        //定位课程并回传数据
        initData(dateStr, startTime, endTime);
    }

    /**
     * 按日期和时间定位课程，并回传数据
     *
     * @param dateStr   课程日期
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void initData(String dateStr, String startTime, String endTime) {
        Point point = new Point();
        // The column is the weekday minus 1, and the row is half-hours after 5:00. For example,
        // with a 700×720 grid and a start value of 8.5 on weekday 3, x = 2×100 = 200 and y =
        // (8.5−5)×2×20 = 140.
        float timeTransferredToNumbers = DateUtil.timeConvertsToNumber(startTime);
        point.x = (int) ((DateUtil.getWeek(dateStr) - 1) * (screenWidth / 7.0F));
        point.y = (int) ((timeTransferredToNumbers - 5.0F) * 2.0F * (screenHeight / 36.0F));
        CurriculumViewModel model = new CurriculumViewModel();
        model.setCurriculumModel(mCurriculumModel);
        // The date plus the start time serves as the card's id for the listener.
        String viewId = dateStr + startTime;
        model.setId(viewId);
        model.setLeft(point.x);
        model.setRight(point.x + width);
        model.setTop(point.y);
        model.setBottom(point.y + height);
        model.setDate(dateStr);
        model.setStartTime(startTime);
        model.setEndTime(endTime);
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.dataAdd(model);
        }
        // Until the first measure, width and height are 0, so the card and the reported right and
        // bottom collapse onto left and top.
        layout(point.x, point.y, point.x + width, point.y + height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Re-reading the grid size on each measure keeps the position maths in step with the
        // current grid.
        screenWidth = BodyApplication.GRIDVIEW_WIDTH;
        screenHeight = BodyApplication.GRIDVIEW_HEIGHT;
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status bar height dimension by name and returns it in pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Set by the long-press runnable; until then, ACTION_MOVE events are consumed without moving
     * the card.
     */
    boolean isMove;

    long downTime = 0;
    long moveTime = 0;
    /** Runs the long-press timer; UP and CANCEL remove it, so a short tap never vibrates. */
    Handler mHandler = new Handler();


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Each new press clears drag state from the previous gesture.
                isDrag = false;
                isMove = false;
                isShock = true;
                downX = event.getX();
                downY = event.getY();

                downTime = System.currentTimeMillis();

                // 长按 700ms 后允许拖动
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Dragging is enabled only while the card is attached; the parent is told
                        // not to intercept so that a scrolling container does not steal the moves.
                        if (null != getParent()) {
                            isMove = true;
                            getParent().requestDisallowInterceptTouchEvent(true);//通知父控件不要拦截事件
                        }
                        if (isShock) {
                            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

                            vibrator.vibrate(100);
                        }

                    }
                }, 700);
                return true;

            case MotionEvent.ACTION_MOVE:
                if (System.currentTimeMillis() - downTime < 500) {
                    isShock = false;
                } else {
                    isShock = true;
                }
                // Returning true still consumes the event, so the view keeps receiving the gesture
                // before the long press fires.
                if (!isMove) {
                    return true;
                }
                // getX is relative to this view, which moves with the finger, so this difference
                // is the movement since the last layout, not since the press.
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;

                // A 10 px dead zone keeps finger jitter from counting as a drag.
                if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {

                    isDrag = true;

                    int left = (int) (getLeft() + moveX);
                    int right = left + width;
                    int top = (int) (getTop() + moveY);
                    int bottom = top + height;

                    // Clamping keeps the card fully inside the grid, and the opposite edge is
                    // recomputed so the size stays unchanged.
                    if (left < 0) {
                        left = 0;
                        right = left + width;
                    } else if (right > screenWidth) {
                        right = screenWidth;
                        left = right - width;
                    }

                    if (top < 0) {
                        top = 0;
                        bottom = top + height;
                    } else if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - height;
                    }

                    // Cards at mandatory level 3 do not move, but they still count as dragged, so
                    // ACTION_UP takes the drag path.
                    if (mRoleModel != null && mRoleModel.getMandatoryLevel() == 3) {
                        return true;
                    }

                    if (isConflictCurriculumType) {
                        MyToast.show("不可移动");
                        return true;
                    } else {
                        if (mCurriculumModel == null || mCurriculumModel.getDraft() == 1) {
                            MyToast.show("不可移动");
                            return true;
                        }
                    }


                    layout(left, top, right, bottom);
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Cancels the pending long-press runnable, so a release before 700 ms neither
                // vibrates nor enables dragging.
                mHandler.removeCallbacksAndMessages(null);

                // When dialog() shows the limit reminder, the release does nothing else.
                if (mRoleModel != null && mRoleModel.isInducement()) {
                    if (dialog()) {
                        return true;
                    }
                }

                // isDrag is set before the permission checks in ACTION_MOVE, so a blocked card can
                // also arrive here.
                if (isDrag) {
                    //日程固定移动位置
                    Point point = calculation();
                    if (mCurriculumModel == null || mCurriculumModel.getDraft() == 1) {
                        MyToast.show("不可移动");
                        return true;
                    }

                    // Applies the snapped position before the getters below read getLeft, getTop
                    // and getBottom back into a date and times.
                    layout(point.x, point.y, point.x + width, point.y + height);
                    //日程数据回传

                    CurriculumViewModel model = new CurriculumViewModel();
                    model.setCurriculumModel(mCurriculumModel);
                    String viewId = mCurriculumModel.getDate() + mCurriculumModel.getStart_time();
                    model.setId(viewId);
                    model.setLeft(point.x);
                    model.setRight(point.x + width);
                    model.setTop(point.y);
                    model.setBottom(point.y + height);
                    model.setDate(getDateAfterMove());
                    model.setStartTime(getStartTime());
                    model.setEndTime(getEndTime());
                    // The course model is updated in place, so later drags compute the day offset
                    // from the new date.
                    mCurriculumModel.setDate(getDateAfterMove());
                    mCurriculumModel.setStart_time(getStartTime());
                    mCurriculumModel.setEnd_time(getEndTime());

                    mOnDataChangeListener.dataChange(model);
                } else {
                    // A tap reports either the single course or the conflict list, depending on
                    // how the card was filled.
                    if (!isConflictCurriculumType) {
                        mOnItemClickListener.onItemClick(mCurriculumModel);
                    } else {
                        mOnItemClickListener.onItemClick(mCurriculumConflictModels);
                    }

                }
                break;

            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacksAndMessages(null);
                setPressed(false);
                return true;

            default:
                break;
        }


        // Only the ACTION_UP path and unhandled actions reach this return.
        return false;
    }

    /**
     * 受限时弹出提示
     *
     * @return 是否已弹出提示
     */
    public boolean dialog() {
        // Requires a non-null mRoleModel; the caller checks this before calling.
        if (mRoleModel.isInducement() && mRoleModel.getMandatoryLevel() == 3) {
            DialogAssembly.limitReminderDialog(getContext(), 1);
            return true;
        }
        return false;
    }

    /**
     * 取得移动后新的课程日期
     *
     * @return date
     */
    private String getDateAfterMove() {
        int week = DateUtil.getWeek(mCurriculumModel.getDate());
        // Turns the column under the left edge into a weekday from 1 to 7; for example, with 100
        // px columns, left 400 gives column 4, which is weekday 5.
        double floor = Math.floor(getLeft() / (screenWidth / 7.0F));
        floor++;
        int dayWeek = (int) floor;

        // The shift is the new weekday minus the old one; for example, going from weekday 2 to
        // weekday 5 gives +3 days.
        int dayOffset = -(week - dayWeek);
        return DateUtil.getFrontAndRearDate(mCurriculumModel.getDate(), dayOffset);
    }


    /**
     * 取得移动后新的课程开始时间
     *
     * @return
     */
    private String getStartTime() {

        // The row index under the top edge counts half-hours from 5:00; for example, with 20 px
        // rows, top 140 gives n = 7, and 7/2+5 = 8 with an odd n gives "08:30".
        int n = (int) Math.floor(getTop() / (screenHeight / 36.0F));
        String padding = "";
        // n < 10 means an hour of 9 or less, which needs a leading zero to make two digits.
        if (n < 10) {
            padding = "0";
        }
        if (n % 2 == 0) {
            return padding + ((n) / 2 + 5) + ":00";
        } else {

            return padding + ((n) / 2 + 5) + ":30";
        }
    }

    /**
     * 取得移动后新的课程结束时间
     *
     * @return
     */
    private String getEndTime() {
        // Same mapping as getStartTime, but for the bottom edge; for example, bottom 180 gives n =
        // 9, which is "09:30".
        int n = (int) Math.floor(getBottom() / (screenHeight / 36.0F));
        String padding = "";
        if (n < 10) {
            padding = "0";
        }
        if (n % 2 == 0) {
            return padding + ((n) / 2 + 5) + ":00";
        } else {
            return padding + ((n) / 2 + 5) + ":30";
        }
    }

    /**
     * 重新确定X、Y坐标
     */

    private Point calculation() {
        // The two candidate x values are the boundaries of the column holding the left edge and of
        // the next column.
        double leftX = Math.floor(getLeft() / (screenWidth / 7.0F)) * screenWidth / 7.0;
        double rightX = (Math.floor(getLeft() / (screenWidth / 7.0F)) + 1) * screenWidth / 7.0;
        Point p = new Point();
        // Snaps to whichever column holds more of the card's width. For example, with 100 px
        // columns, left 130 and right 230 give 70 > 30, so x = 100.
        if (rightX - getLeft() > getRight() - rightX) {
            p.x = (int) leftX;
        } else {
            p.x = (int) rightX;
        }

        // The two candidate y values are the top of the row holding the top edge and the top of
        // the next row.
        double yO = Math.floor(getTop() / (screenHeight / 36.0F)) * screenHeight / 36.0;
        double yT = Math.floor((getTop() / (screenHeight / 36.0F)) + 1) * screenHeight / 36.0;
        // Rounds down only when the top is less than one 38th of the grid past a row line. For
        // example, with a 720 px grid, rows are 20 px and the threshold is about 18.9, so top 215
        // snaps to 200 and top 219 snaps to 220.
        if (getTop() - yO < screenHeight / 38.0F) {
            p.y = (int) yO;
        } else {
            p.y = (int) yT;
        }
        return p;
    }

    public void setOnDataChangeListener(OnDataChangeListener mOnDataChangeListener) {
        this.mOnDataChangeListener = mOnDataChangeListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Both overloads are called from ACTION_UP, one for a normal card and one for a conflict card.
     */
    public interface OnItemClickListener {
        /**
         * 获取多个冲突课程信息
         *
         * @param curriculumConflictModels 冲突课程信息
         */
        void onItemClick(List<CurriculumDetailsModel> curriculumConflictModels);

        /**
         * 获取课程信息
         *
         * @param curriculumModel 课程信息
         */
        void onItemClick(CurriculumDetailsModel curriculumModel);
    }


    /**
     * dataAdd fires each time initData places a card, and dataChange fires after a completed drag.
     */
    public interface OnDataChangeListener {
        /**
         * 课程移动后回传课程信息
         * getStartTime  开始时间
         * getEndTime    结束时间
         * getLeft       当前view的 left
         * getRight      当前view的 right
         * getTop        当前view的 top
         * getBottom     当前view的 bottom
         * CurriculumDetailsModel 课程信息
         *
         * @param curriculumViewModel 包含时间 以及课程信息
         */
        void dataChange(CurriculumViewModel curriculumViewModel);


        /**
         * 获取课程信息
         *
         * @param curriculumViewModel 包含时间 以及课程信息
         */
        void dataAdd(CurriculumViewModel curriculumViewModel);
    }

    /**
     * 取得正在拖动的View的位置左上右下点坐标
     * getLeft()     左上点的x
     * getTop()      左上点的y
     * getRight()    右下点x
     * getBottom()   右下点y
     */
    public interface PaintPositionListener {
        void getPointPosition(int left, int top, int right, int bottom);
    }
}
