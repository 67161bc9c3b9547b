// Stand-in for the maker's websockets library (com.normevo.websockets), written from its callers only.
package com.normevo.websockets;

import android.os.Handler;
import android.os.Looper;

import com.normevo.websockets.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

/**
 * The app's one socket connection (okhttp3's WebSocket client). getInstance(url) connects to the
 * url (a new url replaces the old connection). SEND events on the EventBus go out on the socket
 * (kept until it is open); each text frame that comes in is posted as a RECEIVED event on the
 * main thread; an opened connection posts REFRESH_SCREEN so the screens ask again; HEART_BEAT
 * reconnects a connection that has closed or failed.
 */
public class WebSocketListener extends okhttp3.WebSocketListener {

    private static WebSocketListener instance;
    private static final OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();

    private final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> pending = new ArrayList<>();
    private WebSocket webSocket;
    private boolean open;

    private WebSocketListener(String url) {
        this.url = url;
    }

    public static synchronized WebSocketListener getInstance(String url) {
        if (instance != null && !instance.url.equals(url)) {
            instance.close();
            instance = null;
        }
        if (instance == null) {
            instance = new WebSocketListener(url);
            if (!EventBus.getDefault().isRegistered(instance)) {
                EventBus.getDefault().register(instance);
            }
            instance.connect();
        }
        return instance;
    }

    private synchronized void connect() {
        open = false;
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    /** Closes the connection and stops listening to the bus. */
    public synchronized void close() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webSocket != null) {
            webSocket.close(1000, "closed");
        }
        open = false;
        pending.clear();
        if (instance == this) {
            instance = null;
        }
    }

    public synchronized boolean isConnected() {
        return open;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WebSocketEvent event) {
        if (event.getMessageType() == Constants.MESSAGE_TYPES.SEND && event.getMessage() != null) {
            send(event.getMessage());
        } else if (event.getMessageType() == Constants.MESSAGE_TYPES.HEART_BEAT) {
            synchronized (this) {
                if (webSocket == null) {
                    connect();
                }
            }
        }
    }

    private synchronized void send(String text) {
        if (open && webSocket.send(text)) {
            return;
        }
        pending.add(text);
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        synchronized (this) {
            if (socket != webSocket) {
                return;
            }
            open = true;
            for (String text : pending) {
                socket.send(text);
            }
            pending.clear();
        }
        post(Constants.MESSAGE_TYPES.REFRESH_SCREEN, "");
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        if (socket == webSocket) {
            post(Constants.MESSAGE_TYPES.RECEIVED, text);
        }
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        dropped(socket);
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(code, reason);
        dropped(socket);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        dropped(socket);
    }

    private synchronized void dropped(WebSocket socket) {
        if (socket == webSocket) {
            open = false;
            webSocket = null;
        }
    }

    private void post(final Constants.MESSAGE_TYPES type, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new WebSocketEvent(type, text));
            }
        });
    }
}
