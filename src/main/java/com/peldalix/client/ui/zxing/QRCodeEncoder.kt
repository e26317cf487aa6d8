/*
 * Turns text into a QR bitmap and a PNG file. The ZXing matrix is copied pixel by pixel into an
 * ARGB bitmap, an optional logo is drawn over the centre, and the bitmap is compressed straight to
 * the file path; any exception along the way is logged and becomes false.
 */
package com.peldalix.client.ui.zxing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.FileOutputStream

/**
 * Draws a QR code with ZXing core and writes it as a PNG (QRcodeActivity loads the file into its view).
 */
object QRCodeEncoder {

    /**
     * Encodes content (UTF-8) into a width x height black-on-white QR code, puts logo (if given) at
     * its centre, and saves it to filePath. Returns false when encoding or writing fails.
     */
    fun encode(content: String, width: Int, height: Int, logo: Bitmap?, filePath: String): Boolean {
        return try {
            // MARGIN 1 asks for a quiet zone one module wide around the code.
            val hints = mapOf(
                    EncodeHintType.CHARACTER_SET to "utf-8",
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                    EncodeHintType.MARGIN to 1)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // Row-major order, matching setPixels with a stride of width.
                    pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            if (logo != null) {
                // The logo covers a fifth of the code's width; error correction H keeps it readable.
                val size = width / 5
                // For a 500 x 500 code the logo is 100 px square, drawn from (200, 200) to (300,
                // 300).
                val left = (width - size) / 2
                val top = (height - size) / 2
                Canvas(bitmap).drawBitmap(logo, null, Rect(left, top, left + size, top + size), null)
            }
            // The try's value is compress's result; use closes the stream even when compress
            // throws.
            FileOutputStream(filePath).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
