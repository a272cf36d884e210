/*
 * Keeps one WebSocket connection to Constant.SOCKET_URL open for the life of an Android service,
 * passes incoming messages to registered WsListener objects and sends a periodic heartbeat.
 * onCreate starts the first attempt and a self-check timer. Each attempt goes through
 * initSocketWrapper, which may report a lost link, and then initSocket, which builds a new
 * WebSocketClient and handles success or failure on the main thread. The self-check and heartbeat
 * timers both call initSocketWrapper again when the socket is not open. The webSocket field,
 * isAttemptConnecting and connectionAttemptCount are shared by all these paths and are touched
 * from the main thread, RxJava worker threads and the client's own callback thread.
 */
package com.ixdetia.educationroom.room.socket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixdetia.educationroom.bean.BindWebSocketBean;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.util.LogAarUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscription;

public class WebSocketService extends Service {

    private static final String LOG_TAG = "WebSocketService";

    /**
     * Builds an explicit intent for this service, usable for starting or binding it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, WebSocketService.class);
    }

    /**
     * Null when no client exists; a closed client stays here until an error path, prepareShutdown
     * or the heartbeat nulls it, and a new client is only built once the field is null.
     */
    public WebSocketClient webSocket;

    /**
     * Set from Constant.SOCKET_URL on every attempt, so it stays null only if no attempt has yet
     * parsed the URL; the reconnect paths call prepareShutdown in that case.
     */
    private URI uri;
    private Disposable heartSubscribe;
    private Disposable selfCheckService;

    /**
     * 是否重新连接中......
     */
    private boolean brokenWebSockets = false;
    /**
     * 是否自动重连
     */
    private boolean shouldAutoReconnect;

    /**
     * 是否连接中......
     */
    private boolean isAttemptConnecting;
    /**
     * 连接次数
     */
    private int connectionAttemptCount = 0;
    /**
     * The first self-check tick comes one second after start, then one every 10 seconds, e.g. at 1
     * s, 11 s and 21 s.
     */
    private static final int SELF_CHECK_INTERVAL_SECONDS = 10;
    /**
     * 最大上限
     */
    private static final int ATTEMPT_TOLERANCE = 10;

    /**
     * Callbacks walk this list in registration order on the main thread.
     */
    private ArrayList<WsListener> activeListener = new ArrayList<>();
    private BindWebSocketBean cachedLoginRequest;

    /**
     * Gives bound clients this exact service instance, so they can call registerListener,
     * sendRequest and prepareShutdown directly.
     */
    public class ServiceBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogAarUtil.i(LOG_TAG, "----- onCreate -----");
        // With isFirstConnect true, the still-null socket is not treated as a lost link, so
        // listeners get onSocketConnected rather than the reconnect callbacks.
        initSocketWrapper("InitialConnect", true);
        // A failed first connect only reaches the client's onError and onClose, not initSocket's
        // observer, so this timer is what retries it.
        startSelfCheckService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and reconnects.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket != null) webSocket.close();
        stopSelfCheckService();
        stopPongDaemonService();
    }


    /**
     * Stops both timers before closing so neither calls initSocketWrapper again, then drops the
     * client reference once isOpen reports false; listeners stay registered.
     */
    public void prepareShutdown() {
        LogAarUtil.i(LOG_TAG, "----- prepareShutdown -----");
        stopSelfCheckService();
        stopPongDaemonService();
        if (webSocket != null && webSocket.isOpen()) {
            webSocket.close();
        }
        if (webSocket != null && !webSocket.isOpen()) {
            webSocket = null;
        }
    }


    /**
     * Returns false and logs when there is no client or it is not open, so the request is dropped
     * rather than buffered.
     */
    private boolean checkSocketAvailable() {
        if (webSocket == null || !webSocket.isOpen()) {
            LogAarUtil.e(LOG_TAG, "WebSocket not ready, ignore this operation!");
            return false;
        }
        return true;
    }


    /**
     * There is no duplicate check, so a listener added twice receives every callback twice.
     */
    public void registerListener(WsListener listener) {
        if (null == activeListener) activeListener = new ArrayList<>();
        activeListener.add(listener);
    }


    /**
     * After this, the next successful open finds no listeners and stops the heartbeat again.
     */
    public void removeAllListeners() {
        LogAarUtil.i(LOG_TAG, "Removing all listeners, count= " + activeListener.size());
        activeListener.clear();
    }

    public void sendRequest(String request) {
        if (!checkSocketAvailable()) return;
        if (null != webSocket && webSocket.isOpen()) {
            webSocket.send(request);
            LogAarUtil.d(LOG_TAG, String.format("发送给服务器 : %s", request));
        }
    }


    private void initSocketWrapper(String from) {
        initSocketWrapper(from, false);
    }

    /**
     * 初始化连接
     */
    private void initSocketWrapper(String from, boolean isFirstConnect) {
        Observable.just(from)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String from) throws Exception {
                        // A false result skips only doOnNext and onNext; onComplete still fires
                        // and calls initSocket, whose own isAttemptConnecting check then returns
                        // early.
                        return !isAttemptConnecting;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String from) throws Exception {
                        LogAarUtil.e(LOG_TAG, String.format("webSocket:  %s " +
                                        "isFirstConnect: %s isAttemptConnecting : %s",
                                webSocket,
                                isFirstConnect,
                                isAttemptConnecting));
                        // A null client outside the first connect means an earlier path has
                        // discarded it, so listeners learn of the loss here; brokenWebSockets
                        // makes the next successful open send webSocketDiSuccessful.
                        if (null == webSocket && !isFirstConnect && !isAttemptConnecting) {
                            LogAarUtil.e(LOG_TAG, "服务器连接中断，正在重连……   " + connectionAttemptCount);
                            brokenWebSockets = true;
                            for (int i = 0; i < activeListener.size(); i++) {
                                activeListener.get(i).webSocketDisIng();
                            }
                            // prepareShutdown stops both timers here, but onComplete still starts
                            // one more attempt.
                            if (uri == null) {
                                prepareShutdown();
                            }
                        }
                    }
                })
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String from) {
                        LogAarUtil.i(LOG_TAG, String.format("Reconnect WebSocket from %s", from));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        initSocket();
                    }
                });
    }

    private void initSocket() {
        // Prevents overlapping attempts; the flag is cleared by a successful open, by the client's
        // onClose and by the observer's onError.
        if (isAttemptConnecting) return;
        isAttemptConnecting = true;
        Observable.create(new ObservableOnSubscribe<WebSocket>() {
            @Override
            public void subscribe(ObservableEmitter<WebSocket> emitter) throws Exception {
                connectionAttemptCount++;
                LogAarUtil.d(LOG_TAG, "Connection attempt: " + connectionAttemptCount);
                // A malformed URL throws here, and Observable.create passes the exception to the
                // observer's onError below.
                uri = URI.create(Constant.SOCKET_URL);
                LogAarUtil.e(LOG_TAG, String.format("SOCKET_URL  : %s", Constant.SOCKET_URL));
                if (webSocket == null) {
                    //初始化WebSocket
                    webSocket = new WebSocketClient(uri) {
                        @Override
                        public void onOpen(ServerHandshake handshake) {
                            // Runs on the client's thread; emitting hands the open socket to
                            // onNext below, which observeOn moves to the main thread.
                            LogAarUtil.e(LOG_TAG, String.format("onOpen: %s", uri));
                            if (null != webSocket) {
                                if (null != emitter) {
                                    emitter.onNext(webSocket);
                                }
                            }
                        }

                        @Override
                        public void onMessage(String message) {
                            LogAarUtil.d(LOG_TAG, String.format(" req onMessage == %s", message));
                            dispatchMessage(message);
                        }

                        @Override
                        public void onClose(int code, String reason, boolean remote) {
                            LogAarUtil.e(LOG_TAG, "onClose: ");
                            // Clears the guard but keeps the client, so the next timer tick
                            // reaches the else branch below; its ConnectException sends control to
                            // onError, which nulls the client and reconnects through
                            // initSocketWrapper, and that call now reports the loss.
                            isAttemptConnecting = false;
                        }

                        @Override
                        public void onError(Exception ex) {
                            LogAarUtil.e(LOG_TAG, String.format("onError: %s", ex.getMessage()));
                        }

                    };
                    if (webSocket != null) {
                        // connect returns at once and opens the connection on the client's own
                        // thread; a failure there never reaches the emitter.
                        webSocket.connect();
                    }
                } else {
                    LogAarUtil.e(LOG_TAG, String.format("initSocket webSocket  : %s", webSocket));
                    // Reached when an earlier client is still held, for example after a remote
                    // close; each pass through here also adds one to connectionAttemptCount.
                    emitter.onError(new ConnectException("Cannot connect ws service!"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebSocket>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WebSocket socket) {
                        isAttemptConnecting = false;
                        LogAarUtil.e(LOG_TAG, "服务器连接成功 连接次数= " + connectionAttemptCount);
                        startServiceHeartbeat();
                        for (int i = 0; i < activeListener.size(); i++) {
                            if (!brokenWebSockets) {
                                activeListener.get(i).onSocketConnected();
                            } else {
                                activeListener.get(i).webSocketDiSuccessful();
                                brokenWebSockets = false;
                            }
                        }
                        // With no listener registered, the heartbeat just started is stopped
                        // again, leaving only the self-check timer.
                        if (activeListener.size() == 0) {
                            LogAarUtil.e(LOG_TAG, String.format("服务器连接成功 activeListener= %s",
                                    activeListener));
                            stopPongDaemonService();
                        }
                        // Resetting after success gives the next failure a fresh retry budget in
                        // onError.
                        connectionAttemptCount = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isAttemptConnecting = false;
                        LogAarUtil.w(LOG_TAG, "WebSocket init failed!");
                        e.printStackTrace();
                        /**
                         * 判断是否连接上限 {@link #ATTEMPT_TOLERANCE}
                         */
                        if (connectionAttemptCount <= ATTEMPT_TOLERANCE) {
                            LogAarUtil.e(LOG_TAG, "Continuous connection error occurred for times! = " +
                                    connectionAttemptCount);
                            // While connectionAttemptCount is at most 10, the old client is
                            // dropped and a new attempt starts at once, and the self-check timer
                            // is restarted; an eleventh failed attempt goes to the else branch
                            // instead.
                            if (webSocket != null && webSocket.isOpen()) {
                                webSocket.close();
                            }
                            if (webSocket != null && !webSocket.isOpen()) {
                                webSocket = null;
                            }
                            initSocketWrapper("onError");
                            startSelfCheckService();
                        } else {
                            // Past the limit nothing retries at once; with a URI the closed client
                            // is only nulled, and a later timer tick starts a fresh attempt while
                            // the count keeps rising until an open succeeds.
                            if (uri == null) {
                                LogAarUtil.d(LOG_TAG, String.format(" uri == %s", uri));
                                prepareShutdown();
                            } else {
                                LogAarUtil.d(LOG_TAG, String.format(" uri webSocket ==  %s",
                                        webSocket));
                                if (webSocket != null && !webSocket.isOpen()) {
                                    webSocket = null;
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 通知相应的listener
     */
    private void dispatchMessage(final String message) {
        try {
            // Three shapes are handled, checked in this order: a mChatTransMsg wrapper, an ack
            // whose messageType is server_2_app_ack, and an eType 3 online-count message; anything
            // else, or text that is not JSON, is dropped with at most a log line.
            JSONObject jsonObject = new JSONObject(message);
            JSONObject jsonObject2 = jsonObject.optJSONObject("mChatTransMsg");
            String messageType = jsonObject.optString("messageType");
            String eType = jsonObject.optString("eType");
            if (jsonObject2 != null) {
                int eChatDataType = jsonObject2.optInt("eChatDataType");
                // optInt gives 0 when eChatDataType is missing, so only an explicit 8 is dropped;
                // other wrapped messages forward sData with the wrapper's sSeqID when sData is not
                // empty.
                if (eChatDataType == 8) {
                    return;
                }
                String sData = jsonObject2.optString("sData");
                String sSeqID = jsonObject2.optString("sSeqID");
                if (!TextUtils.isEmpty(sData)) {
                    notifyListener(sData, sSeqID);
                }
            } else if (!TextUtils.isEmpty(messageType) && "server_2_app_ack".equals(messageType)) {
                String sSeqID = jsonObject.optString("sSeqID");
                // Acks are forwarded whole, with the sSeqID from the top level.
                notifyListener(message, sSeqID);
            } else {
                //判断，如果服务器返回直播间对应的在线人数则去通知对应的直播页面进行更新直播在线人数,只处理那个直播间对应的返回信息
                if (!TextUtils.isEmpty(eType) && "3".equals(eType)) {
                    String userNum = jsonObject.optString("userNum");
                    String roomNumber = String.valueOf(Constant.NOW_ROOM_LIVE_USER_SIZE);
                    // The count is forwarded only when it differs as text from
                    // Constant.NOW_ROOM_LIVE_USER_SIZE, e.g. userNum "25" against 20 is passed on
                    // and "20" is not; listeners receive it under the fixed id service_heartbeat.
                    if (!TextUtils.isEmpty(userNum) && !TextUtils.isEmpty(roomNumber) && !userNum.equals(roomNumber)) {
                        notifyListener(message, "service_heartbeat");
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogAarUtil.e(LOG_TAG, String.format("ws dispatchMessage error = %s", e.getLocalizedMessage()));
        }
    }


    private void startSelfCheckService() {
        stopSelfCheckService();
        // Any earlier timer is disposed first, so restarts do not stack timers; doOnSubscribe sets
        // shouldAutoReconnect each time the timer starts.
        selfCheckService = Flowable.interval(1L, SELF_CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long tick) throws Exception {
                        if (!shouldAutoReconnect)
                            LogAarUtil.w(LOG_TAG, "Auto reconnect has been disabled, maybe kicked?");
                        return shouldAutoReconnect;
                    }

                })
                .map(new Function<Long, Object>() {
                    @Override
                    public Object apply(Long tick) throws Exception {
                        // The subscriber ignores this Boolean and checks the socket again itself.
                        return null != webSocket && webSocket.isOpen();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        LogAarUtil.i(LOG_TAG, "Self check task has been scheduled per seconds = "
                                + SELF_CHECK_INTERVAL_SECONDS);
                        shouldAutoReconnect = true;
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        if (webSocket != null && webSocket.isOpen()) {
                            return;
                        }
                        // initSocketWrapper moves its own work to the main thread, so it can be
                        // called from the timer thread.
                        initSocketWrapper("SelfCheckService");
                    }
                }, e -> LogAarUtil.e(LOG_TAG,
                        String.format("Error while executing self check!%s", e)));
    }

    private void stopSelfCheckService() {
        if (selfCheckService != null && !selfCheckService.isDisposed()) {
            selfCheckService.dispose();
            LogAarUtil.i(LOG_TAG, "Self check service has been unSubscribed.");
        }
    }

    private void startServiceHeartbeat() {
        stopPongDaemonService();
        // The first ping comes three seconds after this call, then one every getStartServicePong()
        // seconds, e.g. with 5 at 3 s, 8 s and 13 s; each tick runs on the main thread.
        heartSubscribe = Flowable.interval(3, GlobalParams.getInstance().getStartServicePong(), TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        startPongDaemonService();
                    }
                });
    }

    /**
     * 维持心跳
     */
    private void startPongDaemonService() {
        Gson gson = new Gson();
        //{"eType":3,"data":{"roomId":1,"appId":"appid"}}
        WsPongRequest wsPongRequest = new WsPongRequest();
        wsPongRequest.setEType(3);//心跳包
        WsPongRequest.DataBean wsPongRequestData = new WsPongRequest.DataBean();
        // The room and app ids are read from GlobalParams on every tick, so a change there shows
        // in the next heartbeat.
        wsPongRequestData.setRoomId(GlobalParams.getInstance().getRoomId());
        wsPongRequestData.setAppId(GlobalParams.getInstance().getAppId());
        wsPongRequest.setData(wsPongRequestData);
        String json = gson.toJson(wsPongRequest);
        if (null != webSocket && webSocket.isOpen()) {
            webSocket.send(json);
        } else {
            // With the socket not open, the client is closed and nulled before initSocketWrapper
            // runs, so each tick also triggers a reconnect that reports the loss to listeners.
            if (null != webSocket) {
                LogAarUtil.d(LOG_TAG, String.format("WebSocket " +
                                "startPongDaemonService.%s--webSocket.isOpen()---%s",
                        webSocket,
                        webSocket.isOpen()));
                if (!webSocket.isOpen()) {
                    webSocket.close();
                    webSocket = null;
                }
            }
            initSocketWrapper("startPongDaemonService");
        }
    }

    /**
     * 停止当前心跳任务
     */
    private void stopPongDaemonService() {
        if (null != heartSubscribe && !heartSubscribe.isDisposed()) {
            heartSubscribe.dispose();
        }
    }

    private void notifyListener(String data, String sSeqID) {
        // Delivery moves to the main thread, and data and sSeqID go to each listener in list
        // order.
        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String data) {
                        for (int i = 0; i < activeListener.size(); i++) {
                            WsListener listener = activeListener.get(i);
                            // A null entry ends the loop, so listeners after it do not receive
                            // this message.
                            if (listener == null) {
                                LogAarUtil.e(LOG_TAG, String.format("No listener handle type %s, discard this.", data));
                                return;
                            }
                            LogAarUtil.d(LOG_TAG, String.format("接收服务器返回 : %s.", data));
                            listener.handleData(data, sSeqID);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
