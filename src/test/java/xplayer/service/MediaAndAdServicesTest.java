/*
 * Drives the media, ad and second-stream services against a ReplacementServerProcess and checks
 * what their callbacks deliver. The shared result array is filled by the three-argument onResult
 * callback. Each test uses await to run the main looper until the first slot of that array is set,
 * and onError turns any reported service failure into a test failure. The ad test reuses the media
 * it loaded, so it clears result[0] first. The second-stream test starts the server twice so that
 * the service's first request finds no server.
 */
package xplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.wat.playersdk.PlayerTest.await;

import fr.tf1.wat.ReplacementServerProcess;

import android.os.Looper;

import haxe.lang.Function;
import haxe.root.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xplayer.App;
import xplayer.model.Config;
import xplayer.model.Media;
import xplayer.model.Timeslot;
import xplayer.parser.vast.model.Ad;
import xplayer.parser.vast.model.Event;
import xplayer.parser.vast.model.Linear;

@RunWith(RobolectricTestRunner.class)
public class MediaAndAdServicesTest {

    private final Config config = App.createController().config;
    /**
     * Holds the arguments of the latest callback. A non-null first slot is what await waits for,
     * so it must be reset between two service calls.
     */
    private final Object[] result = new Object[3];

    /**
     * Only the Object half of each argument pair is stored; the double parameters are ignored.
     */
    private final Function onResult = new Function(3, 0) {
        @Override
        public Object __hx_invoke3_o(double d0, Object o0, double d1, Object o1, double d2, Object o2) {
            result[0] = o0;
            result[1] = o1;
            result[2] = o2;
            return null;
        }
    };

    private final Function onError = new Function(1, 0) {
        @Override
        public Object __hx_invoke1_o(double d, Object error) {
            // Turns any error the service reports into an AssertionError that carries that error.
            throw new AssertionError(error);
        }
    };

    /**
     * Requests a media by ref, passing -1 and false as the other arguments, then runs the main
     * looper until onResult fills result[0].
     */
    private Media media(String ref) throws InterruptedException {
        new MediaService(config).getMediaFromRef(ref, -1, false, onResult, onError);
        await(() -> result[0] != null);
        return (Media) result[0];
    }

    @Test
    public void aShortRefIsTheIdInBase36() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            // Read in base 36, p=25, x=33 and f=15 give 25·46656 + 25·1296 + 33·36 + 15 = 1200003.
            Media media = media("ppxf");
            assertEquals("1200003", media.id);
            assertEquals("Répétition : la batterie en gros plan", media.title);
        }
    }

    @Test
    public void theVastOfAPrerollBecomesItsAds() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            Media media = media("1200001");
            // Clearing the slot filled by the media call makes the next await wait for the ad
            // reply instead of passing at once.
            result[0] = null;
            new AdService(config).fetchPrerollAds(media, onResult, onError);
            await(() -> result[0] != null);
            // The ads come as the second callback argument.
            Array<Ad> ads = (Array<Ad>) result[1];
            assertEquals(1, ads.length);
            Linear linear = ads.__get(0).linearAds.__get(0);
            assertEquals(15, linear.duration);
            assertEquals("http://www.media-host.example/get/android5/ad1.mp4", linear.mediaFiles.__get(0).uri);
            assertEquals("http://ads.example/click/ad1", linear.clickThrough);
            assertEquals(Event.Start, linear.trackingEvents.__get(0).event);
            assertEquals("http://ads.example/track/start?ad=ad1&mediaId=1200001&slot=preroll", linear.trackingEvents.__get(0).uri);
        }
    }

    /**
     * The second stream's first request fails, as no server answers yet: polling still begins,
     * and the next request, once the server is there, brings the picture.
     */
    @Test
    public void aSecondStreamWhoseFirstRequestFailsIsAskedAgain() throws Exception {
        // Both server starts are given this same clock value: 18:30 UTC on the previous day.
        String clock = LocalDate.now(ZoneOffset.UTC).minusDays(1) + "T18:30:00Z";
        String url;
        try (ReplacementServerProcess server = ReplacementServerProcess.start(clock)) {
            // Reads the second stream's href from the Timeslot response. The try block then closes
            // this server before the service starts.
            Matcher link = Pattern.compile("\"currentSecondStream\":\\{\"href\":\"([^\"]+)\"").matcher(ReplacementServerProcess.get(Timeslot.BASE_URL));
            assertTrue(link.find());
            url = link.group(1);
        }
        SecondStreamService service = new SecondStreamService();
        service.onPictureUrlUpdate = new Function(1, 0) {
            @Override
            public Object __hx_invoke1_o(double d, Object pictureUrl) {
                result[0] = pictureUrl;
                return null;
            }
        };
        service.start(url);
        // With no server answering, the first request fails. The service must still create its
        // timer, which shows that polling has begun.
        await(() -> service.timer != null);
        try (ReplacementServerProcess server = ReplacementServerProcess.start(clock)) {
            // Advancing the main looper by one refresh period lets the timer send its next
            // request, this time to the new server.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SecondStreamService.DEFAULT_REFRESH_TIME));
            await(() -> result[0] != null);
            // The expected URL embeds the last path segment of the href; for example, an href
            // ending in /abc gives second-abc-30-large.png.
            assertEquals("http://www.wat.tv/images/second-" + url.substring(url.lastIndexOf('/') + 1) + "-30-large.png", result[0]);
            service.stop();
        }
    }
}
