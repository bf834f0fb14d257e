/*
 * Checks that the realm-name adapter built from the application's resources holds exactly three
 * names, in the order the resources give them.
 */
package de.torderio.arioncoretsviewer.Helper;

import static org.junit.Assert.assertEquals;

import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonStringsHelperTest {

    @Test
    public void realmNamesAdapterListsTheRealmsInResourceOrder() {
        // An application context is enough here; no activity is started.
        ArrayAdapter<String> adapter = CommonStringsHelper.getRealmNamesAdapter(RuntimeEnvironment.getApplication());
        assertEquals(3, adapter.getCount());
        assertEquals("Realm One", adapter.getItem(0));
        assertEquals("Realm Two", adapter.getItem(1));
        assertEquals("Realm Three", adapter.getItem(2));
    }
}
