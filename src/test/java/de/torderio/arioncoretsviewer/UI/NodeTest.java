/*
 * Tests how tree nodes look. A channel's icon depends on how full it is and on its password flag.
 * Spacer channels show their alignment and separator fill. A client's icon depends on its state,
 * and its group tags appear around the nickname. Each test serves one server answer, starts the
 * app and compares AppTestBase's text form of the drawn tree.
 */
package de.torderio.arioncoretsviewer.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import de.torderio.arioncoretsviewer.AppTestBase;
import de.torderio.arioncoretsviewer.MainActivity;
import de.torderio.arioncoretsviewer.R;

import java.util.ArrayList;

import org.junit.Test;

public class NodeTest extends AppTestBase {

    /**
     * A top-level channel (parent 0) with extra fields appended as raw JSON.
     */
    private static String channel(int id, String name, String fields) {
        return "{\"channel_id\": " + id + ", \"parent_id\": 0, \"channel_name\": \"" + name + "\", " + fields + "}";
    }

    /**
     * A client with an empty server group list followed by raw extra fields.
     */
    private static String client(String nickname, String fields) {
        return "{\"nickname\": \"" + nickname + "\", \"server_groups\": [], " + fields + "}";
    }

    @Test
    public void channelIconsSpacersAndSeparator() throws Exception {
        // Full (2 of 2) and Family Full (4 of 4) are red, and Family Full stays red despite its
        // password. Room (1 of 2) and Open (no limit) are green. Locked, with a password and no
        // limit, is yellow. Spacers keep their bracket prefix, with "c" centred, "r"
        // right-aligned, and "*" filled with its separator character.
        answer(json("{\"name\": \"Looks\", \"channels\": ["
                + channel(1, "Full", "\"total_clients\": 2, \"max_clients\": 2, \"max_family_clients\": -1") + ","
                + channel(2, "Room", "\"total_clients\": 1, \"max_clients\": 2, \"max_family_clients\": -1") + ","
                + channel(3, "Open", "\"total_clients\": 5, \"max_clients\": -1, \"max_family_clients\": -1") + ","
                + channel(4, "Family Full", "\"max_clients\": -1, \"total_clients_family\": 4, \"max_family_clients\": 4, \"flag_password\": 1") + ","
                + channel(5, "Locked", "\"max_clients\": -1, \"max_family_clients\": -1, \"flag_password\": 1") + ","
                + channel(6, "[cspacer]Centre", "\"spacer\": \"c\"") + ","
                + channel(7, "[rspacer]Right", "\"spacer\": \"r\"") + ","
                + channel(8, "[*spacer]=", "\"spacer\": \"*\", \"seperator_char\": \"=\"") + "]}"));
        MainActivity activity = start();

        // replaceAll collapses the separator to a single "=", since the length of the run depends
        // on the display width.
        assertEquals("[server_green] Looks\n"
                + "  [channel_red] Full\n"
                + "  [channel_green] Room\n"
                + "  [channel_green] Open\n"
                + "  [channel_red] Family Full\n"
                + "  [channel_yellow] Locked\n"
                + "  [-] [cspacer]Centre (centred)\n"
                + "  [-] [rspacer]Right (right)\n"
                + "  [-] =\n", screen(activity).replaceAll("=+", "="));

        // The separator is the longest run of its character that fits the display less 31 dp.
        String line = screen(activity).split("\n")[8].substring("  [-] ".length());
        // The limit is the display width minus 31 dp in pixels. The line must fit within it, and
        // one more "=" must not.
        float limit = activity.getDisplayWidth()
                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31, activity.getDisplayMetrics());
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.container).findViewsWithText(found, line, View.FIND_VIEWS_WITH_TEXT);
        TextView text = (TextView) found.get(0);
        assertTrue(text.getPaint().measureText(line) <= limit);
        assertTrue(text.getPaint().measureText(line + "=") > limit);
    }

    @Test
    public void clientNicknameTagsAndIconOrder() throws Exception {
        String hardware = "\"output_hardware\": 1, \"input_hardware\": 1";
        // Away shows its icon even while talking. Talking shows player_on without output hardware.
        // The two hardware icons come from missing hardware, the plain muted icons from muted but
        // present hardware, and Idle shows player_off. Namemode 1 puts a tag before the nickname
        // and 2 after it, while namemode 0 and server groups of type 2 show nothing. In the
        // expected line the server groups keep their order, and the channel group comes right
        // after the nickname, ahead of the server groups.
        answer(json("{\"name\": \"People\", \"channels\": [" + channel(1, "Hall", "\"max_clients\": -1, \"max_family_clients\": -1, \"clients\": ["
                + client("Away", "\"away\": 1, \"flag_talking\": 1, \"output_hardware\": 0") + ","
                + client("Talker", "\"flag_talking\": 1, \"output_hardware\": 0") + ","
                + client("NoSpeakers", "\"output_hardware\": 0, \"output_muted\": 1, \"input_hardware\": 0") + ","
                + client("Deaf", "\"output_hardware\": 1, \"output_muted\": 1, \"input_hardware\": 0") + ","
                + client("NoMic", "\"output_hardware\": 1, \"input_hardware\": 0, \"input_muted\": 1") + ","
                + client("Muted", hardware + ", \"input_muted\": 1, \"channel_group\": {\"name\": \"Op\", \"namemode\": 1}") + ","
                + "{\"nickname\": \"Idle\", " + hardware + ", \"channel_group\": {\"name\": \"C\", \"namemode\": 2}, \"server_groups\": ["
                + "{\"name\": \"S1\", \"namemode\": 1, \"type\": 1}, {\"name\": \"S2\", \"namemode\": 2, \"type\": 1},"
                + "{\"name\": \"Q\", \"namemode\": 1, \"type\": 2}, {\"name\": \"N\", \"namemode\": 0, \"type\": 1},"
                + "{\"name\": \"S3\", \"namemode\": 1, \"type\": 1}]}]") + "]}"));
        MainActivity activity = start();

        assertEquals("[server_green] People\n"
                + "  [channel_green] Hall\n"
                + "    [away] Away\n"
                + "    [player_on] Talker\n"
                + "    [hardware_output_muted] NoSpeakers\n"
                + "    [output_muted] Deaf\n"
                + "    [hardware_input_muted] NoMic\n"
                + "    [input_muted] [Op]Muted\n"
                + "    [player_off] [S1][S3]Idle[C][S2]\n", screen(activity));
    }
}
