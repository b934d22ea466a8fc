package xplayer.view;

import haxe.lang.Function;
import haxe.lang.IHxObject;

/**
 * A node in the logical view tree; animated arguments are boxed and may be null.
 */
public interface IView extends IHxObject{

    /**
     * Handling visibility & availibility
     */
    void setVisibleAnimated(boolean visible,Object animated);

    /**
     * manage click event
     */
    void setOnClickListener(Function func);
    void onClickEvent();

    /**
     * Update layout
     */
    void updateLayout(Object animated);

}
