/*
 * Video playback contract: readiness check, play, pause, stop, reset, loading a URL, visibility,
 * seeking, and adding or removing IPlayerListener callbacks.
 */
package xplayer.view;

import haxe.lang.IHxObject;

public interface IVideo extends IHxObject {
    boolean isPlayerReadyToPlay();

    void play();

    void pause();

    void stop();

    void reset();

    boolean load(String url, String long_version, Object isOffline);

    void setVisible(boolean visible);

    void seek(double time, Object forward);

    void addListener(IPlayerListener listener);

    void removeListener(IPlayerListener listener);

}
