/*
 * Tests that HttpApi shares one OkHttp client, one Retrofit and one API service until reset
 * rebuilds them. The base address comes from the torderio.api.url system property when it is set,
 * and from the built-in address otherwise. The after hook clears the property and resets, so no
 * later test inherits this stack.
 */
package de.torderio.arioncoretsviewer.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Test;

public class HttpApiTest {

    @After
    public void clear() {
        System.clearProperty("torderio.api.url");
        HttpApi.reset();
    }

    @Test
    public void sharesOneStackUntilResetAndHonoursTheAddressSetting() {
        System.setProperty("torderio.api.url", "http://127.0.0.1:8099/");
        HttpApi.reset();
        OkHttpClient client = HttpApi.getOkHttpClient();
        Retrofit retrofit = HttpApi.getRetrofit();
        TordeRioApi api = HttpApi.getTordeRioApi();

        // Retrofit's call factory is the very client HttpApi hands out, and repeated getters
        // return the same objects.
        assertSame(client, retrofit.callFactory());
        assertSame(retrofit, HttpApi.getRetrofit());
        assertSame(api, HttpApi.getTordeRioApi());
        assertEquals("http://127.0.0.1:8099/", retrofit.baseUrl().toString());
        // The live call resolves against the base address, giving the path and the mobile query.
        assertEquals("http://127.0.0.1:8099/teamspeak/live?mobile", api.getTSData().request().url().toString());

        // With the property cleared, reset must give three new objects whose Retrofit still uses
        // the shared client and points at the built-in address.
        System.clearProperty("torderio.api.url");
        HttpApi.reset();
        TordeRioApi rebuilt = HttpApi.getTordeRioApi();
        assertNotSame(api, rebuilt);
        assertNotSame(retrofit, HttpApi.getRetrofit());
        assertNotSame(client, HttpApi.getOkHttpClient());
        assertSame(HttpApi.getOkHttpClient(), HttpApi.getRetrofit().callFactory());
        assertEquals("https://ts-live.example/", HttpApi.getRetrofit().baseUrl().toString());
    }
}
