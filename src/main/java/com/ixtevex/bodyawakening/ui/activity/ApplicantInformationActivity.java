package com.ixtevex.bodyawakening.ui.activity;

/**
 * 与 CourseListActivity 的绑定完全相同（tab_layout + view_pager），沿用其实现
 */
public class ApplicantInformationActivity extends CourseListActivity {
}
