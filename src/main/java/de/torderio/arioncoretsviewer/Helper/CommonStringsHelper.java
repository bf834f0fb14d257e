/*
 * Builds a dropdown adapter over the realm names string-array resource, using the platform's
 * one-line dropdown row layout, for any view that takes an ArrayAdapter.
 */
package de.torderio.arioncoretsviewer.Helper;

import android.content.Context;
import android.widget.ArrayAdapter;

import de.torderio.arioncoretsviewer.R;

public class CommonStringsHelper {
    public static ArrayAdapter<String> getRealmNamesAdapter(Context context) {
        String[] realmNames = context.getResources().getStringArray(R.array.realm_list_array);
        return new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, realmNames);
    }

}
