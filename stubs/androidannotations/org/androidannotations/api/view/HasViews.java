/*
 * Stand-in: a copy of AndroidAnnotations 3.3.2's org.androidannotations.api.view.HasViews with the
 * generic signature of Android's own findViewById, so that activities and views on API 35 can
 * implement it. The erasure is the same as the library's, so compiled callers are unchanged.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);

}
