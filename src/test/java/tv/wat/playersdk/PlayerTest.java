package tv.wat.playersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import fr.tf1.wat.ReplacementServerProcess;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.wat.playersdk.utils.DeviceInformation;

import xplayer.android.view.Video;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** Runs the main thread until the condition holds; the replies come from the server's thread. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsAMediaByIdThenPlaysTheFileOfTheDeliveryService() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            Player player = startPlayer();
            player.setSource("1200003");
            await(() -> player.getPlayerState() == Player.PlayerState.Ready);
            assertEquals("1200003", player.getSource());

            player.play();
            Video video = (Video) player.mController.viewManager.__hx_getField("video", true, true, true);
            await(() -> video.get_url() != null);
            assertEquals("http://www.media.example/get/1200003.mp4", video.get_url());
        }
    }

    /**
     * An id that the media service does not know puts the player in error, with the service's
     * message on the player.
     */
    @Test
    public void unknownIdEndsInTheErrorMessage() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            Player player = startPlayer();
            player.setSource("9999999");
            await(() -> player.getPlayerState() == Player.PlayerState.Error);
            TextView error = (TextView) player.getView().findViewById(R.id.wat_player_error);
            assertTrue(error.isShown());
            assertEquals("Cette vidéo n'existe pas ou a été retirée.", error.getText().toString());
        }
    }

    /**
     * The player's device information: its query string carries the values URL encoded, and a
     * device whose MAC address is hidden behind the value that all devices share is not
     * identified by it.
     */
    @Test
    public void theDeviceInformationIsEncodedAndNotIdentifiedByTheSharedMacAddress() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DeviceInformation information = DeviceInformation.get(app);
        assertTrue(information.getQueryString(), information.getQueryString().endsWith("&build=1.1-38-g9cbbe0b+2014-07-22+08%3A29%3A14+CEST"));
        assertTrue(information.getDeviceIdentifier(), information.getDeviceIdentifier().matches("(android|uuid):.+"));
    }

    private static Player startPlayer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Player player = new Player();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        return player;
    }
}
