package de.torderio.arioncoretsviewer.Models.TeamSpeak;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of the live server answer: its name and the flat list of all its channels.
 */
public class Server implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("channels")
    private ArrayList<Channel> channels;

    public String getName() {
        return name;
    }

    public ArrayList<Channel> getChannels() {
        return channels;
    }
}
