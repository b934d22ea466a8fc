/*
 * Keeps the user's session and channel subscriptions in SharedPreferences as an app-wide
 * singleton. subscribeChannel and unSubscribeChannel send requests through DataManager and record
 * each pending request under a key built from its URL. The bus-driven
 * onSubscribeStateUpdateReceived matches a StatusResult key to that record, updates and saves the
 * channel list, and posts EventChannelSubscribedChange. While a request is pending,
 * isChannelSusbscribeByUser reports LOADING. onChannelReceived merges server channel lists into
 * the local set, and loadUser restores the saved set. Synchronized methods serialize access to the
 * shared maps and list.
 */
package fr.tf1.wat.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import fr.obrerex.sharedpreferences.SharedPreferencesManager;
import fr.tf1.wat.datamodel.logged.Channel;
import fr.tf1.wat.datamodel.logged.LoggedChannels;
import fr.tf1.wat.datamodel.subscriptions.StatusResult;
import fr.tf1.wat.network.DataManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class UserManager {

    /**
     * LOADING means a subscribe or unsubscribe for the channel is still awaiting its result.
     */
    public enum CHANNEL_STATE {SUBSCRIBED, NOT_SUBSCRIBED, LOADING};
    /**
     * 24 h × 3600 s × 1000 ms = 86,400,000.
     */
    private static final long TWENTY_FOUR_HOURS_IN_MILLI = 86400000L;

    @RootContext
    Context mContext;

    @Bean
    DataManager mDataManager;

    /**
     * Built once by getUserAuthenMap; only removeUser sets it back to null.
     */
    Map<String, Object> mUserAuthMap = null;
    /**
     * In-memory copy of the JSON list stored under SHARED_USER_CHANNEL_IDS.
     */
    private List<Integer> mListOfUserChannelId = new ArrayList<>();

    /**
     * Maps a URL-derived key to the channel id of a subscribe awaiting its StatusResult.
     */
    private Map<String, Integer> mListOfSubscribeExpected = new HashMap<>();
    /**
     * Maps a URL-derived key to the whole id array of a batched unsubscribe, so one result settles
     * every id in it.
     */
    private Map<String, int[]> mListOfUnSubscribeExpected = new HashMap<>();


    /**
     * An expired session posts two events, the second carrying the id, and sends no request.
     * Otherwise the pending entry is recorded before the request goes out, so the synchronized
     * result handler finds it however fast the result arrives.
     */
    public synchronized void subscribeChannel(int channelId) {

        if (isUserExpired()) {
            mDataManager.postToBus(new EventUserDisconnected());
            mDataManager.postToBus(new EventLaunchLoginForSubscription(channelId));
        } else {
            String url = mDataManager.SUBSCRIBE_CHANNEL + channelId;
            mListOfSubscribeExpected.put(Constants.generateKeyFormUrl(url), channelId);
            mDataManager.subscribeUserToChannel(url);
        }
    }

    public synchronized void unSubscribeChannel(int[] listOfChannelId) {

        if (isUserExpired()) {
            mDataManager.postToBus(new EventUserDisconnected());
        } else {
            int i = 0;
            StringBuilder listParam = new StringBuilder();

            // Ids are joined with "%2C", the URL-encoded comma, so {4,7,9} gives "4%2C7%2C9". An
            // empty array gives an empty parameter.
            for (int id : listOfChannelId) {
                if (i > 0) {
                    listParam.append("%2C");
                }

                listParam.append(id);
                i++;
            }

            String url = mDataManager.UNSUBSCRIBE_CHANNEL + listParam.toString();
            mListOfUnSubscribeExpected.put(Constants.generateKeyFormUrl(url), listOfChannelId);
            mDataManager.unSubscribeUserToChannel(url);
        }
    }

    /**
     * A pending request takes precedence over the stored list, so a channel being toggled shows
     * LOADING rather than its old state.
     */
    public synchronized CHANNEL_STATE isChannelSusbscribeByUser(int channelId) {

        if (mListOfSubscribeExpected.containsValue(channelId)) {
            return CHANNEL_STATE.LOADING;
        }

        for (int[] listIdToDelete : mListOfUnSubscribeExpected.values()) {

            if (listIdToDelete != null) {
                for (int idToDelete : listIdToDelete) {
                    if (idToDelete == channelId) {
                        return CHANNEL_STATE.LOADING;
                    }
                }
            }
        }

        // The int is boxed to Integer, so contains compares by value.
        return mListOfUserChannelId.contains(channelId) ? CHANNEL_STATE.SUBSCRIBED : CHANNEL_STATE.NOT_SUBSCRIBED;
    }

    public void loadUser() {
        loadChannelsIds();
    }

    /**
     * Save user in SharedPreferences
     *
     * @param mEditTextMail
     * @param token
     * @param timestamp
     */
    public void saveUser(String mEditTextMail, String token, long timestamp, String avatar) {

        SharedPreferencesManager.getInstance().saveString(mContext, Constants.SHARED_USER_LOGIN, mEditTextMail);
        SharedPreferencesManager.getInstance().saveString(mContext, Constants.SHARED_USER_TOKEN, token);
        SharedPreferencesManager.getInstance().saveLong(mContext, Constants.SHARED_USER_TS, timestamp);
        SharedPreferencesManager.getInstance().saveString(mContext, Constants.SHARED_USER_PICTURE, avatar);
    }

    /**
     * The stored timestamp is in seconds, so it is multiplied by 1000 before comparing with the
     * clock in milliseconds. A timestamp of 1000 expires once now passes 1,000,000 + 86,400,000
     * ms. An expired session posts a disconnect and is wiped. A missing one (-1) returns true
     * without posting or wiping.
     */
    public boolean isUserExpired() {
        long timeStampUser = getUserTs();

        if (timeStampUser != -1) {
            if (timeStampUser * 1000 + TWENTY_FOUR_HOURS_IN_MILLI < System.currentTimeMillis()) {
                mDataManager.postToBus(new EventUserDisconnected());
                removeUser();
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    public Map<String, Object> getUserAuthenMap() {

        // The map is built only when a token and login exist and the timestamp is positive;
        // otherwise null is returned and the check is repeated on the next call.
        if (mUserAuthMap == null && getUserToken() != null && getUserLogin() != null && getUserTs() > 0) {
            mUserAuthMap = new HashMap<>();
            mUserAuthMap.put("login", getUserLogin());
            mUserAuthMap.put("ts", getUserTs());
            mUserAuthMap.put("token", getUserToken());
        }

        return mUserAuthMap;
    }

    public String getUserLogin() {
        return SharedPreferencesManager.getInstance().getString(mContext, Constants.SHARED_USER_LOGIN, "");
    }

    public String getUserPicture() {
        return SharedPreferencesManager.getInstance().getString(mContext, Constants.SHARED_USER_PICTURE, "");
    }

    public String getUserToken() {
        return SharedPreferencesManager.getInstance().getString(mContext, Constants.SHARED_USER_TOKEN, null);
    }

    public long getUserTs() {
        return SharedPreferencesManager.getInstance().getLong(mContext, Constants.SHARED_USER_TS, -1L);
    }

    public long getNewSubscriptionsVideos() {
        // The count is stored as an integer, is widened to long here, and defaults to 0.
        return SharedPreferencesManager.getInstance().getInteger(mContext, Constants.SHARED_NEW_SUBSCRIPTIONS, 0);
   }

    /**
     * Pending requests are cleared too, so a late result for the old session changes nothing. The
     * menu-expansion flags and search terms are kept.
     */
    public synchronized void removeUser() {
        mListOfSubscribeExpected.clear();
        mListOfUnSubscribeExpected.clear();
        mListOfUserChannelId.clear();
        mUserAuthMap = null;

        SharedPreferencesManager.getInstance().removePreferences(mContext, Constants.SHARED_USER_LOGIN);
        SharedPreferencesManager.getInstance().removePreferences(mContext, Constants.SHARED_USER_TOKEN);
        SharedPreferencesManager.getInstance().removePreferences(mContext, Constants.SHARED_USER_TS);
        SharedPreferencesManager.getInstance().removePreferences(mContext, Constants.SHARED_USER_CHANNEL_IDS);
        SharedPreferencesManager.getInstance().removePreferences(mContext, Constants.SHARED_USER_PICTURE);
        SharedPreferencesManager.getInstance().removePreferences(mContext, Constants.SHARED_NEW_SUBSCRIPTIONS);
    }

    private synchronized void saveChannelsIds() {
        Gson gson = new Gson();
        String jsonId = gson.toJson(mListOfUserChannelId);

        SharedPreferencesManager.getInstance().saveString(mContext, Constants.SHARED_USER_CHANNEL_IDS, jsonId);
    }

    private synchronized void loadChannelsIds() {
        Gson gson = new Gson();
        Type listOfChannelIds = new TypeToken<List<Integer>>() {
        }.getType();
        // Gson returns null for the empty default string, so when nothing is stored the in-memory
        // list is left unchanged.
        List<Integer> listIds = gson.fromJson(SharedPreferencesManager.getInstance().getString(mContext, Constants.SHARED_USER_CHANNEL_IDS, ""), listOfChannelIds);

        if (listIds != null) {
            mListOfUserChannelId.clear();
            mListOfUserChannelId.addAll(listIds);
        }
    }

    @Subscribe
    public synchronized void onChannelReceived(LoggedChannels event) {

        if (event != null && event.getChannels() != null) {

            // Builds the union in a copy: server channels are added if absent and none are
            // removed. The notification count from the same event is saved alongside.
            List<Integer> listChannelId = new ArrayList<>();
            listChannelId.addAll(mListOfUserChannelId);
            for (Channel channel : event.getChannels()) {
                if (!listChannelId.contains(channel.getId())) {
                    listChannelId.add(channel.getId());
                }
            }

            SharedPreferencesManager.getInstance().saveInteger(mContext, Constants.SHARED_NEW_SUBSCRIPTIONS, event.getNotificationVideos());

            mListOfUserChannelId.clear();
            mListOfUserChannelId.addAll(listChannelId);

            saveChannelsIds();
        }
    }

    @Subscribe
    public synchronized void onSubscribeStateUpdateReceived(StatusResult event) {

        // Results are ignored when no token is stored, for instance after removeUser.
        if (event != null && event.getKey() != null && getUserToken() != null) {

            if (mListOfSubscribeExpected.containsKey(event.getKey())) {
                // remove returns the boxed id and deletes the entry in the same step, so a
                // repeated result is ignored.
                int channelId = mListOfSubscribeExpected.remove(event.getKey());

                // The user's channel list may already hold it, e.g. when it came back first after a login.
                if (!mListOfUserChannelId.contains(channelId)) {
                    mListOfUserChannelId.add(new Integer(channelId));
                }
                saveChannelsIds();

                mDataManager.postToBus(new EventChannelSubscribedChange());
            }

            if (mListOfUnSubscribeExpected.containsKey(event.getKey())) {

                int[] listOfIdToDelete = mListOfUnSubscribeExpected.remove(event.getKey());
                for (int idToDelete : listOfIdToDelete) {
                    // Boxing selects remove(Object); a bare int would call remove(int) and delete
                    // by position instead.
                    mListOfUserChannelId.remove(new Integer(idToDelete));
                }

                saveChannelsIds();

                mDataManager.postToBus(new EventChannelSubscribedChange());
            }

        }
    }
}
