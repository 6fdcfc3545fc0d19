// Stand-in for the Tencent IM SDK's TIMManager (com.tencent.imsdk): an in-memory IM on this machine.
// A login succeeds only when userSig is the lowercase hex SHA-256 of identifier + ":" + the app's IM
// secret, the signature the app's backend issues (GET member/app/home/getTimUserSign); otherwise it
// fails with 6200, or with 6208 when another device took the account (loginElsewhere). Chats keep
// the messages sent in them; callbacks and listeners run on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {
    static final String SECRET = "photoshoot-im-secret";
    private static final TIMManager INSTANCE = new TIMManager();

    private Context context;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser;
    private long seq;
    /**
     * Every chat lives only in these in-memory maps and is gone when the process ends; the real
     * SDK keeps messages on its server and in a local store, so history survives a restart.
     */
    private final Map<String, List<TIMMessage>> threads = new LinkedHashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    private final Map<String, Long> readUpTo = new HashMap<>();
    private final Set<String> takenElsewhere = new HashSet<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        this.userConfig = config == null ? new TIMUserConfig() : config;
    }

    public int getEnv() {
        return 0;
    }

    public synchronized String getLoginUser() {
        return loginUser == null ? "" : loginUser;
    }

    /** The signature the backend issues for an identifier. */
    public static String userSig(String identifier) {
        // Not a TIMManager method; it computes, on the device, the signature that login compares
        // against.
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((identifier + ":" + SECRET).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void login(String identifier, String userSig, final TIMCallBack callback) {
        final TIMUserConfig config;
        final int code;
        synchronized (this) {
            config = userConfig;
            if (identifier == null || identifier.isEmpty() || userSig == null || !userSig.equals(userSig(identifier))) {
                // A bad identifier or signature fails here with 6200; the real SDK uses 6200 for a
                // request made without network.
                code = 6200;
            } else if (takenElsewhere.remove(identifier)) {
                // The other device is signed out by this attempt, so a second login succeeds.
                code = 6208;
            } else {
                code = 0;
                loginUser = identifier;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 6200) {
                    callback.onError(code, "invalid identifier or user signature");
                    return;
                }
                if (code == 6208) {
                    callback.onError(code, "account signed in on another device");
                    return;
                }
                if (config.connectionListener != null) {
                    config.connectionListener.onConnected();
                }
                callback.onSuccess();
                if (config.refreshListener != null) {
                    config.refreshListener.onRefresh();
                    config.refreshListener.onRefreshConversation(getConversationList());
                }
            }
        });
    }

    public void logout(final TIMCallBack callback) {
        synchronized (this) {
            loginUser = null;
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /** Another device signs in with this account: a session of it here ends with onForceOffline. */
    public void loginElsewhere(String identifier) {
        // Not a TIMManager method; it only simulates a second device, which in the real SDK comes
        // from the server.
        final TIMUserConfig config;
        synchronized (this) {
            takenElsewhere.add(identifier);
            if (!identifier.equals(loginUser)) {
                return;
            }
            loginUser = null;
            config = userConfig;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (config.userStatusListener != null) {
                    config.userStatusListener.onForceOffline();
                }
            }
        });
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        // Opening a group conversation makes the logged-in user a member, so later messages to
        // that group reach them; in the real SDK membership comes from joining the group, not from
        // getConversation.
        if (loginUser != null && type == TIMConversationType.Group) {
            member(key(type, peer)).add(loginUser);
        }
        return new TIMConversation(type, peer);
    }

    /** The logged-in user's conversations that hold messages, newest first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (loginUser == null) {
            return list;
        }
        final Map<TIMConversation, Long> newest = new HashMap<>();
        for (Map.Entry<String, List<TIMMessage>> e : threads.entrySet()) {
            List<TIMMessage> messages = e.getValue();
            if (messages.isEmpty() || !member(e.getKey()).contains(loginUser)) {
                continue;
            }
            TIMMessage last = messages.get(messages.size() - 1);
            TIMConversation c = last.getConversation();
            newest.put(c, last.seq);
            list.add(c);
        }
        Collections.sort(list, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                return Long.compare(newest.get(b), newest.get(a));
            }
        });
        return list;
    }

    /** Another user (sender) sends msg to peer (a user for C2C, a group id for Group). */
    public void sendAs(String sender, TIMConversationType type, String peer, TIMMessage msg) {
        // Not a TIMManager method; it lets the app's own code deliver a message from another user,
        // which in the real SDK only arrives from the server.
        final List<TIMMessageListener> listeners;
        synchronized (this) {
            store(sender, type, peer, msg);
            boolean toMe = loginUser != null && !loginUser.equals(sender) && (type == TIMConversationType.C2C
                    ? loginUser.equals(peer) : member("group:" + peer).contains(loginUser));
            if (!toMe) {
                return;
            }
            listeners = new ArrayList<>(messageListeners);
        }
        final List<TIMMessage> arrived = Collections.singletonList(msg);
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener l : listeners) {
                    l.onNewMessages(arrived);
                }
            }
        });
    }

    void send(TIMConversationType type, String peer, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final int code;
        synchronized (this) {
            if (loginUser == null) {
                code = 6014;
            } else if (msg == null || msg.getElementCount() == 0 || peer == null || peer.isEmpty()) {
                code = 6017;
            } else {
                code = 0;
                store(loginUser, type, peer, msg);
            }
        }
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess(msg);
                } else {
                    callback.onError(code, code == 6014 ? "not logged in" : "invalid message or peer");
                }
            }
        });
    }

    void history(TIMConversationType type, String peer, int count, TIMMessage last,
                 final TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> result = new ArrayList<>();
        final boolean loggedIn;
        synchronized (this) {
            loggedIn = loginUser != null;
            List<TIMMessage> messages = messages(type, peer);
            int end = last == null ? messages.size() : messages.indexOf(last);
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(6014, "not logged in");
                }
            }
        });
    }

    synchronized List<TIMMessage> messages(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return new ArrayList<>();
        }
        List<TIMMessage> messages = threads.get(key(type, peer));
        return messages == null ? new ArrayList<TIMMessage>() : new ArrayList<>(messages);
    }

    synchronized long unread(TIMConversationType type, String peer) {
        Long read = readUpTo.get(loginUser + "\n" + key(type, peer));
        long count = 0;
        for (TIMMessage m : messages(type, peer)) {
            if (!m.sender.equals(loginUser) && (read == null || m.seq > read)) {
                count++;
            }
        }
        return count;
    }

    synchronized void markRead(TIMConversationType type, String peer) {
        if (loginUser != null) {
            readUpTo.put(loginUser + "\n" + key(type, peer), seq);
        }
    }

    private void store(String sender, TIMConversationType type, String peer, TIMMessage msg) {
        String key = type == TIMConversationType.C2C ? pairKey(sender, peer) : "group:" + peer;
        msg.sender = sender;
        msg.type = type;
        msg.receiver = peer;
        msg.seq = ++seq;
        msg.msgId = String.valueOf(msg.seq);
        msg.timestamp = System.currentTimeMillis() / 1000;
        List<TIMMessage> messages = threads.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            threads.put(key, messages);
        }
        messages.add(msg);
        member(key).add(sender);
        if (type == TIMConversationType.C2C) {
            member(key).add(peer);
        }
    }

    private Set<String> member(String key) {
        Set<String> set = members.get(key);
        if (set == null) {
            set = new HashSet<>();
            members.put(key, set);
        }
        return set;
    }

    /** The thread of a conversation seen from the logged-in user. */
    private String key(TIMConversationType type, String peer) {
        return type == TIMConversationType.C2C ? pairKey(loginUser == null ? "" : loginUser, peer) : "group:" + peer;
    }

    private static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? "c2c:" + a + "\n" + b : "c2c:" + b + "\n" + a;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
