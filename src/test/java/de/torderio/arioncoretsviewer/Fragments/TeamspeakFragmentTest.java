/*
 * Tests TeamspeakFragment inside the running app. A pull-down swipe starts a second fetch, and its
 * tree replaces the first one rather than being added beside it. The swipe works only near the top
 * of the scroll view. A re-attached view reuses the last tree while it is under three minutes old
 * and fetches again after that. The view binding fills the fragment's four view fields and clears
 * them again. Every fetch goes to the loopback server of AppTestBase, and each test sets that
 * server's answers with answer before it acts.
 */
package de.torderio.arioncoretsviewer.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.torderio.arioncoretsviewer.AppTestBase;
import de.torderio.arioncoretsviewer.MainActivity;
import de.torderio.arioncoretsviewer.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TeamspeakFragmentTest extends AppTestBase {

    /**
     * Builds a server answer with the given name and channels numbered 1 to channels, each named
     * "Channel i" with no client limits (-1). For example, server("A", 2) gives channels 1 and 2,
     * with a comma written only before the second; zero gives an empty channel array.
     */
    private static String server(String name, int channels) {
        StringBuilder json = new StringBuilder("{\"name\": \"" + name + "\", \"channels\": [");
        for (int i = 1; i <= channels; i++)
            json.append(i > 1 ? "," : "").append("{\"channel_id\": ").append(i).append(", \"channel_name\": \"Channel ").append(i)
                    .append("\", \"max_clients\": -1, \"max_family_clients\": -1}");
        return json.append("]}").toString();
    }

    @Test
    public void swipeFetchesAgainAndReplacesTheTree() throws Exception {
        answer(json(server("First", 1)));
        MainActivity activity = start();
        assertTrue(screen(activity).startsWith("[server_green] First\n"));

        // Forty channels make the second tree clearly different from the first. The one-second
        // header delay makes that answer arrive at least a second after the request.
        answer(json(server("Second", 40)).setHeadersDelay(1, TimeUnit.SECONDS));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        long now = SystemClock.uptimeMillis();
        // A drag from y=20 down to y=400 in 20 px steps, with every event stamped at the same
        // time, pulls the layout far enough to arm a refresh. The up event releases it.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 20)
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner's animation calls the refresh listener as it ends, which happens only as the
        // view is drawn: end it as drawing would.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++)
            if (swipe.getChildAt(i).getAnimation() != null)
                animationEnd.invoke(swipe.getChildAt(i));
        // Runs the main looper until the new server name heads the tree, for at most ten seconds.
        idleUntil(() -> screen(activity).startsWith("[server_green] Second\n"));

        assertTrue(screen(activity).startsWith("[server_green] Second\n  [channel_green] Channel 1\n"));
        // A single child in the container shows that the old tree was removed and not kept next to
        // the new one.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
        assertFalse(swipe.isRefreshing());

        // More than 10 px from the top the swipe is off.
        ScrollView scrollView = activity.findViewById(R.id.scroll_view_root);
        // 11 and 10 sit on either side of the limit: 10 px is the largest scroll offset that still
        // leaves the swipe enabled.
        scrollView.scrollTo(0, 11);
        assertFalse(swipe.isEnabled());
        scrollView.scrollTo(0, 10);
        assertTrue(swipe.isEnabled());
    }

    @Test
    public void newViewShowsTheCachedTreeForUnderThreeMinutes() throws Exception {
        answer(json(server("Cached", 1)));
        MainActivity activity = start();
        answer(json(server("Fresh", 1)));
        FragmentManager fragments = activity.getSupportFragmentManager();
        TeamspeakFragment fragment = (TeamspeakFragment) fragments.findFragmentById(R.id.frame_container);
        // Setting _lastUpdate by reflection ages the cached tree without the test having to wait
        // minutes.
        Field lastUpdate = TeamspeakFragment.class.getDeclaredField("_lastUpdate");
        lastUpdate.setAccessible(true);

        // 179,000 ms is one second under three minutes, so the detach and attach must redraw the
        // cached tree without sending a request.
        lastUpdate.set(fragment, new Date(System.currentTimeMillis() - 179_000));
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        assertTrue(screen(activity).startsWith("[server_green] Cached\n"));
        int requests = server.getRequestCount();
        // The one-second wait gives any stray fetch time to reach the server, so an unchanged
        // request count shows that none was sent.
        Thread.sleep(1000);
        assertEquals(requests, server.getRequestCount());

        // At exactly 180,000 ms the cache counts as stale. The re-attached view starts empty, and
        // a new fetch draws the Fresh answer.
        lastUpdate.set(fragment, new Date(System.currentTimeMillis() - 180_000));
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        assertEquals("", screen(activity));
        idleUntil(() -> screen(activity).startsWith("[server_green] Fresh\n"));
        assertTrue(screen(activity).startsWith("[server_green] Fresh\n"));
    }

    @Test
    public void bindingFillsFieldsByIdAndUnbindClearsThemOnce() {
        TeamspeakFragment fragment = new TeamspeakFragment();
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_teamspeak, null);

        // Binding a freshly inflated layout outside any activity checks the id-to-field mapping on
        // its own. Unbinding nulls the fields, and a second unbind must throw
        // IllegalStateException.
        Unbinder unbinder = ButterKnife.bind(fragment, view);
        assertSame(view.findViewById(R.id.container), fragment._container);
        assertSame(view.findViewById(R.id.swipe_refresh_layout), fragment._refreshSwipe);
        assertSame(view.findViewById(R.id.scroll_view_root), fragment._scrollViewRoot);
        assertSame(view.findViewById(R.id.progressBar_start_loading), fragment._progressBarStartupLoading);

        unbinder.unbind();
        assertNull(fragment._container);
        assertNull(fragment._refreshSwipe);
        assertNull(fragment._scrollViewRoot);
        assertNull(fragment._progressBarStartupLoading);
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
