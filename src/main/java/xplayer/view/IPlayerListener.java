/*
 * Callbacks a player sends to its listeners: playing, load, position, duration, buffering, volume,
 * end, pause, errors, waiting, prepared, seeking, clicks and pinch-to-zoom.
 */
package xplayer.view;

import haxe.lang.IHxObject;

public interface IPlayerListener extends IHxObject {
    void onPlaying();

    void onLoad(String url, double duration);

    void onPosition(double position);

    void onDuration(double duration);

    void onBuffered(double buffered);

    void onVolumeChanged(double volume);

    void onEnded();

    void onClick();

    void onPaused();

    void onPinchToZoom(boolean currentScale);

    void onError(String message, Object error);

    void onWaiting(boolean waiting);

    void onPrepared();

    void onSeeked(double time);
}
