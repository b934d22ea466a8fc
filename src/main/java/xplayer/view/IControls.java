/*
 * Contract for the control bar: it receives position, duration, buffered amount, volume, mute,
 * quality, fullscreen state and ad countdown values, and can disable the whole bar or single
 * controls.
 */
package xplayer.view;

import haxe.lang.IHxObject;

import xplayer.model.Quality;

public interface IControls extends IHxObject {

    void setDisabled(boolean flag);

    boolean isDisabled();

    void setQuality(Quality quality);

    void setMute(boolean flag);

    void setQualityDisabled(boolean flag);

    void setVolumeDisabled(boolean flag);

    void setFullscreenDisabled(boolean flag);

    void setDuration(double duration);

    void setText(String text);

    void setFullscreenON(boolean flag);

    void setPosition(double position);

    void setVolume(double volume);

    void setBuffered(double buffered);

    void setNextAdPosition(double position);

    void setLinearAdsRemaining(double nbAdsRemaining);

}
