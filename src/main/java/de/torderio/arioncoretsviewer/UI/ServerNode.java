/*
 * Renders the root server row. ServerTreeItem pairs a label with the green server icon when built
 * from text, and createNodeView sets both on the inflated layout.
 */
package de.torderio.arioncoretsviewer.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import de.torderio.arioncoretsviewer.R;

public class ServerNode extends TreeNode.BaseNodeViewHolder<ServerNode.ServerTreeItem> {

    public ServerNode(Context context) {
        super(context);
    }


    public static class ServerTreeItem {
        public String text;
        public int icon;

        /**
         * Leaves text null and icon 0; the fields are public so a caller can fill them before the
         * row is drawn.
         */
        public ServerTreeItem() { }

        public ServerTreeItem(String text) {
            this.icon = R.mipmap.server_green;
            this.text = text;
        }
    }

    @Override
    public View createNodeView(TreeNode node, ServerTreeItem value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.server_node, null, false);

        TextView txtContent = view.findViewById(R.id.server_node_text);
        txtContent.setText(value.text);

        ImageView img = view.findViewById(R.id.server_node_img);
        img.setImageResource(value.icon);

        return view;
    }
}
