/*
 * Renders a connected client as a tree row. ClientTreeItem computes a status icon and a nickname
 * decorated with group tags once at construction, and createNodeView copies both into the inflated
 * layout.
 */
package de.torderio.arioncoretsviewer.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import de.torderio.arioncoretsviewer.Models.TeamSpeak.ChannelGroup;
import de.torderio.arioncoretsviewer.Models.TeamSpeak.Client;
import de.torderio.arioncoretsviewer.Models.TeamSpeak.ServerGroup;
import de.torderio.arioncoretsviewer.R;

public class ClientNode extends TreeNode.BaseNodeViewHolder<ClientNode.ClientTreeItem> {

    public ClientNode(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, ClientTreeItem value) {
        View view = LayoutInflater.from(context).inflate(R.layout.client_node, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView img = view.findViewById(R.id.client_node_img);
        TextView text = view.findViewById(R.id.client_node_text);

        // getClientIcon always returns a real resource, so unlike channel rows there is no branch
        // to hide the image.
        img.setImageResource(value.icon);
        text.setText(value.text);

        return view;
    }

    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyleCustom;
    }


    public static class ClientTreeItem {
        private Client client;
        private int icon;
        private String text;

        public ClientTreeItem() { }

        public ClientTreeItem(Client c) {
            this.client = c;
            this.icon = getClientIcon();
            this.text = getClientNickname();

        }

        /**
         * Builds the label in a fixed order: prefix tags from type-1 server groups with namemode 1
         * (in list order), the channel group prefix when its namemode is 1, the nickname, the
         * channel group suffix when its namemode is 2, then server group suffixes. For example,
         * server group Admin with mode 1, channel group Op with mode 2 and nickname Bob give
         * "[Admin]Bob[Op]". Server groups of any other type are never shown.
         */
        private String getClientNickname() {
            String nick = "";
            for (ServerGroup sg : client.getServerGroups()) {
                if (sg.getNamemode() == 1 && sg.getType() == 1)
                    nick += "[" + sg.getName() + "]";
            }

            ChannelGroup cg = client.getChannelGroup();
            if (cg != null && cg.getNamemode() == 1)
                nick += "[" + cg.getName() + "]";
            nick += client.getNickname();
            if (cg != null && cg.getNamemode() == 2)
                nick += "[" + cg.getName() + "]";

            for (ServerGroup sg : client.getServerGroups()) {
                if (sg.getNamemode() == 2 && sg.getType() == 1)
                    nick += "[" + sg.getName() + "]";
            }
            return nick;
        }

        /**
         * The first matching state wins: away beats talking, which beats missing output hardware,
         * output mute, missing input hardware and input mute, in that order. A client who is both
         * away and talking shows the away icon.
         */
        private int getClientIcon() {
            if (client.getAway() == 1)
                return R.mipmap.away;

            if (client.getIsTalking() == 1)
                return R.mipmap.player_on;

            if (client.getOutputHardware() == 0)
                return R.mipmap.hardware_output_muted;
            if (client.getOutputMuted() == 1)
                return R.mipmap.output_muted;
            if (client.getInputHardware() == 0)
                return R.mipmap.hardware_input_muted;
            if (client.getInputMuted() == 1)
                return R.mipmap.input_muted;
            return R.mipmap.player_off;
        }
    }
}
