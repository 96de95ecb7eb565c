/*
 * Copies one bundled asset out to the app's external files storage and returns the destination
 * File, so callers get a real filesystem path. The single static method opens the asset and
 * creates the target directory and file if they are absent. It then streams the bytes across in 1
 * KB chunks and closes both streams in finally. Errors are printed rather than thrown, so the same
 * File path comes back whether or not the copy worked.
 */
package com.bravotix.loveemijigifsticker.detial;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AssetCopier {

    public static  File copyAssetToFile(Context context, String folder, String fileName) {
        InputStream assetIn = null;
        FileOutputStream assetOut = null;
        try {
            // The asset path is folder/fileName; if it cannot be opened, assetIn stays null and
            // the read loop below throws.
            assetIn = context.getResources().getAssets().open(folder + "/" + fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String rootPath = context.getExternalFilesDir(null)+"";
        // Copies land under the app's external files dir, in RosesSticker/folder/fileName, for
        // example RosesSticker/pack1/a.gif.
        File stickerDir = new File(rootPath + "/" + "RosesSticker" + "/" + folder );
        if (!stickerDir.exists()) {
            stickerDir.mkdirs();
        }
        File file = new File(stickerDir, fileName);
        // An existing file is kept; the FileOutputStream below opens it in overwrite mode, so old
        // contents are replaced rather than appended to.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            assetOut = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            // read returns how many bytes it actually filled, up to 1024, and only that many are
            // written. For example, a 2500-byte asset gives writes of 1024, 1024 and 452, so a
            // short last chunk never copies stale buffer bytes.
            while ((read = assetIn.read(buffer)) != -1) {
                assetOut.write(buffer, 0, read);
            }
            assetOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (assetOut != null) {
                    assetOut.close();
                }
                if (assetIn != null) {
                    assetIn.close();
                }
            } catch (IOException e) {
                //ignored
            }
        }
        // Returned whatever happened above, so the return value alone does not tell a caller
        // whether the copy succeeded.
        return file;
    }
}
