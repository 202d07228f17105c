package net.jalriro;

import android.content.Context;

import java.io.IOException;

/** A handler that answers GET and POST in separate methods; other methods and unhandled ones get 405. */
public abstract class RequestHandler extends ResultCallback {

    public RequestHandler(Context context, String path) {
        super(context, path);
    }

    @Override
    public void service(HttpRequest request, HttpResponse response) throws IOException {
        if ("GET".equalsIgnoreCase(request.method)) {
            handleGet(request, response);
        } else if ("POST".equalsIgnoreCase(request.method)) {
            handlePost(request, response);
        } else {
            response.sendError(405, "Method not allowed: " + request.method);
        }
    }

    public void handleGet(HttpRequest request, HttpResponse response) throws IOException {
        response.sendError(405, "GET not supported");
    }

    public void handlePost(HttpRequest request, HttpResponse response) throws IOException {
        response.sendError(405, "POST not supported");
    }
}
