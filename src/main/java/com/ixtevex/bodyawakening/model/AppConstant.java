/*
 * Holds the app's shared constants: the API base address, the agreement and privacy pages, string
 * keys, the database file name and file paths built from the app cache directory and external
 * storage. Static fields are initialized once, when the class is first used. All the paths
 * therefore point at the storage locations seen at that moment.
 */
package com.ixtevex.bodyawakening.model;

import android.os.Environment;

import com.ixtevex.bodyawakening.BodyApplication;

import java.io.File;

public class AppConstant {

    public static final String API_HOST_URL = "https://api.fitapp.example/api/";
    //用户协议和隐私
    public static final String USER_AGREEMENT = "https://protocol.fitapp.example/agreement";
    public static final String PRIVACY_POLICY = "https://protocol.fitapp.example/privacy";

    public static final String ROLE_MODEL = "RoleModel";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String USER_INFO = "userInfo";
    public static final String USER_INFO_DIALOG = "userInfoDialog";
    public static final String BACKSTAGE_RUN_TIME = "BackstageRunTime";
    public static final String WILLINGNESS_LEVEL = "WillingnessLevel";
    public static final String COACH_ID = "CoachId";
    public static final String MESSAGE_MODEL = "MessageModel";

    public static final String START_TIME = "startTime";
    public static final String DATE = "Date";
    public static final String CURRICULUM_TYPE = "curriculumType";
    public static final String HEAD_IMAGE = "headImage";

    public static final String DB_NAME = "bodyawake.realm";

    /**
     * Evaluated during static initialization, so BodyApplication.getInstance() must already return
     * the application when any field of this class is first touched; getCacheDir() is the app's
     * private cache directory.
     */
    public static final String DATA_PATH = BodyApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator
            + "data";

    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "bodyawake";

    /**
     * Gives the same text as SDCARD_PATH + separator + "image" but spells out the base again, so a
     * change to SDCARD_PATH does not move this path.
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "bodyawake" + File.separator + "image";

    /**
     * Unlike the other paths this one ends with a separator, so a file name can be appended
     * directly, as in LOG_PATH + name.
     */
    public static final String LOG_PATH = SDCARD_PATH + File.separator + "log" + File.separator;

    public static final String NET_DATA_PATH = DATA_PATH
            + File.separator + "net_cache";

    public static final String KEY_MODE_AUTO_CACHE = "auto cache";//自动缓存
    public static final String KEY_MODE_NO_IMAGE = "no image";//无图模式
    public static final String UPDATE_FILE_PATH = SDCARD_PATH + File.separator + "update";
}
