package xplayer.view;

import haxe.lang.IHxObject;

/**
 * Any view that can add subviews should implement this interface
 */
public interface IViewGroup extends IHxObject, IView{
    void addView(IView view);

    /**
     * Children are keyed by their int name; lookup and removal use that same key.
     */
    IView removeView(int name);
    void removeAllViews();

    void insertViewBelow(IView func, int belowThis);

    void insertViewAbove(IView func, int aboveThis);

    IView getView(int name);
}
