package BriraVel.mylibrary;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap into the printer's raster image command (GS v 0): one bit per dot, 1 = black,
 * the leftmost dot in the highest bit, each row filling whole bytes.
 */
public class PrintRasterImage {

    public enum dither {
        floyd_steinberg
    }

    Bitmap bitmap;
    int widthBytes;
    int height;
    byte[] imageData;

    public PrintRasterImage(Bitmap bmp) {
        bitmap = bmp;
    }

    /**
     * Reduces the image to black and white dots: each pixel's grey level (transparent counts as
     * white) is compared with the threshold, and the difference is spread to the neighbours not
     * yet done with the Floyd-Steinberg weights 7/16, 3/16, 5/16 and 1/16.
     */
    public void PrepareImage(dither method, int threshold) {
        int width = bitmap.getWidth();
        height = bitmap.getHeight();
        // Rounded up to whole bytes: a 300-dot width needs 38 bytes, and the last 4 bits of each
        // row stay 0 (white).
        widthBytes = (width + 7) / 8;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int lum = (299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000;
            // Blends against white: alpha 0 gives 255, and full alpha leaves lum unchanged.
            grey[i] = 255 - Color.alpha(p) * (255 - lum) / 255;
        }
        // A new array starts all zero, so only the black dots need setting.
        imageData = new byte[widthBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                // Spread error can push grey outside 0 to 255; the comparison still works on the
                // raw value.
                int dot = grey[i] < threshold ? 0 : 255;
                int error = grey[i] - dot;
                if (dot == 0) {
                    // x = 0 sets 0x80 of the row's first byte; x = 9 sets 0x40 of the second byte.
                    imageData[y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
                if (x + 1 < width) {
                    grey[i + 1] += error * 7 / 16;
                }
                if (y + 1 < height) {
                    if (x > 0) {
                        grey[i + width - 1] += error * 3 / 16;
                    }
                    grey[i + width] += error * 5 / 16;
                    if (x + 1 < width) {
                        grey[i + width + 1] += error / 16;
                    }
                }
            }
        }
    }

    /** GS v 0 m xL xH yL yH followed by the dots: x is the row width in bytes, y the height in dots. */
    public byte[] getPrintImageData() {
        // Each size is two bytes, low byte first: a height of 600 gives yL 88 and yH 2.
        byte[] header = {0x1D, 0x76, 0x30, 0x00, (byte) (widthBytes % 256), (byte) (widthBytes / 256),
                (byte) (height % 256), (byte) (height / 256)};
        return BriraVelPrinter.byteArraysToBytes(new byte[][]{header, imageData});
    }
}
