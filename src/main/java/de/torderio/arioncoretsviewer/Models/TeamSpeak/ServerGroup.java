package de.torderio.arioncoretsviewer.Models.TeamSpeak;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a server group that a client belongs to. Name mode 1 shows the name before the
 * nickname, 2 after it.
 */
public class ServerGroup implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("namemode")
    private int namemode;

    @Expose
    @SerializedName("type")
    private int type;

    public String getName() {
        return name;
    }

    public int getNamemode() {
        return namemode;
    }

    public int getType() {
        return type;
    }
}
