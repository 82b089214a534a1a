/*
 * Builds QR code bitmaps with ZXing and hides the soft keyboard. createQrBitmap encodes with no
 * quiet zone and then paints its own white border pixel by pixel, so the margin is exact in
 * pixels.
 */
package androidx.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class ViewUtil {
    /**
     * A QR code of text, size pixels wide, inside a white border of margin pixels.
     */
    public static Bitmap createQrBitmap(String text, int size, int margin) throws QrCodeException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            // The border is taken off both sides first. For example, size 300 with margin 20 asks
            // for a 260 by 260 code. Math.max turns an oversized margin into 0 instead of a
            // negative size.
            int inner = Math.max(size - 2 * margin, 0);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, inner, inner, hints);
            // ZXing can return a matrix larger than requested when the code needs more modules, so
            // the bitmap size comes from the matrix, not from size.
            int width = matrix.getWidth() + 2 * margin;
            int height = matrix.getHeight() + 2 * margin;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels in the border are white. Inside it, x and y are shifted back by
                    // margin to read the matching matrix cell.
                    boolean inside = x >= margin && y >= margin && x < width - margin && y < height - margin;
                    pixels[y * width + x] = inside && matrix.get(x - margin, y - margin) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            throw new QrCodeException(e);
        }
    }

    public static void hideKeyboard(View v) {
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close.
        InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
