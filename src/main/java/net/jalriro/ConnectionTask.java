package net.jalriro;

import app.net.SocketHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Answers one connection of the embedded server: reads the request line and headers, finds the handler by the
 * path's first segment and writes its response (404 when there is none, 403 when it declines to serve).
 */
public final class ConnectionTask implements Runnable {
    public final HttpServer server;
    public final SocketHolder holder;

    public ConnectionTask(HttpServer server, SocketHolder holder) {
        this.server = server;
        this.holder = holder;
    }

    @Override
    public void run() {
        Socket socket = holder.socket;
        try {
            socket.setSoTimeout(30000);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line = in.readLine();
            HttpResponse response = new HttpResponse();
            String[] parts = line == null ? new String[0] : line.trim().split(" ");
            if (parts.length < 2) {
                response.sendError(400, "Bad request");
            } else {
                // Headers are read and dropped: the handlers use the method and the query only.
                String header;
                while ((header = in.readLine()) != null && !header.isEmpty()) {
                    header.length();
                }
                HttpRequest request = new HttpRequest(parts[0], parts[1]);
                request.remoteHost = socket.getInetAddress() == null ? null : socket.getInetAddress().getHostAddress();
                ResultCallback handler = server.findHandler(request.path);
                if (handler == null) {
                    response.sendError(404, "Not found: " + request.path);
                } else if (!handler.shouldServe(request, server.filters.map.containsValue(String.valueOf(request.remoteHost)))) {
                    response.sendError(403, "Forbidden");
                } else {
                    handler.service(request, response);
                }
            }
            write(socket.getOutputStream(), response);
            if (response.afterSend != null) {
                response.afterSend.run();
            }
        } catch (IOException e) {
            e.toString();
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Writes the status line, the headers and the body (the file or stream when there is one, else the text), with
     * Content-Length, closing the connection after.
     */
    public static void write(OutputStream out, HttpResponse response) throws IOException {
        byte[] body = response.file != null || response.stream != null ? null : response.writer.toString().getBytes(StandardCharsets.UTF_8);
        long length = body != null ? body.length : response.file != null ? response.file.length() : response.streamLength;
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(response.status).append(' ').append(reason(response.status)).append("\r\n");
        if (response.contentType != null) {
            head.append("Content-Type: ").append(response.contentType).append("\r\n");
        }
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (body != null) {
            out.write(body);
        } else {
            try (java.io.InputStream in = response.file != null ? new java.io.FileInputStream(response.file) : response.stream) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return status < 400 ? "OK" : "Error";
        }
    }
}
