/*
 * Shows a server's channel and client tree, which is fetched by queueing GetTSDataJob on the
 * activity's shared JobManager. A fetch is queued on creation, on each swipe refresh, and whenever
 * a view is built without a tree cached in the last 3 minutes. Results come back as events on the
 * main thread: started turns the swipe spinner on, completed caches the tree with its time and
 * renders it, and canceled logs the error and stops both indicators. The fragment listens only
 * between onAttach and onDetach, and the bound views exist only after onCreateView.
 */
package de.torderio.arioncoretsviewer.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import de.torderio.arioncoretsviewer.Events.GetTSDataCanceledEvent;
import de.torderio.arioncoretsviewer.Events.GetTSDataCompletedEvent;
import de.torderio.arioncoretsviewer.Events.GetTSDataStartedEvent;
import de.torderio.arioncoretsviewer.Helper.DateHelper;
import de.torderio.arioncoretsviewer.Jobs.GetTSDataJob;
import de.torderio.arioncoretsviewer.MainActivity;
import de.torderio.arioncoretsviewer.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamspeakFragment extends Fragment {

    private static String TAG = "TordeRioTeamspeakFragment";

    /**
     * Set together with _server in the completed handler, so a non-null _server always has a
     * non-null time. The instance fields outlive view rebuilds, which is what lets onCreateView
     * reuse the tree.
     */
    private Date _lastUpdate;
    private TreeNode _server;

    /**
     * These four are assigned by ButterKnife.bind in onCreateView and are null before that.
     */
    @BindView(R.id.container) RelativeLayout _container;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout _refreshSwipe;
    @BindView(R.id.scroll_view_root) ScrollView _scrollViewRoot;
    @BindView(R.id.progressBar_start_loading) ProgressBar _progressBarStartupLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.getInstance().getJobManager().addJobInBackground(new GetTSDataJob());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamspeak, container, false);
        ButterKnife.bind(this, view);

        // The startup bar stays up until a completed or canceled event hides it, and it is never
        // shown again for this view.
        _progressBarStartupLoading.setVisibility(View.VISIBLE);
        _refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh called from SwipeRefreshLayout");
                MainActivity.getInstance().getJobManager().addJobInBackground(new GetTSDataJob());
            }
        });
        _scrollViewRoot.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh works only within 10 pixels of the top: at scrollY 11 a downward
                // drag scrolls the content instead of starting a refresh.
                _refreshSwipe.setEnabled(scrollY <= 10);
            }
        });

        // Reuses the tree when the last fetch finished fewer than 3 minutes ago, by
        // DateHelper.minutesBetween; for example, a view rebuilt 2 minutes later shows the cache
        // and queues no job.
        if (_server != null && DateHelper.minutesBetween(_lastUpdate, new Date()) < 3) {
            // The cached nodes keep their views, which still hang in the last tree view: take them
            // out of it, or the new tree view cannot add them.
            _server.getViewHolder().getNodeItemsView().removeAllViews();
            showServer(_server);
        }
        else {
            MainActivity.getInstance().getJobManager().addJobInBackground(new GetTSDataJob());
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    private void showServer(TreeNode tsServer) {
        // A new tree view is built on each call, rooted at the given node; the container is
        // emptied first, so only one tree is ever shown.
        AndroidTreeView tsTreeView = new AndroidTreeView(getContext(), tsServer);
        _container.removeAllViews();
        _container.addView(tsTreeView.getView());
        tsTreeView.expandAll();
        tsTreeView.setUseAutoToggle(false);
        // Posted to the view's queue, so the spinner stops after the current main-thread work, not
        // inline.
        _refreshSwipe.post(new Runnable() {
            @Override
            public void run() {
                _refreshSwipe.setRefreshing(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTSDataJobFailed (GetTSDataCanceledEvent event) {
        Log.e(TAG, "Getting TS data failed.", event.getThrowable());
        _progressBarStartupLoading.setVisibility(View.GONE);
        _refreshSwipe.post(new Runnable() {
            @Override
            public void run() {
                _refreshSwipe.setRefreshing(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTSDataJobStarted (GetTSDataStartedEvent event) {
        Log.d(TAG, "Started to get TS data.");
        _refreshSwipe.post(new Runnable() {
            @Override
            public void run() {
                _refreshSwipe.setRefreshing(true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTSDataJobFinished (GetTSDataCompletedEvent event) {
        Log.d(TAG, "Get TS data complete.");

        _progressBarStartupLoading.setVisibility(View.GONE);
        // Caching the node and the time here is what feeds the 3-minute check in onCreateView.
        _server = event.getTsServer();
        _lastUpdate = new Date();
        showServer(_server);
    }
}
