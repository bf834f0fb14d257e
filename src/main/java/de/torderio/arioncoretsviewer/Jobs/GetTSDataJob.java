/*
 * Fetches the TeamSpeak server snapshot over HTTP in a background job and turns it into a display
 * tree: a root with one server node, channels nested under it by parent id, and each channel's
 * clients as leaves. The job posts a started event on the EventBus when it is queued, posts the
 * finished tree on success, and posts a cancel event when it gives up. Anything thrown during the
 * run goes through the retry rule, which drops 4xx errors and timeouts and retries the rest.
 */
package de.torderio.arioncoretsviewer.Jobs;

import android.util.Log;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.unnamed.b.atv.model.TreeNode;

import de.torderio.arioncoretsviewer.Events.GetTSDataCanceledEvent;
import de.torderio.arioncoretsviewer.Events.GetTSDataCompletedEvent;
import de.torderio.arioncoretsviewer.Events.GetTSDataStartedEvent;
import de.torderio.arioncoretsviewer.Exceptions.ApiCallException;
import de.torderio.arioncoretsviewer.MainActivity;
import de.torderio.arioncoretsviewer.Models.TeamSpeak.Channel;
import de.torderio.arioncoretsviewer.Models.TeamSpeak.Client;
import de.torderio.arioncoretsviewer.Models.TeamSpeak.Server;
import de.torderio.arioncoretsviewer.Network.HttpApi;
import de.torderio.arioncoretsviewer.UI.ChannelNode;
import de.torderio.arioncoretsviewer.UI.ClientNode;
import de.torderio.arioncoretsviewer.UI.ServerNode;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Requests the TeamSpeak server data and builds the channel/client tree from it. Also triggers events on completed, started and canceled.
 */
public class GetTSDataJob extends Job {
    public static final String TAG = "TordeRioGetTSDataJob";

    public static final int PRIORITY = 1;

    public GetTSDataJob() {
        // The job runs only while the network is available, and the single-instance id drops a
        // second job queued while one is still waiting (see onCancel).
        super(new Params(PRIORITY).requireNetwork().singleInstanceBy("gettsdata"));
    }

    @Override
    public void onAdded() {
        // Fires when the job enters the queue, before any network call, so listeners can show
        // loading even if the run itself is delayed.
        EventBus.getDefault().post(new GetTSDataStartedEvent());
    }

    @Override
    public void onRun() throws Throwable {

        Response<Server> response = HttpApi.getTordeRioApi().getTSData().execute();

        // Retrofit fills errorBody only for non-2xx responses; throwing here carries the status
        // code into shouldReRunOnThrowable.
        if (response.errorBody() != null) {
            throw new ApiCallException(response.code(), response.errorBody().string());
        }

        Server server = response.body();

        // TreeNode.root() is the hidden top of the tree; the server node becomes its only child.
        TreeNode root = TreeNode.root();
        ServerNode.ServerTreeItem serverTreeItem = new ServerNode.ServerTreeItem(server.getName());
        // View holders are attached while building, using MainActivity.getInstance() as their
        // context, so the tree can be shown as soon as the completed event arrives.
        TreeNode serverNode = new TreeNode(serverTreeItem).setViewHolder(new ServerNode(MainActivity.getInstance()));
        // Parent id 0 selects the top-level channels.
        recursiveChannelBuilding(server.getChannels(), 0, serverNode);
        root.addChild(serverNode);

        EventBus.getDefault().post(new GetTSDataCompletedEvent(root));
    }

    /**
     * Example: a 404 cancels at once, while a 503 or any throwable other than a socket timeout is
     * retried, up to the queue's retry limit.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (throwable instanceof ApiCallException) {
            int statusCode = ((ApiCallException) throwable).getCode();

            if (statusCode >= 400 && statusCode <= 499) {
                return RetryConstraint.CANCEL;
            }

            return RetryConstraint.RETRY;
        } else if (throwable instanceof SocketTimeoutException) {
            return RetryConstraint.CANCEL;
        } else {
            return RetryConstraint.RETRY;
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Runs once the job is given up on, with the throwable that caused it, so the UI can leave
        // its loading state. A job dropped because the same fetch is already queued is no failure:
        // the queued one reports.
        if (cancelReason == CancelReason.SINGLE_INSTANCE_ID_QUEUED)
            return;
        // The throwable is both logged and posted with the reason, so listeners can tell why the
        // fetch stopped.
        Log.e(TAG, "GetTSData canceled.", throwable);
        EventBus.getDefault().post(new GetTSDataCanceledEvent(throwable, cancelReason));
    }



    /**
     * Each call scans the whole flat list, so every level costs a full pass. Example: A(id 1,
     * parent 0), B(id 2, parent 1), C(id 3, parent 0) gives server → A → B, then server → C, and
     * siblings keep their list order.
     */
    private void recursiveChannelBuilding(ArrayList<Channel> channels, int parentId, TreeNode currentNode){
        for (Channel c : channels) {
            if(c.getParentId() == parentId){
                ChannelNode.ChannelTreeItem channelTreeItem = new ChannelNode.ChannelTreeItem(c);
                TreeNode channelNode = new TreeNode(channelTreeItem).setViewHolder(new ChannelNode(MainActivity.getInstance()));
                currentNode.addChild(channelNode);

                // Clients are added before subchannels, so a channel's client rows come first
                // among its children.
                createClientNodes(c.getClients(), channelNode);

                // Again for each subchannel
                recursiveChannelBuilding(channels, c.getId(), channelNode);
            }
        }
    }

    private void createClientNodes(ArrayList<Client> clients, TreeNode currentNode){
        // A channel whose JSON lacks a clients key leaves the list null, and it is treated as
        // having no clients.
        if(clients == null)
            return;

        for (Client c : clients) {
            ClientNode.ClientTreeItem clientTreeItem = new ClientNode.ClientTreeItem(c);
            TreeNode clientNode = new TreeNode(clientTreeItem).setViewHolder(new ClientNode(MainActivity.getInstance()));
            currentNode.addChild(clientNode);
        }
    }
}
