/*
 * Timeline callbacks: position and duration updates, touch down, up and cancel at a position, and
 * new layout width.
 */
package xplayer.view;

import haxe.lang.IHxObject;

public interface ITimelineListener extends IHxObject {
    void onPosition(double position);

    void onDuration(double duration);

    void onTouchPositionDown(double position);

    void onTouchPositionUp(double position);

    void onTouchPositionCancelled();

    void onNewLayout(double width);
}
