package obrenor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The album preview's files: list a folder, copy a file under a new name beside it, open one.
 */
public class FileScanner {
    public final Context context;

    public FileScanner(Context context) {
        this.context = context;
    }

    /** The paths of the files in path's folder (path itself when it is a folder), sorted by name. */
    public static ArrayList<String> scanFiles(Context context, String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            dir = dir.getParentFile();
        }
        ArrayList<String> paths = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles(File::isFile);
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /** Copies the file at path beside itself as name (keeping its extension); false if that fails. */
    public boolean copyInto(String path, String name) {
        File source = new File(path);
        if (!source.isFile()) {
            return false;
        }
        String fileName = source.getName();
        int dot = fileName.lastIndexOf('.');
        File target = new File(source.getParentFile(), dot > 0 ? name + fileName.substring(dot) : name);
        if (target.exists()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }

    /** Opens the item's file in an app the user picks, under the given title. */
    public static void showAd(AdItem item, Activity activity, int titleRes) {
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.fromFile(new File(item.getPath())), "image/*");
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(view, activity.getString(titleRes)));
        } catch (ActivityNotFoundException e) {
            // nothing can open it
        }
    }
}
