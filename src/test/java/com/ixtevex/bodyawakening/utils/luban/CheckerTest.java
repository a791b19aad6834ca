package com.ixtevex.bodyawakening.utils.luban;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 压缩前的图片格式判断：后缀不分大小写，空路径不是图片 */
@RunWith(RobolectricTestRunner.class)
public class CheckerTest {

    @Test
    public void imageSuffixRules() {
        assertTrue(Checker.isImage("/sdcard/a.b/photo.PNG"));
        assertFalse(Checker.isImage("/sdcard/notes.txt"));
        assertFalse(Checker.isImage(""));
        assertTrue(Checker.isJPG("x.JPEG"));
        assertFalse(Checker.isJPG("x.png"));
        assertEquals(".png", Checker.checkSuffix("dir/x.png"));
        assertEquals(".jpg", Checker.checkSuffix(null));
    }
}
