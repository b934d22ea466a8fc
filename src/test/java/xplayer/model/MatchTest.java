/*
 * Builds Match objects from JSON feeds parsed by the Haxe JsonParser. The tests check how the
 * model places dates on the match timeline, writes event minutes and picks camera streams. The
 * shared mMatch is in its second half at its server time of 21:20. Its second stream becomes
 * available ten minutes after the real clock, so streamWatId treats it as not yet available
 * whenever the test runs.
 */
package xplayer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import haxe.format.JsonParser;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.junit.Test;

import xplayer.util.DateTools;

public class MatchTest {

    /**
     * The match as its feed gives it, in the second half: the first half ran to 20:46:30, the
     * second began at 21:00; a goal at 20:12, a card at 20:46 and a change at 21:08. Its second
     * camera is not on air yet.
     */
    private final Match mMatch = new Match(new JsonParser("{\"refreshDelay\":30,\"startTime\":\"2024-06-12T20:00:00Z\",\"endTime\":\"2024-06-12T21:45:00Z\","
            + "\"serverTime\":\"2024-06-12T21:20:00Z\",\"title\":\"Lyon – Nantes\",\"description\":\"\",\"live\":true,\"forceIsOnAir\":false,\"teamA\":\"Lyon\","
            + "\"teamB\":\"Nantes\",\"scoreA\":\"1\",\"scoreB\":\"0\",\"penaltyA\":\"\",\"penaltyB\":\"\",\"sections\":[{\"date\":\"2024-06-12T20:00:00Z\",\"type\":\"FirstHalf\"},"
            + "{\"date\":\"2024-06-12T20:46:30Z\",\"type\":\"Interval\"},{\"date\":\"2024-06-12T21:00:00Z\",\"type\":\"SecondHalf\"}],\"events\":["
            + event("2024-06-12T20:12:00Z", "Goal") + "," + event("2024-06-12T20:46:00Z", "YellowCard") + "," + event("2024-06-12T21:08:00Z", "Change") + "],"
            + "\"streams\":[{\"watID\":\"1200005\",\"image\":{},\"availability\":\"0001-01-01T00:00:00Z\"},{\"watID\":\"1200006\",\"image\":{},"
            + "\"availability\":\"" + Instant.now().plusSeconds(600).truncatedTo(ChronoUnit.SECONDS) + "\"}]}").parseRec());

    /**
     * A minimal event where only the date and type vary; its other fields are empty.
     */
    private static String event(String date, String type) {
        return "{\"date\":\"" + date + "\",\"title\":\"\",\"type\":\"" + type + "\",\"image\":{},\"streams\":[],\"timeDisplay\":\"\",\"playerDisplay\":\"\"}";
    }

    /**
     * Each half takes half of the timeline, whatever time was added to it (the first half here
     * lasted 46.5 minutes); the interval stays at its middle; the match's progress is taken at the
     * server's time.
     */
    @Test
    public void anEventTakesItsPlaceOnTheTimelineOfTheTwoHalves() {
        assertEquals(MatchStatus.SecondHalf, mMatch.status);
        // The first half runs from 20:00 to 20:46:30, which is 46.5 minutes, and fills 0 to 0.5:
        // the goal at 12 minutes gives 0.5 × 12 / 46.5 ≈ 0.129.
        assertEquals(0.5 * 12 / 46.5, mMatch.getEventWeight(0), 1e-9);
        assertEquals(0.5 * 46 / 46.5, mMatch.getEventWeight(1), 1e-9);
        // The second half has no end in the feed and counts as 45 minutes starting at 0.5: the
        // change 8 minutes in gives 0.5 + 8 / 90 = 53 / 90.
        assertEquals(53 / 90.0, mMatch.getEventWeight(2), 1e-9);
        // 20:50 falls in the interval, which gets the 0.5 where the two halves meet.
        assertEquals(0.5, mMatch.getDateWeight(DateTools.getDate("2024-06-12T20:50:00Z")), 1e-9);
        // 21:20 is 20 minutes into the second half: 0.5 + 20 / 90 = 65 / 90.
        assertEquals(65 / 90.0, mMatch.getDateWeight(mMatch.serverTime), 1e-9);
        assertEquals(0.5, mMatch.getSectionStartWeight(MatchStatus.SecondHalf), 1e-9);
    }

    /**
     * A seek to the end of a finished match's timeline, its halves shorter than their 45 minutes
     * and no extra time played, comes back.
     */
    @Test(timeout = 10000)
    public void aSeekToTheEndOfAFinishedMatchComesBack() {
        Match finished = new Match(new JsonParser("{\"startTime\":\"2024-06-12T20:00:00Z\",\"serverTime\":\"2024-06-12T22:00:00Z\",\"sections\":["
                + "{\"date\":\"2024-06-12T20:00:00Z\",\"type\":\"FirstHalf\"},{\"date\":\"2024-06-12T20:45:00Z\",\"type\":\"Interval\"},"
                + "{\"date\":\"2024-06-12T21:00:00Z\",\"type\":\"SecondHalf\"},{\"date\":\"2024-06-12T21:44:00Z\",\"type\":\"Finished\"}],"
                + "\"events\":[],\"streams\":[]}").parseRec());
        // Weight 1.0 is the very end of the timeline. A date must come back, and the 10 s timeout
        // fails the test if the conversion does not return.
        assertNotNull(finished.getDateFromWeight(1.0));
    }

    /**
     * An event's time is the match's minute, time added to a half counting after its 45 minutes.
     */
    @Test
    public void anEventsTimeIsTheMinuteOfTheMatch() {
        assertEquals("12\u2019", mMatch.getEventTime(0));
        // 46 minutes into a first half longer than 45 reads as 45+1.
        assertEquals("45+1\u2019", mMatch.getEventTime(1));
        // The second half counts on from 45, so 8 minutes in is 53.
        assertEquals("53\u2019", mMatch.getEventTime(2));
    }

    /**
     * A camera plays once its stream is available; before that it has no stream to play.
     */
    @Test
    public void aCameraPlaysOnceItsStreamIsAvailable() {
        // An availability in year 1 is long past, so the first camera plays its watID.
        assertEquals("1200005", mMatch.streamWatId(0));
        // This stream becomes available ten minutes from now, so there is no stream yet.
        assertNull(mMatch.streamWatId(1));
        // There is no third stream, and an index past the list also gives null.
        assertNull(mMatch.streamWatId(2));
    }
}
