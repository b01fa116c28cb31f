/*
 * Touch-driven sketch view built on one shared Path and one shared Paint. onTouchEvent grows the
 * Path, onDraw strokes it, and clean() empties it. save() replays the same Path and Paint onto an
 * offscreen bitmap, so the file matches the screen, with white in place of whatever lies behind
 * the view.
 */
package com.zenreren.aikfc.note.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The doodle board of the note editor: a finger draws lines, clean() wipes them and save() writes
 * the drawing (on white) to a PNG file in the app's cache folder and returns that file.
 */
public class DrawingBoardView extends View {
    /**
     * Configured once in the constructor and used by both onDraw and save(), so a style change
     * here alters the screen and the saved file alike.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds every stroke since the last clean() as separate subpaths; nothing clears it between
     * strokes.
     */
    private final Path path = new Path();

    public DrawingBoardView(Context context) {
        this(context, null);
    }

    public DrawingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is not masked. Pointer-down and pointer-up events from extra fingers, as
        // well as ACTION_UP and ACTION_CANCEL, reach the default branch. That branch returns true
        // without invalidate, because the path did not change.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveTo starts a new subpath so a new stroke is not joined to the end of the
                // previous one.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                return true;
        }
        invalidate();
        // Returning true for ACTION_DOWN keeps the rest of that gesture's events coming to this
        // view.
        return true;
    }

    public void clean() {
        path.reset();
        invalidate();
    }

    public File save() {
        // Math.max(..., 1) keeps createBitmap from receiving a zero size before layout. For
        // example, a 0x0 view saves a 1x1 white PNG.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        // getExternalCacheDir() returns null when external storage is unavailable, and the
        // internal cache folder is used instead.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        File file = new File(dir, "doodle_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The exception is only printed, and the File is still returned after a failed write.
            e.printStackTrace();
        }
        return file;
    }
}
