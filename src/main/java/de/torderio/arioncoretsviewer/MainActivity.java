/*
 * Hosts the fragment and gives it two shared services: a static handle to the current activity and
 * a JobManager that is built on first use. onCreate must set the static instance before the
 * fragment's onCreate reads it. It also reads the display metrics, sets the process default time
 * zone, installs the custom action bar and adds the fragment, then wires the bottom navigation.
 * Each onStart queues a data fetch as well, in addition to the fragment's own requests.
 */
package de.torderio.arioncoretsviewer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.torderio.arioncoretsviewer.Fragments.TeamspeakFragment;
import de.torderio.arioncoretsviewer.Jobs.GetTSDataJob;

import java.util.TimeZone;

public class MainActivity extends AppCompatActivity {

    /**
     * Overwritten by every onCreate, so after the activity is recreated it points at the newest
     * instance.
     */
    private static MainActivity _mainActivityInstance;
    private static String TAG = "TordeRioTSViewer";

    @BindView(R.id.navigation) BottomNavigationView _navigation;

    private ActionBar _actionBar;
    /**
     * Filled in onCreate; before that its widthPixels, and so getDisplayWidth, is 0.
     */
    private DisplayMetrics _displayMetrics = new DisplayMetrics();
    private FragmentManager _fragmentManager;
    private final TeamspeakFragment _teamspeakFragment = new TeamspeakFragment();
    private Fragment _activeFragment;
    private BottomNavigationView.OnNavigationItemSelectedListener _onNavigationItemSelectedListener;
    /**
     * Static, so one manager serves every activity instance; it keeps as its context the activity
     * that first asked for it.
     */
    private static JobManager _jobManager;

    /**
     * The fragment calls this from its own onCreate, which runs after onCreate here has set the
     * instance.
     */
    public static MainActivity getInstance() {
        return _mainActivityInstance;
    }

    public DisplayMetrics getDisplayMetrics() {
        return _displayMetrics;
    }

    public float getDisplayWidth(){
        return _displayMetrics.widthPixels;
    }

    private void configureJobManager () {
        // Every logger method is empty and debug is off, so the job queue writes no log output.
        // Thread counts run from 1 to 3 consumers, a load factor of 3 sets how many jobs per
        // consumer are allowed before another is started, and idle extra consumers stop after 120
        // seconds.
        Configuration.Builder builder = new Configuration.Builder(this)
                .customLogger(new CustomLogger() {
                    @Override public boolean isDebugEnabled() { return false; }

                    @Override public void d(String text, Object... args) {}

                    @Override public void e(Throwable t, String text, Object... args) {}

                    @Override public void e(String text, Object... args) {}

                    @Override public void v(String text, Object... args) {}
                })
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120);

        _jobManager = new JobManager(builder.build());
    }

    /**
     * Synchronized on this activity, so two calls on it cannot both see null and build two
     * managers.
     */
    public synchronized JobManager getJobManager() {
        if (_jobManager == null)
            configureJobManager();
        return _jobManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        _mainActivityInstance = this;
        getWindowManager().getDefaultDisplay().getMetrics(_displayMetrics);

        // Changes the default for the whole process, so every later use of the default time zone
        // follows it.
        TimeZone timeZone = TimeZone.getTimeZone("Europe/Berlin");
        TimeZone.setDefault(timeZone);

        _actionBar = getSupportActionBar();
        // setDisplayOptions replaces all display flags, so only the custom view is shown and the
        // title is hidden.
        _actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        _actionBar.setDisplayShowCustomEnabled(true);
        _actionBar.setCustomView(R.layout.custom_action_bar_layout);
        _actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2e2e2e")));

        _fragmentManager = getSupportFragmentManager();
        // The commit is scheduled rather than run now, so the fragment's onCreate runs after this
        // method has set the instance.
        _fragmentManager.beginTransaction().replace(R.id.frame_container, _teamspeakFragment, "1").commit();
        // The navigation listener hides this fragment before it shows the chosen one.
        _activeFragment = _teamspeakFragment;

        _onNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Only the teamspeak item is handled and returns true, which marks it selected;
                // any other id returns false and stays unselected.
                switch (item.getItemId()) {
                    case R.id.navigation_teamspeak:
                        _fragmentManager.beginTransaction().hide(_activeFragment).show(_teamspeakFragment).commit();
                        _activeFragment = _teamspeakFragment;
                        return true;
                }
                return false;
            }
        };
        _navigation.setOnNavigationItemSelectedListener(_onNavigationItemSelectedListener);
        // Selecting the item programmatically calls the listener, which runs the same show
        // transaction as a user tap.
        _navigation.setSelectedItemId(R.id.navigation_teamspeak);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible again, so returning to the app always
        // refreshes the tree.
        getJobManager().addJobInBackground(new GetTSDataJob());
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
