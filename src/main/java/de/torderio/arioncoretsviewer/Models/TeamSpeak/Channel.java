/*
 * Holds one channel from the server response as Gson maps it, with each field bound to a JSON key
 * by @SerializedName, so Java names may differ from the keys. Channels arrive as a flat list:
 * parentId points at another channel's id, and the tree builder treats 0 as top level. The clients
 * in the channel are nested in its own list.
 */
package de.torderio.arioncoretsviewer.Models.TeamSpeak;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable without a declared serialVersionUID, so the stream id is computed from
 * the class shape and changes whenever fields change.
 */
public class Channel implements Serializable {
    /**
     * The tree builder places every channel whose parentId equals this value beneath this channel.
     */
    @Expose
    @SerializedName("channel_id")
    private int id;

    /**
     * If the JSON leaves this key out, the value stays 0 and the channel ends up at top level.
     */
    @Expose
    @SerializedName("parent_id")
    private int parentId;

    @Expose
    @SerializedName("total_clients")
    private int totalClients;

    @Expose
    @SerializedName("max_clients")
    private int maxClients;

    @Expose
    @SerializedName("max_family_clients")
    private int maxFamilyClients;

    @Expose
    @SerializedName("total_clients_family")
    private int totalClientsFamily;

    /**
     * Kept as the int the JSON sends; nothing here turns it into a boolean, and the same holds for
     * flagDefault.
     */
    @Expose
    @SerializedName("flag_password")
    private int flagPassword;

    @Expose
    @SerializedName("flag_default")
    private int flagDefault;

    @Expose
    @SerializedName("needed_talk_power")
    private int neededTalkPower;

    /**
     * The field name differs from the key channel_name; Gson matches on the annotation string, so
     * renaming the field alone leaves the mapping intact.
     */
    @Expose
    @SerializedName("channel_name")
    private String name;

    @Expose
    @SerializedName("spacer")
    private String spacer;

    /**
     * The key string must match the JSON exactly as spelled, whatever the field is called.
     */
    @Expose
    @SerializedName("seperator_char")
    private String seperatorChar;

    /**
     * Gson leaves this null when the key is absent, a case createClientNodes checks for.
     */
    @Expose
    @SerializedName("clients")
    private ArrayList<Client> clients;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getTotalClients() {
        return totalClients;
    }

    public void setTotalClients(int totalClients) {
        this.totalClients = totalClients;
    }

    public int getMaxClients() {
        return maxClients;
    }

    public void setMaxClients(int maxClients) {
        this.maxClients = maxClients;
    }

    public int getMaxFamilyClients() {
        return maxFamilyClients;
    }

    public void setMaxFamilyClients(int maxFamilyClients) {
        this.maxFamilyClients = maxFamilyClients;
    }

    public int getTotalClientsFamily() {
        return totalClientsFamily;
    }

    public void setTotalClientsFamily(int totalClientsFamily) {
        this.totalClientsFamily = totalClientsFamily;
    }

    public int getFlagPassword() {
        return flagPassword;
    }

    public void setFlagPassword(int flagPassword) {
        this.flagPassword = flagPassword;
    }

    public int getFlagDefault() {
        return flagDefault;
    }

    public void setFlagDefault(int flagDefault) {
        this.flagDefault = flagDefault;
    }

    public int getNeededTalkPower() {
        return neededTalkPower;
    }

    public void setNeededTalkPower(int neededTalkPower) {
        this.neededTalkPower = neededTalkPower;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpacer() {
        return spacer;
    }

    public void setSpacer(String spacer) {
        this.spacer = spacer;
    }

    public String getSeperatorChar() {
        return seperatorChar;
    }

    public void setSeperatorChar(String seperatorChar) {
        this.seperatorChar = seperatorChar;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this model.
     */
    public ArrayList<Client> getClients() {
        return clients;
    }

    public void setClients(ArrayList<Client> clients) {
        this.clients = clients;
    }}
