package de.torderio.arioncoretsviewer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.torderio.arioncoretsviewer.Network.HttpApi;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: an API server on loopback that gives the answers a test sets (the last one
 * repeats), the app started against it, and the drawn tree read back as text.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final MockWebServer server = new MockWebServer();
    private final LinkedList<MockResponse> answers = new LinkedList<>();
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (answers) {
                    return answers.size() > 1 ? answers.removeFirst() : answers.getFirst();
                }
            }
        });
        server.start();
        System.setProperty("torderio.api.url", server.url("/").toString());
        HttpApi.reset();
    }

    /**
     * Stops this test's job queue and activity, so that nothing of it reaches the next test, and
     * lets the next test's app build its own job queue. Each test waits for its fetches first:
     * EventBus posts nothing more to a main looper that dropped its message.
     */
    @After
    public void stopApp() throws Exception {
        if (controller != null) {
            controller.get().getJobManager().stop();
            shadowOf(getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
        Field jobManager = MainActivity.class.getDeclaredField("_jobManager");
        jobManager.setAccessible(true);
        jobManager.set(null, null);
        server.shutdown();
        System.clearProperty("torderio.api.url");
    }

    protected void answer(MockResponse... responses) {
        synchronized (answers) {
            answers.clear();
            answers.addAll(Arrays.asList(responses));
        }
    }

    protected static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    /** Starts MainActivity and waits for its fetches. */
    protected MainActivity start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return waitForFetches(controller.get());
    }

    /**
     * Waits until the first fetch has drawn a tree or failed, and then until the spinner has
     * stayed off for half a second: startup queues up to three fetches.
     */
    protected static MainActivity waitForFetches(MainActivity activity) throws InterruptedException {
        waitForFirstFetch(activity);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        long[] quietSince = {System.currentTimeMillis()};
        idleUntil(() -> {
            if (swipe.isRefreshing())
                quietSince[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - quietSince[0] > 500;
        });
        return activity;
    }

    static MainActivity waitForFirstFetch(MainActivity activity) throws InterruptedException {
        idleUntil(() -> ((ViewGroup) activity.findViewById(R.id.container)).getChildCount() > 0
                || activity.findViewById(R.id.progressBar_start_loading).getVisibility() != View.VISIBLE);
        return activity;
    }

    /** Runs the main looper until done holds, for 10 seconds at most. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The drawn tree, one line a node: indented by depth, its icon's resource name (or "-"), its text. */
    protected static String screen(Activity activity) {
        StringBuilder lines = new StringBuilder();
        describe(activity.findViewById(R.id.container), 0, lines);
        return lines.toString();
    }

    private static void describe(View view, int depth, StringBuilder lines) {
        if (view.getId() == com.unnamed.b.atv.R.id.node_items)
            depth++;
        if (view instanceof TextView) {
            ImageView img = (ImageView) ((ViewGroup) view.getParent()).getChildAt(0);
            int icon = img.getVisibility() == View.VISIBLE ? shadowOf(img.getDrawable()).getCreatedFromResId() : 0;
            String align = view.getTextAlignment() == View.TEXT_ALIGNMENT_CENTER ? " (centred)"
                    : view.getTextAlignment() == View.TEXT_ALIGNMENT_VIEW_END ? " (right)" : "";
            lines.append("  ".repeat(depth)).append('[').append(icon == 0 ? "-" : view.getResources().getResourceEntryName(icon))
                    .append("] ").append(((TextView) view).getText()).append(align).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                describe(((ViewGroup) view).getChildAt(i), depth, lines);
    }
}
