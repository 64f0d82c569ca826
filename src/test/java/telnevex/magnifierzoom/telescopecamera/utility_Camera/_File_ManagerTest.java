/*
 * Tests _File_Manager against Robolectric's external storage. It lists files in the app's
 * "Telescope Camera" pictures folder and appends added photos and videos to the same list. It also
 * deletes entries by position and builds file URIs from the list. The tests also check its static
 * file-name helper and its files path.
 */
package telnevex.magnifierzoom.telescopecamera.utility_Camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class _File_ManagerTest {

    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Telescope Camera");

    @Test
    public void listsTheAppPicturesAddsAndDeletes() throws Exception {
        folder.mkdirs();
        File photo = new File(folder, "1.jpg");
        File video = new File(folder, "2.mp4");
        assertTrue(photo.createNewFile());
        assertTrue(video.createNewFile());
        _File_Manager fileManager = new _File_Manager();

        fileManager.initPhotosPaths();
        assertEquals(2, fileManager.getFilesCount());
        List<String> scanned = Arrays.asList(fileManager.getPath(0), fileManager.getPath(1));
        // The scan order is not assumed, so both paths are checked by membership.
        assertTrue(scanned.contains(photo.getAbsolutePath()) && scanned.contains(video.getAbsolutePath()));

        fileManager.addPhoto(new File("/media/3.jpg"));
        fileManager.addVideo(new File("/media/4.mp4"));
        assertEquals(4, fileManager.getFilesCount());
        assertEquals("/media/3.jpg", fileManager.getPath(2));
        assertEquals("file:////media/3.jpg", fileManager.getUriForPosition(2));
        // The last entry is a video, so getLastPhotoUri follows the last list entry whatever its
        // type.
        assertEquals("file:////media/4.mp4", fileManager.getLastPhotoUri());

        // Removes position 3, the added video, and sets the public fileDeleted flag.
        fileManager.deleteFile(3);
        assertTrue(fileManager.fileDeleted);
        assertEquals(3, fileManager.getFilesCount());
        assertEquals("file:////media/3.jpg", fileManager.getLastPhotoUri());
    }

    @Test
    public void anEmptyFolderIsMadeAndGivesNoUriOrPath() {
        _File_Manager fileManager = new _File_Manager();

        fileManager.initPhotosPaths();
        assertTrue(folder.isDirectory());
        assertEquals(0, fileManager.getFilesCount());
        assertNull(fileManager.getLastPhotoUri());
        // An empty list gives null for an out-of-range position instead of throwing.
        assertNull(fileManager.getPath(0));
    }

    @Test
    public void fileNamesAndFilesPath() {
        // Every character that is not a letter or digit is dropped, and null gives an empty name.
        assertEquals("httpsexamplecomphoto1jpg", _File_Manager.createFileNameFromUrl("https://example.com/photo_1.jpg"));
        assertEquals("", _File_Manager.createFileNameFromUrl(null));
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getFilesDir().toString(), new _File_Manager().getFilesPath());
    }
}
