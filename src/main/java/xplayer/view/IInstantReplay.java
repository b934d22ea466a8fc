/*
 * An IView that also receives instant-replay and seek durations and a seek position.
 */
package xplayer.view;

import haxe.lang.IHxObject;

public interface IInstantReplay extends IHxObject, IView {

    void setDurations(double durationIR, double durationSeek);

    void setPositionInSelection(double positionSeek);
}
