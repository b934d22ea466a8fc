/*
 * Checks the streaming hits of the audience tag by reading them back from the log, where
 * EAndroidHttpSender writes each hit under the tag estat with the prefix "hit not sent". Four
 * video states are notified, only the first is logged at once, and a sleep past
 * ETagCtrl.LIMITATION_DELAY lets the timer task scheduled by that first hit send what was held
 * back.
 */
package mme.mobile.tag;

import static org.junit.Assert.assertEquals;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EStmHitTest {

    /**
     * A streaming hit carries the state and the position, each with the one before it, and "-"
     * for what was not given; the hits that follow the first within a second wait, and then only
     * the first and the last of them go.
     */
    @Test
    public void hitsCarryTheirPositionsAndABurstIsCutDown() throws Exception {
        EAndroidTagCtrl.newVideo();
        EStmTagData data = new EStmTagData("SERIAL");
        data.setVideoName("Clip");
        data.setVideoDuration(60);
        data.setUILevel1("one");
        notify(data, EVideoState.PLAYING, 0);
        notify(data, EVideoState.PAUSED, 10);
        notify(data, EVideoState.SEEKING, 20);
        notify(data, EVideoState.PLAYING, 30);
        // Only the PLAYING at 0 has been logged; the other three hits are still pending.
        assertEquals(1, hits().size());
        // The 500 ms margin lets the timer task finish before the log is read.
        Thread.sleep(ETagCtrl.LIMITATION_DELAY + 500);

        String hit = "?serial=SERIAL&tv=4.2.2&app=&appv=&cmsVI=N&cmsSN=Clip&cmsGR=-&dom=-&cmsDU=60&cmsST=%d&cmsPS=%d&cmsPO=%d&cmsOP=%d&cmsSD=100"
                + "&cmsS1=-&cmsS2=-&cmsS3=one&cmsS4=-&cmsS5=-&cdmTF12014=-&cmsEV=STATE&cmsRK=-1&cmsPL=Android&cmsPV=15&cmsME=-&cmsMV=2.2";
        List<String> expected = new ArrayList<String>();
        // Each hit pairs a state with the one before it and a position with the one before it: the
        // pause (3 after 1, at 10 after 0) is the first held hit, and the play at 30 after the
        // seek at 20 (1 after 6) is the last, so the seek's own hit never appears.
        expected.add(String.format(hit, 1, 0, 0, 0));
        expected.add(String.format(hit, 3, 1, 10, 0));
        expected.add(String.format(hit, 1, 6, 30, 20));
        assertEquals(expected, hits());
    }

    private static void notify(EStmTagData data, EVideoState state, int position) {
        data.setVideoCurrentPosition(position);
        EAndroidTagCtrl.notifyEvent(data, state, null, RuntimeEnvironment.getApplication());
    }

    private static List<String> hits() {
        List<String> hits = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("estat")) {
            if (item.msg.startsWith("hit not sent")) {
                // Drops the log prefix up to the '?' and replaces the cmsVI digits, which the test
                // does not fix, so the lines compare with the template.
                hits.add(item.msg.substring(item.msg.indexOf("?")).replaceAll("cmsVI=\\d+", "cmsVI=N"));
            }
        }
        return hits;
    }
}
