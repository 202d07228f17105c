/*
 * Returns, as a JSON array, the cached media items of the one content type named by the request's
 * type parameter. handleGet and handlePost both route to handleRequest, and GET also marks the
 * response no-cache. handleRequest validates step by step and stops at the first failure: missing
 * parameters, a missing or unparsable type, or a type absent from the cache's map give 400 through
 * sendBadRequest; an empty list gives 404. Only non-null items are serialized.
 */
package app.events;

import android.content.Context;
import android.text.TextUtils;

import content.ItemType;
import app.download.MediaItem;
import logging.Logger2;
import clone.download.DownloadCache;

import net.jalriro.HttpRequest;
import net.jalriro.HttpResponse;
import net.jalriro.RequestHandler;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public final class ContentListServlet extends RequestHandler {

    /**
     * Logs the message as a warning, then sends it as the 400 error text. Callers return right
     * after calling it.
     */
    public static void sendBadRequest(final HttpResponse response, final String message) throws IOException {
        Logger2.warning("ContentListServlet", "Error response 400: " + message);
        response.sendError(400, message);
    }

    /**
     * While this is null, every well-formed request is answered with 400 as unsupported.
     */
    public DownloadCache cache;

    @Override
    public final void handleGet(HttpRequest request, HttpResponse response) throws IOException {
        response.setHeader("Cache-Control", "no-cache");
        handleRequest(request, response);
    }

    @Override
    public final void handlePost(HttpRequest request, HttpResponse response) throws IOException {
        handleRequest(request, response);
    }

    @Override
    public final boolean shouldServe(HttpRequest request, boolean knownPeer) {
        // Served only to a peer the message channel has met.
        return knownPeer;
    }

    public final void handleRequest(final HttpRequest request, final HttpResponse response) throws IOException {

        // Parse URI params
        Logger2.info("ContentListServlet", "Handling content list request...");
        final HashMap<String, String> parameters = request.getParameters();
        if (parameters == null || parameters.isEmpty()) {
            // Params null or empty
            sendBadRequest(response, "Params are null or empty");
            return;
        }
        String paramType = parameters.get("type");
        ItemType type;
        if (TextUtils.isEmpty(paramType)) {
            // Param 'type' missing
            sendBadRequest(response, "Parameter 'type' is missing");
            return;
        }
        try {
            // Any exception from parsing, not just one specific kind, is logged with its cause and
            // mapped to 400.
            type = ItemType.fromString(paramType);
        } catch (Exception e) {
            Logger2.error("ContentListServlet", "Invalid ContentType: " + paramType, e);
            // Invalid param 'type' value
            sendBadRequest(response, "Bad Params: Invalid ContentType");
            return;
        }

        // The map must hold the type as a key. A key that is present still passes even if its list
        // is empty, and that case is then answered with 404 below.
        if (cache == null || !cache.store.itemsByType.containsKey(type)) {
            // ContentType not supported
            sendBadRequest(response, "ContentType not supported: " + type);
            return;
        }
        List<MediaItem> outItems;
        if (cache == null) {
            outItems = Collections.emptyList();
        } else {
            List<MediaItem> tempItems;
            tempItems = (List<MediaItem>) cache.store.itemsByType.get(type);
            // A key mapped to null also ends in 404, by way of the empty list.
            if (tempItems == null) {
                tempItems = Collections.emptyList();
            }
            outItems = tempItems;
        }
        if (outItems == null || outItems.isEmpty()) {
            response.status = 404;
            return;
        }
        JSONArray jArray = new JSONArray();
        for (final MediaItem item : outItems) {
            // Null entries are skipped, so the array can be shorter than the list. For example, a
            // list of three items with one null writes two objects.
            if (item != null) {
                jArray.put(item.toJson());
            }
        }
        final String outBoundPayload = jArray.toString();

        // Write JSON

        response.contentType = "application/json; charset=UTF-8";
        response.status = 200;
        response.writer.write(outBoundPayload);
    }

    public ContentListServlet(final Context ctx, final String basePath) {
        super(ctx, basePath);
    }
}
