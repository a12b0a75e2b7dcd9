/*
 * Tests that choosing a place in the map picker fills the address editor and saves an address card
 * with the place's text and position. The test opens the picker from the editor, feeds it a
 * two-item search result through its search listener, clicks the second row, then leaves the
 * editor and reads back the stored card. place builds the result items with fixed province, city
 * and district names.
 */
package com.eltetor.card.media;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddAddressActivity;
import com.eltetor.module_card.module_card.functions.tool.MapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressCardTest extends EditorTest {

    /**
     * The title serves as both the item's id and its title, with an empty snippet; province, city
     * and district are always Zhejiang, Hangzhou and Xihu.
     */
    private static PoiItem place(String title, double latitude, double longitude) {
        PoiItem item = new PoiItem(title, new LatLonPoint(latitude, longitude), title, "");
        item.setProvinceName("Zhejiang");
        item.setCityName("Hangzhou");
        item.setAdName("Xihu");
        return item;
    }

    @Test
    public void aPlaceChosenFromTheSearchResultsSavesItsTextAndPosition() throws Exception {
        // Both location permissions are granted before the map screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Card type 3, the same type that cards(3) reads back below.
        AddAddressActivity editor = add(AddAddressActivity.class, 3);
        MapActivity map = open(editor, MapActivity.class);
        ((EditText) map.findViewById(R.id.et_map_search)).setText("library");

        // AMap's servers can't be reached from here: the search's answer is handed to the picker
        // through the SDK's own listener.
        ArrayList<PoiItem> places = new ArrayList<>();
        places.add(place("City Library", 30.2741, 120.1551));
        places.add(place("Old Library", 30.2590, 120.1300));
        PoiSearch.Query query = new PoiSearch.Query("library", "", "");
        ((PoiSearch.OnPoiSearchListener) map).onPoiSearched(
                PoiResult.createPagedResult(query, null, null, null, 20, 1, places), AMapException.CODE_AMAP_SUCCESS);
        // Runs the list update the listener posted, so the adapter holds both places.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView results = map.findViewById(R.id.rv_map_address);
        assertEquals(2, results.getAdapter().getItemCount());
        Screens.save(map, "media-address-picker");
        // The second row is "Old Library" at 30.2590, 120.1300.
        click(results.getChildAt(1));
        assertTrue(map.isFinishing());

        TextView shown = editor.findViewById(R.id.tv_address);
        // The shown text is province, city, district and title joined with no separator:
        // "Zhejiang" + "Hangzhou" + "Xihu" + "Old Library".
        assertEquals("ZhejiangHangzhouXihuOld Library", shown.getText().toString());
        Screens.save(editor, "media-address-editor");
        // Leaving the editor through the return button writes the card.
        click(editor.findViewById(R.id.iv_return));
        assertTrue(editor.isFinishing());
        List<Card> cards = cards(3);
        assertEquals(1, cards.size());
        AddressCard address = CardInfoManager.newInstance().loadAddressCard(cards.get(0).getId());
        assertEquals("ZhejiangHangzhouXihuOld Library", address.getAddressinfo());
        // Coordinates are stored as strings, so they are parsed and compared within 1e-9.
        assertEquals(30.2590, Double.parseDouble(address.getAddresslatitude()), 1e-9);
        assertEquals(120.1300, Double.parseDouble(address.getAddresslongitude()), 1e-9);
    }
}
