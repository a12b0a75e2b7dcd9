// Stand-in for LeanCloud's old Android SDK (com.avos.avoscloud, not served by the registry),
// written from this app's callers. A plain sign-in kept on the device: the users live in the
// SharedPreferences file "avoscloud_users" of the Context given to AVOSCloud.initialize (the
// password only as a salted SHA-256 hash), and the current user is kept there too, so it survives a
// restart until logOut(). No LeanCloud server is contacted and no email is sent: a password reset
// only checks that the address belongs to a user. Callbacks are delivered on the main thread.
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

public class AVUser {
    private static final String PREFS_NAME = "avoscloud_users";
    private static final String KEY_CURRENT = "current_user";
    private static final String KEY_USER_PREFIX = "user:";

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final SecureRandom sRandom = new SecureRandom();
    private static AVUser sCurrentUser;

    private String mObjectId;
    private String mUsername;
    private String mEmail;
    private String mPassword;
    private JSONObject mData = new JSONObject();

    public AVUser() {
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void put(String key, Object value) {
        try {
            mData.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Object get(String key) {
        Object value = mData.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    public boolean getBoolean(String key) {
        return mData.optBoolean(key, false);
    }

    public static synchronized AVUser getCurrentUser() {
        if (sCurrentUser == null) {
            try {
                SharedPreferences prefs = prefs();
                String username = prefs.getString(KEY_CURRENT, null);
                if (username != null) {
                    sCurrentUser = load(prefs, username);
                }
            } catch (AVException ignored) {
                // Not initialised: nobody is signed in.
            }
        }
        return sCurrentUser;
    }

    public static synchronized void logOut() {
        sCurrentUser = null;
        try {
            prefs().edit().remove(KEY_CURRENT).apply();
        } catch (AVException ignored) {
            // Not initialised: nothing stored to clear.
        }
    }

    public static void logInInBackground(String username, String password,
                                         LogInCallback<AVUser> callback) {
        AVUser user = null;
        AVException error = null;
        // The lookup and hash check run on the calling thread before this method returns, unlike
        // LeanCloud's SDK, where logInInBackground does the sign-in off the calling thread. Here
        // only the callback is posted.
        try {
            user = logIn(username, password);
        } catch (AVException e) {
            error = e;
        }
        deliver(callback, user, error);
    }

    public void signUpInBackground(SignUpCallback callback) {
        AVException error = null;
        // Sign-up also runs to the end on the calling thread here, with only the callback posted,
        // whereas the SDK signs up in the background.
        try {
            signUp();
        } catch (AVException e) {
            error = e;
        }
        final AVException result = error;
        if (callback != null) {
            sMainHandler.post(() -> callback.done(result));
        }
    }

    public static void requestPasswordResetInBackground(String email,
                                                        RequestPasswordResetCallback callback) {
        AVException error = null;
        try {
            if (findByEmail(prefs(), email) == null) {
                error = new AVException(AVException.EMAIL_NOT_FOUND,
                        "Could not find user by email: " + email);
            }
        } catch (AVException e) {
            error = e;
        }
        final AVException result = error;
        if (callback != null) {
            sMainHandler.post(() -> callback.done(result));
        }
    }

    /**
     * Signs in the user linked to this platform account (authType plus the "openid" entry), making
     * one on the first sign-in.
     */
    public static void loginWithAuthData(Map<String, Object> authData, String authType,
                                         LogInCallback<AVUser> callback) {
        AVUser user = null;
        AVException error = null;
        try {
            Object openId = authData == null ? null : authData.get("openid");
            if (TextUtils.isEmpty(authType) || openId == null || TextUtils.isEmpty(openId.toString())) {
                throw new AVException(AVException.OTHER_CAUSE, "Invalid auth data");
            }
            String username = authType + "_" + openId;
            synchronized (AVUser.class) {
                SharedPreferences prefs = prefs();
                user = load(prefs, username);
                if (user == null) {
                    user = new AVUser();
                    user.mUsername = username;
                    user.mObjectId = newObjectId();
                    store(prefs, user, null, null);
                }
                setCurrent(prefs, user);
            }
        } catch (AVException e) {
            error = e;
        }
        deliver(callback, user, error);
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /**
     * Stores the fields set with put() for this (signed-up) user.
     */
    public void saveInBackground(SaveCallback callback) {
        AVException error = null;
        try {
            // Saving also happens on the calling thread, and only the fields set with put() are
            // written, keeping the stored salt and hash.
            synchronized (AVUser.class) {
                SharedPreferences prefs = prefs();
                JSONObject stored = mUsername == null ? null : readJson(prefs, mUsername);
                if (stored == null) {
                    throw new AVException(AVException.USER_NOT_FOUND, "Could not find user.");
                }
                stored.put("data", new JSONObject(mData.toString()));
                prefs.edit().putString(KEY_USER_PREFIX + mUsername, stored.toString()).apply();
            }
        } catch (AVException e) {
            error = e;
        } catch (JSONException e) {
            error = new AVException(AVException.OTHER_CAUSE, e.getMessage(), e);
        }
        final AVException result = error;
        if (callback != null) {
            sMainHandler.post(() -> callback.done(result));
        }
    }

    private static synchronized AVUser logIn(String username, String password) throws AVException {
        SharedPreferences prefs = prefs();
        JSONObject json = TextUtils.isEmpty(username) ? null : readJson(prefs, username);
        if (json == null) {
            throw new AVException(AVException.USER_NOT_FOUND, "Could not find user.");
        }
        String salt = json.optString("salt", null);
        String hash = json.optString("password", null);
        if (salt == null || hash == null || password == null || !hash.equals(hash(salt, password))) {
            throw new AVException(AVException.USERNAME_PASSWORD_MISMATCH,
                    "The username and password mismatch.");
        }
        AVUser user = fromJson(json);
        setCurrent(prefs, user);
        return user;
    }

    private void signUp() throws AVException {
        if (TextUtils.isEmpty(mUsername)) {
            throw new AVException(AVException.USERNAME_MISSING, "Username is missing or empty.");
        }
        if (TextUtils.isEmpty(mPassword)) {
            throw new AVException(AVException.PASSWORD_MISSING, "Password is missing or empty.");
        }
        synchronized (AVUser.class) {
            SharedPreferences prefs = prefs();
            if (!TextUtils.isEmpty(mEmail) && findByEmail(prefs, mEmail) != null) {
                throw new AVException(AVException.EMAIL_TAKEN, "Email has already been taken.");
            }
            if (readJson(prefs, mUsername) != null) {
                throw new AVException(AVException.USERNAME_TAKEN, "Username has already been taken.");
            }
            mObjectId = newObjectId();
            String salt = newSalt();
            store(prefs, this, salt, hash(salt, mPassword));
            mPassword = null;
            setCurrent(prefs, this);
        }
    }

    private static void deliver(LogInCallback<AVUser> callback, AVUser user, AVException error) {
        if (callback != null) {
            sMainHandler.post(() -> callback.done(user, error));
        }
    }

    private static SharedPreferences prefs() throws AVException {
        return AVOSCloud.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void setCurrent(SharedPreferences prefs, AVUser user) {
        sCurrentUser = user;
        prefs.edit().putString(KEY_CURRENT, user.mUsername).apply();
    }

    private static JSONObject readJson(SharedPreferences prefs, String username) {
        String text = prefs.getString(KEY_USER_PREFIX + username, null);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static AVUser load(SharedPreferences prefs, String username) {
        JSONObject json = readJson(prefs, username);
        return json == null ? null : fromJson(json);
    }

    private static AVUser findByEmail(SharedPreferences prefs, String email) {
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(KEY_USER_PREFIX) && entry.getValue() instanceof String) {
                try {
                    JSONObject json = new JSONObject((String) entry.getValue());
                    if (email.equalsIgnoreCase(json.optString("email", ""))) {
                        return fromJson(json);
                    }
                } catch (JSONException ignored) {
                    // A damaged entry is skipped.
                }
            }
        }
        return null;
    }

    private static AVUser fromJson(JSONObject json) {
        AVUser user = new AVUser();
        user.mObjectId = json.optString("objectId", null);
        user.mUsername = json.optString("username", null);
        user.mEmail = json.isNull("email") ? null : json.optString("email", null);
        JSONObject data = json.optJSONObject("data");
        user.mData = data != null ? data : new JSONObject();
        return user;
    }

    private static void store(SharedPreferences prefs, AVUser user, String salt, String hash)
            throws AVException {
        try {
            JSONObject json = new JSONObject();
            json.put("objectId", user.mObjectId);
            json.put("username", user.mUsername);
            if (user.mEmail != null) {
                json.put("email", user.mEmail);
            }
            if (salt != null) {
                json.put("salt", salt);
                json.put("password", hash);
            }
            json.put("data", user.mData);
            prefs.edit().putString(KEY_USER_PREFIX + user.mUsername, json.toString()).apply();
        } catch (JSONException e) {
            throw new AVException(AVException.OTHER_CAUSE, e.getMessage(), e);
        }
    }

    private static String newObjectId() {
        return toHex(randomBytes(12));
    }

    private static String newSalt() {
        return toHex(randomBytes(16));
    }

    private static byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        sRandom.nextBytes(bytes);
        return bytes;
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            return toHex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
