/*
 * Custom-drawn CompoundButton toggle with a default size of 60x30 dp. It draws a rounded track
 * coloured by the checked state and a white round thumb at one end.
 */
package com.wj.jiashen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Two-state toggle drawn as a rounded track with a round thumb: thumb on the left when off, on
 * the right when on. A tap toggles it (CompoundButton.performClick) and fires the
 * OnCheckedChangeListener.
 */
public class Switch extends CompoundButton {
	private static final int WIDTH_DP = 60;
	private static final int HEIGHT_DP = 30;
	private static final int COLOR_ON = 0xFF3F9FE0;
	private static final int COLOR_OFF = 0xFFCCCCCC;

	private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF track = new RectF();

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clickable, so taps reach CompoundButton's click handling, which flips the state.
		setClickable(true);
		thumbPaint.setColor(0xFFFFFFFF);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// Redraws after each state change so the track colour and the thumb side follow it.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The wanted size is converted from dp to pixels: at density 2 that is 120x60 px.
		// resolveSize lets an exact or smaller parent limit override it.
		setMeasuredDimension(resolveSize((int) (WIDTH_DP * density), widthMeasureSpec),
				resolveSize((int) (HEIGHT_DP * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		// A corner radius of half the height gives fully round ends.
		float radius = h / 2;
		track.set(0, 0, w, h);
		trackPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(track, radius, radius, trackPaint);

		// The thumb is inset by h/10: at h = 60, radius 30 and thumb radius 24, leaving a 6 px rim
		// of track around it.
		float thumbRadius = radius - h / 10;
		// The thumb's centre sits one radius in from the left edge when off, or from the right
		// edge when on.
		float cx = isChecked() ? w - radius : radius;
		canvas.drawCircle(cx, radius, thumbRadius, thumbPaint);
	}
}
