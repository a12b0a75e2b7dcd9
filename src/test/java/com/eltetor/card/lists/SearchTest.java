/*
 * Opens the search screen from the main screen's Notes tab and checks which seeded cards each
 * query or filter returns. A keyword search also stores a history entry, which shows as a tag on
 * the next visit and is removed by the clear button. The type, quadrant, label and board filters
 * each narrow the results to one card. The last test signs a user in against the local ApiServer,
 * marks the network as online and checks that trashing a card from the results also changes the
 * server's copy.
 */
package com.eltetor.card.lists;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.avos.avoscloud.AVUser;
import com.eltetor.card.ApiServer;
import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.CardJoinBoard;
import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.dao.manager.CardJoinBoardManager;
import com.eltetor.component_base.dao.manager.CardJoinLabelManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.dao.manager.SearchHistoryManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.search.view.SearchActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.eltetor.card.lists.Ui.card;
import static com.eltetor.card.lists.Ui.click;
import static com.eltetor.card.lists.Ui.row;
import static com.eltetor.card.lists.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search, opened from the main screen's search icon.
 */
public class SearchTest extends AppTest {

    /**
     * Each call starts a new main screen and returns the search screen that its icon opens.
     */
    static SearchActivity openSearch() {
        MainActivity main = Ui.startMain();
        click(main, Ui.TAB_NOTES);
        click(main, R.id.iv_search);
        return Ui.next(SearchActivity.class);
    }

    /**
     * Setting the text is all it takes to run a search, and idling lets that work finish before
     * the results are read.
     */
    static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        Ui.idle();
    }

    @Test
    public void aKeywordFindsTheMatchingCardsAndIsKeptInTheHistoryUntilCleared() {
        long now = System.currentTimeMillis();
        // "gift" matches the first card's title and the second card's content, giving two results;
        // the third card matches neither.
        card(0, "Birthday gift", "a book", now);
        card(0, "Groceries", "eggs, gift wrap", now - 1000);
        card(0, "Car", "oil change", now - 2000);
        SearchActivity search = openSearch();
        type(search, "gift");
        RecyclerView results = search.findViewById(R.id.rv_card_list);
        Screens.save(search, "lists-search-results");
        assertEquals(2, results.getAdapter().getItemCount());
        assertFalse(texts(results).contains("oil change"));
        // A query with no match empties the results, and the history then holds one entry.
        type(search, "nothing like it");
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(1, SearchHistoryManager.getInstance().loadDefaultAll().size());

        search.finish();
        // On a new search screen the stored history is visible. Tapping its first tag repeats the
        // "gift" search, giving two results.
        search = openSearch();
        View history = search.findViewById(R.id.ll_search_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        Screens.save(search, "lists-search");
        click(Ui.find(search.findViewById(R.id.tag_flow_layout_search_history), TextView.class));
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.rv_card_list)).getAdapter().getItemCount());

        // Back leaves the results view before the clear button is pressed.
        search.onBackPressed();
        Ui.idle();
        click(search, R.id.tv_clear_history);
        assertTrue(SearchHistoryManager.getInstance().loadDefaultAll().isEmpty());
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void theTypeQuadrantLabelAndBoardFiltersEachFindTheirCards() {
        long now = System.currentTimeMillis();
        // Each card is seeded for one filter: type 11, quadrant type 1, label l1 or board b1.
        Card todo = card(11, "Packing list", "", now);
        Card urgent = card(0, "Tax return", "", now - 1000);
        urgent.setQuadrantType(1);
        CardManager.newInstance().update(urgent);
        Card labelled = card(0, "Hotel booking", "", now - 2000);
        Label label = new Label("l1", "Travel", null, 1, 1, 0);
        LabelManager.getInstance().insert(label);
        CardJoinLabelManager.getInstance().insert(new CardJoinLabel(null, labelled.getId(), "l1"));
        Card pinned = card(0, "Seed list", "", now - 3000);
        BoardManager.getInstance().insert(new Board("b1", "Garden", null, 1, 1));
        CardJoinBoardManager.getInstance().insert(new CardJoinBoard(null, pinned.getId(), "b1"));
        SearchActivity search = openSearch();
        RecyclerView results = search.findViewById(R.id.rv_card_list);

        // Four type cells share the screen's width, and each shows its whole name.
        RecyclerView types = search.findViewById(R.id.rv_type);
        Screens.save(search, "lists-search-types");
        // A ";" follows each name, so ";Countdown;" matches only when Countdown is not the first
        // cell.
        String names = "";
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView name = Ui.find(types.getChildAt(i), TextView.class);
            names += name.getText() + ";";
            // The text's measured width must fit within the view's width minus the padding on both
            // sides, or the name is drawn cut off.
            assertTrue(name.getText() + " is cut", name.getPaint().measureText(name.getText().toString())
                    <= name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight());
        }
        assertTrue(names, names.contains(";Countdown;"));
        click(row(types, search.getString(R.string.todo)));
        assertEquals("Packing list", only(results));
        // After each filter, back returns from the results to the filter view so the next filter
        // can be chosen.
        search.onBackPressed();
        click(row((RecyclerView) search.findViewById(R.id.rv_quadrant), search.getString(R.string.first_level)));
        assertEquals("Tax return", only(results));
        search.onBackPressed();
        click(Ui.find(search.findViewById(R.id.tag_flow_layout_label), TextView.class));
        assertEquals("Hotel booking", only(results));
        search.onBackPressed();
        click(row((RecyclerView) search.findViewById(R.id.rv_board), "Garden"));
        assertEquals("Seed list", only(results));
    }

    /**
     * Asserts exactly one result and returns the first line of its texts, which the callers
     * compare with a card title.
     */
    static String only(RecyclerView results) {
        assertEquals(1, results.getAdapter().getItemCount());
        return texts(results).split("\n")[0];
    }

    @Test
    public void whenSignedInACardTrashedFromTheResultsIsTrashedOnTheServerToo() throws Exception {
        try (ApiServer server = new ApiServer()) {
            // Before trashing the card, the test sets an internet-capable network, signs up a user
            // and sets the sign_in preference.
            online();
            AVUser user = new AVUser();
            user.setUsername("ann");
            user.setPassword("secret1");
            // The sign-up runs in the background with no callback, and idling lets it finish so
            // that getCurrentUser has an object id.
            user.signUpInBackground(null);
            Ui.idle();
            PreferencesUtils.setBoolean("sign_in", true);
            String uid = AVUser.getCurrentUser().getObjectId();
            Card card = card(0, "Old receipt", "shop", System.currentTimeMillis());
            // The server first gets its own copy of the card under this user, with cardStatus 0.
            send("POST", server.url + "card", new JSONObject().put("id", card.getId()).put("uid", uid)
                    .put("type", 0).put("cardStatus", 0).toString());

            SearchActivity search = openSearch();
            type(search, "receipt");
            RecyclerView results = search.findViewById(R.id.rv_card_list);
            click(row(results, "Old receipt").findViewById(R.id.iv_action));
            Ui.popupItem(search.getString(R.string.list_menu_delete));
            click(Ui.dialog(search, ConfirmDialog.class).getView().findViewById(R.id.tv_confirm));
            assertEquals(0, results.getAdapter().getItemCount());
            // Locally the card now has status 1, the trashed state.
            assertEquals(1, Ui.load(card).getCardStatus());

            // The test waits until the local card's isModify flag is back to 0 before asking the
            // server, whose copy must then have cardStatus 1.
            Ui.await(() -> Ui.load(card).getIsModify() == 0);
            JSONArray onServer = new JSONObject(send("GET", server.url + "card/" + uid, null)).getJSONArray("data");
            assertEquals(1, onServer.getJSONObject(0).getInt("cardStatus"));
        } finally {
            // Logging out in finally keeps the signed-in user from carrying over into other tests.
            AVUser.logOut();
        }
    }

    /** The phone is on a network that reaches the internet. */
    static void online() {
        // Gives the active network the internet capability through the Robolectric connectivity
        // shadow.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Sends a plain HTTP request to the local server. A UTF-8 JSON body is written only when json
     * is not null, and the whole response body is returned as a string.
     */
    static String send(String method, String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an error status, so a failed request fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
