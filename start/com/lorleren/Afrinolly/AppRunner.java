/*
 * Runs the app in Robolectric for the start (Start) and the tests: the backend stand-in in process
 * on the app's port, activities launched with extras, the main looper, the jobs and their HTTP
 * calls run until the screen settles, started activities followed and their results handed
 * back, the texts on screen and a PNG of the window (drawn in GraphicsMode NATIVE).
 */
package com.lorleren.Afrinolly;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.stream.JsonReader;
import com.lorleren.Afrinolly.jobs.LoginUserJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyContentApiInterface;
import com.lorleren.Afrinolly.utils.ContentIndApiReader;
import com.lorleren.Afrinolly.utils.ContentUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

public class AppRunner implements AutoCloseable {
    public static final int PORT = 8765;

    /** Android's dangerous permissions among the manifest's, which the user grants at run time. */
    public static final List<String> RUNTIME_PERMISSIONS = Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.GET_ACCOUNTS);

    public final BackendServer backend;
    /** Every activity intent started so far; those of the app's own activities are also shown. */
    public final List<Intent> started = new ArrayList<>();
    /** The started intents that none of the app's activities takes: handed to other apps. */
    public final List<Intent> handedOut = new ArrayList<>();
    /** How the runner answers a permission request, as the user would in the system's dialog. */
    public boolean allowPermissions = true;

    private final Application application = RuntimeEnvironment.getApplication();
    /** Only holds what the DI component gives a screen: the app's DAO session, Retrofits, trackers... */
    public final IntroActivity injected = new IntroActivity();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ShadowActivity.PermissionsRequest answered;

    /** Grants the manifest's install-time permissions and creates its content providers, as Android does, and starts the backend stand-in. */
    public AppRunner() throws Exception {
        grantPermissions(false);
        for (ProviderInfo p : info(PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
        BackendServer server = null;
        for (int wait = 0; server == null; wait++) { // waits up to a minute for another run to free the port
            try { server = BackendServer.start(PORT); } catch (BindException e) { if (wait == 60) throw e; Thread.sleep(1000); }
        }
        backend = server;
        HSSAfrinollyApplication.getComponent(application).inject(injected);
    }

    private android.content.pm.PackageInfo info(int flags) throws PackageManager.NameNotFoundException {
        return application.getPackageManager().getPackageInfo(application.getPackageName(), flags);
    }

    public JobManager jobs() { return injected.jobManager; }

    public SharedPreferences prefs() { return injected.settings; }

    /** Grants the manifest's permissions: all, as to a user who allowed them before, or those Android grants at install. */
    public AppRunner grantPermissions(boolean all) throws PackageManager.NameNotFoundException {
        for (String p : info(PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (all || !RUNTIME_PERMISSIONS.contains(p)) shadowOf(application).grantPermissions(p);
        }
        return this;
    }

    /** Stores the string, int, long and boolean values in the app's preferences. */
    public AppRunner prefs(Bundle values) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : values.keySet()) {
            Object o = values.get(key);
            if (o instanceof Integer) editor.putInt(key, (Integer) o);
            else if (o instanceof Long) editor.putLong(key, (Long) o);
            else if (o instanceof Boolean) editor.putBoolean(key, (Boolean) o);
            else editor.putString(key, String.valueOf(o));
        }
        editor.commit();
        return this;
    }

    /** Signs in through the app's own LoginUserJob and the backend, which leaves the sign-in stored. */
    public AppRunner signIn(String loginType, String token) {
        jobs().addJobInBackground(new LoginUserJob(loginType, prefs().getString("xCnTrackcodeId", "0"), prefs().getString("xCnSessionId", "0"),
                Locale.getDefault().getLanguage(), injected.userRetrofit, Collections.singletonMap("token", token), prefs()));
        return settle();
    }

    /** The catalogue item ("movies/102", "celeb/501") as the backend serves it, read by the app's reader. */
    public Content content(String typeAndId) throws IOException {
        Content c = new Content();
        c.type = typeAndId.split("/")[0];
        c.id = Integer.parseInt(typeAndId.split("/")[1]);
        String reply = injected.apiRetrofit.create(AfrinollyContentApiInterface.class).getIndApiResultLoggedIn(
                ContentUtils.getIndContentUrlPath(c), c.id, "", "0", "0", "en", "0").execute().body();
        return new ContentIndApiReader().readApiResult(new JsonReader(new StringReader(reply))).result.data;
    }

    /**
     * Values from "name=text,name:int=1,name:long=2,name:boolean=true,content=movies/102" (content
     * as above); a comma followed by a name and "=" starts the next, so JSON values may hold commas.
     */
    public Bundle values(String spec) throws IOException {
        Bundle values = new Bundle();
        for (String pair : spec.isEmpty() ? new String[0] : spec.split(",(?=[\\w.:]+=)")) {
            String[] nv = pair.split("=", 2), name = nv[0].split(":");
            String type = name.length > 1 ? name[1] : name[0];
            if (type.equals("int")) values.putInt(name[0], Integer.parseInt(nv[1]));
            else if (type.equals("long")) values.putLong(name[0], Long.parseLong(nv[1]));
            else if (type.equals("boolean")) values.putBoolean(name[0], Boolean.parseBoolean(nv[1]));
            else if (type.equals("content")) values.putParcelable(name[0], content(nv[1]));
            else values.putString(name[0], nv[1]);
        }
        return values;
    }

    /** Launches the activity (null: the manifest's launcher activity) with the extras, as Android shows it. */
    public Activity launch(Class<? extends Activity> activity, Bundle extras) {
        Intent intent = activity == null ? application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())
                : new Intent(application, activity);
        return launch(intent.putExtras(extras));
    }

    /** Launches the activity the intent names, as Android shows it. */
    public Activity launch(Intent intent) {
        return show(intent, null);
    }

    /**
     * Launches the activity the intent names and at once leaves it for the screen that away names,
     * before their jobs run, as a user who steps away; comes back once they have run; returns it.
     */
    public Activity launchAndStepAway(Intent intent, Intent away) {
        jobs().stop();
        Activity shown = launch(intent);
        launch(away);
        jobs().start();
        settle().current().finish();
        settle();
        return shown;
    }

    /** Shows the activity; caller: the one that started it for a result, which gets it when it finishes. */
    private Activity show(Intent intent, ComponentName caller) {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent.getComponent().getClassName()), intent);
        shadowOf(c.get()).setCallingActivity(caller);
        c.create();
        // as on Android, an activity that finishes in onCreate is neither started nor shown
        if (!c.get().isFinishing()) c.start().postCreate(null).resume().visible().topActivityResumed(true);
        stack.add(c);
        return current();
    }

    /** The app's activity class of that name ("HomeActivity" or the full one). */
    public static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name.contains(".") ? name : AppRunner.class.getPackage().getName() + "." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The activity on top, or null once the app has closed. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper, the jobs and their HTTP calls until nothing is pending and no activity
     * starts or finishes, advancing the clock over delayed posts by up to 3 s; at most 15 s.
     */
    public AppRunner settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000, advanced = 0;
        for (int quiet = 0; quiet < 3; ) {
            if (System.currentTimeMillis() > end) {
                System.err.println("settle: still busy after 15 s");
                break;
            }
            boolean ran = !main.isIdle();
            main.idle();
            for (View root : windows()) { // a frame: Robolectric draws none, and scrollers move as they are drawn
                Picture frame = new Picture();
                root.draw(frame.beginRecording(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1)));
                frame.endRecording();
            }
            long next = main.getNextScheduledTaskTime().toMillis(), delay = Math.max(next - SystemClock.uptimeMillis(), 1);
            if (follow() | busy() | ran) {
                quiet = 0;
            } else if (next > 0 && advanced + delay <= 3000) {
                main.idleFor(Duration.ofMillis(delay));
                advanced += delay;
                quiet = 0;
                continue;
            } else {
                quiet++;
            }
            try { Thread.sleep(30); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        return this;
    }

    /**
     * Closes finished activities, handing the result to the one below if it asked for it, shows
     * started ones of the app, answers permission requests.
     */
    private boolean follow() {
        boolean moved = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity done = stack.get(i).get();
            if (done.isFinishing()) {
                stack.remove(i).close();
                if (i == stack.size() && i > 0) {
                    ActivityController<? extends Activity> below = stack.get(i - 1).restart();
                    if (done.getCallingActivity() != null) {
                        shadowOf(below.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                    below.resume().topActivityResumed(true);
                }
                moved = true;
            }
        }
        for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; moved = true) {
            started.add(next);
            // the same start as logged with its request code, which is not negative for a result
            ShadowActivity.IntentForResult logged = current() == null ? null : shadowOf(current()).peekNextStartedActivityForResult();
            boolean forResult = logged != null && logged.intent == next && shadowOf(current()).getNextStartedActivityForResult().requestCode >= 0;
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith(getClass().getPackage().getName() + ".")) {
                show(next, forResult ? current().getComponentName() : null);
            } else {
                handedOut.add(next);
            }
        }
        ShadowActivity.PermissionsRequest request = current() == null ? null : shadowOf(current()).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            if (allowPermissions) shadowOf(application).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) results[i] = application.checkSelfPermission(request.requestedPermissions[i]);
            current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            moved = true;
        }
        return moved;
    }

    /** Jobs in the queue, or HTTP calls and image loads (Glide) under way. */
    private boolean busy() {
        Dispatcher calls = ((OkHttpClient) injected.apiRetrofit.callFactory()).dispatcher(); // the app's signed client
        if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return true;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String n = t.getName(); // at work: the job manager and its workers, Glide's loaders, an HTTP call, a download
            if (n.startsWith("OkHttp http") || t.getState() == Thread.State.RUNNABLE && (n.startsWith("job-") || n.startsWith("fifo-pool") || n.equals("HSSDownloadManager"))) return true;
        }
        try { // the jobs queued, waiting or running; JobManager refuses count() on the main thread
            return CompletableFuture.supplyAsync(jobs()::count).get(2, TimeUnit.SECONDS) > 0;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialogs the activity on top shows, topmost last. */
    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context owner = d.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (d.isShowing() && owner == current()) shown.add(d);
        }
        return shown;
    }

    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        if (current() != null) roots.add(current().getWindow().getDecorView());
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    /** The texts on screen: of the activity on top's text views, then of each of its dialogs'. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) find(root, texts, null);
        return texts;
    }

    private static View find(View v, List<String> texts, String find) {
        if (!v.isShown()) return null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (texts != null && !text.isEmpty() && v.getGlobalVisibleRect(new Rect())) texts.add(text); // on screen, not scrolled off
        if (find != null && (find.equals(text) || find.equals(String.valueOf(v.getContentDescription())))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), texts, find);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Clicks the view showing the text or so described (or its nearest clickable parent), topmost
     * window first, else selects the top activity's options menu item of that title, as the menu
     * would; settles.
     */
    public AppRunner click(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), null, text);
            while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            if (v != null && v.performClick()) return settle();
        }
        Activity top = current();
        Menu menu = top == null ? null : new PopupMenu(top, top.getWindow().getDecorView()).getMenu();
        if (menu != null && top.onCreateOptionsMenu(menu) && top.onPrepareOptionsMenu(menu)) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (text.equals(String.valueOf(item.getTitle())) && item.isVisible() && item.isEnabled()
                        && top.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)) return settle();
            }
        }
        throw new IllegalArgumentException("Nothing to click shows \"" + text + "\": " + texts());
    }

    /** Saves the activity's window with its dialogs drawn over it; false once the app has closed. */
    public boolean png(File file) throws IOException {
        List<View> roots = windows();
        if (roots.isEmpty()) return false;
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View dialog : roots.subList(1, roots.size())) {
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((decor.getWidth() - dialog.getWidth()) / 2f, (decor.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Finishes the activities as Android would and stops the backend stand-in. */
    @Override
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) stack.remove(i).close();
        backend.stop();
    }
}
