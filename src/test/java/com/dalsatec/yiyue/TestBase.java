package com.dalsatec.yiyue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsatec.yiyue.server.StandInServer;
import com.dalsatec.yiyue.util.ThreadPool;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the server stand-in in-process at the app's server setting, and screen helpers. */
public abstract class TestBase {
    protected static StandInServer server;

    @Before
    public void startServer() {
        if (server == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
            server = StandInServer.start(Uri.parse(url).getPort());
        }
    }

    static final AtomicInteger pending = new AtomicInteger();

    /** The app's request pool, counting the requests not yet answered. */
    static class Counted extends ThreadPoolExecutor {
        Counted() {
            super(3, 3, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        }

        @Override
        public void execute(Runnable task) {
            pending.incrementAndGet();
            super.execute(task);
        }

        @Override
        protected void afterExecute(Runnable task, Throwable t) {
            pending.decrementAndGet();
        }
    }

    /** The field holding the app's request pool. */
    private static Field pool() throws Exception {
        Field f = ThreadPool.class.getDeclaredField("service");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void countRequests() throws Exception {
        Field f = pool();
        if (!(f.get(ThreadPool.getInstance()) instanceof Counted)) f.set(ThreadPool.getInstance(), new Counted());
    }

    interface Action {
        void run() throws Exception;
    }

    /** Runs the action with the app's requests held back, and returns them unsent, to be run in any order. */
    protected static List<Runnable> held(Action action) throws Exception {
        Field f = pool();
        Object pool = f.get(ThreadPool.getInstance());
        List<Runnable> sent = new ArrayList<>();
        f.set(ThreadPool.getInstance(), new Counted() {
            @Override
            public void execute(Runnable task) {
                sent.add(task);
            }
        });
        try {
            action.run();
        } finally {
            f.set(ThreadPool.getInstance(), pool);
        }
        return sent;
    }

    /** No reply lands in the next test. */
    @After
    public void answerAll() {
        quiet();
    }

    /** Runs the main looper until every request the app sent has answered, and those the answers sent too. */
    protected static void quiet() {
        idleUntil(() -> pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    protected static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** The texts shown on a screen, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Writes a PNG of the screen (needs @GraphicsMode(NATIVE)). */
    protected static void picture(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
