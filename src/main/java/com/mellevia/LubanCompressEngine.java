/*
 * Compresses large picked pictures into JPEG copies in the app cache and points each photo's
 * compressPath at its copy. compress walks the list once. It skips anything whose type does not
 * start with "image" or whose file is 100 KB or less. Otherwise it reads only the bounds, picks a
 * power-of-two sample size, decodes the scaled bitmap and writes it out. Photos it leaves alone
 * keep the compressPath the Photo constructor gave them, which is their own path. The one shared
 * instance holds no state.
 */
package com.mellevia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mellevia.easyphotos.engine.CompressEngine;
import com.mellevia.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The default CompressEngine: a picture over 100 KB is scaled to at most 1280 px on its long side
 * and saved as a JPEG (quality 80) in the cache; videos and small pictures are kept as they are.
 */
public class LubanCompressEngine implements CompressEngine {
    private static final LubanCompressEngine INSTANCE = new LubanCompressEngine();

    public static LubanCompressEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void compress(Context context, ArrayList<Photo> photos) throws Exception {
        // All copies go into cache/compress; mkdirs returns false when the folder already exists,
        // which is fine here.
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        for (Photo photo : photos) {
            File file = new File(photo.path);
            if (photo.type == null || !photo.type.startsWith("image") || file.length() <= 100 * 1024) continue;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo.path, options);
            options.inSampleSize = 1;
            // Doubles the sample size until the long side fits 1280 px. For a 4000x3000 picture,
            // 4000/1 and 4000/2 are too big and 4000/4 = 1000 fits, so inSampleSize is 4 and the
            // bitmap is 1000x750. A file whose bounds cannot be read has outWidth -1 and keeps
            // inSampleSize 1.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(photo.path, options);
            if (bitmap == null) continue;
            // The timestamp prefix keeps copies of same-named files apart; ".jpg" is appended to
            // the whole original name, so "a.png" becomes "<millis>_a.png.jpg".
            File out = new File(dir, System.currentTimeMillis() + "_" + file.getName() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            photo.compressPath = out.getAbsolutePath();
        }
    }
}
