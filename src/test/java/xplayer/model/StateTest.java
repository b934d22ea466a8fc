/*
 * Drives the player State directly, without the controller. The tests check the order of content
 * it announces (preroll fetch, linear ads, media fetch, partial media, postroll, end), the return
 * from a midroll, the on-air mode built from three flags, and how a Media sets the player state.
 * Each Content announced through onContent is appended to contents, so a test can compare the
 * whole sequence. Fields assigned directly announce nothing; the set_ methods do.
 */
package xplayer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.root.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import xplayer.parser.vast.model.Delivery;
import xplayer.parser.vast.model.MediaFile;

public class StateTest {

    private final State state = new State();
    private final List<Content> contents = new ArrayList<Content>();

    public StateTest() {
        // Only the object argument is read; each announced Content is recorded in call order.
        state.onContent = new Function(1, 0) {
            @Override
            public Object __hx_invoke1_o(double d, Object content) {
                contents.add((Content) content);
                return null;
            }
        };
    }

    /**
     * A progressive video/mp4 file at the given URI; the remaining constructor arguments are null.
     */
    static MediaFile file(String uri) {
        return new MediaFile(uri, Delivery.Progressive, 16, 9, "video/mp4", null, null, null, null, null);
    }

    /** An ad break as the controller's onLinearAds sets it, one entry per ad with its files. */
    static DynamicObject adBreak(MediaFile[]... ads) {
        Object[] entries = new Object[ads.length];
        for (int i = 0; i < ads.length; i++) {
            // Each ad entry has no VAST ad object, its files in the given order and skippable
            // false; its duration of 15 s goes in the separate numeric-field arrays.
            entries[i] = new DynamicObject(new Array<String>(new String[] { "ad", "files", "skippable" }), new Array<Object>(new Object[] { null, new Array<MediaFile>(ads[i]), false }),
                    new Array<String>(new String[] { "duration" }), new Array<Object>(new Object[] { 15.0 }));
        }
        // The break lasts 15 s per ad, 30 for two. Its ad, format and position indexes all start
        // at 0, so the first file played is the first format of the first ad.
        return new DynamicObject(new Array<String>(new String[] { "ads", "duration" }), new Array<Object>(new Object[] { new Array<Object>(entries), 15.0 * ads.length }),
                new Array<String>(new String[] { "currentAdFormatIndex", "currentAdIndex", "currentAdStartPosition", "positionInCurrentAd" }),
                new Array<Object>(new Object[] { 0.0, 0.0, 0.0, 0.0 }));
    }

    @Test
    public void playsThePrerollThenTheMediaThenThePostroll() {
        MediaFile first = file("http://ads.example/a.mp4"), second = file("http://ads.example/a.webm"), other = file("http://ads.example/b.mp4");
        // With no content yet, the state starts the preroll by fetching its ads.
        state.requestNextContent();
        assertSame(AdvertisingMode.Preroll, state.advertisingMode);
        state.linearAds = adBreak(new MediaFile[] { first, second }, new MediaFile[] { other });
        // Once ads are set, the next content is the first ad at its first format.
        state.requestNextContent();
        assertSame(first, state.get_currentLinearAdFile());
        state.requestNextLinearAdFormat();
        assertSame(second, state.get_currentLinearAdFile());
        // The first ad has no third format, so the next format is the second ad's only one. Each
        // format change announces LinearAd again, three in all.
        state.requestNextLinearAdFormat();
        assertSame(other, state.get_currentLinearAdFile());
        // The last ad has no more formats, so the break ends and the media is fetched.
        state.requestNextContent();
        state.partialMedia = new Object();
        state.requestNextContent();
        state.requestNextContent();
        assertSame(AdvertisingMode.Postroll, state.advertisingMode);
        // No postroll ads are set, so the next content is Ended.
        state.requestNextContent();
        assertEquals(Arrays.asList(Content.AdFetch, Content.LinearAd, Content.LinearAd, Content.LinearAd, Content.MediaFetch,
                Content.PartialMedia, Content.AdFetch, Content.Ended), contents);
    }

    @Test
    public void aMidrollBreakGoesBackToTheFilePlaying() {
        // These direct assignments set the scene without announcing anything; set_content then
        // announces the ad fetch.
        state.content = Content.PartialMedia;
        state.partialMedia = new Object();
        state.advertisingMode = AdvertisingMode.Midroll;
        state.set_content(Content.AdFetch);
        state.linearAds = adBreak(new MediaFile[] { file("http://ads.example/m.mp4") });
        state.requestNextContent();
        state.requestNextContent();
        assertEquals(Arrays.asList(Content.AdFetch, Content.LinearAd, Content.PartialMedia), contents);
        // The break's ads are cleared once it is over.
        assertEquals(null, state.linearAds);
    }

    /**
     * The live is on air while a programme of the on-air list is, or while the match forces it;
     * on air, it is live while the current timeslot's programme is. Each change is told new mode
     * first, as the controller takes it.
     */
    @Test
    public void theOnAirModeFollowsTheOnAirProgrammeAndTheTimeslot() {
        final List<OnAirMode> changes = new ArrayList<OnAirMode>();
        // Each change reaches the callback as the new mode and then the old one, and both are
        // recorded in that order.
        state.onOnAirModeChanged = new Function(2, 0) {
            @Override
            public Object __hx_invoke2_o(double d1, Object mode, double d2, Object old) {
                changes.add((OnAirMode) mode);
                changes.add((OnAirMode) old);
                return null;
            }
        };
        // Live without any on-air programme is still NotOnAir; the mode does not change, so no
        // pair is recorded.
        state.set_isOnAirLive(true);
        assertSame(OnAirMode.NotOnAir, state.get_onAirMode());
        // Four changes follow: NotOnAir to OnAirLive, then to OnAir when no longer live, then to
        // NotOnAir without the programme, then to OnAir when forced (not OnAirLive, since
        // isOnAirLive is now false).
        state.set_hasOnAir(true);
        state.set_isOnAirLive(false);
        state.set_hasOnAir(false);
        state.set_isOnAirForced(true);
        assertEquals(Arrays.asList(OnAirMode.OnAirLive, OnAirMode.NotOnAir, OnAirMode.OnAir, OnAirMode.OnAirLive, OnAirMode.NotOnAir, OnAirMode.OnAir,
                OnAirMode.OnAir, OnAirMode.NotOnAir), changes);
    }

    @Test
    public void aMediaIsReadyWithItsDurationUnlessItCameWithAnError() {
        Media media = new Media();
        media.duration = 95.0;
        // A media without an error code makes the player Ready and gives the state its duration.
        state.set_media(media);
        assertSame(PlayerState.Ready, state.playerState);
        assertEquals(95.0, state.duration, 0.0);

        Media missing = new Media();
        missing.errorCode = "404";
        missing.errorDescription = "Cette vidéo n'existe pas ou a été retirée.";
        // An error code moves the player to Error, and the Ready before it is kept as
        // lastPlayerState.
        state.set_media(missing);
        assertSame(PlayerState.Error, state.playerState);
        assertSame(PlayerState.Ready, state.lastPlayerState);
        // The error's description is read by field name through the Haxe runtime.
        assertEquals("Cette vidéo n'existe pas ou a été retirée.", haxe.lang.Runtime.getField(state.error, "description", true));
    }
}
