/*
 * Renders one channel as a tree-view row. ChannelTreeItem fixes the icon and text when it is built
 * from a Channel, and createNodeView inflates the layout and applies them. Spacer channels get no
 * icon, and their alignment comes from letters in the spacer string. A separator character is
 * repeated until it fills the screen, with isTooSmall measuring against MainActivity's display
 * width minus 31 dp.
 */
package de.torderio.arioncoretsviewer.UI;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import de.torderio.arioncoretsviewer.MainActivity;
import de.torderio.arioncoretsviewer.Models.TeamSpeak.Channel;
import de.torderio.arioncoretsviewer.R;

public class ChannelNode extends TreeNode.BaseNodeViewHolder<ChannelNode.ChannelTreeItem> {

    private Context _context;

    public ChannelNode(Context context) {
        super(context);
        _context = context;
    }

    @Override
    public View createNodeView(TreeNode node, ChannelTreeItem value) {
        // With a null parent the layout's own root params are not applied, so the next line sets
        // them to fill the width.
        View view = LayoutInflater.from(context).inflate(R.layout.channel_node, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView img = view.findViewById(R.id.channel_node_img);
        TextView text = view.findViewById(R.id.channel_node_text);

        // An icon of 0 marks a spacer; GONE removes the image's space so the text can use the full
        // row.
        if (value.icon != 0)
            img.setImageResource(value.icon);
        else
            img.setVisibility(View.GONE);

        // Centering is checked first, so a spacer containing both c and r is centered.
        if (value.isCentered())
            text.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        else if (value.isRightAligned())
            text.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_END);

        if (value.isSeperator()) {
            // Repeat the separator character until it fills the available width
            String seperator = value.channel.getSeperatorChar();
            // Starting empty means that if even one character is wider than the limit, the row
            // shows an empty string.
            String centeredSeperator = "";
            // Stops before the first string wider than the limit. With a 987 px limit and a 10 px
            // character, 98 characters (980 px) fit, so 98 are used.
            while (isTooSmall(text, centeredSeperator + seperator)) {
                centeredSeperator += seperator;
            }
            text.setText(centeredSeperator);
        }
        else
            text.setText(value.text);

        return view;
    }

    /**
     * Returns true while the string still fits, measuring it with the TextView's own paint so font
     * size counts. The limit is the display width minus 31 dp in pixels: at density 3, 31 dp is 93
     * px, so a 1080 px screen gives 987 px.
     */
    private boolean isTooSmall(TextView tv, String lText) {
        float width = tv.getPaint().measureText(lText);

        DisplayMetrics metrics = MainActivity.getInstance().getDisplayMetrics();
        return width <= MainActivity.getInstance().getDisplayWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31, metrics);
    }


    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyleCustom;
    }




    public static class ChannelTreeItem {
        private Channel channel;
        private int icon;
        private String text;

        public ChannelTreeItem() { }

        /**
         * Icon and text are computed once here; later changes to the Channel do not reach the row.
         */
        public ChannelTreeItem(Channel c) {
            this.channel = c;
            this.icon = getChannelIcon();
            this.text = this.channel.getName();
        }

        private boolean isCentered() {
            return (this.channel.getSpacer() != null && this.channel.getSpacer().contains("c"));
        }

        private boolean isRightAligned() {
            return (this.channel.getSpacer() != null && this.channel.getSpacer().contains("r"));
        }

        private boolean isSeperator() {
            return this.channel.getSeperatorChar() != null;
        }

        /**
         * The first match wins: any spacer gets no icon, then a full channel or family gives red,
         * then a password flag of 1 gives yellow, and anything else gives green. A negative
         * maximum skips its fullness check; with maxClients 10 and totalClients 10 the icon is
         * red.
         */
        private int getChannelIcon() {
            if (channel.getSpacer() != null)
                return 0;
            if (channel.getMaxClients() > -1 && channel.getTotalClients() >= channel.getMaxClients())
                return R.mipmap.channel_red;
            if (channel.getMaxFamilyClients() > -1 && channel.getTotalClientsFamily() >= channel.getMaxFamilyClients())
                return R.mipmap.channel_red;
            if (channel.getFlagPassword() == 1)
                return  R.mipmap.channel_yellow;
            return R.mipmap.channel_green;
        }

    }
}
