/*
 * Sets up process-wide services once when the app starts. It sets default fonts for the custom
 * text widgets and prepares the network and shared-preference managers. It also checks the size of
 * the app's files directory, then starts logging with logcat output turned off.
 */
package fr.tf1.wat;

import android.app.Application;
import android.content.Context;

import fr.obrerex.logs.LogObreRex;
import fr.obrerex.network.NetworkManager;
import fr.obrerex.sharedpreferences.SharedPreferencesManager;
import fr.obrerex.widgets.FontEditText;
import fr.obrerex.widgets.FontTextView;

import java.io.File;
import java.util.Stack;

public class WatApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FontTextView.setDefaultFont(getString(R.string.helvetica_ttc));
        FontEditText.setDefaultFont(getString(R.string.helvetica_ttc));
        NetworkManager.getInstance(getApplicationContext());
        SharedPreferencesManager.getInstance().intiSharedPreference("WatSharedPreferences", Context.MODE_PRIVATE);
        clearCacheIfNeeded();

        LogObreRex.init(this);
        LogObreRex.disableLogcatLogs();
    }

    private void clearCacheIfNeeded() {
        File file = this.getFilesDir();
        try {
            // When the recursive size of the files directory reaches the fixed byte threshold, the
            // first half of its top-level entries is deleted, rounded down, so 7 entries remove 3.
            // File.list gives no guaranteed order, so which entries are removed does not depend on
            // their age.
            if(dirSize(file) >= 10465760L){
                String[] children = file.list();
                for (int i = 0; i < children.length /2; i++) {
                    new File(file, children[i]).delete();
                }
            }
        } catch (Exception e) {
            LogObreRex.e("exception trigerred when clear cahce : " + e);
        }
    }

    private static long dirSize(File dir) {
        long result = 0;
        Stack<File> dirlist = new Stack<File>();
        dirlist.clear();
        dirlist.push(dir);
        // Walks the tree with an explicit stack instead of recursion and adds only file lengths;
        // directories themselves add nothing.
        while (!dirlist.isEmpty()) {
            File dirCurrent = dirlist.pop();
            File[] fileList = dirCurrent.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory())
                    dirlist.push(fileList[i]);
                else
                    result += fileList[i].length();
            }
        }
        return result;
    }
}
