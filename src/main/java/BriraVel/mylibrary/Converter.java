package BriraVel.mylibrary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Converter {

    /**
     * Draws one line of text in the given size (pixels), colour and typeface on a white bitmap,
     * with padding pixels of white on every side.
     */
    public Bitmap textAsBitmap(String text, int textSize, int padding, int textColor, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        // ascent() is negative, so this is the distance from the top of the text to its baseline.
        float baseline = -paint.ascent();
        // Adding 0.5 rounds to the nearest pixel: a 100.4-pixel text with padding 5 gives 110. An
        // empty text still gives a bitmap 2 * padding wide.
        int width = (int) (paint.measureText(text) + 0.5f) + 2 * padding;
        int height = (int) (baseline + paint.descent() + 0.5f) + 2 * padding;
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(text, padding, padding + baseline, paint);
        return image;
    }
}
