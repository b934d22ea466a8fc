/*
 * Contract for the player view's state flags: live, linear ads, fullscreen, loading, instant
 * replay, playing, paused, error with message, empty, busy, skippable, start-over, smartphone,
 * alternate and second stream, and user idle, plus a theme class name.
 */
package xplayer.view;

import haxe.lang.IHxObject;

public interface IPlayer extends IHxObject {

    void setLive(boolean status);

    void setLinearAds(boolean status);

    void setTheme(String className);

    void setFullscreen(boolean status);

    boolean isFullscreen();

    void setLoading(boolean status);

    void setInstantReplay(boolean status);

    void setPlaying(boolean status);

    void setPaused(boolean status);

    void setError(boolean status, String message);

    void setEmpty(boolean status);

    void setBusy(boolean status);

    void setSkippable(boolean status);

    void setStartOverEnabled(boolean flag);

    void setIsSmartphone(boolean flag);

    void setAlternateStream(boolean status);

    void setSecondStreamUrl(String url);

    void setUserIdle(boolean status);
}
