/*
 * Custom view that draws a random 4-character code on a light grey background. getVertifyCode
 * picks a new code, stores it for onDraw and asks for a redraw; until the first call the view
 * shows only its background.
 */
package com.zenreren.cpbase.authentication.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/** Shows a 4-character picture code; each getVertifyCode() draws a new one and returns it. */
public class VerifyCodeView extends View {
	private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
	private final Random random = new Random();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String code = "";

	public VerifyCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
	}

	public String getVertifyCode() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		code = sb.toString();
		invalidate();
		return code;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.LTGRAY);
		paint.setTextSize(getHeight() * 0.6f);
		float x = getWidth() / 8f;
		for (int i = 0; i < code.length(); i++) {
			// Each character gets a quarter of the width, starting an eighth in: at width 200 they
			// sit at x 25, 75, 125 and 175, with the baseline at 70% of the height.
			canvas.drawText(String.valueOf(code.charAt(i)), x + i * getWidth() / 4f, getHeight() * 0.7f, paint);
		}
	}
}
