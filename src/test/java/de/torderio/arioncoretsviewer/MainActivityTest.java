/*
 * Tests MainActivity's start, its bottom navigation and its recreation. After setup the activity
 * shows the fragment, sets up the action bar and navigation, and queues a fetch. Navigation allows
 * only the Teamspeak item. Recreation keeps a single fragment view and the shared job manager.
 * Each test waits for its fetches before ending, so that AppTestBase.stopApp can stop the queue
 * without pending work.
 */
package de.torderio.arioncoretsviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.torderio.arioncoretsviewer.Fragments.TeamspeakFragment;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    private static final String SERVER = "{\"name\": \"Home\", \"channels\": []}";

    @Test
    public void startShowsFragmentActionBarNavigationAndQueuesAFetch() throws Exception {
        // The one-second header delay keeps the first fetch running, so the startup bar is still
        // visible when it is checked.
        answer(json(SERVER).setHeadersDelay(1, TimeUnit.SECONDS));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // getInstance must return the activity that was just set up.
        assertSame(activity, MainActivity.getInstance());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TeamspeakFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar_start_loading).getVisibility());
        assertTrue(activity.getSupportActionBar().getCustomView() instanceof ImageView);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(1, navigation.getMenu().size());
        assertEquals("Teamspeak", navigation.getMenu().getItem(0).getTitle().toString());
        assertSame(activity.getJobManager(), activity.getJobManager());
        // Starting the app sets Berlin as the JVM default zone.
        assertEquals("Europe/Berlin", TimeZone.getDefault().getID());
        // The first request must go to the live path with the mobile query. takeRequest waits up
        // to ten seconds for it to arrive.
        assertEquals("/teamspeak/live?mobile", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        waitForFetches(activity);
    }

    @Test
    public void navigationShowsTeamspeakAndRefusesOtherItems() throws Exception {
        answer(json(SERVER));
        MainActivity activity = start();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        Fragment teamspeak = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Hiding the fragment first makes the next check meaningful: selecting the Teamspeak item
        // has to show it again.
        activity.getSupportFragmentManager().beginTransaction().hide(teamspeak).commitNow();

        navigation.setSelectedItemId(R.id.navigation_teamspeak);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(teamspeak.isHidden());

        // An item added at runtime with id 42 is refused, and the selection stays on Teamspeak.
        navigation.getMenu().add(0, 42, 0, "Other");
        navigation.setSelectedItemId(42);
        assertEquals(R.id.navigation_teamspeak, navigation.getSelectedItemId());
    }

    @Test
    public void recreationKeepsOneFragmentAndTheSharedJobManager() throws Exception {
        answer(json(SERVER));
        JobManager jobManager = start().getJobManager();

        // After recreation the job manager must be the same object, and the frame must hold one
        // fragment view, not one for each creation.
        controller.recreate();
        MainActivity recreated = waitForFetches(controller.get());
        assertSame(jobManager, recreated.getJobManager());
        assertEquals(1, ((ViewGroup) recreated.findViewById(R.id.frame_container)).getChildCount());
    }
}
