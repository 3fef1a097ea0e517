/*
 * Encodes the string extra downapk as a 400 by 400 QR code with ZXing and copies the matrix into a
 * bitmap pixel by pixel. The bitmap is shown in an ImageView that fills the screen.
 */
package com.pellerel.sqz.activity.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the QR code of the link handed as "downapk".
 */
public class ErWerMaActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("二维码");
		ImageView image = new ImageView(this);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(getIntent().getStringExtra("downapk"),
					BarcodeFormat.QR_CODE, 400, 400);
			// RGB_565 is enough because only black and white are written, and the bitmap takes the
			// matrix's own size so the loops cover every module.
			Bitmap bmp = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
			for (int x = 0; x < matrix.getWidth(); x++) {
				for (int y = 0; y < matrix.getHeight(); y++) {
					bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			image.setImageBitmap(bmp);
		} catch (WriterException e) {
			// If encoding fails, the screen still opens with an empty ImageView.
			e.printStackTrace();
		}
		setContentView(image);
	}
}
