/*
 * Keeps an in-memory list of media file paths, shared through a lazily created instance.
 * initPhotosPaths fills the list from an app-named folder under the public Pictures directory.
 * addPhoto and addVideo append entries, and deleteFile drops an entry and sets a flag. Positions
 * are turned into file URIs or plain paths on request.
 */
package telnevex.magnifierzoom.telescopecamera.utility_Camera;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import telnevex.magnifierzoom.telescopecamera.R;
import telnevex.magnifierzoom.telescopecamera._NArowal_V_Application;

public class _File_Manager {

    /**
     * Holds absolute path strings, in order of listing or adding.
     */
    private ArrayList<String> arrFiles;
    public boolean fileDeleted;

    private static _File_Manager instance;
    public static _File_Manager getInstance() {
        if (instance == null)
            instance = new _File_Manager();
        return instance;
    }
    /**
     * The constructor is public, so instances made this way do not share the list held by
     * getInstance().
     */
    public _File_Manager() {
        arrFiles = new ArrayList<>();
        fileDeleted = false;
    }

    /*
        Returns the Root Path of the application
     */
    public String getFilesPath() {
        return _NArowal_V_Application.getContext().getApplicationContext().getFilesDir().toString();
    }

    public static  String  createFileNameFromUrl(final String url){

        if (url == null)
            return "";

        // Keeps only ASCII letters and digits: "a/b-1.jpg" becomes "ab1jpg".
        return url.replaceAll("[^a-zA-Z0-9]", "");
    }


    public void initPhotosPaths() {
        arrFiles.clear();
        // The folder is Pictures/<app name>, created if it does not exist yet.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), _NArowal_V_Application.getContext().getString(R.string.app_name));

        if (!mediaStorageDir.exists()){
            mediaStorageDir.mkdirs();
        }

        File[] files = mediaStorageDir.listFiles();

        // listFiles returns null when the path is not a readable directory; the list is then left
        // empty.
        if(files != null){
            for (File file : files) {
                arrFiles.add(file.getAbsolutePath());
            }
        }
    }

    public void addPhoto(File outputMediaFile) {
        Log.d("NarKira", "uri = " + outputMediaFile.toString());

        arrFiles.add(outputMediaFile.toString());
    }

    public void addVideo(File outputMediaFile) {
        Log.d("NarKira", "uri = " + outputMediaFile.getAbsolutePath());

        arrFiles.add(outputMediaFile.getAbsolutePath());
    }

    /**
     * Only the list entry is removed; the file on disk is untouched, and the flag is never reset
     * here.
     */
    public void deleteFile(int indexInList) {
        fileDeleted = true;
        arrFiles.remove(indexInList);
    }

    /**
     * Takes the last entry; an empty list gives null through getUriForPosition.
     */
    public String getLastPhotoUri() {
        return getUriForPosition(arrFiles.size()-1);
    }

    public String getUriForPosition(int position) {
        // Only the empty case is handled here; any other position outside the list throws
        // IndexOutOfBoundsException.
        if(arrFiles.isEmpty()) {
            return null;
        }

        return "file:///" + arrFiles.get(position);
    }

    public String getPath(int position) {
        if(arrFiles.isEmpty()) {
            return null;
        }

        return arrFiles.get(position);
    }

    public int getFilesCount() {
        return arrFiles.size();
    }
}
