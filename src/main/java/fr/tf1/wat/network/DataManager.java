/*
 * A singleton that runs the app's web-service calls off the UI thread and delivers every outcome
 * through one shared Otto event bus. Each public load or call method picks a URL and a result
 * type, then hands them to sendGetRequest, sendPostRequest or sendRequestWithoutCache. The first
 * two go through sendRequest, which keeps a stored copy per URL in internal memory and revalidates
 * it with If-Modified-Since. Successful responses are parsed by Gson into an AbstractDataModel
 * subtype tagged with a key derived from the URL. Failures become a WSError tagged with the same
 * key. Listeners must call registerToBus before a request is started to receive its result, and
 * results are posted on the UI thread.
 */
package fr.tf1.wat.network;

import android.content.Context;

import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import fr.obrerex.files.FileUtils;
import fr.obrerex.logs.LogObreRex;
import fr.obrerex.network.NetworkManager;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.R;
import fr.tf1.wat.datamodel.AbstractDataModel;
import fr.tf1.wat.datamodel.EditNewsletterResult;
import fr.tf1.wat.datamodel.EditPasswordResult;
import fr.tf1.wat.datamodel.ForgetPasswordResult;
import fr.tf1.wat.datamodel.InformResult;
import fr.tf1.wat.datamodel.IsUserSubscribeToNewsletterResults;
import fr.tf1.wat.datamodel.UserRegistrationResult;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.channel.Channel;
import fr.tf1.wat.datamodel.channel.playlist.ChannelPlaylists;
import fr.tf1.wat.datamodel.home.HomeContent;
import fr.tf1.wat.datamodel.logged.LoggedChannels;
import fr.tf1.wat.datamodel.logged.LoggedVideos;
import fr.tf1.wat.datamodel.login.LoginResult;
import fr.tf1.wat.datamodel.menu.PopularResult;
import fr.tf1.wat.datamodel.notlogged.NotLoggedChannel;
import fr.tf1.wat.datamodel.playerlist.PlayerList;
import fr.tf1.wat.datamodel.search.Search;
import fr.tf1.wat.datamodel.search.SearchChannel;
import fr.tf1.wat.datamodel.subscriptions.StatusResult;
import fr.tf1.wat.datamodel.theme.ThemesContent;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.utils.UserManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

/**
 * Request Manager
 */
@EBean(scope = EBean.Scope.Singleton)
public class DataManager {

    /**
     * EventBus
     */
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    /**
     * Gson
     */
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * Context
     */
    @RootContext
    Context mContext;

    /**
     * Injected by AndroidAnnotations; supplies the expiry check and the authentication form fields
     * sent with logged-in requests.
     */
    @Bean
    UserManager mUserManager;

    public String CGU_URL = "";
    public String INFO_LEGALS_URL = "";
    public String INSCRIPTION_CGU_URL = "";

    /*********************************************************
     * URLs
     ********************************************************/

    /**
     * Home
     */
    public static final String HOME = "http://www.wat.tv/v4/appmobile/index";
    /**
     * Holds a %s placeholder that must be filled in before the URL is requested.
     */
    public static final String REPORT_AUTHOR_RIGHTS = "http://www.wat.tv/abuse/copyright/%s?mobile=1";

    /**
     * Search url
     */
    public String SEARCH = null;

    /**
     * Not logged most follow url
     */
    public String NOT_LOGGED_MOST_FOLLOWED = null;

    /**
     * Not Logged recommended url
     */
    public String NOT_LOGGED_RECOMMENDED = null;

    /**
     * Popular url
     */
    public String POPULAR = null;

    /**
     * Logged Channel Url
     */
    public String LOGGED_CHANNEL = null;

    /**
     * Logged Video Url
     */
    public String LOGGED_VIDEO = null;

    /**
     * Connexion url
     */
    public String CONNEXION = null;

    /**
     * Subscribe channel url
     */
    public String SUBSCRIBE_CHANNEL = null;

    /**
     * Unsubscribe channel url
     */
    public String UNSUBSCRIBE_CHANNEL = null;

    /**
     * Forget password url
     */
    public String FORGET_PASSWORD = null;

    /**
     * User registration url
     */
    public String USER_REGISTRATION = null;

    /**
     * User edit password url
     */
    public String USER_EDIT_PASSWORD = null;

    /**
     * User edit newsletter url
     */
    public String USER_EDIT_NEWSLETTER = null;

    /**
     * Inform abuse url
     */
    public String INFORM_ABUSE = null;

    /**
     * Top wat url
     */
    public String TOP_WAT = null;

    /**
     * Top Facebook url
     */
    public String TOP_FACEBOOK = null;

    /**
     * Top Twitter url
     */
    public String TOP_TWITTER = null;

    /**
     * Prefix to which hasUserSubscribedToChannel appends its query string.
     */
    public String USER_SUBSCRIBED_TO_NEWSLETTER = null;

    /**
     * Constructor
     */
    protected DataManager() {
        // Instances are created by AndroidAnnotations as a singleton, so this runs once per
        // process.
        initHttpRequest();
    }

    private void initHttpRequest() {
        // The connection factory is static on HttpRequest, so it applies to every HttpRequest
        // built anywhere in the process, not just to this class.
        HttpRequest.setConnectionFactory(new OkConnectionFactory());
    }

    /* *******************************************************
     * WS CALLS
     * ******************************************************/

    /**
     * Load Home content
     */
    @Background
    public void loadHome() {
        // HOME is a constant, so unlike the assignable URL fields it never takes the null branch
        // of sendGetRequest.
        sendGetRequest(HOME, HomeContent.class);
    }

    /**
     * Load Theme content
     * 
     * @param url
     *            of theme to load
     */
    @Background
    public void loadThemeContent(final String url) {
        sendGetRequest(url, ThemesContent.class);
    }

    /**
     * Load Popular List
     */
    @Background
    public void loadPopular() {
        // Until POPULAR is assigned, sendGetRequest only logs and nothing is posted to the bus.
        sendGetRequest(POPULAR, PopularResult.class);
    }

    /**
     * Launch search
     * 
     * @param url
     *            to launch
     */
    @Background
    public void launchSearch(final String url) {
        sendGetRequest(url, Search.class);
    }

    @Background
    public void launchSearchChannel(String url) {
        // Uses the cached GET path and is parsed as SearchChannel rather than Search.
        sendGetRequest(url, SearchChannel.class);
    }

    /**
     * Load full screen player
     * 
     * @param url
     *            of player to load
     */
    @Background
    public void loadPlayerPlayList(final String url) {
        sendGetRequest(url, PlayerList.class);
    }

    /**
     * Load Channel Playlists content
     * 
     * @param url
     *            of channel playlist to load
     */
    @Background
    public void loadChannelPlaylistContent(final String url) {
        sendGetRequest(url, ChannelPlaylists.class);
    }

    /**
     * Load Channel Videos content
     * 
     * @param url
     *            of channel video to load
     */
    @Background
    public void loadChannelVideosContent(final String url) {
        sendGetRequest(url, Channel.class);
    }

    /**
     * Load most followed channels
     */
    @Background
    public void loadMostFollowedChannels() {
        // The most-followed and recommended lists both parse to NotLoggedChannel, so subscribers
        // tell them apart by the key set on the result.
        sendGetRequest(NOT_LOGGED_MOST_FOLLOWED, NotLoggedChannel.class);
    }

    /**
     * Load recommended channels
     */
    @Background
    public void loadRecommendedChannels() {
        sendGetRequest(NOT_LOGGED_RECOMMENDED, NotLoggedChannel.class);
    }

    /**
     * Load video for logged User
     * 
     * @param url
     *            to load
     */
    @Background
    public void loadVideoForLoggedUser(final String url) {
        // With an expired user nothing at all is posted, neither a result nor a WSError, so a
        // waiting subscriber gets no reply.
        if (!mUserManager.isUserExpired()) {
            // Goes through the cached path, so a stored LoggedVideos copy may be posted offline or
            // on a 304.
            sendPostRequest(url, mUserManager.getUserAuthenMap(), LoggedVideos.class);
        }
    }

    /**
     * Load channel for logged User
     * 
     * @param url
     *            to load
     */
    @Background
    public void loadChannelsForLoggedUser(final String url) {
        if (!mUserManager.isUserExpired()) {
            // Takes the uncached path, so the channel list is always fetched live and never
            // written to internal memory.
            sendRequestWithoutCache(true, url, mUserManager.getUserAuthenMap(), LoggedChannels.class);
        }
    }

    /**
     * Connect user
     * 
     * @param userName
     *            of user
     * @param password
     *            of user
     */
    @Background
    public void connectUser(final String userName, final String password) {
        // Credentials travel as POST form fields, and the uncached path ensures the login response
        // is never stored on disk.
        final Map<String, Object> param = new HashMap<String, Object>();
        param.put("username", userName);
        param.put("password", password);
        sendRequestWithoutCache(true, CONNEXION, param, LoginResult.class);
    }

    /**
     * Subscribe to channel
     * 
     * @param url
     */
    @Background
    public void subscribeUserToChannel(final String url) {
        // Subscribe and unsubscribe differ only by the URL passed in; both post the auth fields
        // and expect a StatusResult.
        sendRequestWithoutCache(true, url, mUserManager.getUserAuthenMap(), StatusResult.class);
    }

    @Background
    public void unSubscribeUserToChannel(final String url) {
        sendRequestWithoutCache(true, url, mUserManager.getUserAuthenMap(), StatusResult.class);
    }

    /**
     * Is user subscribed to newsletter
     * 
     * @param getparam
     */
    @Background
    public void hasUserSubscribedToChannel(final String getparam) {
        // A GET with the query string already appended to the URL, so no form parameters are sent.
        sendRequestWithoutCache(false, USER_SUBSCRIBED_TO_NEWSLETTER + getparam, null, IsUserSubscribeToNewsletterResults.class);
    }

    /**
     * Forget password
     * 
     * @param getParameter
     *            url
     */
    @Background
    public void callForgetPassword(final String getParameter) {
        sendRequestWithoutCache(false, FORGET_PASSWORD + getParameter, null, ForgetPasswordResult.class);
    }

    /**
     * User registration
     * 
     * @param getParameter
     *            url
     */
    @Background
    public void callUserRegistration(final String getParameter) {
        sendRequestWithoutCache(false, USER_REGISTRATION + getParameter, null, UserRegistrationResult.class);
    }

    /**
     * Edit user password
     * 
     * @param getParameter
     *            url
     */
    @Background
    public void callUserEditPassword(final String getParameter) {
        sendRequestWithoutCache(false, USER_EDIT_PASSWORD + getParameter, null, EditPasswordResult.class);
    }

    /**
     * Edit user newsletter
     * 
     * @param getParameter
     *            url
     */
    @Background
    public void callUserEditNewsletter(final String getParameter) {
        sendRequestWithoutCache(false, USER_EDIT_NEWSLETTER + getParameter, null, EditNewsletterResult.class);
    }

    /**
     * Inform abuse
     * 
     * @param getParameter
     *            url
     */
    @Background
    public void callInfrom(final String getParameter) {
        // The same pattern as the other call methods: fixed prefix plus caller-built query string,
        // uncached GET.
        sendRequestWithoutCache(false, INFORM_ABUSE + getParameter, null, InformResult.class);
    }

    /* *******************************************************
     * NETWORK CALLS
     * ***********************************************************/

    /**
     * Send get request
     * 
     * @param url
     * @param classToParse
     */
    private <T extends AbstractDataModel> void sendGetRequest(final String url, final Class<T> classToParse) {
        // A null URL is only logged, so no WSError reaches subscribers for it.
        if (url == null) {
            LogObreRex.d("sendGetRequest url is null for : " + classToParse);
        } else {
            final HttpRequest request = HttpRequest.get(url);
            // A GET carries no form parameters, so null is passed for them.
            sendRequest(request, null, url, classToParse);
        }
    }

    /**
     * Send post request
     * 
     * @param url
     * @param param
     * @param classToParse
     */
    private <T extends AbstractDataModel> void sendPostRequest(final String url, final Map<String, Object> param,
            final Class<T> classToParse) {
        if (url == null) {
            LogObreRex.d("sendPostRequest url is null for : " + classToParse);
        } else {
            final HttpRequest request = HttpRequest.post(url);
            sendRequest(request, param, url, classToParse);
        }
    }

    /**
     * Send post or get request without using the cache
     * 
     * @param isPost
     * @param url
     * @param param
     * @param classToParse
     */
    private <T extends AbstractDataModel> void sendRequestWithoutCache(final boolean isPost, final String url, final Map<String, Object> param,
            final Class<T> classToParse) {

        // The log text names sendPostRequest even when isPost is false.
        if (url == null) {
            LogObreRex.d(("sendPostRequest url is null for : " + classToParse));
        } else {

            // The key is computed before the try block so the catch can still tag the error with
            // it.
            final String key = Constants.generateKeyFormUrl(url);

            try {
                HttpRequest request = null;
                if (isPost) {
                    request = HttpRequest.post(url);
                } else {
                    request = HttpRequest.get(url);
                }

                // A modification date of 0 is passed because no cached copy is consulted here.
                request = addHeadersIfPossible(request, 0L);

                if (param != null) {
                    // Form parameters must be written before code() is called, because reading the
                    // status is what sends the request.
                    request.form(param);
                }

                // The status is read before the body. Both trigger the exchange once and then
                // reuse its result.
                final int code = request.code();
                final String response = request.body();

                // dataReceived is not null and code is 200 :
                if (!StringUtils.isNullOrEmpty(response) && code == 200) {

                    // The parsed object is only keyed, not stamped with header times or saved, so
                    // sendRequest's cache never sees results from this path.
                    final T object = GSON.fromJson(response, classToParse);
                    ((AbstractDataModel) object).setKey(key);
                    // post to the bus
                    postToBus(object);

                } else {
                    // Any non-200 status or empty body is thrown into the catch below, so the
                    // server's error body is discarded here.
                    throw new RuntimeException("response is null or code is not 200 : " + code);
                }
            } catch (final Exception e) {

                // Every failure on this path, including a Gson parse error, posts a generic
                // WSError whose error code is -1.
                manageError("", -1, key);
            }
        }
    }

    /**
     * Send request to url AND store them if they are not already stored
     * 
     * @param request
     *            WS
     * @param url
     *            of WS call
     */
    private <T extends AbstractDataModel> void sendRequest(final HttpRequest request, final Map<String, Object> param,
            final String url, final Class<T> classToParse) {
        // This check repeats the callers' checks, so it only matters if sendRequest is called
        // directly.
        if (url == null) {
            LogObreRex.d("url is null for : " + classToParse);
        } else {

            // The key both identifies the stored object in internal memory and tags whatever is
            // posted, so subscribers can match replies to requests.
            final String key = Constants.generateKeyFormUrl(url);
            try {

                // Stays null if nothing is stored or the stored object cannot be read; both read
                // failures are ignored below.
                AbstractDataModel dataInCache = null;
                // look for the data in cache
                try {
                    // A stored object that is not an AbstractDataModel fails this cast, which the
                    // outer catch turns into a generic error.
                    dataInCache = (AbstractDataModel) FileUtils.loadObjectFromApplicationInternalMemory(mContext, key);
                } catch (final ClassNotFoundException e) {
                    // ignore
                } catch (final IOException e) {
                    // ignore
                }

                // When offline, any stored copy is posted regardless of its age. Without one, a
                // WSError with code -1 is posted.
                if (!NetworkManager.getInstance(mContext).isNetworkAvailable()) {
                    if (dataInCache != null) {
                        postToBus(dataInCache);
                    } else {
                        manageError("", -1, key);
                    }
                } else {

                    // we check for the last retrieve time
                    final long modifiedSince = dataInCache == null ? 0L : dataInCache.getLastModifiedHeader();

                    // add headers
                    final HttpRequest httpRequest = addHeadersIfPossible(request, modifiedSince);

                    // add param to request
                    if (param != null) {
                        // The If-Modified-Since date comes from the stored copy's
                        // getLastModifiedHeader, or 0 if nothing is stored. A 304 reply reposts
                        // the stored copy, and postToBus drops it if it is null.
                        httpRequest.form(param);
                    }

                    // process result
                    if (httpRequest.notModified()) {
                        // we have not modified the data, we use the one stored locally in cache
                        postToBus(dataInCache);
                    } else {
                        // we have new data, we process it
                        manageRequestReturn(key, httpRequest, classToParse);
                    }
                }
            } catch (final Exception e) {
                // When online, any exception, including a connection failure, posts a generic
                // error even if a stored copy exists. For example, a timeout with cached
                // HomeContent still yields a WSError with code -1.
                manageError("", -1, key);
            }
        }
    }

    /**
     * Add headers for Http request
     * 
     * @param request
     *            to add headers
     * @return http request with headers if possible
     */
    private HttpRequest addHeadersIfPossible(final HttpRequest request, final long modifiedSince) {

        // This content type is set on GET requests as well as POSTs.
        request.contentType("application/x-www-form-urlencoded");

        // ifModifiedSince returns the same request, so the caller keeps one chained HttpRequest.
        return request.ifModifiedSince(modifiedSince);
    }

    /**
     * Manage Response
     * 
     * @param url
     *            cache key of the request
     * @param response
     *            executed request of WS call
     */
    private <T extends AbstractDataModel> void manageRequestReturn(final String url, final HttpRequest response, final Class<T> classToParse) {

        // store header
        try {

            // Read from the response's Last-Modified header. It is stored on the object and later
            // sent back as If-Modified-Since by sendRequest.
            final long lastModifiedSince = response.lastModified();
            final long expireTime = response.lastModified();

            // A non-200 status or empty body sends the raw body and the real status to
            // manageError, so a JSON error from the server can be parsed there.
            final int code = response.code();

            final String dataReceived = response.body();

            // dataReceived is not null and code is 200 :
            if (!StringUtils.isNullOrEmpty(dataReceived) && code == 200) {

                // Malformed JSON throws here. A null result fails inside saveAndPostObject. Both
                // land in the catch as a generic error with code -1.
                final T object = GSON.fromJson(dataReceived, classToParse);

                saveAndPostObject(url, object, lastModifiedSince, expireTime);
            } else {
                // dataReceived is null or empty, or code is not 200 :
                manageError(dataReceived, code, url);
            }
        } catch (final Exception e) {
            // Exceptions include failures while reading the status or body, not only parsing
            // errors.
            manageError("", -1, url);
        }
    }

    /**
     * Stamps the header times and key before saving, so the stored copy carries the date
     * sendRequest later sends as If-Modified-Since.
     */
    private void saveAndPostObject(final String url, final AbstractDataModel object, final long lastModifiedSince, final long expireTime) {
        object.setLastHeader(lastModifiedSince);
        object.setExpireTime(expireTime);
        object.setKey(url);

        // save in cache
        try {
            // A failed save is only logged, and the object is still posted below. The next request
            // then simply finds no stored copy.
            FileUtils.saveObjectInApplicationInternalMemory(mContext, url, object);
        } catch (final IOException e) {
            LogObreRex.e("saveAndPostObject IOException : " + e);
        }

        // post to the bus
        postToBus(object);
    }

    /**
     * Manage error when timeout/exception/ miss data or code != 200
     * 
     * @param receivedData
     *            when error is made
     * @param code
     *            http response
     * @param key
     *            associated to request
     */
    private <T extends AbstractDataModel> void manageError(final String receivedData, final int code, final String key) {

        // Callers pass an empty string when there is no server body. In that case, or when parsing
        // throws or yields nothing, the fallback error carrying the global error message is used.
        WSError error;
        try {
            error = GSON.fromJson(receivedData, WSError.class);
        } catch (final Exception e) {
            error = new WSError(code, mContext.getString(R.string.global_error));
        }

        if (error == null) {
            error = new WSError(code, mContext.getString(R.string.global_error));
        }

        // Only a parsed error can still hold -1 here, because the fallback is built with the
        // call's code. For example, a server body with error_code -1 and HTTP 500 is posted with
        // 500.
        if (error.getError_code() == -1) {
            error.setError_code(code);
        }

        // Tagged with the request key, so a subscriber can tell which call failed.
        error.setKey(key);

        // post to the bus
        postToBus(error);

    }

    /* ****************************************************
     * Communication with the bus
     ****************************************************/

    /* post and listen */

    @UiThread
    public void postToBus(final Object object) {
        // Annotated @UiThread, so posts from the background methods are handed to the main thread
        // and subscribers run there. Null objects are logged and dropped.
        if (object == null) {
            LogObreRex.d("postToBus object to post is null ");
        } else {
            LogObreRex.d("postToBus : " + object.getClass());
            BUS.post(object);
        }
    }

    /**
     * BUS is static, so all registrations share one bus. An IllegalStateException during
     * registration is logged and not rethrown.
     */
    public void registerToBus(final Object object) {
        if (object == null) {
            LogObreRex.d("registerToBus object to post is null ");
        } else {
            try {
                BUS.register(object);
            } catch (final IllegalStateException e) {
                LogObreRex.d("registerToBus IllegalStateException ", e);
            }
        }

    }

    /**
     * Listeners should unregister when they go away. An IllegalStateException here is logged and
     * not rethrown.
     */
    public void unRegisterToBus(final Object object) {
        if (object == null) {
            LogObreRex.d("unRegisterToBus object to post is null ");
        } else {
            try {
                BUS.unregister(object);
            } catch (final IllegalStateException e) {
                LogObreRex.d("unRegisterToBus IllegalStateException ", e);
            }
        }
    }
}
