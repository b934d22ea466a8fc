/*
 * Supplies the HTTP connections that HttpRequest opens through its ConnectionFactory hook. Every
 * connection goes through one shared OkHttp client, whose connect and read timeouts are both
 * Constants.CONNECTION_TIME_OUT milliseconds.
 */
package fr.tf1.wat.network;

import com.github.kevinsawicki.http.HttpRequest;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import fr.tf1.wat.utils.Constants;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * Opens HttpRequest's connections with OkHttp
 */
public class OkConnectionFactory implements HttpRequest.ConnectionFactory {

    /**
     * One client serves every connection, so the timeouts set once in the constructor apply to all
     * of them.
     */
    private final OkHttpClient client = new OkHttpClient();

    public OkConnectionFactory() {
        client.setConnectTimeout(Constants.CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
        client.setReadTimeout(Constants.CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
    }

    @Override
    public HttpURLConnection create(URL url) {
        return new OkUrlFactory(client).open(url);
    }

    @Override
    public HttpURLConnection create(URL url, Proxy proxy) {
        // OkUrlFactory.open(URL, Proxy) is not public: a copy of the client carries the proxy
        OkHttpClient proxied = client.clone();
        // The proxy is set on the copy only, so later direct connections through the shared client
        // stay unproxied.
        proxied.setProxy(proxy);
        return new OkUrlFactory(proxied).open(url);
    }
}
