/*
 * Contract for the action area: media and poster, enabled state, play-button mode and visibility.
 */
package xplayer.view;

import haxe.lang.IHxObject;

import xplayer.model.Media;

public interface IActions extends IHxObject {
    void setMedia(Media media);
    void setEnabled(boolean flag);
    void setActionButtonMode(PlayButtonMode mode);
    boolean isEnabled();
    void setPoster(boolean flag);
    void setPlayButtonVisibility(boolean visibility);
    void setVisible(boolean visible);
}
