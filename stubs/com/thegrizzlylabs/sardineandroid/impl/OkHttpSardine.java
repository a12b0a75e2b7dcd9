// Stand-in for the sardine-android WebDAV client (com.thegrizzlylabs.sardineandroid, not served by
// the registry), written from this app's callers. A small client doing the work over HTTP with
// okhttp3: PROPFIND (list, exists), GET, PUT and MKCOL, with HTTP Basic credentials. Any status
// other than 2xx (and 404 for exists) throws an IOException that names the status.
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpSardine implements Sardine {
    private static final String DAV_NS = "DAV:";
    private static final MediaType XML = MediaType.get("text/xml; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");
    private static final String PROPFIND_BODY = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<d:propfind xmlns:d=\"DAV:\"><d:prop>"
            + "<d:displayname/><d:resourcetype/><d:getcontentlength/><d:getlastmodified/>"
            + "</d:prop></d:propfind>";

    private final OkHttpClient mClient;
    private String mAuthorization;

    public OkHttpSardine() {
        this(new OkHttpClient());
    }

    public OkHttpSardine(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public void setCredentials(String username, String password) {
        mAuthorization = username == null ? null
                : Credentials.basic(username, password == null ? "" : password, StandardCharsets.UTF_8);
    }

    @Override
    public List<DavResource> list(String url) throws IOException {
        try (Response response = execute(propfind(url, "1"))) {
            checkSuccess(response, "PROPFIND", url);
            return parseMultistatus(response.body());
        }
    }

    @Override
    public InputStream get(String url) throws IOException {
        Response response = execute(newRequest(url).get().build());
        if (!response.isSuccessful()) {
            response.close();
            throw httpError("GET", url, response);
        }
        // Closing the stream releases the connection.
        return response.body().byteStream();
    }

    @Override
    public void put(String url, byte[] data) throws IOException {
        RequestBody body = RequestBody.create(OCTET_STREAM, data == null ? new byte[0] : data);
        try (Response response = execute(newRequest(url).put(body).build())) {
            checkSuccess(response, "PUT", url);
        }
    }

    @Override
    public boolean exists(String url) throws IOException {
        try (Response response = execute(propfind(url, "0"))) {
            if (response.code() == 404) {
                return false;
            }
            checkSuccess(response, "PROPFIND", url);
            return true;
        }
    }

    @Override
    public void createDirectory(String url) throws IOException {
        try (Response response = execute(newRequest(url).method("MKCOL", null).build())) {
            checkSuccess(response, "MKCOL", url);
        }
    }

    private Request propfind(String url, String depth) throws IOException {
        return newRequest(url)
                .header("Depth", depth)
                .method("PROPFIND", RequestBody.create(XML, PROPFIND_BODY))
                .build();
    }

    private Request.Builder newRequest(String url) throws IOException {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url.trim());
        if (httpUrl == null) {
            throw new IOException("Not an http(s) URL: " + url);
        }
        Request.Builder builder = new Request.Builder().url(httpUrl);
        if (mAuthorization != null) {
            builder.header("Authorization", mAuthorization);
        }
        return builder;
    }

    private Response execute(Request request) throws IOException {
        return mClient.newCall(request).execute();
    }

    private static void checkSuccess(Response response, String method, String url) throws IOException {
        if (!response.isSuccessful()) {
            throw httpError(method, url, response);
        }
    }

    private static IOException httpError(String method, String url, Response response) {
        return new IOException(method + " " + url + " failed: HTTP " + response.code()
                + (response.message().isEmpty() ? "" : " " + response.message()));
    }

    /**
     * Reads a 207 multistatus answer: for each response its href, and from the propstat with a 200
     * status its displayname and whether its resourcetype holds a collection.
     */
    private static List<DavResource> parseMultistatus(ResponseBody body) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            try (InputStream in = body.byteStream()) {
                document = builder.parse(in);
            }
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Bad PROPFIND answer: " + e.getMessage(), e);
        }
        // Each resource keeps only its href, displayname and collection flag; the content length
        // and last-modified date that the PROPFIND body asks for are dropped here, whereas
        // sardine's own DavResource carries them.
        List<DavResource> resources = new ArrayList<>();
        NodeList responses = document.getElementsByTagNameNS(DAV_NS, "response");
        for (int i = 0; i < responses.getLength(); i++) {
            Element response = (Element) responses.item(i);
            Element href = firstChild(response, "href");
            if (href == null) {
                continue;
            }
            String displayName = null;
            boolean directory = false;
            NodeList propstats = response.getElementsByTagNameNS(DAV_NS, "propstat");
            for (int j = 0; j < propstats.getLength(); j++) {
                Element propstat = (Element) propstats.item(j);
                Element status = firstChild(propstat, "status");
                if (status != null && !status.getTextContent().contains(" 200")) {
                    continue;
                }
                Element prop = firstChild(propstat, "prop");
                if (prop == null) {
                    continue;
                }
                Element name = firstChild(prop, "displayname");
                if (name != null && !name.getTextContent().trim().isEmpty()) {
                    displayName = name.getTextContent().trim();
                }
                Element type = firstChild(prop, "resourcetype");
                if (type != null && firstChild(type, "collection") != null) {
                    directory = true;
                }
            }
            resources.add(new DavResource(href.getTextContent().trim(), displayName, directory));
        }
        return resources;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && DAV_NS.equals(node.getNamespaceURI())
                    && localName.equals(node.getLocalName())) {
                return (Element) node;
            }
        }
        return null;
    }
}
