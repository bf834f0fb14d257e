/*
 * Holds one connected client from a channel's clients array as Gson maps it. Talking, mute,
 * hardware and away states arrive as ints; identity comes as an id plus nickname, version and
 * platform strings; group membership comes as a server group list, a channel group object and a
 * separate channel group id. Each field is tied to its JSON key by @SerializedName.
 */
package de.torderio.arioncoretsviewer.Models.TeamSpeak;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Like the channel model, it is Serializable with no declared serialVersionUID, so adding or
 * renaming fields changes the computed stream id.
 */
public class Client implements Serializable {
    @Expose
    @SerializedName("client_id")
    private int id;

    /**
     * The JSON key is version; only the annotation string decides the mapping, not the field name.
     */
    @Expose
    @SerializedName("version")
    private String tsVersion;

    @Expose
    @SerializedName("platform")
    private String platform;

    /**
     * Read from flag_talking as an int, not a boolean; getIsTalking returns it unchanged.
     */
    @Expose
    @SerializedName("flag_talking")
    private int isTalking;

    @Expose
    @SerializedName("output_muted")
    private int outputMuted;

    @Expose
    @SerializedName("output_hardware")
    private int outputHardware;

    @Expose
    @SerializedName("input_hardware")
    private int inputHardware;

    @Expose
    @SerializedName("input_muted")
    private int inputMuted;

    @Expose
    @SerializedName("away")
    private int away;

    @Expose
    @SerializedName("nickname")
    private String nickname;

    /**
     * Stored separately from the channelGroup object below; nothing in this class keeps the two in
     * step.
     */
    @Expose
    @SerializedName("channel_group_id")
    private int channelGroupId;

    /**
     * Gson leaves this null when the key is missing, as it does for channelGroup and flags.
     */
    @Expose
    @SerializedName("server_groups")
    private ArrayList<ServerGroup> serverGroups;

    @Expose
    @SerializedName("channel_group")
    private ChannelGroup channelGroup;

    /**
     * Raw strings exactly as sent; no parsing or validation happens in this class.
     */
    @Expose
    @SerializedName("flags")
    private ArrayList<String> flags;

    public int getAway() {
        return away;
    }

    public void setAway(int away) {
        this.away = away;
    }

    public int getIsTalking() {
        return isTalking;
    }

    public void setIsTalking(int isTalking) {
        this.isTalking = isTalking;
    }

    public int getOutputHardware() {
        return outputHardware;
    }

    public void setOutputHardware(int outputHardware) {
        this.outputHardware = outputHardware;
    }

    public int getOutputMuted() {
        return outputMuted;
    }

    public void setOutputMuted(int outputMuted) {
        this.outputMuted = outputMuted;
    }

    public int getInputHardware() {
        return inputHardware;
    }

    public void setInputHardware(int inputHardware) {
        this.inputHardware = inputHardware;
    }

    public int getInputMuted() {
        return inputMuted;
    }

    public void setInputMuted(int inputMuted) {
        this.inputMuted = inputMuted;
    }

    public int getChannelGroupId() {
        return channelGroupId;
    }

    public void setChannelGroupId(int channelGroupId) {
        this.channelGroupId = channelGroupId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTsVersion() {
        return tsVersion;
    }

    public void setTsVersion(String tsVersion) {
        this.tsVersion = tsVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public ArrayList<ServerGroup> getServerGroups() {
        return serverGroups;
    }

    public void setServerGroups(ArrayList<ServerGroup> serverGroups) {
        this.serverGroups = serverGroups;
    }

    public ChannelGroup getChannelGroup() {
        return channelGroup;
    }

    public void setChannelGroup(ChannelGroup channelGroup) {
        this.channelGroup = channelGroup;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getFlags() {
        return flags;
    }

    public void setFlags(ArrayList<String> flags) {
        this.flags = flags;
    }
}
