/*
 * Calls MediaService and AdService directly, using the configuration of a newly created
 * controller, against a ReplacementServerProcess that each test opens. Both services answer
 * through Haxe callbacks. onResult copies its three arguments into result, and the test waits with
 * PlayerTest.await until the first one is set; onError fails the test. The ad test first loads its
 * media, then asks for that media's preroll ads.
 */
package xplayer.service;

import static org.junit.Assert.assertEquals;
import static tv.wat.playersdk.PlayerTest.await;

import fr.tf1.wat.ReplacementServerProcess;

import haxe.lang.Function;
import haxe.root.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xplayer.App;
import xplayer.model.Config;
import xplayer.model.Media;
import xplayer.parser.vast.model.Ad;
import xplayer.parser.vast.model.Event;
import xplayer.parser.vast.model.Linear;

@RunWith(RobolectricTestRunner.class)
public class MediaAndAdServicesTest {

    private final Config config = App.createController().config;
    /**
     * Holds the three arguments of the last onResult call; a non-null first entry signals that a
     * reply came.
     */
    private final Object[] result = new Object[3];

    private final Function onResult = new Function(3, 0) {
        @Override
        public Object __hx_invoke3_o(double d0, Object o0, double d1, Object o1, double d2, Object o2) {
            result[0] = o0;
            result[1] = o1;
            result[2] = o2;
            return null;
        }
    };

    /**
     * Any error a service reports becomes an AssertionError that carries it.
     */
    private final Function onError = new Function(1, 0) {
        @Override
        public Object __hx_invoke1_o(double d, Object error) {
            throw new AssertionError(error);
        }
    };

    private Media media(String ref) throws InterruptedException {
        new MediaService(config).getMediaFromRef(ref, -1, false, onResult, onError);
        // result is not cleared here, so a second call in the same test must reset result[0]
        // first.
        await(() -> result[0] != null);
        return (Media) result[0];
    }

    @Test
    public void aShortRefIsTheIdInBase36() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            // ppxf is 1200003 in base 36: 25·36³ + 25·36² + 33·36 + 15 = 1,166,400 + 32,400 +
            // 1,188 + 15.
            Media media = media("ppxf");
            assertEquals("1200003", media.id);
            assertEquals("Répétition : la batterie en gros plan", media.title);
        }
    }

    @Test
    public void theVastOfAPrerollBecomesItsAds() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            Media media = media("1200001");
            // media() left result[0] set. Clearing it makes the await below wait for the ad reply
            // instead of returning at once.
            result[0] = null;
            new AdService(config).fetchPrerollAds(media, onResult, onError);
            await(() -> result[0] != null);
            // The ads arrive as the second argument of onResult.
            Array<Ad> ads = (Array<Ad>) result[1];
            assertEquals(1, ads.length);
            Linear linear = ads.__get(0).linearAds.__get(0);
            assertEquals(15, linear.duration);
            assertEquals("http://www.media-host.example/get/android5/ad1.mp4", linear.mediaFiles.__get(0).uri);
            assertEquals("http://ads.example/click/ad1", linear.clickThrough);
            assertEquals(Event.Start, linear.trackingEvents.__get(0).event);
            // The tracking URL carries the ad, the media id and the slot of the break.
            assertEquals("http://ads.example/track/start?ad=ad1&mediaId=1200001&slot=preroll", linear.trackingEvents.__get(0).uri);
        }
    }
}
