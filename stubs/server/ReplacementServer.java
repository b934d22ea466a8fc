/*
 * Stand-in for every remote server the app and its player call, none of which can be reached here:
 * the app's web services (home index, themes, channels, search, playlists, accounts and
 * subscriptions), the player's media, delivery, server-time and geo services, the ad server (ad URLs
 * and VAST), the live "connect" API (timeslots, on-air programmes, second stream), the match feed,
 * the tracking and statistics beacons, and the pictures. It works on the data set in
 * stubs/server/data, keeps what changes (users, sessions, subscriptions, reports, beacons) in memory,
 * and listens on loopback only as an HTTP proxy, so the code keeps its own URLs: a client started
 * with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT reaches it, and it answers by host and path.
 *
 * Start: java [-Dclock=INSTANT] stubs/server/ReplacementServer.java PORT [DATA_DIR]   (port 0 takes a
 * free one; the first line printed names the port). GET /records, sent to it directly, lists what
 * was recorded.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME;

public class ReplacementServer {

    static final String APP = "http://www.wat.tv/v4/appmobile/";
    static final String IMG = "http://www.wat.tv/images/";
    static final String SLOTS = "/2.0/timeslots";
    static final int PAGE = 8;
    static final Map<String, String> DELIVERY_KEYS = Map.of("sdk/Iphone/1.0", "IPHONE_KEY_PLACEHOLDER", "sdk/Ipad/1.0", "IPAD_KEY_PLACEHOLDER",
            "sdk/Androtab/1.0", "ANDROID_TABLET_KEY_PLACEHOLDER", "sdk/Androsph/1.0", "ANDROID_PHONE_KEY_PLACEHOLDER");

    record Reply(int status, String type, byte[] body, String location) {
    }

    final Path dir;
    final List<Map<String, String>> themes, channels, videos, playlists, users, ads, programs, match, geo, lives;
    final Map<String, String[]> sessions = new HashMap<>();
    final Map<String, Integer> adTurns = new HashMap<>();
    final List<String> records = new ArrayList<>();
    /** Epoch second of the last account request: the app's cached lists are "not modified" since then. */
    long changed = now();

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ReplacementServer server = new ReplacementServer(Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("ReplacementServer listening on 127.0.0.1:" + http.getAddress().getPort());
    }

    ReplacementServer(Path dir) throws IOException {
        this.dir = dir;
        themes = table("themes");
        channels = table("channels");
        videos = table("videos");
        playlists = table("playlists");
        users = table("users");
        ads = table("ads");
        programs = table("programs");
        match = table("match");
        geo = table("geo");
        lives = table("lives");
        // a playlist sorts by its videos: newest date, summed views and duration
        for (Map<String, String> p : playlists) {
            List<Map<String, String>> vs = playlistVideos(p);
            p.put("date", vs.stream().map(v -> v.getOrDefault("date", "")).max(String::compareTo).orElse(""));
            p.put("views", String.valueOf(vs.stream().mapToLong(v -> num(v, "views")).sum()));
            p.put("duration", String.valueOf(vs.stream().mapToLong(v -> num(v, "duration")).sum()));
        }
        for (Map<String, String> c : channels) {
            c.put("views", String.valueOf(videosOf(c).stream().mapToLong(v -> num(v, "views")).sum()));
        }
    }

    List<Map<String, String>> table(String name) throws IOException {
        List<String> lines = Files.readAllLines(dir.resolve(name + ".tsv"), UTF_8);
        String[] head = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) {
                row.put(head[i], i < cells.length ? cells[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- transport

    void handle(HttpExchange ex) throws IOException {
        Reply r;
        URI uri = ex.getRequestURI();
        try {
            String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> q = params(uri.getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(params(body));
            }
            synchronized (this) {
                r = route(host, decode(uri.getRawPath()), q, ex.getRequestMethod(), body, ex.getRemoteAddress().getAddress().getHostAddress());
            }
        } catch (RuntimeException e) {
            r = text(500, "text/plain", e.toString());
        }
        if (uri.toString().startsWith(APP + "user/")) {
            changed = now();
        } else if (uri.toString().startsWith(APP) && r.status() == 200) {
            String since = ex.getRequestHeaders().getFirst("If-Modified-Since");
            if (since != null && ZonedDateTime.parse(since, RFC_1123_DATE_TIME).toEpochSecond() >= changed) {
                r = status(304);
            }
            ex.getResponseHeaders().set("Last-Modified", RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(changed).atZone(ZoneOffset.UTC)));
        }
        System.out.println(ex.getRequestMethod() + " " + uri + " -> " + r.status());
        ex.getResponseHeaders().set("Content-Type", r.type());
        if (r.location() != null) {
            ex.getResponseHeaders().set("Location", r.location());
        }
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        ex.getResponseBody().write(r.body());
        ex.close();
    }

    Reply route(String host, String path, Map<String, String> q, String method, String body, String ip) {
        String[] p = path.substring(1).split("/");
        switch (host) {
        case "":
            return path.equals("/records") ? text(200, "text/plain", String.join("\n", records) + "\n") : status(404);
        case "www.wat.tv":
            if (path.startsWith("/v4/appmobile/")) {
                return app(Arrays.copyOfRange(p, 2, p.length), q, path.substring(14));
            } else if (path.startsWith("/images/") && p.length == 2) {
                return image(p[1]);
            } else if (path.startsWith("/abuse/copyright/") && p.length == 3) {
                return copyright(p[2], method, q);
            } else if (path.matches("/[a-z-]+") && Files.exists(dir.resolve("pages" + path + ".html"))) {
                return text(200, "text/html; charset=utf-8", read("pages" + path + ".html"));
            }
            break;
        case "player.media.example":
            return path.equals("/jsmedia/live") ? json(media(q.get("mediaId"))) : status(404);
        case "api.media.example":
            return path.equals("/services/Delivery") ? json(delivery(q)) : status(404);
        case "www.adserver.example":
            if (path.equals("/interface/urlpub/live")) {
                Map<String, Object> urls = adUrls(q.get("mediaId"));
                urls.putAll(estat(q.get("mediaId")));
                return json(obj("urlspub", urls));
            } else if (p.length == 2 && p[0].equals("vast")) {
                return text(200, "application/xml; charset=utf-8", vast(p[1], q.get("mediaId")));
            }
            break;
        case "www.server-time.example":
            return path.equals("/servertime") ? text(200, "text/plain", now() + "|" + iso(now())) : status(404);
        case "geo.example":
            // The country comes only from the geo table, matched on the exact client address, with
            // NO_COUNTRY for any other address, whereas a geolocation service answers for any
            // address.
            String country = geo.stream().filter(g -> g.get("ip").equals(ip)).map(g -> g.get("country")).findFirst().orElse("NO_COUNTRY");
            return path.equals("/restrictions.xml") ? text(200, "application/xml", "<restrictions><clientIP>" + ip + "</clientIP><pays>" + country + "</pays></restrictions>") : status(404);
        case "web.connect.api.broadcaster.example":
        case "web.connect.preapi.broadcaster.example":
            return connect("http://" + host, p, q);
        case "web.connect.api.example":
        case "web.connect.preapi.example":
            if (path.equals("/2.0/programs") && q.containsKey("onAir")) {
                long slot = slotAt(now());
                return json(obj("_links", obj("self", obj("href", "http://" + host + path + "?onAir", "refreshAfter", refreshAfter(slot))),
                        "programs", List.of(program(slot))));
            }
            break;
        case "player.example": // the multicam pictures, /images/visa/multicam_NAME.jpg (PNG bytes: decoders go by content)
            return path.matches("/images/visa/\\w+\\.jpg") ? image(p[2].replace('_', '-').replace(".jpg", ".png")) : status(404);
        case "live.example":
            return path.equals("/cdm-player/json/live.json") ? json(match()) : status(404);
        case "ads.example":
        case "openad.broadcaster.example":
        case "tracker-logs.example":
            record("beacon " + method + " http://" + host + path + (q.isEmpty() ? "" : "?" + q.entrySet().stream().map(Object::toString).collect(Collectors.joining("&")))
                    + (body.isEmpty() ? "" : " " + body));
            Map<String, String> ad = p[0].equals("click") && p.length == 2 ? row(ads, "id", p[1]) : null;
            return ad != null ? new Reply(302, "text/plain", new byte[0], ad.get("click")) : status(200);
        default:
            break;
        }
        return status(404);
    }

    // ---------------------------------------------------------------- app web services

    Reply app(String[] p, Map<String, String> q, String path) {
        String url = APP + path;
        String arg = p.length > 1 ? p[1] : "";
        switch (p.length == 0 ? "" : p[0]) {
        case "index":
            return json(index());
        case "theme":
            Map<String, String> theme = row(themes, "id", arg);
            if (theme == null) {
                return status(404);
            }
            // theme 0 (the home page) holds every item
            List<Map<String, String>> items = new ArrayList<>(videos);
            items.addAll(playlists);
            items.removeIf(i -> !arg.equals("0") && !i.get("theme").equals(arg));
            items.sort(order(q.get("sort"), null));
            return json(paged(items, q, url, "contents", this::themeContent));
        case "popular":
            return json(obj("channels", top(channels, c -> num(c, "views"), c -> obj("title", c.get("name"), "vignette", icon(c), "link", channelLink(c)))));
        case "channels":
            List<Map<String, String>> list = new ArrayList<>(channels);
            list.removeIf(c -> arg.equals("recommended") && !c.get("recommended").equals("1"));
            return arg.matches("recommended|mostfollowed") ? json(obj("channels", top(list, this::subscribers, this::channelSummary))) : status(404);
        case "channel":
            Map<String, String> channel = row(channels, "id", arg);
            return channel == null ? status(404) : json(obj("results", channelPage(channel, p.length > 2, q, url)));
        case "playlist":
            Map<String, String> playlist = row(playlists, "id", arg);
            return playlist == null ? status(404) : json(playerList(playlist.get("title"), playlistVideos(playlist)));
        case "related":
            Map<String, String> video = video(arg);
            if (video == null) {
                return status(404);
            }
            List<Map<String, String>> related = new ArrayList<>(videos);
            related.remove(video);
            related.removeIf(v -> !v.get("channel").equals(video.get("channel")) && !v.get("theme").equals(video.get("theme")));
            related.sort(Comparator.comparing((Map<String, String> v) -> !v.get("channel").equals(video.get("channel"))));
            related.add(0, video);
            return json(playerList(video.get("title"), related));
        case "tops":
            String count = arg.equals("wat") ? "views" : arg;
            Map<String, String> titles = Map.of("wat", "Top WAT", "facebook", "Top Facebook", "twitter", "Top Twitter");
            return titles.containsKey(arg) ? json(playerList(titles.get(arg), top(videos, v -> num(v, count), v -> v))) : status(404);
        case "search":
            String[] words = fold(q.getOrDefault("q", "")).split("\\s+");
            boolean channelSearch = "channel".equals(q.get("type"));
            List<Map<String, String>> found = new ArrayList<>(channelSearch ? channels : videos);
            found.removeIf(i -> words[0].isEmpty() || Arrays.stream(words).anyMatch(w -> score(i, w) == 0));
            found.sort(order(q.getOrDefault("sort", "relevance"), words));
            return json(paged(found, q, url, "results", channelSearch ? this::channelSummary : this::searchResult));
        case "user":
            return user(arg, p.length > 2 ? p[2] : "", q, url);
        default:
            return status(404);
        }
    }

    Map<String, Object> index() {
        return obj("themes", themes.stream().map(t -> obj("name", t.get("name"), "color", t.get("color"), "link", APP + "theme/" + t.get("id"))).collect(Collectors.toList()),
                "searchAPI", obj("url", APP + "search", "searchContentParameter", "q"),
                "userAPI", obj("authentication", APP + "user/login", "registration", APP + "user/register", "forgetPassword", APP + "user/forgetpassword",
                        "changePassword", APP + "user/password", "subscriptionsChannels", APP + "user/channels", "subscriptionsVideos", APP + "user/videos",
                        "subscribeToChannel", APP + "user/subscribe", "unsubscribeFromChannel", APP + "user/unsubscribe", "newsletter", APP + "user/newsletter",
                        "alertPlayer", APP + "user/alert", "isSubscribeNewsletter", APP + "user/isnewsletter"),
                "channelAPI", obj("recommendation", APP + "channels/recommended", "mostFollowed", APP + "channels/mostfollowed", "popular", APP + "popular"),
                "topsAPI", obj("wat", APP + "tops/wat", "facebook", APP + "tops/facebook", "twitter", APP + "tops/twitter"),
                "staticPages", obj("cgu", "http://www.wat.tv/cgu", "mentionsLegales", "http://www.wat.tv/mentions-legales"));
    }

    Map<String, Object> channelPage(Map<String, String> c, boolean playlistTab, Map<String, String> q, String url) {
        String sort = q.getOrDefault("sort", "created");
        List<Map<String, String>> items = new ArrayList<>(playlistTab ? playlists : videos);
        items.removeIf(i -> !i.get("channel").equals(c.get("id")));
        items.sort(order(sort, null));
        Map<String, Object> page = obj("channelName", c.get("name"), "channelplaylist", channelLink(c) + "/playlists", "sortBy", sort, "icon", icon(c),
                "imageBackground", IMG + "channel-" + c.get("id") + "-large.png", "author", c.get("author"), "numberVideos", videosOf(c).size(),
                "numberSubscribers", subscribers(c), "page", q.getOrDefault("page", "1"));
        if (!playlistTab) {
            page.put("channelId", Integer.valueOf(c.get("id")));
            page.put("legalInformation", c.get("legal"));
        }
        String base = APP + "channel/" + c.get("id") + (playlistTab ? "/playlists" : "") + "?sort=";
        page.putAll(obj("sortByView", base + "view", "sortByDate", base + "created", "sortByDuration", base + "duration"));
        page.putAll(paged(items, q, url, "contents", i -> playlistTab
                ? obj("title", i.get("title"), "totalVideos", playlistVideos(i).size(), "pictures", pictures("playlist-" + i.get("id")), "link", APP + "playlist/" + i.get("id"))
                : obj("title", i.get("title"), "duration", num(i, "duration"), "pictures", pictures("video-" + i.get("id")), "link", APP + "related/" + i.get("id"))));
        return page;
    }

    Object themeContent(Map<String, String> i) {
        boolean album = i.containsKey("videos");
        Map<String, String> c = row(channels, "id", i.get("channel"));
        return obj("type", album ? "album" : "video", "title", i.get("title"), "duree", num(i, "duration"),
                "pictures", pictures((album ? "playlist-" : "video-") + i.get("id")), "channelIcon", icon(c), "channelName", c.get("name"),
                "themeContentId", Long.valueOf(i.get("id")), "link", APP + (album ? "playlist/" : "related/") + i.get("id"));
    }

    Object searchResult(Map<String, String> v) {
        Map<String, String> c = row(channels, "id", v.get("channel"));
        return obj("title", v.get("title"), "duration", num(v, "duration"), "preview_url", IMG + "video-" + v.get("id") + "-normal.png", "author", c.get("name"),
                "link", APP + "related/" + v.get("id"), "url", permalink(v), "icon", icon(c));
    }

    Map<String, Object> channelSummary(Map<String, String> c) {
        return obj("id", Integer.valueOf(c.get("id")), "title", c.get("name"), "totalVideos", videosOf(c).size(), "totalSubscribers", subscribers(c),
                "vignette", icon(c), "link", channelLink(c));
    }

    Map<String, Object> playerList(String title, List<Map<String, String>> list) {
        return obj("results", obj("pageTitle", title, "content", list.stream().map(v -> obj("playerListContentId", v.get("id"), "title", v.get("title"),
                "duration", num(v, "duration"), "pictures", pictures("video-" + v.get("id")))).collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- accounts

    Reply user(String op, String arg, Map<String, String> q, String url) {
        Map<String, String> u = sessionUser(q);
        boolean needsSession = op.matches("channels|videos|subscribe|unsubscribe|isnewsletter");
        if (needsSession && u == null) {
            return status(403);
        }
        switch (op) {
        case "login":
            Map<String, String> found = account(q.get("username"));
            if (found == null || !found.get("password").equals(q.get("password"))) {
                return json(result(false, "Identifiant ou mot de passe incorrect."));
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            long ts = now();
            sessions.put(token, new String[] {found.get("login"), String.valueOf(ts)});
            return json(obj("success", 1, "login", found.get("login"), "token", token, "ts", ts, "avatar", IMG + "user-" + found.get("login") + "-avatar.png",
                    "message", "Bienvenue " + found.get("login") + " !"));
        case "register":
            String login = q.getOrDefault("login", ""), email = q.getOrDefault("email", ""), password = q.getOrDefault("password", "");
            String refusal = login.isEmpty() || !email.contains("@") ? "Pseudo et adresse e-mail sont obligatoires."
                    : account(login) != null || account(email) != null ? "Ce pseudo ou cette adresse e-mail est déjà utilisé."
                    : password.length() < 6 ? "Le mot de passe doit faire au moins 6 caractères."
                    : !password.equals(q.get("confirmPassword")) ? "Les mots de passe ne correspondent pas." : null;
            if (refusal == null) {
                users.add(new LinkedHashMap<>(Map.of("login", login, "email", email, "password", password, "newsletter", "1".equals(q.get("newsletter")) ? "1" : "0",
                        "channels", "", "seen", "")));
            }
            return json(result(refusal == null, refusal != null ? refusal : "Votre compte a été créé, vous pouvez vous connecter."));
        case "forgetpassword":
            Map<String, String> forgot = account(q.containsKey("login") ? q.get("login") : q.get("email"));
            if (forgot != null) {
                // The reset mail is never sent, only recorded where GET /records shows it, while
                // the account service imitated here mails the reset link.
                record("mail to " + forgot.get("email") + ": password reset http://www.wat.tv/reset/" + UUID.randomUUID());
            }
            return json(result(forgot != null, forgot != null ? "Un e-mail vous a été envoyé à " + forgot.get("email") + "." : "Aucun compte ne correspond."));
        case "password":
            String refused = u == null ? "Votre session a expiré." : !u.get("password").equals(q.get("oldPassword")) ? "L'ancien mot de passe est incorrect."
                    : q.getOrDefault("newPassword", "").length() < 6 ? "Le mot de passe doit faire au moins 6 caractères."
                    : !q.get("newPassword").equals(q.get("confirmNewPassword")) ? "Les mots de passe ne correspondent pas." : null;
            if (refused == null) {
                u.put("password", q.get("newPassword"));
            }
            return json(result(refused == null, refused != null ? refused : "Votre mot de passe a été modifié."));
        case "newsletter":
            if (u != null) {
                u.put("newsletter", "1".equals(q.get("newsletter")) ? "1" : "0");
            }
            return json(result(u != null, u != null ? "Vos préférences ont été enregistrées." : "Votre session a expiré."));
        case "isnewsletter":
            return json(obj("isSubscribe", u.get("newsletter").equals("1")));
        case "alert":
            boolean known = video(q.getOrDefault("entryId", "")) != null && q.getOrDefault("alertType", "").matches("[1-4]");
            if (known) {
                record("abuse video " + q.get("entryId") + " type " + q.get("alertType"));
            }
            return json(result(known, known ? "Merci, votre signalement a été transmis." : "Signalement impossible pour cette vidéo."));
        case "channels":
            List<Map<String, String>> mine = new ArrayList<>(channels);
            mine.removeIf(c -> !subscriptions(u).contains(c.get("id")));
            Map<String, Object> page = paged(mine, q, url, "channels", c -> {
                Map<String, Object> s = channelSummary(c);
                s.put("notificationVideosChannel", unseen(u, c));
                return s;
            });
            page.put("notificationVideos", mine.stream().mapToInt(c -> unseen(u, c)).sum());
            return json(page);
        case "videos":
            List<Map<String, String>> feed = new ArrayList<>(videos);
            feed.removeIf(v -> !subscriptions(u).contains(v.get("channel")));
            feed.sort(order("created", null));
            Map<String, Object> videosPage = paged(feed, q, url, "videos", v -> obj("title", v.get("title"), "duration", num(v, "duration"),
                    "author", row(channels, "id", v.get("channel")).get("name"), "pictures", pictures("video-" + v.get("id")),
                    "channelVignette", IMG + "channel-" + v.get("channel") + "-icon.png", "link", APP + "related/" + v.get("id")));
            videosPage.put("subscriptionChannels", APP + "user/channels");
            u.put("seen", LocalDate.now(ZoneOffset.UTC).toString());
            return json(videosPage);
        case "subscribe":
        case "unsubscribe":
            Set<String> subs = subscriptions(u);
            List<String> ids = Arrays.asList(arg.split(","));
            if (ids.stream().anyMatch(id -> row(channels, "id", id) == null)) {
                return status(404);
            }
            if (op.equals("subscribe")) {
                subs.addAll(ids);
            } else {
                subs.removeAll(ids);
            }
            u.put("channels", String.join(",", subs));
            return json(result(true, op.equals("subscribe") ? "Abonnement enregistré." : "Désabonnement enregistré."));
        default:
            return status(404);
        }
    }

    Map<String, String> sessionUser(Map<String, String> q) {
        String[] s = sessions.get(q.getOrDefault("token", ""));
        boolean valid = s != null && s[0].equals(q.get("login")) && s[1].equals(q.get("ts")) && Long.parseLong(s[1]) + 86400 > now();
        return valid ? row(users, "login", s[0]) : null;
    }

    Map<String, String> account(String name) {
        return users.stream().filter(u -> u.get("login").equals(name) || u.get("email").equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    Set<String> subscriptions(Map<String, String> u) {
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(u.get("channels").split(",")));
        ids.remove("");
        return ids;
    }

    int unseen(Map<String, String> u, Map<String, String> c) {
        return (int) videosOf(c).stream().filter(v -> v.get("date").compareTo(u.get("seen")) > 0).count();
    }

    static Map<String, Object> result(boolean success, String message) {
        return obj("success", success ? 1 : 0, "message", message);
    }

    Reply copyright(String id, String method, Map<String, String> q) {
        Map<String, String> v = video(id);
        if (v == null) {
            return status(404);
        }
        String body = "<p>Votre signalement a été enregistré.</p>";
        if (method.equals("POST")) {
            record("copyright video " + id + " from " + q.get("email") + ": " + q.get("message"));
        } else {
            body = "<form method=\"post\"><p>Vous estimez que la vidéo « " + v.get("title").replace("<", "&lt;") + " » porte atteinte à vos droits d'auteur :</p>"
                    + "<p><input name=\"email\" type=\"email\" placeholder=\"Votre e-mail\"></p><p><textarea name=\"message\"></textarea></p>"
                    + "<p><button type=\"submit\">Envoyer</button></p></form>";
        }
        return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html lang=\"fr\"><head><meta charset=\"utf-8\"><title>Droits d'auteur</title></head><body>" + body + "</body></html>");
    }

    // ---------------------------------------------------------------- player: media, delivery, ads

    Map<String, Object> media(String id) {
        Map<String, String> live = row(lives, "id", id);
        Map<String, String> v = live != null ? live : video(id == null ? "" : id);
        if (v == null) {
            return obj("media", obj("id", id, "error_code", "404", "error_desc", "Cette vidéo n'existe pas ou a été retirée."));
        }
        Map<String, String> c = live != null ? null : row(channels, "id", v.get("channel"));
        Map<String, String> t = live != null ? null : row(themes, "id", v.get("theme"));
        long duration = num(v, "duration");
        String preview = IMG + "video-" + id + "-large.png";
        Map<String, Object> m = obj("id", id, "title", v.get("title"), "partner", c == null ? "" : c.get("author"), "type", "video",
                "geolock", !v.getOrDefault("geo", "").isEmpty(), "geolockSyndicated", false, "alerting", false, "width", 640, "height", 360,
                "owner", c == null ? "" : c.get("name"), "meta", t == null ? "live" : t.get("name"), "visibleOnWAT", true, "url", permalink(v),
                "preview", preview, "news", false, "thematic", t == null ? obj() : obj(t.get("id"), obj("name", t.get("name"))),
                "chapters", List.of(obj("tc_start", id + "-0", "tc_end", id + "-" + duration, "title", v.get("title"), "description", v.get("description"),
                        "f4m", false, "preview", preview)),
                "files", List.of(obj("id", id, "duration", duration, "hasHD", false)));
        if (!v.getOrDefault("geo", "").isEmpty()) {
            m.put("geoList", Arrays.asList(v.get("geo").split(",")));
        }
        if (v.get("ads").contains("midroll")) {
            m.put("midroll", obj("max", 1, "first", Math.min(300, duration / 2), "frequency", 600, "url_jingle", "http://player.example/images/v2.5/pub/pub.mp4"));
        }
        List<Map<String, String>> related = new ArrayList<>(videos);
        related.removeIf(r -> r == v || t == null || !r.get("theme").equals(t.get("id")));
        return obj("media", m,
                "recov4", List.of(obj("name", "Vidéos liées", "media", related.stream().limit(6).map(r -> obj("id", r.get("id"), "title", r.get("title"),
                        "desc", r.get("description"), "permalink", permalink(r), "preview", IMG + "video-" + r.get("id") + "-normal.png")).collect(Collectors.toList()))),
                "configplayer", obj("_mediaTotalDuration", duration, "rsyndFB", false, "servertimeurl", List.of("http://www.server-time.example/servertime?[RAND]"),
                        "geolockurl", List.of("http://geo.example/restrictions.xml?[RAND]")),
                "urlspub", adUrls(id), "estat", estat(id),
                "trackers", obj("qosUrl", "http://tracker-logs.example/logs", "qosContext", "QOS_sdk", "events", obj("onInit", "sdk_init",
                        "onContentPlay", "sdk_content_play", "onContentEnd", "sdk_content_end", "onContentError", "sdk_content_error", "onQuit", "sdk_quit")));
    }

    Map<String, Object> delivery(Map<String, String> q) {
        String id = q.getOrDefault("mediaId", ""), appName = q.getOrDefault("appName", "");
        String[] auth = q.getOrDefault("authKey", "").split("/");
        String key = DELIVERY_KEYS.get(appName);
        if (key == null || auth.length != 2 || !md5(id + "-" + key + "-" + appName + "-" + key + "-" + auth[1]).equals(auth[0])) {
            return obj("code", "403", "message", "Clé d'authentification invalide.");
        }
        boolean live = "getLiveUrl".equals(q.get("method"));
        if (live ? row(lives, "id", id) == null : video(id) == null) {
            return obj("code", "404", "message", "Média introuvable.");
        }
        // a live's other streams (its cameras, its second stream) go by their number, "so"
        String url = live ? "http://www.media.example/live/" + id + (q.containsKey("so") ? "/" + q.get("so") : "") + "/index.m3u8" + (q.containsKey("tcin") ? "?tcin=" + q.get("tcin") + "&tcout=" + q.get("tcout") : "")
                : "http://www.media.example/get/" + id + ".mp4";
        return obj("code", "200", "message", URLEncoder.encode(url, UTF_8));
    }

    Map<String, Object> adUrls(String id) {
        Map<String, String> v = row(lives, "id", id) != null ? row(lives, "id", id) : video(id == null ? "" : id);
        Map<String, Object> urls = new LinkedHashMap<>();
        for (String slot : List.of("preroll", "midroll", "postroll", "overlay")) {
            boolean on = v != null && Arrays.asList(v.get("ads").split(",")).contains(slot);
            urls.put(slot, on ? List.of("http://www.adserver.example/vast/" + slot + "?mediaId=" + id + "&rand=[RAND]") : List.of());
        }
        return urls;
    }

    Map<String, Object> estat(String id) {
        Map<String, String> v = video(id == null ? "" : id);
        String channel = v == null ? "live" : row(channels, "id", v.get("channel")).get("name"), theme = v == null ? "live" : row(themes, "id", v.get("theme")).get("name");
        return obj("estatS1", "wat", "estatS2", theme, "estatS3", channel, "estatS4", String.valueOf(id), "estatS5", "android", "estatDomain", "wat.tv",
                "estatTitle", v == null ? String.valueOf(id) : v.get("title"), "estatGenre", theme, "oasTag", "wat/" + fold(theme).replace(' ', '_'));
    }

    /** One ad of the slot, the ads that fit taking turns; an empty VAST when none fits. */
    String vast(String slot, String mediaId) {
        List<Map<String, String>> fit = new ArrayList<>(ads);
        fit.removeIf(a -> !Arrays.asList(a.get("slots").split(",")).contains(slot));
        if (fit.isEmpty()) {
            return "<VAST version=\"2.0\"></VAST>";
        }
        Map<String, String> ad = fit.get((adTurns.merge(slot, 1, Integer::sum) - 1) % fit.size());
        String track = "http://ads.example/track/%s?ad=" + ad.get("id") + "&mediaId=" + mediaId + "&slot=" + slot;
        StringBuilder events = new StringBuilder();
        for (String e : List.of("start", "firstQuartile", "midpoint", "thirdQuartile", "complete")) {
            events.append("<Tracking event=\"").append(e).append("\"><![CDATA[").append(String.format(track, e)).append("]]></Tracking>");
        }
        long s = num(ad, "duration");
        return "<VAST version=\"2.0\"><Ad id=\"" + ad.get("id") + "\"><InLine><AdSystem version=\"1.0\">ReplacementServer</AdSystem><AdTitle>"
                + ad.get("title").replace("&", "&amp;").replace("<", "&lt;") + "</AdTitle><Impression><![CDATA[" + String.format(track, "impression") + "]]></Impression>"
                + "<Creatives><Creative><Linear><Duration>" + String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) + "</Duration><TrackingEvents>" + events
                + "</TrackingEvents><VideoClicks><ClickThrough><![CDATA[http://ads.example/click/" + ad.get("id") + "]]></ClickThrough></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\"><![CDATA[http://www.media-host.example/get/android5/"
                + ad.get("id") + ".mp4]]></MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    // ---------------------------------------------------------------- live: timeslots, programmes, second stream, match

    // The programme grid repeats every day (UTC). A timeslot id is the epoch day * 100 + the row of the grid.

    long slotStart(long id) {
        String[] hm = programs.get((int) (id % 100)).get("start").split(":");
        return id / 100 * 86400 + Long.parseLong(hm[0]) * 3600 + Long.parseLong(hm[1]) * 60;
    }

    long nextSlot(long id) {
        return id % 100 + 1 < programs.size() ? id + 1 : (id / 100 + 1) * 100;
    }

    long slotAt(long t) {
        long id = Math.floorDiv(t, 86400) * 100 - 100 + programs.size() - 1;
        while (slotStart(nextSlot(id)) <= t) {
            id = nextSlot(id);
        }
        return id;
    }

    int refreshAfter(long slot) {
        long left = slotStart(nextSlot(slot)) - now();
        return left > 0 && slotStart(slot) <= now() ? (int) Math.min(300, left) : 300;
    }

    Reply connect(String base, String[] p, Map<String, String> q) {
        if (p.length < 2 || !p[0].equals("2.0")) {
            return status(404);
        }
        long slot;
        if (p[1].equals("timeslots") && p.length == 2) {
            slot = slotAt(q.containsKey("timestamp") ? Long.parseLong(q.get("timestamp")) : now());
        } else if (p.length == 3 && p[2].matches("\\d+") && Long.parseLong(p[2]) % 100 < programs.size()) {
            slot = Long.parseLong(p[2]);
        } else {
            return status(404);
        }
        Map<String, String> prog = programs.get((int) (slot % 100));
        long start = slotStart(slot), end = slotStart(nextSlot(slot));
        if (p[1].equals("secondstream")) {
            long minute = Math.max(0, Math.min(now(), end - 1) - start) / 60;
            return !prog.get("secondStream").equals("1") ? status(404) : json(obj("_resource", obj("pictureUrl", IMG + "second-" + slot + "-" + minute + "-large.png"),
                    "_links", obj("self", obj("href", base + "/2.0/secondstream/" + slot, "refreshAfter", 60))));
        } else if (!p[1].equals("timeslots")) {
            return status(404);
        }
        long previous = slotAt(start - 1);
        Map<String, Object> links = obj("self", obj("href", base + SLOTS + "/" + slot, "refreshAfter", refreshAfter(slot)),
                "next", obj("href", base + SLOTS + "/" + nextSlot(slot)), "previous", obj("href", base + SLOTS + "/" + previous));
        if (prog.get("secondStream").equals("1")) {
            links.put("currentSecondStream", obj("href", base + "/2.0/secondstream/" + slot));
        }
        Map<String, Object> json = obj("_id", slot, "name", prog.get("name"), "startDate", iso(start), "endDate", iso(end), "startTimestamp", start,
                "endTimestamp", end, "pictureUrl", IMG + "program-" + prog.get("id") + "-large.png", "summary", prog.get("summary"), "_links", links);
        if ("program".equals(q.get("expand"))) {
            json.put("_embedded", obj("program", program(slot)));
        }
        return json(json);
    }

    Map<String, Object> program(long slot) {
        Map<String, String> p = programs.get((int) (slot % 100));
        long streams = p.get("streams").isEmpty() ? 1 : p.get("streams").split(",").length;
        // on air: a live operation that the player follows (the match, its cameras and timeline) is broadcast now
        boolean onAir = slot == slotAt(now()) && p.get("multicam").equals("1");
        return obj("_id", p.get("id"), "name", p.get("name"), "pictureUrl", IMG + "program-" + p.get("id") + "-large.png", "hasTweetTimeline", !p.get("hashtag").isEmpty(),
                "primaryHashtag", p.get("hashtag"), "secondStreamEnabled", p.get("secondStream").equals("1"), "startOver", p.get("startOver").equals("1"),
                "programTag", p.get("id"), "msoServiceId", 1, "instantReplayAvailable", p.get("startOver").equals("1"), "isOnAir", onAir,
                "liveMulticam", p.get("multicam").equals("1"), "liveStreams", streams, "onAirPictureUrl", IMG + "program-" + p.get("id") + "-normal.png");
    }

    /** Today's match: the programme with teams, kick-off 15 minutes into its slot; what has happened so far. */
    Map<String, Object> match() {
        long now = now();
        Map<String, String> p = programs.stream().filter(r -> !r.get("teams").isEmpty()).findFirst().orElseThrow();
        long kickOff = slotStart(Math.floorDiv(now, 86400) * 100 + programs.indexOf(p)) + 900;
        String[] teams = p.get("teams").split("\\|");
        List<Object> sections = new ArrayList<>();
        String[] parts = {"FirstHalf", "Interval", "SecondHalf", "Finished"};
        int[] at = {0, 45, 60, 105};
        for (int i = 0; i < parts.length && kickOff + at[i] * 60L <= now; i++) {
            sections.add(obj("date", iso(kickOff + at[i] * 60L), "type", parts[i]));
        }
        List<Object> events = new ArrayList<>();
        int[] score = new int[2];
        for (Map<String, String> e : match) {
            // Each event is placed by its minute alone, plus the 15-minute interval after the
            // 45th, with no stoppage time and no penalties, so the same fixed match replays every
            // day instead of following live play as a match feed does.
            long minute = num(e, "minute"), date = kickOff + (minute + (minute > 45 ? 15 : 0)) * 60;
            if (date > now) {
                continue;
            }
            if (e.get("type").equals("Goal")) {
                score[e.get("team").equals("A") ? 0 : 1]++;
            }
            events.add(obj("date", iso(date), "title", e.get("title"), "type", e.get("type"), "image", matchImage("match-" + minute),
                    "streams", e.get("stream").isEmpty() ? List.of() : List.of(obj("watID", e.get("stream"), "image", matchImage("stream-" + e.get("stream")),
                            "availability", iso(date + 120))),
                    "timeDisplay", minute + "'", "playerDisplay", e.get("player")));
        }
        return obj("refreshDelay", 30, "startTime", iso(kickOff), "endTime", iso(kickOff + 105 * 60), "serverTime", iso(now), "title", p.get("name"),
                "description", p.get("summary"), "live", kickOff <= now && now < kickOff + 105 * 60, "forceIsOnAir", false, "teamA", teams[0], "teamB", teams[1],
                "scoreA", String.valueOf(score[0]), "scoreB", String.valueOf(score[1]), "penaltyA", "", "penaltyB", "", "sections", sections, "events", events,
                "streams", Arrays.stream(p.get("streams").split(",")).map(ref -> obj("watID", ref, "image", matchImage("stream-" + ref),
                        "availability", "0001-01-01T00:00:00Z")).collect(Collectors.toList()));
    }

    static Map<String, Object> matchImage(String name) {
        return obj("smallURL", IMG + name + "-mobile.png", "mediumURL", IMG + name + "-normal.png", "largeURL", IMG + name + "-large.png");
    }

    // ---------------------------------------------------------------- pictures

    static Map<String, Object> pictures(String name) {
        Map<String, Object> p = new LinkedHashMap<>();
        for (String k : List.of("large", "largeWoBlur", "largeAllBlur", "LargeAllBlurx2", "largeWoBlurx2", "largex2", "normal", "normalx2", "mobile")) {
            p.put(k, IMG + name + "-" + k + ".png");
        }
        return p;
    }

    /** NAME-VARIANT.png: one solid shape, a colour of its own for each NAME; a disc for icons and avatars. */
    Reply image(String file) {
        // Any NAME gets a picture, even one with no item in the data, since it is drawn on request
        // from the file name alone; a picture server sends back stored pictures instead.
        int dash = file.lastIndexOf('-');
        if (dash < 1 || !file.endsWith(".png")) {
            return status(404);
        }
        String variant = file.substring(dash + 1, file.length() - 4).toLowerCase(Locale.ROOT);
        boolean disc = variant.equals("icon") || variant.equals("avatar");
        int w = disc ? 96 : variant.startsWith("large") ? 640 : variant.startsWith("mobile") ? 160 : 320, scale = variant.endsWith("x2") ? 2 : 1;
        BufferedImage img = new BufferedImage(w * scale, (disc ? w : w * 9 / 16) * scale, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((file.substring(0, dash).hashCode() & 0xffff) / 65536f, 0.6f, variant.contains("blur") ? 0.45f : 0.85f));
        if (disc) {
            g.fillOval(0, 0, img.getWidth(), img.getHeight());
        } else {
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray(), null);
    }

    // ---------------------------------------------------------------- helpers

    Map<String, String> video(String id) {
        return row(videos, "id", id);
    }

    List<Map<String, String>> videosOf(Map<String, String> c) {
        return videos.stream().filter(v -> v.get("channel").equals(c.get("id"))).collect(Collectors.toList());
    }

    List<Map<String, String>> playlistVideos(Map<String, String> p) {
        return Arrays.stream(p.get("videos").split(",")).map(id -> video(id) != null ? video(id) : row(lives, "id", id)).collect(Collectors.toList());
    }

    int subscribers(Map<String, String> c) {
        return Integer.parseInt(c.get("subscribers")) + (int) users.stream().filter(u -> subscriptions(u).contains(c.get("id"))).count();
    }

    static String icon(Map<String, String> c) {
        return IMG + "channel-" + c.get("id") + "-icon.png";
    }

    static String channelLink(Map<String, String> c) {
        return APP + "channel/" + c.get("id");
    }

    static String permalink(Map<String, String> v) {
        return "http://www.wat.tv/video/" + fold(v.get("title")).replaceAll("[^a-z0-9]+", "-") + "-" + v.get("id") + ".html";
    }

    /** The first ten, most first by the given count. */
    static <T> List<T> top(List<Map<String, String>> rows, Function<Map<String, String>, Number> count, Function<Map<String, String>, T> view) {
        return rows.stream().sorted(Comparator.comparing((Map<String, String> r) -> count.apply(r).longValue()).reversed()).limit(10).map(view)
                .collect(Collectors.toList());
    }

    /** The sort keys the app sends: created, view, duration (most first) and relevance (search words in title, description, channel). */
    Comparator<Map<String, String>> order(String sort, String[] words) {
        switch (sort == null ? "created" : sort) {
        case "view":
            return Comparator.comparing((Map<String, String> r) -> num(r, "views")).reversed();
        case "duration":
            return Comparator.comparing((Map<String, String> r) -> num(r, "duration")).reversed();
        case "relevance":
            return Comparator.comparing((Map<String, String> r) -> words == null ? 0 : Arrays.stream(words).mapToInt(w -> score(r, w)).sum()).reversed();
        default:
            return Comparator.comparing((Map<String, String> r) -> r.get("date") == null ? "" : r.get("date")).reversed();
        }
    }

    int score(Map<String, String> r, String word) {
        Map<String, String> c = r.containsKey("channel") ? row(channels, "id", r.get("channel")) : r;
        return (fold(r.getOrDefault("title", r.get("name"))).contains(word) ? 3 : 0) + (fold(r.getOrDefault("description", "")).contains(word) ? 1 : 0)
                + (fold(c.get("name") + " " + c.get("author")).contains(word) ? 2 : 0);
    }

    /** One page of the list under listKey, and the URL of the next page or null. */
    <T> Map<String, Object> paged(List<T> all, Map<String, String> q, String url, String listKey, Function<T, Object> view) {
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int from = Math.min(all.size(), (page - 1) * PAGE), to = Math.min(all.size(), from + PAGE);
        StringJoiner next = new StringJoiner("&", url + "?", "");
        q.forEach((k, v) -> {
            if (!k.matches("page|login|ts|token")) {
                next.add(URLEncoder.encode(k, UTF_8) + "=" + URLEncoder.encode(v, UTF_8));
            }
        });
        next.add("page=" + (page + 1));
        return obj(listKey, all.subList(from, to).stream().map(view).collect(Collectors.toList()), "nextPage", to < all.size() ? next.toString() : null);
    }

    static Map<String, String> row(List<Map<String, String>> rows, String key, String value) {
        return rows.stream().filter(r -> r.get(key).equals(value)).findFirst().orElse(null);
    }

    static long num(Map<String, String> r, String key) {
        String v = r.get(key);
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }

    static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Started with -Dclock=INSTANT (e.g. 2024-06-12T21:00:00Z), the server's clock starts at that instant and goes on from there. */
    static final long CLOCK = System.getProperty("clock") == null ? 0 : Instant.parse(System.getProperty("clock")).getEpochSecond() - Instant.now().getEpochSecond();

    static long now() {
        return Instant.now().getEpochSecond() + CLOCK;
    }

    static String iso(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).toString();
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void record(String line) {
        records.add(iso(now()) + " " + line);
        System.out.println("recorded: " + line);
    }

    String read(String name) {
        try {
            return Files.readString(dir.resolve(name), UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decode(String s) {
        return s == null ? "" : URLDecoder.decode(s.replace("+", "%2B"), UTF_8);
    }

    static Map<String, String> params(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return q;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String toJson(Object o) {
        if (o instanceof String s) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : s.toCharArray()) {
                b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return b.append('"').toString();
        } else if (o instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(toJson(k) + ":" + toJson(v)));
            return j.toString();
        } else if (o instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(toJson(v)));
            return j.toString();
        }
        return String.valueOf(o);
    }

    static Reply json(Object o) {
        return text(200, "application/json; charset=utf-8", toJson(o));
    }

    static Reply text(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(UTF_8), null);
    }

    static Reply status(int status) {
        return new Reply(status, "text/plain", new byte[0], null);
    }
}
