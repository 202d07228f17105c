/*
 * Opens a TCP connection to a SocketEndpoint and registers it with a MessageChannel.
 * connectWithRetries calls conn up to four times, pausing 200 ms after each IOException, and then
 * reports the result, timing and network details through PrefsStore.reportConnection. conn may
 * first bind the process to a Wi-Fi network. It then starts the session's read, write and ping
 * tasks on SessionManager.executor and stores the session in the channel by id. cancel clears
 * running and wakes the pause, so the loop stops before its next attempt; it can do this because
 * the pause's wait releases the monitor the two methods share.
 */
package net.melroro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import app.presence.PresenceUpdater;
import app.session.SessionManager;

import app.socket.SocketSession;

import app.socket.SocketHook;

import app.wifi2.BandHolder;

import app.events.PackageFileUtil;

import app.compat.PrefsStore;

import config.NetworkConfig;

import util.HashCombiner;

import hotspot.IpUtil;

import hotspot.HotspotHelper;

import com.sollera.nft.channel.message.MessageChannel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.concurrent.ThreadPoolExecutor;

public final class SocketConnector extends Task {
    public final MessageChannel channel;
    public final SocketEndpoint endpoint;
    /**
     * True while connectWithRetries is looping. cancel sets it false so the loop ends at its next
     * check.
     */
    public boolean running;
    /** The session the connect opened; null until one is open. */
    public SocketSession session;

    public SocketConnector(MessageChannel channel, SocketEndpoint endpoint) {
        this.channel = channel;
        this.endpoint = endpoint;
        this.running = false;
        this.connected = false;
    }

    public final synchronized void connectWithRetries() {
        long t0 = System.currentTimeMillis();
        boolean connectOk = true;
        this.running = true;
        String localIp = "";
        String name = "";
        try {
            // The local IP and network type name are collected only for the final report. If the
            // IP lookup throws, both stay empty; if only the network lookup throws, the name
            // becomes null.
            localIp = IpUtil.getIpAddress(SessionManager.appContext);
            Context context = SessionManager.appContext;
            try {
                NetworkInfo activeInfo = HotspotHelper.getActiveNetworkInfo(context);
                name = null;
                if (activeInfo != null) {
                    name = activeInfo.getTypeName();
                }
            } catch (Exception ignored) {
                name = null;
            }
        } catch (Exception ignored) {
        }
        int retry = 0;
        String lanIp = "";
        SocketSession session = null;
        String errorMessage = null;
        // Up to four attempts with a growing connect timeout
        while (true) {
            if (!this.running || retry >= 4) {
                connectOk = false;
                break;
            }
            int nextRetry = retry + 1;
            // The timeout grows with each attempt: retry 0 gives 3000 ms, 1 gives 5000, 2 gives
            // 7000 and 3 gives 10000. The loop exits once retry reaches 4.
            int timeout = retry == 0 ? 3000 : retry == 1 ? 5000 : retry == 2 ? 7000 : retry == 3 ? 10000 : 15000;
            try {
                // On success, the field and the local are both set, the last error message is
                // cleared and the loop ends.
                this.session = session = conn(timeout);
                this.connected = true;
                errorMessage = null;
                break;
            } catch (IOException ex) {
                errorMessage = ex.getMessage();
                try {
                    // wait releases this object's monitor for up to 200 ms, which lets cancel
                    // enter and call notifyAll to cut the pause short.
                    wait(200L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Because retry runs only from 0 to 3, lanIp is refreshed only after the first
                // failure.
                if (retry % 5 == 0) {
                    try {
                        lanIp = IpUtil.getLanIp(SessionManager.appContext);
                    } catch (Exception ignored) {
                    }
                }
                retry = nextRetry;
            }
        }
        this.running = false;
        try {
            SocketEndpoint target = this.endpoint;
            int port = target != null ? target.port : -1;
            // connectOk is false when running was cleared or all four attempts failed. On success
            // the session's local IP is reported, otherwise the LAN IP gathered after the first
            // failure. A null endpoint gives port -1 and a null ip.
            PrefsStore.reportConnection(connectOk, target != null ? target.ip : null, session != null ? session.id : null,
                    port, t0, errorMessage, connectOk && session != null ? session.localIp : lanIp, localIp, name);
        } catch (Exception ignored) {
        }
    }

    public final SocketSession conn(int connectTimeout) throws IOException {
        SocketSession session;
        int port = this.endpoint.port;
        String ip = this.endpoint.ip;
        // On API 29 and above, the socket opens directly unless BandHolder is enabled and either
        // already bound or no Wi-Fi name is stored. Every other case, including all versions below
        // 29, goes through the Wi-Fi binding below first.
        if (Build.VERSION.SDK_INT >= 29 && (!BandHolder.isEnabled() || !BandHolder.bound && !TextUtils.isEmpty(PrefsStore.wifiName))) {
            InetSocketAddress socketAddress = new InetSocketAddress(ip, port);
            // Proxy.NO_PROXY makes a direct connection. Keep-alive and no-delay are set before
            // connect, and connect throws IOException if the timeout passes.
            Socket socket = new Socket(Proxy.NO_PROXY);
            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            socket.connect(socketAddress, connectTimeout);
            session = new SocketSession(socket);
            SocketHook hook = new SocketHook((byte) 0);
            PackageFileUtil.requireNotNull(hook);
            session.hooks.add(hook);
        } else {
            // Bind the process to a Wi-Fi network before opening the socket
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) SessionManager.appContext.getSystemService("connectivity");
                int waitSeconds;
                if (connectivityManager.getActiveNetworkInfo() == null) {
                    // With no active network, the code waits one second per
                    // NetworkConfig.getRetryCount(), capped at five. For example, a count of 8
                    // allows at most five one-second sleeps, and the wait ends early once a
                    // network appears.
                    waitSeconds = NetworkConfig.getRetryCount();
                } else {
                    waitSeconds = 0;
                }
                if (waitSeconds > 5) {
                    waitSeconds = 5;
                }
                for (; waitSeconds > 0 && connectivityManager.getActiveNetworkInfo() == null; waitSeconds--) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                if (connectivityManager.getActiveNetworkInfo() != null) {
                    Network[] allNetworks = connectivityManager.getAllNetworks();
                    if (allNetworks != null && allNetworks.length != 0) {
                        for (Network network : allNetworks) {
                            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                            if (networkInfo != null && ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                                // Only the first Wi-Fi network found is used. If it is connected,
                                // the process is bound to it. If it is not, null is passed, which
                                // removes any existing process binding.
                                connectivityManager.bindProcessToNetwork(networkInfo.isConnected() ? network : null);
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            InetSocketAddress socketAddress = new InetSocketAddress(ip, port);
            Socket socket = new Socket(Proxy.NO_PROXY);
            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            socket.connect(socketAddress, connectTimeout);
            session = new SocketSession(socket);
            SocketHook hook = new SocketHook((byte) 0);
            PackageFileUtil.requireNotNull(hook);
            session.hooks.add(hook);
        }
        session.listeners.add(this.channel);
        ThreadPoolExecutor executor = SessionManager.executor;
        executor.execute(session.readTask);
        executor.execute(session.writeTask);
        executor.execute(session.pingTask);
        String sessionIp = session.localIp;
        // The session's local IP must not be null or 0.0.0.0. checkCondition receives false
        // together with the message when the IP is 0.0.0.0.
        PackageFileUtil.requireNotNull(sessionIp);
        PackageFileUtil.checkCondition(HashCombiner.concat("expected not equal: ", sessionIp, " vs 0.0.0.0"),
                !(sessionIp != null && sessionIp.equals("0.0.0.0")));
        // PresenceUpdater is asked for this IP only when the channel holds no sessions yet, so
        // only the first live connection triggers it.
        if (this.channel.sessions.entries.isEmpty()) {
            ((PresenceUpdater) SessionManager.getListener().getSessionInfo()).getSession(sessionIp);
        }
        this.channel.sessions.put(session.id, session);
        return session;
    }

    public final synchronized void cancel() {
        this.running = false;
        notifyAll();
    }
}
