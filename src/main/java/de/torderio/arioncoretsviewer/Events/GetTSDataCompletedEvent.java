/*
 * Carries the fetched server tree root; TeamspeakFragment caches this node with a timestamp and
 * renders it as a tree.
 */
package de.torderio.arioncoretsviewer.Events;

import com.unnamed.b.atv.model.TreeNode;

public class GetTSDataCompletedEvent {

    private TreeNode tsServer;

    public TreeNode getTsServer() {
        return tsServer;
    }

    public void setTsServer(TreeNode tsServer) {
        this.tsServer = tsServer;
    }

    public GetTSDataCompletedEvent(TreeNode tsServer) {
        this.tsServer = tsServer;
    }
}
