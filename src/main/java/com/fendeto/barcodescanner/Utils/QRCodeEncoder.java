/*
 * The constructor builds the payload string once and resolves the format name, so a bad format
 * name fails at construction. A missing payload fails only later, in encodeAsBitmap.
 * encodeAsBitmap asks zxing's MultiFormatWriter for a bit matrix and copies it pixel by pixel into
 * an ARGB bitmap.
 */
package com.fendeto.barcodescanner.Utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Collections;

/**
 * Turns the dialog's data into the payload of its type and draws it as a square code, dark
 * modules on white.
 */
public class QRCodeEncoder {
    /**
     * Null when there is nothing to encode; encodeAsBitmap checks this.
     */
    private final String contents;
    private final BarcodeFormat format;
    private final int dimension;

    public QRCodeEncoder(String data, Bundle bundle, String type, String format, int dimension) {
        this.contents = payload(data, bundle, type);
        // BarcodeFormat.valueOf needs the exact enum name, such as "QR_CODE", and throws
        // IllegalArgumentException otherwise.
        this.format = BarcodeFormat.valueOf(format);
        this.dimension = dimension;
    }

    private static String payload(String data, Bundle bundle, String type) {
        // Contacts take name and phone from the bundle and ignore data; "Jane Doe" and
        // "0712345678" give "MECARD:N:Jane Doe;TEL:0712345678;;".
        if ("CONTACT_TYPE".equals(type)) {
            return bundle == null ? null : "MECARD:N:" + bundle.getString(ContactsContract.Intents.Insert.NAME)
                    + ";TEL:" + bundle.getString(ContactsContract.Intents.Insert.PHONE) + ";;";
        }
        if (data == null || data.isEmpty()) {
            return null;
        }
        // The type decides the URI scheme: PHONE_TYPE with "+254712345678" gives
        // "tel:+254712345678", while plain text and web addresses fall to the default and pass
        // through unchanged.
        switch (type) {
            case "EMAIL_TYPE":
                return "mailto:" + data;
            case "PHONE_TYPE":
                return "tel:" + data;
            case "SMS_TYPE":
                return "sms:" + data;
            default:
                return data;
        }
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        // Raising WriterException here lets callers handle an empty payload in the same catch as
        // an encoding failure.
        if (contents == null) {
            throw new WriterException("Nothing to encode");
        }
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: with width 660, module (2, 1) lands at index 662.
                // Set modules become opaque black and the rest opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
