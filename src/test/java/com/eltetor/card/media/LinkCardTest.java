/*
 * Tests the link editor against pages served from this machine. saveLink types an address into a
 * new card of type 9, leaves the editor and waits until both the card and its link data are
 * stored. One test serves a page with a title and one without from a JDK HttpServer. It checks
 * that the title is fetched into the card, and that editing the card to the untitled page updates
 * the stored address. The other test points at a port where nothing listens and expects the card
 * to be saved with the address and no title.
 */
package com.eltetor.card.media;

import android.widget.EditText;

import com.eltetor.card.Screens;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddUrlActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LinkCardTest extends EditorTest {

    /** Types the address and leaves the editor; waits for the row the title fetch writes. */
    private UrlCard saveLink(String url) throws Exception {
        // Nine is the type passed for links; every cards(9) lookup below filters on the same
        // value.
        AddUrlActivity editor = add(AddUrlActivity.class, 9);
        ((EditText) editor.findViewById(R.id.et_input_url)).setText(url);
        Screens.save(editor, "media-link-editor");
        click(editor.findViewById(R.id.iv_return));
        assertTrue(editor.isFinishing());
        // A Card row alone is not enough: loadUrlCard must also find its link data, or the return
        // below would read null.
        await("the link row", () -> cards(9).size() == 1
                && CardInfoManager.newInstance().loadUrlCard(cards(9).get(0).getId()) != null);
        return CardInfoManager.newInstance().loadUrlCard(cards(9).get(0).getId());
    }

    @Test
    public void aLinkToALocalPageSavesThePageTitle() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress when the URL is
        // built; backlog 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notes.html", exchange -> {
            byte[] page = "<html><head><title>Reading list</title></head><body>…</body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The length is the byte count of the UTF-8 body, not its character count, because the
            // ellipsis takes three bytes.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.createContext("/plain.html", exchange -> {
            byte[] page = "<html><head></head><body>…</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/notes.html";
            UrlCard link = saveLink(url);
            assertEquals(url, link.getUrl());
            // The title can arrive after the row exists, so it gets its own wait.
            await("the title", () -> "Reading list".equals(
                    CardInfoManager.newInstance().loadUrlCard(cards(9).get(0).getId()).getTitle()));

            // The card's edit action shows the stored address; a page without a title is saved too.
            Card card = cards(9).get(0);
            AddUrlActivity again = edit(AddUrlActivity.class, card);
            EditText input = again.findViewById(R.id.et_input_url);
            assertTrue(input.getText().toString().endsWith("/notes.html"));
            // The replace turns the path notes.html into plain.html, whose page has no title
            // element.
            input.setText(url.replace("notes", "plain"));
            click(again.findViewById(R.id.iv_return));
            // Pauses, stops and destroys the editors now instead of after the test, so their
            // lifecycle is over before the stored address is polled.
            destroyActivities();
            // What the database holds, not the session's cached copy, which the editor filled in.
            await("the new address", () -> {
                // Cleared on every poll, so each attempt reads the row afresh.
                BaseApplication.getDaoSession().clear();
                return url.replace("notes", "plain").equals(CardInfoManager.newInstance().loadUrlCard(card.getId()).getUrl());
            });
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void aLinkThatCannotBeReachedStillSavesTheCardWithoutATitle() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once gives a port that was free a moment ago,
        // where nothing is listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        UrlCard link = saveLink("http://127.0.0.1:" + port + "/gone");
        assertEquals("http://127.0.0.1:" + port + "/gone", link.getUrl());
        // With the page unreachable, the card keeps the address and no title.
        assertNull(link.getTitle());
        List<Card> cards = cards(9);
        assertEquals(1, cards.size());
    }
}
