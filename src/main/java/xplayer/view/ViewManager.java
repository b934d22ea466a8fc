/*
 * Empty marker interface; implementers need only what IHxObject requires.
 */
package xplayer.view;

import haxe.lang.IHxObject;

public interface ViewManager extends IHxObject
{
}
