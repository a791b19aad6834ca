package com.ixtevex.bodyawakening.ui.activity;

/**
 * 卖课情况：与 LessonDetailsActivity 是同一个页面（绑定完全相同），沿用其全部实现
 */
public class SellingLessonsActivity extends LessonDetailsActivity {
}
