/*
 * Adapts a plain title string to the tab library's tab interface as a text-only tab.
 */
package com.ixtevex.bodyawakening.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有文字、没有图标的标签。
 */
public class CurriculumConflictTabEntity implements CustomTabEntity {

    private final String mTitle;

    public CurriculumConflictTabEntity(String title) {
        mTitle = title;
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is never a valid Android resource id, so returning it here marks that no icon is set.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
