/*
 * Declares the single GET request that returns the live server tree.
 */
package de.torderio.arioncoretsviewer.Network;

import de.torderio.arioncoretsviewer.Models.TeamSpeak.Server;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TordeRioApi {

    @GET("/teamspeak/live?mobile")
    Call<Server> getTSData();

}
