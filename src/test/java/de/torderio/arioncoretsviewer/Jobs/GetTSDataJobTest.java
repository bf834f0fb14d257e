/*
 * Tests the job that fetches the live server data. It covers how the flat channel list becomes the
 * drawn tree and how 4xx, 5xx and network errors choose between cancel and retry. It also checks
 * that a cancelled failure reaches the fragment's log with its status code and body. Answers come
 * from AppTestBase's loopback server, which serves a list in order and repeats the last one, so a
 * test can fail a few requests before one succeeds.
 */
package de.torderio.arioncoretsviewer.Jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.birbit.android.jobqueue.RetryConstraint;

import de.torderio.arioncoretsviewer.AppTestBase;
import de.torderio.arioncoretsviewer.Exceptions.ApiCallException;
import de.torderio.arioncoretsviewer.MainActivity;
import de.torderio.arioncoretsviewer.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GetTSDataJobTest extends AppTestBase {

    /**
     * A client with speakers and microphone present and no server groups; %s takes the nickname.
     */
    private static final String CLIENT = "{\"nickname\": \"%s\", \"output_hardware\": 1, \"input_hardware\": 1, \"server_groups\": []}";

    /**
     * Builds one channel's JSON. A null clients leaves the field out entirely, while an empty
     * string gives an empty array.
     */
    private static String channel(int id, int parentId, String name, String clients) {
        return "{\"channel_id\": " + id + ", \"parent_id\": " + parentId + ", \"channel_name\": \"" + name
                + "\", \"max_clients\": -1, \"max_family_clients\": -1" + (clients == null ? "" : ", \"clients\": [" + clients + "]") + "}";
    }

    @Test
    public void treeListsChannelsInOrderWithClientsBeforeSubchannels() throws Exception {
        // The channels arrive out of order on purpose: Sub A (parent 1) comes before its parent,
        // and Orphan names a parent 99 that does not exist. The expected tree places each channel
        // under its parent_id and keeps siblings in answer order, Top One before Top Two and Sub A
        // before Sub B. Clients come before subchannels, and Orphan is not drawn at all.
        answer(json("{\"name\": \"Tree Server\", \"channels\": ["
                + channel(3, 1, "Sub A", "") + ","
                + channel(1, 0, "Top One", String.format(CLIENT, "Ann") + "," + String.format(CLIENT, "Ben")) + ","
                + channel(7, 99, "Orphan", "") + ","
                + channel(2, 0, "Top Two", null) + ","
                + channel(4, 3, "Sub A1", String.format(CLIENT, "Cid")) + ","
                + channel(5, 1, "Sub B", null) + "]}"));
        MainActivity activity = start();

        String tree = "[server_green] Tree Server\n"
                + "  [channel_green] Top One\n"
                + "    [player_off] Ann\n"
                + "    [player_off] Ben\n"
                + "    [channel_green] Sub A\n"
                + "      [channel_green] Sub A1\n"
                + "        [player_off] Cid\n"
                + "    [channel_green] Sub B\n"
                + "  [channel_green] Top Two\n";
        assertEquals(tree, screen(activity));
        // Once the fetch is done, the startup bar is gone and the spinner is off.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_start_loading).getVisibility());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());

        // A tap on a channel does not collapse it.
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.container).findViewsWithText(found, "Top One", View.FIND_VIEWS_WITH_TEXT);
        View node = found.get(0);
        // Climbs from the matched text view to the nearest ancestor that has a click listener,
        // which is the row of the node.
        while (!node.hasOnClickListeners())
            node = (View) node.getParent();
        node.performClick();
        assertEquals(tree, screen(activity));
    }

    @Test
    public void clientErrorCancelsAndReachesTheFragment() throws Exception {
        // A 404 with body "gone" stands for a client error.
        answer(new MockResponse().setResponseCode(404).setBody("gone"));
        MainActivity activity = start();

        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_start_loading).getVisibility());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertEquals("", screen(activity));
        // Startup can queue up to three fetches, so four or more requests would mean a 4xx answer
        // was retried.
        assertTrue("retried a 4xx answer", server.getRequestCount() < 4);
        // The fragment logs the failure under its tag together with the exception. Its code and
        // error text must match the answer.
        ShadowLog.LogItem failure = ShadowLog.getLogsForTag("TordeRioTeamspeakFragment").stream()
                .filter(item -> item.throwable != null).findFirst().get();
        assertEquals(404, ((ApiCallException) failure.throwable).getCode());
        assertEquals("gone", ((ApiCallException) failure.throwable).getError());
    }

    @Test
    public void serverErrorIsRetriedUntilTheTreeComes() throws Exception {
        MockResponse serverError = new MockResponse().setResponseCode(503);
        // Three 503 answers come first, then a success that repeats for every later request. At
        // least four requests shows the job retried through the server errors.
        answer(serverError, serverError, serverError, json("{\"name\": \"Back Again\", \"channels\": []}"));
        MainActivity activity = start();

        assertEquals("[server_green] Back Again\n", screen(activity));
        assertTrue(server.getRequestCount() >= 4);
    }

    @Test
    public void retryRulesByError() {
        // Calls the retry rule directly with run count 1 of 20. Codes 400 through 499 cancel, and
        // 399 and 500, just outside that range, retry. A socket timeout cancels, but a plain
        // IOException retries.
        GetTSDataJob job = new GetTSDataJob();
        assertSame(RetryConstraint.CANCEL, job.shouldReRunOnThrowable(new ApiCallException(400, ""), 1, 20));
        assertSame(RetryConstraint.CANCEL, job.shouldReRunOnThrowable(new ApiCallException(499, ""), 1, 20));
        assertSame(RetryConstraint.RETRY, job.shouldReRunOnThrowable(new ApiCallException(500, ""), 1, 20));
        assertSame(RetryConstraint.RETRY, job.shouldReRunOnThrowable(new ApiCallException(399, ""), 1, 20));
        assertSame(RetryConstraint.CANCEL, job.shouldReRunOnThrowable(new SocketTimeoutException(), 1, 20));
        assertSame(RetryConstraint.RETRY, job.shouldReRunOnThrowable(new IOException(), 1, 20));
    }
}
