/*
 * Runs the app as an interactive phone inside Robolectric. main starts JUnit on its own thread;
 * run launches the launcher activity and then reads one command per line from standard input,
 * turning each into taps, text, keys or screenshots. The class keeps its own activity stack and
 * stands in for the system: manage turns started intents into launched pages, a permission dialog,
 * a photo picker or a crop, and it tears down finished pages, handing back their results. After
 * each executed command except quit, settle drives the main looper and waits out background
 * threads until five quiet passes. printScreen then lists the foreground page and each visible
 * window, topmost first; Contacts, Photos and KeptDirectory supply contacts, pictures and a
 * lasting data directory from system properties.
 */
package com.ixtevex.bodyawakening.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.TempDirectory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动器（"手机"）：在 Robolectric 里以真实的 BodyApplication 启动应用的启动页，连到
 * bodyawakening.base_url 指向的后端，然后从标准输入逐行读命令，像手机一样替人点按、输入、返回、截图：
 * tap &lt;id名或可见文字&gt;（或 tap x,y 点在屏幕的这一点，像素）、drag x,y dx,dy（按住 0.8 秒再拖动，像素）、type &lt;id名（或 上级id名/id名）&gt; &lt;文字&gt;、
 * enter &lt;id名&gt;（按输入法的动作键）、pick &lt;文件名&gt;（在系统相册里选一张照片）、back、wait &lt;毫秒&gt;、shot &lt;文件.png&gt;、screen、quit。
 * 每条命令后等主线程和后台请求都静下来，再打印前台 Activity 和可见的控件（最上层窗口在前）。
 * 应用的数据目录放在 bodyawakening.data（默认 target/phone-data）里，下次启动还在；手机的照片在 bodyawakening.photos（默认 start/photos）里。
 * 不是测试：名字不合 surefire 的规则，mvn test 不会运行它；由 main() 自己用 JUnit 运行。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Phone {
    /**
     * Used when no manifest activity answers MAIN/LAUNCHER for this package.
     */
    private static final String START_ACTIVITY = "com.ixtevex.bodyawakening.ui.activity.StartActivity";
    /** 一次静候最多等这么久（真实时间） */
    private static final long SETTLE_TIMEOUT_MS = 30000;
    /** 主线程上这么近的任务（动画帧、半秒内的短延时）算作还没完，像手机上用户看着时时间自己走过 */
    private static final long NEAR_MS = 500;
    /** 一次静候里为跑完近处任务最多推进的模拟时间 */
    private static final long MAX_ADVANCE_MS = 1000;
    /**
     * Printed when a command is unknown or its argument does not have the expected form.
     */
    private static final String USAGE = "命令: tap <id名或文字> | tap x,y | drag x,y dx,dy | type <id名> <文字> | enter <id名> | pick <文件名> | back | wait <毫秒> | shot <文件.png> | screen | quit";

    /**
     * Defaults base_url to port 8899 on the local host and turns off preinstrumented jars unless
     * they are set on the command line; both are set before JUnit starts, so Robolectric and the
     * app read the final values.
     */
    public static void main(String[] args) throws InterruptedException {
        if (System.getProperty("bodyawakening.base_url") == null) {
            System.setProperty("bodyawakening.base_url", "http://127.0.0.1:8899/");
        }
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // 应用线程的未捕获异常都交给默认处理器（run() 里设置），即使外层（如 exec:java）的线程组另有处理
        ThreadGroup group = new ThreadGroup("phone") {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (Thread.getDefaultUncaughtExceptionHandler() != null) Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, e);
                else super.uncaughtException(t, e);
            }
        };
        // A one-element array carries the JUnit Result out of the lambda, and join makes it
        // readable here.
        Result[] result = new Result[1];
        Thread runner = new Thread(group, () -> result[0] = new JUnitCore().run(Phone.class), "phone");
        runner.start();
        runner.join();
        // Each failure is printed with its stack trace, whether it is an app crash rethrown by
        // settle or an error in this class.
        for (Failure f : result[0].getFailures()) {
            System.err.println("应用崩溃（或启动器出错）:");
            System.err.println(f.getTrace());
        }
        // The exit status is 0 only when the run succeeded; System.exit ends the process even if
        // app threads are still alive.
        System.exit(result[0].wasSuccessful() ? 0 : 1);
    }

    /** 手机上别的应用的只读数据（通讯录、照片）：只有查询 */
    public abstract static class ReadOnlyProvider extends ContentProvider {
        /**
         * Returning true marks the provider as ready; the write methods below change nothing and
         * return null or 0.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** 通讯录：每个联系人一行，列按查询要的名字给出姓名、号码 */
    public static class Contacts extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // With no projection the cursor has name and number columns; any other requested
            // column stays null in each row.
            String[] cols = projection != null ? projection : new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            MatrixCursor c = new MatrixCursor(cols);
            // The property holds name:number pairs separated by ';'. split(':', 2) keeps any
            // further colons in the number, and pieces without a colon are skipped, so an unset
            // property gives an empty cursor.
            for (String entry : System.getProperty("bodyawakening.contacts", "").split(";")) {
                String[] nv = entry.split(":", 2);
                if (nv.length < 2) continue;
                Object[] row = new Object[cols.length];
                for (int i = 0; i < cols.length; i++) {
                    if (cols[i].equals(ContactsContract.Contacts.DISPLAY_NAME)) row[i] = nv[0];
                    else if (cols[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER)) row[i] = nv[1];
                }
                c.addRow(row);
            }
            return c;
        }
    }

    /** 手机的照片（MediaStore 的图片）：-Dbodyawakening.photos 文件夹里的图片，按文件名排，_id 从 1 数起 */
    public static class Photos extends ReadOnlyProvider {
        static File dir() {
            // The folder is looked up again on each call and made absolute against the working
            // directory.
            return new File(System.getProperty("bodyawakening.photos", "start/photos")).getAbsoluteFile();
        }

        static File[] list() {
            // The name is lowercased before matching, so extensions match in any case; folders and
            // files with other extensions are left out.
            File[] files = dir().listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)"));
            // listFiles returns null when the folder is missing or unreadable, and that becomes an
            // empty list.
            if (files == null) return new File[0];
            // Sorting fixes each file's position, and position + 1 is the _id that both query and
            // pick use, so they agree as long as the folder does not change.
            Arrays.sort(files);
            return files;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] cols = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
            MatrixCursor c = new MatrixCursor(cols);
            File[] files = list();
            // content://media/external/images/media 是全部照片，末尾带 _id 的是其中一张
            long only = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
            for (int i = 0; i < files.length; i++) {
                if (only >= 0 && only != i + 1) continue;
                Object[] row = new Object[cols.length];
                for (int j = 0; j < cols.length; j++) {
                    // Values go in projection order; _id is the 1-based position in the sorted
                    // list, so the third file is 3.
                    if (cols[j].equals(MediaStore.Images.Media._ID)) row[j] = i + 1;
                    else if (cols[j].equals(MediaStore.Images.Media.DATA)) row[j] = files[i].getAbsolutePath();
                    else if (cols[j].equals(MediaStore.Images.Media.DISPLAY_NAME)) row[j] = files[i].getName();
                }
                c.addRow(row);
            }
            return c;
        }
    }

    /** 应用的数据目录（缓存、数据库、偏好）建在 base 下，两次启动之间都在，像手机上一样；其余临时目录照旧 */
    private static class KeptDirectory extends TempDirectory {
        /**
         * The folder under which the data directories are kept from one launch to the next.
         */
        private final Path mBase;

        KeptDirectory(Path base) {
            // The name given to super labels the ordinary temporary directories that everything
            // else still uses.
            super("phone");
            mBase = base;
        }

        @Override
        public Path createIfNotExists(String name) {
            // 应用的 dataDir，以及 userDataDir、deviceDataDir
            if (!name.endsWith("ataDir")) return super.createIfNotExists(name);
            try {
                // createDirectories also succeeds when the folder already exists, which is what
                // lets the data from an earlier launch be used again.
                return Files.createDirectories(mBase.resolve(name));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Activity 栈中的一项：控制器，以及为结果启动它的那一页和请求码 */
    private static class Entry {
        ActivityController<? extends Activity> mController;
        Activity mRequester;
        /**
         * A request code below 0 means the page was not started for a result, so nothing is
         * delivered when it finishes.
         */
        int mRequestCode;
    }

    /**
     * Writes UTF-8 directly to the standard output descriptor with auto flush, so the Chinese text
     * appears line by line whatever the default charset or the current System.out.
     */
    private final PrintStream mOut = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    /**
     * The back stack of pages; the last entry is the foreground page, and top() returns it.
     */
    private final List<Entry> mStack = new ArrayList<>();
    /**
     * The paused main looper: main-thread tasks run only when idle or idleFor is called on it.
     */
    private ShadowPausedLooper mLooper;
    /**
     * The toast count already reported, so printScreen prints each new toast once.
     */
    private int mToastCount;
    /**
     * A scratch bitmap reused by render; it only grows, up to the largest window drawn so far.
     */
    private Bitmap mScreen;
    /**
     * Set from any thread by the default uncaught-exception handler, hence volatile; only the
     * first crash is kept, and settle rethrows it.
     */
    private volatile RuntimeException mCrash;
    /** 应用请求、正等人回答的运行时权限（系统权限对话框）：哪一页、请求码、哪些权限 */
    private Activity mAskedBy;
    private int mAskedCode;
    /**
     * A non-null mAsked means the permission dialog is showing; find, tap, back and printScreen
     * check it before the app's windows.
     */
    private String[] mAsked;
    /** 为结果打开了系统相册（手机的照片）、正等人选一张的页面和请求码 */
    private Activity mGalleryFor;
    /**
     * A negative code means the gallery was opened without expecting a result, and galleryResult
     * then delivers nothing.
     */
    private int mGalleryCode;

    @Test
    public void run() throws Exception {
        // The handler keeps the first crash from any thread instead of letting it end the process;
        // the ThreadGroup in main forwards to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { if (mCrash == null) mCrash = new RuntimeException("崩溃于线程 " + t.getName(), e); });
        // The cast assumes paused looper mode, which every later idle and idleFor call depends on.
        mLooper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // 手机上应用的数据在两次启动之间都在：放在 -Dbodyawakening.data 指定的文件夹（删掉它就是全新的应用）；应用在此之后才创建
        RuntimeEnvironment.setTempDirectory(new KeptDirectory(new File(System.getProperty("bodyawakening.data", "target/phone-data")).getAbsoluteFile().toPath()));
        Application app = RuntimeEnvironment.getApplication();
        // Prints the backend address and the data directory actually in use before any command is
        // read.
        mOut.println("base_url " + System.getProperty("bodyawakening.base_url") + "  data " + app.getApplicationInfo().dataDir);
        // 手机上装的应用都带签名；Robolectric 的包信息没有，MainActivity 启动时要读
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("00")};
        // 手机上的通讯录（联系人应用的 ContactsContract）：-Dbodyawakening.contacts=姓名:号码;姓名:号码
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // 手机的照片（相册、选图页都从 MediaStore 读）：-Dbodyawakening.photos 文件夹
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        // 像桌面一样按清单里的 MAIN/LAUNCHER 启动；清单没写时用启动页
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null when no manifest entry matches, and the launch then falls
        // back to START_ACTIVITY.
        ResolveInfo ri = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, ri != null ? ri.activityInfo.name : START_ACTIVITY);
        // −1 marks the first page as not started for a result.
        launch(launch, null, -1);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // 先显示启动后的屏幕，再逐行读命令
        for (String line = "screen"; line != null; line = next(in)) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped with no settle and no printing.
            if (line.isEmpty() || line.startsWith("#")) continue;
            // Only the first run of whitespace separates command from argument, so text for type
            // may contain spaces.
            String[] p = line.split("\\s+", 2);
            String arg = p.length > 1 ? p[1] : "";
            // Arguments are checked up front: tap, type, enter, pick and shot need one; drag needs
            // "x,y dx,dy" with a non-negative start and signed offsets; wait needs a plain number.
            // && binds tighter than ||, so each clause stands alone.
            if (p[0].matches("tap|type|enter|pick|shot") && arg.isEmpty() || p[0].equals("drag") && !arg.matches("\\d+,\\d+\\s+-?\\d+,-?\\d+") || p[0].equals("wait") && !arg.matches("\\d+")) {
                mOut.println(USAGE);
                continue;
            }
            switch (p[0]) {
                case "quit":
                    // quit leaves run normally, so the JUnit run succeeds and main exits with 0.
                    return;
                case "tap":
                    // A tap at coordinates is a touch with no hold and no movement; any other
                    // argument is looked up as an id name or as text.
                    if (arg.matches("\\d+,\\d+")) touch(arg, "0,0", 0);
                    else tap(arg);
                    break;
                case "drag":
                    String[] d = arg.split("\\s+");
                    // The 800 ms hold is longer than Android's default long-press timeout, so
                    // long-press handling starts before the finger moves.
                    touch(d[0], d[1], 800);
                    break;
                case "type":
                    // The second split keeps everything after the id name, spaces included; with
                    // no text the field is cleared.
                    String[] q = arg.split("\\s+", 2);
                    View v = find(q[0]);
                    // 一行里带输入框的控件（如 ItemRelativeLayout）：输入到行里的输入框
                    if (v instanceof ViewGroup) v = firstEditText((ViewGroup) v);
                    if (v instanceof TextView) {
                        // The text is set directly rather than typed key by key, and the cursor is
                        // moved to the end as typing would leave it.
                        v.requestFocus();
                        ((TextView) v).setText(q.length > 1 ? q[1] : "");
                        if (v instanceof EditText) ((EditText) v).setSelection(((EditText) v).length());
                    } else {
                        mOut.println("没有这个输入框: " + q[0]);
                    }
                    break;
                case "enter":
                    View field = find(arg);
                    if (field instanceof ViewGroup) field = firstEditText((ViewGroup) field);
                    if (field instanceof EditText) pressAction((EditText) field);
                    else if (mAsked == null && mGalleryFor == null) mOut.println("没有这个输入框: " + arg);
                    break;
                case "pick":
                    pick(arg);
                    break;
                case "back":
                    // Back goes to the topmost layer first: a pending permission dialog is denied,
                    // then an open gallery is cancelled, and only otherwise is the key sent to a
                    // window.
                    if (mAsked != null) {
                        answer(false);
                        break;
                    }
                    if (mGalleryFor != null) {
                        galleryResult(Activity.RESULT_CANCELED, null);
                        break;
                    }
                    View root = windows().get(0);
                    // Down then up, like a hardware key, sent to the topmost window, so an open
                    // dialog gets it before the page does.
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "wait":
                    // 模拟时钟与真实时间一起走：倒计时、定时任务和后台请求都按时进行
                    for (long left = Long.parseLong(arg); left > 0 && !mStack.isEmpty(); left -= 100) {
                        mLooper.idleFor(Math.min(100, left), TimeUnit.MILLISECONDS);
                        manage();
                        // Drawing after each slice keeps animations moving that only advance while
                        // being drawn.
                        if (!mStack.isEmpty()) render();
                        Thread.sleep(Math.min(100, left));
                    }
                    break;
                case "shot":
                    shot(windows().get(0), arg);
                    break;
                case "screen":
                    // screen does nothing by itself; the settle and print after the switch show
                    // the current state.
                    break;
                default:
                    mOut.println(USAGE);
                    // continue skips settling and printing for an unknown command.
                    continue;
            }
            settle();
            // An empty stack means the last page has finished, so the run ends.
            if (mStack.isEmpty()) {
                mOut.println("（应用已关闭）");
                return;
            }
            printScreen();
        }
    }

    /** 读下一条命令；输入不是终端时（管道、文件）把命令回显在输出里 */
    private String next(BufferedReader in) throws IOException {
        String line = in.readLine();
        // System.console() is null when input or output is not a terminal, and the echo then shows
        // which command each printed screen answers.
        if (line != null && System.console() == null && !line.trim().isEmpty()) mOut.println("> " + line.trim());
        return line;
    }

    // ---------------- Activity 栈：替系统启动、结束 Activity ----------------

    private void launch(Intent intent, Activity requester, int requestCode) throws Exception {
        // The intent must name its component; the class is loaded by that name and must be an
        // Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Entry e = new Entry();
        e.mController = Robolectric.buildActivity(cls, intent);
        e.mRequester = requester;
        e.mRequestCode = requestCode;
        // The order follows Android: the page below pauses before the new page is set up and stops
        // after it. The new entry is pushed before setup, so top() already returns it while it
        // starts.
        Entry below = top();
        if (below != null) below.mController.pause();
        mStack.add(e);
        e.mController.setup();
        if (below != null) below.mController.stop();
    }

    private Entry top() {
        // Returns null when the stack is empty, which ends the loops in manage.
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    /** 处理应用新启动的和结束的 Activity；有变化时返回 true */
    private boolean manage() throws Exception {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        // Drains the intents the foreground page has started. After a launch the new page becomes
        // top, so intents it starts during setup are handled in the same loop.
        while (top() != null && (started = shadowOf(top().mController.get()).getNextStartedActivityForResult()) != null) {
            changed = true;
            Activity requester = top().mController.get();
            Intent intent = started.intent;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                // 系统权限对话框；所请求的都已授予时系统不弹框，直接回答
                mAskedBy = requester;
                mAskedCode = started.requestCode;
                mAsked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                boolean all = true;
                // all stays true only if every requested permission is already granted; otherwise
                // the dialog stays pending until a tap or back answers it.
                for (String perm : mAsked) all &= requester.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
                if (all) answer(true);
                continue;
            }
            if (Intent.ACTION_PICK.equals(intent.getAction()) && intent.getType() != null && intent.getType().startsWith("image/")) {
                // 手机的相册：列出手机的照片，等人 pick 一张（back 不选）
                mGalleryFor = requester;
                mGalleryCode = started.requestCode;
                continue;
            }
            if ("com.android.camera.action.CROP".equals(intent.getAction())) {
                crop(requester, started.requestCode, intent);
                continue;
            }
            if (intent.getComponent() == null) {
                // An implicit intent is resolved against the manifest, and it gets a class only
                // when it resolves to an activity of this app.
                ResolveInfo ri = requester.getPackageManager().resolveActivity(intent, 0);
                if (ri != null && requester.getPackageName().equals(ri.activityInfo.packageName)) {
                    intent.setClassName(requester, ri.activityInfo.name);
                }
            }
            if (intent.getComponent() == null || !requester.getPackageName().equals(intent.getComponent().getPackageName())) {
                // 手机上会打开别的应用（拨号、浏览器……）；这里没有，当作用户随即返回
                mOut.println("（打开应用外的页面，略过: " + intent + "）");
                // A non-negative request code gets RESULT_CANCELED at once, as if the user had
                // come straight back.
                if (started.requestCode >= 0) shadowOf(requester).callOnActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
                continue;
            }
            // In-app pages are pushed with their requester, so a result can reach it when they
            // finish.
            launch(intent, requester, started.requestCode);
        }
        // Scanning from the top down means removals never shift the indices still to be visited.
        for (int i = mStack.size() - 1; i >= 0; i--) {
            Entry e = mStack.get(i);
            Activity a = e.mController.get();
            if (!a.isFinishing()) continue;
            changed = true;
            mStack.remove(i);
            // The window token is read before destroy, while the window still holds it.
            IBinder decorToken = a.getWindow().getDecorView().getWindowToken();
            // After the removal, i equal to the new size means the finished page was the top one.
            if (i == mStack.size()) {
                // 结束的是前台页：先暂停它，再让下面一页回到前台（带上结果），最后销毁它
                e.mController.pause();
                Entry under = top();
                if (under != null) {
                    under.mController.restart();
                    // A result goes back only when the page that asked for it is the one now
                    // returning to the front; a lower page that finishes delivers nothing.
                    if (e.mRequestCode >= 0 && e.mRequester == under.mController.get()) {
                        shadowOf(e.mRequester).callOnActivityResult(e.mRequestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                    under.mController.resume();
                }
                e.mController.stop();
            }
            // A finished page below the top was already stopped when the page above it launched,
            // so it goes straight to destroy.
            e.mController.destroy();
            // 手机上页面销毁时，它没关的窗口（对话框、弹出窗）随它移除（系统记一条窗口泄漏）
            if (decorToken != null) WindowManagerGlobal.getInstance().closeAll(decorToken, a.getClass().getName(), "Activity");
            if (a.getActivityToken() != null) WindowManagerGlobal.getInstance().closeAll(a.getActivityToken(), a.getClass().getName(), "Activity");
        }
        return changed;
    }

    /** 系统相册里选一张照片（按文件名），像相册那样交回它的 content:// 地址 */
    private void pick(String name) {
        // pick works only while a gallery request is pending.
        if (mGalleryFor == null) {
            mOut.println("没有打开的相册");
            return;
        }
        File[] photos = Photos.list();
        for (int i = 0; i < photos.length; i++) {
            if (!photos[i].getName().equals(name)) continue;
            // The name must match exactly; the Uri ends in position + 1, the same _id Photos.query
            // gives that file, so the second file in sorted order gives .../media/2.
            galleryResult(Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1)));
            return;
        }
        mOut.println("相册里没有: " + name);
    }

    /**
     * Closes the gallery and hands resultCode and data to the page that opened it.
     */
    private void galleryResult(int resultCode, Intent data) {
        Activity requester = mGalleryFor;
        // mGalleryFor is cleared before the callback, so the page may open the gallery again from
        // onActivityResult.
        mGalleryFor = null;
        if (mGalleryCode >= 0) shadowOf(requester).callOnActivityResult(mGalleryCode, resultCode, data);
    }

    /** 手机的裁剪：把图片从中间裁成正方形，缩放到 outputX×outputY，写到 intent 指定的输出，回答 RESULT_OK */
    private void crop(Activity requester, int requestCode, Intent intent) throws IOException {
        ContentResolver resolver = requester.getContentResolver();
        Bitmap in;
        try (InputStream is = resolver.openInputStream(intent.getData())) {
            in = BitmapFactory.decodeStream(is);
        }
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The result stays RESULT_CANCELED when the image cannot be decoded or no output Uri was
        // given.
        int result = Activity.RESULT_CANCELED;
        if (in != null && output != null) {
            int side = Math.min(in.getWidth(), in.getHeight());
            // The square is centred: a 400×300 image gives side 300, cut from x 50, y 0.
            Bitmap square = Bitmap.createBitmap(in, (in.getWidth() - side) / 2, (in.getHeight() - side) / 2, side, side);
            // outputX and outputY default to the square's side, so without them the crop keeps its
            // size.
            Bitmap out = Bitmap.createScaledBitmap(square, intent.getIntExtra("outputX", side), intent.getIntExtra("outputY", side), true);
            // file:// 直接写文件（像裁剪应用那样）
            try (OutputStream os = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : resolver.openOutputStream(output)) {
                // PNG only when outputFormat says PNG; anything else is written as JPEG at quality
                // 90.
                out.compress("PNG".equals(intent.getStringExtra("outputFormat")) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
            }
            result = Activity.RESULT_OK;
            mOut.println("（手机的裁剪: " + intent.getData() + " 裁成正方形 " + out.getWidth() + "x" + out.getHeight() + " → " + output + "）");
        }
        // On success the result data carries the output Uri; a negative request code gets no
        // callback.
        if (requestCode >= 0) shadowOf(requester).callOnActivityResult(requestCode, result, result == Activity.RESULT_OK ? new Intent().setData(output) : null);
    }

    /** 像输入法那样按动作键：多行的框（或不要动作的框）换行，其余交给框的编辑动作（搜索、完成、下一项……） */
    private void pressAction(EditText field) {
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info with the field's imeOptions; a null connection means
        // the field takes no input.
        InputConnection ic = field.onCreateInputConnection(info);
        if (ic == null) {
            mOut.println("这个输入框不能输入: " + idName(field));
            return;
        }
        // The low bits hold the action; for example, IME_ACTION_SEARCH is performed on the field
        // as its search action.
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0 || action == EditorInfo.IME_ACTION_NONE) ic.commitText("\n", 1);
        else ic.performEditorAction(action);
    }

    /** 回答系统权限对话框：允许时授予所请求的权限，再像系统那样把结果交回请求的页面 */
    private void answer(boolean allow) {
        String[] perms = mAsked;
        // mAsked is cleared before the callback, so a new request made from the callback is not
        // overwritten.
        mAsked = null;
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        int[] results = new int[perms.length];
        // Results come from checkSelfPermission, so a denied permission still reads as granted if
        // it had been granted earlier.
        for (int i = 0; i < perms.length; i++) results[i] = mAskedBy.checkSelfPermission(perms[i]);
        Intent data = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The "@android:requestPermissions:" who string is how Activity sends this result to
        // onRequestPermissionsResult instead of onActivityResult.
        shadowOf(mAskedBy).internalCallDispatchActivityResult("@android:requestPermissions:", mAskedCode, Activity.RESULT_OK, data);
    }

    // ---------------- 静候：主线程和后台都没有事了 ----------------

    private void settle() throws Exception {
        // The real-time deadline for this settle, SETTLE_TIMEOUT_MS from now.
        long end = System.currentTimeMillis() + SETTLE_TIMEOUT_MS;
        long advanced = 0;
        int quiet = 0;
        // changed starts true, so the first pass always draws and cannot count as quiet.
        boolean changed = true;
        while (quiet < 5 && !mStack.isEmpty()) {
            if (mCrash != null) throw mCrash;
            // Pending main-thread work counts as a change even before it runs.
            changed |= !mLooper.isIdle();
            mLooper.idle();
            changed |= manage();
            if (changed && !mStack.isEmpty()) render();
            boolean busy = changed;
            changed = false;
            // The time of the next scheduled main-looper task in simulated uptime; a value of zero
            // is treated as nothing scheduled.
            long next = mLooper.getNextScheduledTaskTime().toMillis();
            // A busy background thread keeps the pass busy, and the short sleep gives it real time
            // to finish.
            if (backgroundBusy()) {
                busy = true;
                Thread.sleep(10);
            } else if (!busy && next > 0 && next - SystemClock.uptimeMillis() <= NEAR_MS && advanced < MAX_ADVANCE_MS) {
                // 动画帧、短延时：推进模拟时钟把它们跑完
                long step = Math.max(next - SystemClock.uptimeMillis(), 1);
                mLooper.idleFor(step, TimeUnit.MILLISECONDS);
                advanced += step;
                busy = changed = true;
            } else {
                Thread.sleep(10);
            }
            // Five quiet passes in a row, each after a 10 ms sleep, end the settle.
            quiet = busy ? 0 : quiet + 1;
            // Past the real-time limit it prints a notice and returns, leaving any remaining work
            // to the next command.
            if (System.currentTimeMillis() > end) {
                mOut.println("（等了 " + SETTLE_TIMEOUT_MS / 1000 + " 秒仍未静下来）");
                return;
            }
        }
    }

    /** 像屏幕刷新那样把各窗口画一遍：有的动画（滚动、勾选框的勾）靠绘制推进 */
    private void render() throws Exception {
        for (View root : windows()) {
            // Windows that are not laid out yet are skipped.
            if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            // The bitmap is replaced only when a window is larger in either dimension, keeping the
            // larger of old and new sizes.
            if (mScreen == null || mScreen.getWidth() < root.getWidth() || mScreen.getHeight() < root.getHeight()) {
                mScreen = Bitmap.createBitmap(Math.max(root.getWidth(), mScreen == null ? 1 : mScreen.getWidth()),
                        Math.max(root.getHeight(), mScreen == null ? 1 : mScreen.getHeight()), Bitmap.Config.ARGB_8888);
            }
            // Every window draws into the same bitmap; the pixels are not used, only what drawing
            // sets off.
            root.draw(new Canvas(mScreen));
        }
    }

    /** 线程池里正在执行任务的线程（RxJava io、OkHttp、Glide、Room……），或正在跑应用代码的线程 */
    private static boolean backgroundBusy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            // This thread and OkHttp's connection-pool threads are ignored.
            if (t.getKey() == Thread.currentThread() || t.getKey().getName().startsWith("OkHttp ConnectionPool")) continue;
            boolean worker = false, waiting = false, app = false;
            for (StackTraceElement f : t.getValue()) {
                // A pool thread inside runWorker but not in getTask is running a task; one parked
                // in getTask is idle.
                boolean pool = f.getClassName().equals("java.util.concurrent.ThreadPoolExecutor");
                worker |= pool && f.getMethodName().equals("runWorker");
                waiting |= pool && f.getMethodName().equals("getTask");
                // A frame from the app's package marks app code; frames of this class and its
                // nested classes do not count.
                app |= f.getClassName().startsWith("com.ixtevex.bodyawakening.") && !f.getClassName().startsWith(Phone.class.getName());
            }
            // An app-code thread counts as busy unless it is WAITING, so running and TIMED_WAITING
            // both count.
            if ((worker && !waiting) || (app && t.getKey().getState() != Thread.State.WAITING)) return true;
        }
        return false;
    }

    // ---------------- 屏幕：窗口、控件 ----------------

    /** 前台页之上的可见窗口，最上层在前，最后是前台页本身 */
    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        // WindowManagerGlobal keeps every added window root in its private mViews list in the
        // order they were added; the list is read by reflection and copied so later changes do not
        // disturb the walk.
        Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
        Field f = wmg.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> all = new ArrayList<>((List<View>) f.get(wmg.getMethod("getInstance").invoke(null)));
        View decor = top().mController.get().getWindow().getDecorView();
        List<View> list = new ArrayList<>();
        boolean below = false;
        // Walking from the last added window back, every visible window above the page's decor is
        // kept; below it, only dialogs shown by the page itself are kept.
        for (int i = all.size() - 1; i >= 0; i--) {
            View v = all.get(i);
            if (v == decor) {
                below = true;
            } else if (v.getVisibility() == View.VISIBLE && (!below || ownDialog(v, top().mController.get()))) {
                // 页面 onCreate 里就弹出的对话框比页面的窗口先加上，但在手机上仍盖在页面之上
                list.add(v);
            }
        }
        // The page's decor always ends the list, so get(0) is the topmost window and exists
        // whenever a page does.
        list.add(decor);
        return list;
    }

    /** v 是这一页弹出的、还开着的对话框的窗口 */
    private static boolean ownDialog(View v, Activity activity) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getWindow() == null || d.getWindow().getDecorView() != v) continue;
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            // The first showing dialog with this decor decides the answer.
            return c == activity;
        }
        return false;
    }

    /**
     * Prints any new toast, the foreground class, any pending system overlay, then each window
     * from windows() with its controls.
     */
    private void printScreen() throws Exception {
        if (ShadowToast.shownToastCount() != mToastCount) {
            mToastCount = ShadowToast.shownToastCount();
            Toast t = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            // A toast built from a custom view has no text of its own, so the text of its views is
            // joined instead.
            if ((text == null || text.isEmpty()) && t.getView() != null) text = texts(t.getView());
            mOut.println("toast: \"" + text + "\"");
        }
        Activity a = top().mController.get();
        mOut.println("== " + a.getClass().getName());
        if (mAsked != null) {
            mOut.println("-- 系统权限对话框: " + String.join(", ", mAsked));
            mOut.println("  - Button \"允许\"");
            mOut.println("  - Button \"拒绝\"");
        }
        if (mGalleryFor != null) {
            mOut.println("-- 系统相册（手机的照片: " + Photos.dir() + "）: pick <文件名> / back");
            for (File photo : Photos.list()) mOut.println("  - 照片 \"" + photo.getName() + "\"");
        }
        for (View root : windows()) {
            // Later checks override earlier ones, so the page's own decor is always labelled as
            // the page.
            String kind = "窗口 " + root.getClass().getName();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.getWindow() != null && d.getWindow().getDecorView() == root) kind = "对话框 " + d.getClass().getName();
            }
            if (root.getClass().getName().contains("PopupWindow")) kind = "弹出窗";
            if (root == a.getWindow().getDecorView()) kind = "页面";
            mOut.println("-- " + kind);
            print(root, 1);
        }
    }

    /** 只打印看得见的、有意义的控件（有 id、有文字、可点或可勾选）；子控件缩进在下 */
    private void print(View v, int depth) {
        // An invisible view hides its whole subtree.
        if (!visible(v)) return;
        String id = idName(v);
        boolean text = v instanceof TextView && (((TextView) v).length() > 0 || ((TextView) v).getHint() != null);
        // A view with only a system id and no text, click or check is not printed, but its
        // children still are, at the same depth.
        boolean shown = (id != null && !id.startsWith("android:")) || text || v.isClickable() || v instanceof Checkable;
        if (shown) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(id != null ? id : "-").append(' ').append(v.getClass().getSimpleName().isEmpty() ? v.getClass().getName() : v.getClass().getSimpleName());
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                // Newlines are escaped so each control stays on one output line.
                sb.append(" \"").append(tv.getText().toString().replace("\n", "\\n")).append('"');
                if (tv.length() == 0 && tv.getHint() != null) sb.append(" hint=\"").append(tv.getHint()).append('"');
            }
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            if (!v.isEnabled()) sb.append(" (不可用)");
            mOut.println(sb);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), shown ? depth + 1 : depth);
        }
    }

    /** 可见：自身和上级都 VISIBLE，且不在窗口左右之外（如 ViewPager 的其他页）；上下超出的算可见（人会滚动过去） */
    private static boolean visible(View v) {
        if (!v.isShown()) return false;
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        int w = v.getRootView().getWidth();
        // A ViewPager page one screen to the left has x = −w and width w, so x + width is 0 and it
        // is hidden; w == 0, before layout, counts as visible.
        return w == 0 || (xy[0] + Math.max(v.getWidth(), 1) > 0 && xy[0] < w);
    }

    /**
     * Returns the resource entry name of the view's id, prefixed with android: for system ids, or
     * null when it has no name.
     */
    private static String idName(View v) {
        // 资源 id 的高字节是包号（0x01 系统、0x7f 应用）；generateViewId 生成的 id 没有名字
        if (v.getId() == View.NO_ID || (v.getId() & 0xff000000) == 0) return null;
        try {
            String pkg = v.getResources().getResourcePackageName(v.getId());
            String name = v.getResources().getResourceEntryName(v.getId());
            return "android".equals(pkg) ? "android:" + name : name;
        } catch (RuntimeException e) {
            // Ids the resources cannot name are treated as having no name.
            return null;
        }
    }

    /**
     * Joins the text of every TextView under v, depth first; a TextView's own children are not
     * visited.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    // ---------------- 操作 ----------------

    /** 在最上层窗口里按 id 名找，找不到再按可见文字找 */
    private View find(String key) throws Exception {
        // With a system overlay on top, the app's windows are not searched, and a hint lists the
        // commands that work.
        if (mAsked != null) {
            mOut.println("系统权限对话框在最上层：tap 允许 / tap 拒绝 / back");
            return null;
        }
        if (mGalleryFor != null) {
            mOut.println("系统相册在最上层：pick <文件名> / back");
            return null;
        }
        List<View> views = new ArrayList<>();
        // Only the topmost window is searched, in depth-first order over its visible views.
        collect(windows().get(0), views);
        // 上级/下级：在某个控件里面找（如 irl_count/et_align_Parent_text）
        int slash = key.indexOf('/');
        // slash > 0, so a leading slash is not a parent name; when the pair is not found, the
        // whole key falls through to the searches below.
        if (slash > 0) {
            String parent = key.substring(0, slash);
            for (View v : views) {
                if (!parent.equals(idName(v))) continue;
                List<View> inner = new ArrayList<>();
                collect(v, inner);
                for (View w : inner) if (key.substring(slash + 1).equals(idName(w))) return w;
            }
        }
        for (View v : views) {
            String id = idName(v);
            // The first match in depth-first order wins; a bare name also matches a system id such
            // as android:button1.
            if (key.equals(id) || ("android:" + key).equals(id)) return v;
        }
        for (View v : views) {
            // Text is compared after trimming, so padded labels still match a plain key.
            if (v instanceof TextView && key.equals(((TextView) v).getText().toString().trim())) return v;
        }
        return null;
    }

    /**
     * Returns the first visible EditText under g, searching children in order and descending into
     * groups.
     */
    private static EditText firstEditText(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c.getVisibility() != View.VISIBLE) continue; // 行里藏起的输入框不算，如箭头行的 et_align_Parent_text
            if (c instanceof EditText) return (EditText) c;
            // Depth first: a nested group's own first visible EditText is returned before later
            // siblings are looked at.
            if (c instanceof ViewGroup && firstEditText((ViewGroup) c) != null) return firstEditText((ViewGroup) c);
        }
        return null;
    }

    /**
     * Adds v and its visible descendants in depth-first pre-order; an invisible view drops its
     * subtree.
     */
    private static void collect(View v, List<View> out) {
        if (!visible(v)) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** 像手指点在控件上：交给它自己或最近的可点上级；列表（ListView）的行交给列表的点击 */
    @SuppressWarnings("rawtypes")
    private void tap(String key) throws Exception {
        // While a permission dialog is pending, only its two buttons respond here; find reports
        // any other key.
        if (mAsked != null && (key.equals("允许") || key.equals("拒绝"))) {
            answer(key.equals("允许"));
            return;
        }
        View v = find(key);
        if (v == null) {
            if (mAsked == null && mGalleryFor == null) mOut.println("最上层窗口里没有: " + key);
            return;
        }
        // Walks up from the found view, and the first clickable ancestor, or one with a click
        // listener, gets performClick.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable() || c.hasOnClickListeners()) {
                c.performClick();
                return;
            }
            // A view directly inside an AdapterView is a row, so the list's item click runs with
            // the row's position and id.
            if (c.getParent() instanceof AdapterView) {
                AdapterView list = (AdapterView) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        // If nothing on the way up is clickable, the view itself gets performClick.
        v.performClick();
    }

    /** 手指按在最上层窗口的 x,y（像素），按住 hold 毫秒，分十步移动 dx,dy 后抬起 */
    private void touch(String at, String by, long hold) throws Exception {
        // Coordinates are relative to the topmost window, so a drag over a dialog goes to the
        // dialog.
        View root = windows().get(0);
        String[] a = at.split(","), b = by.split(",");
        float x = Float.parseFloat(a[0]), y = Float.parseFloat(a[1]), dx = Float.parseFloat(b[0]), dy = Float.parseFloat(b[1]);
        // Event times come from the simulated clock, so the hold below shows in the later event
        // times.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock during the hold lets long-press callbacks posted on the down event
        // run.
        if (hold > 0) mLooper.idleFor(hold, TimeUnit.MILLISECONDS);
        // The move is split into ten equal steps: from 100,200 by 50,0 the moves go to x 105, 110
        // … 150; with no offset there are no moves at all.
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            // Main-thread work triggered by each move runs before the next move.
            mLooper.idle();
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * Draws the window again into its own bitmap and writes it as PNG to the given path, relative
     * to the working directory.
     */
    private void shot(View root, String file) throws Exception {
        // At least 1×1, so a window that is not laid out still produces a file.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        mOut.println("已保存 " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
