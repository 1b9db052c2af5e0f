/*
 * Draws a slider of stepCount evenly spaced ticks whose thumb picks a font size, mapped linearly
 * from minFontSize at the first tick to maxFontSize at the last. thumb.state holds the chosen
 * 0-based tick and is shared by layout, drawing, touch and the scale methods. onSizeChanged lays
 * out the track, ticks and thumb and sets stepWidth, which animateToTick and setThumbPosition
 * divide by; before it runs, setFontScale only stores the tick. Touches go to a GestureDetector, a
 * release can snap to the nearest tick, and tick changes report the new size in sp to
 * onFontChangeListener.
 */
package ltd.kran.dict.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.AttrIds;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import font.scale.animation.Bounds;
import fontscale.FontChangeListener;
import font.scale.animation.FontScaleAnimationListener;
import font.scale.animation.FontScaleGestureListener;
import font.scale.animation.ThumbAnimationEndListener;
import font.scale.animation.Thumb;
import font.scale.animation.TypefaceListener;

public final class FontScaleView extends View implements TypefaceListener {
		public static final int DEFAULT_COLOR = Color.parseColor("#222222");
		
		/**
		 * Sizes in pixels, as read by getDimension; a tick's size is minFontSize plus its index
		 * times (max - min) / (stepCount - 1).
		 */
		public float maxFontSize, minFontSize;
		/**
		 * initialStep is 1-based and names the tick whose size counts as scale 1.0, while
		 * thumb.state is 0-based.
		 */
		public int stepCount, initialStep;
		/**
		 * A trackWidth or tickHeight of -1 means not set, and onSizeChanged fills in a default.
		 */
		public int trackWidth, tickHeight, lineWidth;
		public int lineColor, thumbColor;
		public String leftLabel, centerLabel, rightLabel;
		public int leftLabelColor, centerLabelColor, rightLabelColor;
		/**
		 * One zero-width vertical segment per step, positioned in onSizeChanged.
		 */
		public final Bounds[] ticks;
		public final Thumb thumb;
		
		public final GestureDetector gestureDetector;
		
		/**
		 * stepWidth is the integer pixel distance between ticks and stays 0 until the first
		 * onSizeChanged. viewWidth and viewHeight start as the preferred size and are overwritten
		 * with the measured size.
		 */
		public int stepWidth, viewWidth, viewHeight;
		/**
		 * When set, lifting the finger without the gesture detector taking the event snaps the
		 * thumb to the nearest tick.
		 */
		public boolean snapOnRelease;
		public final int shadowColor;
		
		public final TextPaint labelPaint;
		public final Paint linePaint;
		public final Bounds trackSegment;
		public FontChangeListener onFontChangeListener;

		public FontScaleView(Context context, AttributeSet attrs) {
				this(context, attrs, 0);
		}
		
		public FontScaleView(Context context, AttributeSet attrs, int defStyle) {
				super(context, attrs, 0);
				Intrinsics.checkNotNullParameter(context, "context");

				// 35 dp on every side, which replaces any padding given in the layout and sets the
				// default track width.
				int padding = dpToPx(35.0f);
				setPadding(padding, padding, padding, padding);
				
				int[] styleable = AttrIds.themeAttrs;
				TypedArray customAttrs = context.obtainStyledAttributes(attrs, styleable);
				Intrinsics.checkNotNullExpressionValue(customAttrs, "obtainStyledAttributes(...)");
				
				// The numbers are attribute positions within AttrIds.themeAttrs. The defaults are
				// 15 to 25 dp over 6 steps, starting on step 2.
				minFontSize = customAttrs.getDimension(8, dpToPx(15.0f));
				maxFontSize = customAttrs.getDimension(5, dpToPx(25.0f));
				stepCount = customAttrs.getInt(15, 6);
				initialStep = customAttrs.getInt(14, 2);
				// initialStep is 1-based. Values outside 1..stepCount fall back to 1.
				if(initialStep < 1 || initialStep > stepCount) {
						initialStep = 1;
				}
				
				leftLabel = customAttrs.getString(1);
				if(TextUtils.isEmpty(leftLabel)) leftLabel = "A";
				String center = customAttrs.getString(6);
				if(center == null) center = "";
				centerLabel = center;
				rightLabel = customAttrs.getString(9);
				if(TextUtils.isEmpty(rightLabel)) rightLabel = "A";
				
				leftLabelColor = customAttrs.getColor(2, Color.BLACK);
				centerLabelColor = customAttrs.getColor(7, Color.BLACK);
				rightLabelColor = customAttrs.getColor(10, Color.BLACK);
				
				lineColor = customAttrs.getColor(3, DEFAULT_COLOR);
				lineWidth = customAttrs.getDimensionPixelOffset(4, dpToPx(0.5f));
				trackWidth = customAttrs.getDimensionPixelOffset(0, -1);
				
				tickHeight = customAttrs.getDimensionPixelOffset(16, -1);
				
				thumbColor = customAttrs.getColor(11, Color.WHITE);
				shadowColor = customAttrs.getColor(13, Color.GRAY);
				
				float thumbSize = customAttrs.getDimension(12, dpToPx(25.0f));
				customAttrs.recycle();
				
				linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				linePaint.setStyle(Paint.Style.FILL);
				labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
				labelPaint.setStyle(Paint.Style.FILL);
				
				// The preferred size is the full screen width by 140 dp, and onMeasure narrows it
				// to the spec.
				viewWidth = getResources().getDisplayMetrics().widthPixels;
				viewHeight = dpToPx(140.0f);
				
				trackSegment = new Bounds();
				ticks = new Bounds[stepCount];
				for(int i = 0; i < stepCount; i++) {
						ticks[i] = new Bounds();
				}
				
				thumb = new Thumb(this, thumbSize);
				// thumb.state is 0-based, so the default initialStep of 2 selects the second tick,
				// index 1.
				thumb.state = initialStep - 1;
				
				gestureDetector = new GestureDetector(context, new FontScaleGestureListener(this));
		}
		
		public final int dpToPx(float dp) {
				Resources resources = getResources();
				float density = resources.getDisplayMetrics().density;
				// Adds 0.5 before truncating to round to the nearest pixel, e.g. 35 dp at density
				// 2.75 is 96.25 + 0.5 = 96.75, so 96.
				return (int)(dp * density + 0.5f);
		}
		
		@Override
		public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				
				int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
				int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
				int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
				int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
				
				// In the AT_MOST and UNSPECIFIED modes
				// the preferred size is kept, capped by an AT_MOST size. EXACTLY takes the spec size as it
				// is.
				if(widthMode != View.MeasureSpec.AT_MOST && widthMode != View.MeasureSpec.UNSPECIFIED) {
						if(widthMode == View.MeasureSpec.EXACTLY) {
								viewWidth = maxWidth;
						}
				} else {
						// Because viewWidth keeps the last result, a later and wider AT_MOST spec
						// does not grow it back, e.g. 1080 capped to 800 stays 800.
						viewWidth = viewWidth <= maxWidth || widthMode == View.MeasureSpec.UNSPECIFIED ? viewWidth : maxWidth;
				}
				
				if(heightMode != View.MeasureSpec.AT_MOST && heightMode != View.MeasureSpec.UNSPECIFIED) {
						if(heightMode == View.MeasureSpec.EXACTLY) {
								viewHeight = maxHeight;
						}
				} else {
						viewHeight = viewHeight <= maxHeight || heightMode == View.MeasureSpec.UNSPECIFIED ? viewHeight : maxHeight;
				}
				
				setMeasuredDimension(viewWidth, viewHeight);
		}
		
		@Override
		public final void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);

				if(trackWidth == -1) {
						// With a 1080 px width and 96 px padding on each side, the track is 888
						// px.
						trackWidth = (w - getPaddingLeft()) - getPaddingRight();
				}
				if(tickHeight == -1) {
						tickHeight = dpToPx(10.0f);
				}
				
				// Integer division drops the remainder: 888 / 5 = 177, while the float step below
				// is 177.6, so stepWidth can fall slightly short of the real tick spacing.
				stepWidth = trackWidth / (stepCount - 1);
				// Centers the track in viewWidth; with the default track and equal paddings this
				// equals the left padding.
				int offset = (viewWidth - trackWidth) / 2;
				// The track sits at 60% of the view height, e.g. 231 px in a 385 px view.
				int lineY = (int)(viewHeight * 0.6d);
				float trackStart = offset;
				float trackY = lineY;
				
				trackSegment.start = trackStart;
				trackSegment.top = trackY;
				trackSegment.end = offset + trackWidth;
				trackSegment.bottom = trackY;
				
				float step = (trackWidth * 1.0f) / (stepCount - 1);
				int counter = 0;
				for(Bounds tick : ticks) {
						// Tick i sits at trackStart + i * step, e.g. tick 2 at 96 + 2 * 177.6 =
						// 451.2.
						float tickX = counter * step + trackStart;
						Bounds bounds = ticks[counter];
						Intrinsics.checkNotNull(bounds);
						float halfTickHeight = tickHeight / 2.0f;
						bounds.start = tickX;
						bounds.top = trackY - halfTickHeight;
						bounds.end = tickX;
						bounds.bottom = trackY + halfTickHeight;
						counter++;
				}
				
				// Every size change puts the thumb back on its tick: initialStep, or the one
				// setFontScale chose before the first layout.
				Thumb thumb = this.thumb;
				int startIdx = thumb.state;
				
				Bounds startTick = ticks[startIdx];
				Intrinsics.checkNotNull(startTick);
				// Passing true only moves the thumb, leaving state and the listener untouched.
				setThumbPosition(startTick.start, true);
				
				float centerY = startTick.top;
				
				// The tick's midpoint, which is the track's y.
				thumb.centerY = centerY + Math.abs(startTick.bottom - startTick.top) / 2;
		}
		
		/**
		 * thumbPosition is measured from the track start. Picks the nearest tick and animates the
		 * thumb's x from where it is now to that tick.
		 */
		public final void animateToTick(float thumbPosition, boolean isDragging) {
				// Rounds to the nearest tick using stepWidth: 300 px gives 300 / 177 = 1, and 300
				// % 177 = 123 is over 88.5, so tick 2.
				int tickIndex = (int)thumbPosition / stepWidth;
				if(thumbPosition % stepWidth > stepWidth / 2.0f) {
						tickIndex++;
				}
				int delta = Math.abs(tickIndex - thumb.state);
				// While dragging, staying on the same tick needs no animation. Otherwise the thumb
				// still glides the short distance onto the tick, timed as one step.
				if(delta == 0) {
						if(isDragging) {
								return;
						}
						delta = 1;
				}

				float startX = thumb.centerX;
				Bounds bounds = ticks[tickIndex];
				Intrinsics.checkNotNull(bounds);
				float endX = bounds.start;

				ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
				// 100 ms plus 30 ms per tick crossed, e.g. three ticks take 190 ms.
				animator.setDuration(delta * 30L + 100);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				// The update listener is given this view and the dragging flag for each frame, and
				// the end listener is given the target tick.
				animator.addUpdateListener(new FontScaleAnimationListener(this, isDragging));
				animator.addListener(new ThumbAnimationEndListener(this, tickIndex));
				animator.start();
		}
		
		/**
		 * Moves the thumb's x, clamped to the track. Unless isAnimating is set, it also updates
		 * the chosen tick and reports a change.
		 */
		public final void setThumbPosition(float position, boolean isAnimating) {
				float trackStart = trackSegment.start;
				float trackEnd = trackSegment.end;
				float clampedPos = (position < trackStart) ? trackStart :
					(position > trackEnd) ? trackEnd : position;
				
				thumb.centerX = clampedPos;
				
				if(isAnimating) return;
				
				// Truncates rather than rounds, so a thumb anywhere from one tick up to the next
				// counts as the lower one.
				int tickIndex = (int)(clampedPos - trackStart) / stepWidth;
				if(thumb.state != tickIndex) {
						thumb.state = tickIndex;
						if(onFontChangeListener != null) {
								// Example: min 40 px, max 70 px and 6 steps give 6 px per tick, so
								// tick 3 is 58 px, which at scaledDensity 2 reports 29 sp.
								float newFontSize = (tickIndex * ((maxFontSize - minFontSize)/(stepCount - 1))) +minFontSize;
								float density = getResources().getDisplayMetrics().scaledDensity;
								float newFontSizeSp = newFontSize / density;
								
								FontChangeListener listener = onFontChangeListener;
								if(listener != null) {
										listener.onFontChange(newFontSizeSp);
								}
						}
				}
		}
		
		/**
		 * Returns the chosen tick's size over initialStep's size, e.g. with the sizes above and
		 * initialStep 2, tick 4 gives 64 / 46, about 1.39.
		 */
		public final float getFontScale() {
				float fontRange = (maxFontSize - minFontSize) / (stepCount - 1);
				float currentFontSize = thumb.state * fontRange + minFontSize;
				
				float defaultFontSize = (initialStep - 1) * fontRange + minFontSize;
				return currentFontSize / defaultFontSize;
		}
		
		/**
		 * Inverse of getFontScale: scales the initialStep size and rounds to the nearest tick. The
		 * scaledDensity division and multiplication cancel out.
		 */
		public final void setFontScale(float fontScale) {
				DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

				float fontRange = (maxFontSize - minFontSize) / (stepCount - 1);
				float defaultFontSizePx = (initialStep - 1) * fontRange + minFontSize;
				float defaultFontSize = defaultFontSizePx / displayMetrics.scaledDensity;

				float scaledDensity = displayMetrics.scaledDensity;
				float currentFontSizeSp = defaultFontSize * fontScale;
				float currentFontSize = currentFontSizeSp * scaledDensity;
				float fontStepDiff = currentFontSize - minFontSize;
				// Continuing the getFontScale example: 1.39 × 46 = 63.94 px, minus 40 is 23.94,
				// over 6 is 3.99, which rounds to tick 4.
				int newTickIndex = Math.round(fontStepDiff / ((maxFontSize - minFontSize) / (stepCount - 1)));

				if(newTickIndex < 0) newTickIndex = 0;
				// Scales beyond either end land on the first or last tick.
				int clampedTickIndex = newTickIndex > stepCount - 1 ? stepCount - 1 : newTickIndex;
				// Before the first layout there is no track yet; onSizeChanged puts the thumb on
				// this tick.
				if(stepWidth == 0) {
						thumb.state = clampedTickIndex;
						return;
				}
				// Uses the integer stepWidth, then goes through setThumbPosition with isAnimating
				// false so that state and the listener update.
				float newCenterX = trackSegment.start + clampedTickIndex * stepWidth;
				setThumbPosition(newCenterX, false);
				invalidate();
		}
		
		public final void setOnFontChangeListener(FontChangeListener listener) {
				onFontChangeListener = listener;
		}

		@Override
		public final void onDraw(Canvas canvas) {
				Intrinsics.checkNotNullParameter(canvas, "canvas");
				
				Paint linePaint = this.linePaint;
				linePaint.setColor(lineColor);
				// One paint serves the track, the ticks and the thumb, so colour, stroke and
				// shadow are set before each use.
				linePaint.setStrokeWidth(lineWidth);
				
				canvas.drawLine(
					trackSegment.start,
					trackSegment.top,
					trackSegment.end,
					trackSegment.bottom,
					linePaint
				);
				
				for(Bounds bounds : ticks) {
						Intrinsics.checkNotNull(bounds);
						canvas.drawLine(
							bounds.start,
							bounds.top,
							bounds.end,
							bounds.bottom,
							linePaint
						);
				}
				
				DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
				
				TextPaint labelPaint = this.labelPaint;
				labelPaint.setColor(leftLabelColor);
				// Dividing by scaledDensity and multiplying by density removes the system font
				// scale, so each label shows its tick's size at scale 1; the left label uses the
				// first tick's size.
				float baseTextSize = (minFontSize / displayMetrics.scaledDensity) * displayMetrics.density ;
				labelPaint.setTextSize(baseTextSize);
				
				String leftLabel = this.leftLabel;
				float leftTextWidth = labelPaint.measureText(leftLabel);
				float trackTop = trackSegment.top;
				// Labels sit 20 dp above the track and are centered on their tick's x.
				float labelY = trackTop - dpToPx(20.0f);
				Intrinsics.checkNotNull(leftLabel);
				canvas.drawText(leftLabel, trackSegment.start - leftTextWidth / 2, labelY, labelPaint);
				
				labelPaint.setColor(rightLabelColor);
				float rightTextSize = (maxFontSize / displayMetrics.scaledDensity) * displayMetrics.density;
				labelPaint.setTextSize(rightTextSize);
				String rightLabel = this.rightLabel;
				float rightTextWidth = labelPaint.measureText(rightLabel);
				Intrinsics.checkNotNull(rightLabel);
				canvas.drawText(rightLabel, trackSegment.end - rightTextWidth / 2, labelY, labelPaint);
				
				labelPaint.setColor(centerLabelColor);
				float fontRange = (maxFontSize - minFontSize) / (stepCount - 1);
				float defaultFontSizePx = (initialStep - 1) * fontRange + minFontSize;
				float scaledDensity = displayMetrics.scaledDensity;
				float density = displayMetrics.density;
				float centerTextSize = (defaultFontSizePx / scaledDensity) * density;
				labelPaint.setTextSize(centerTextSize);
				
				String centerLabel = this.centerLabel;
				float centerTextWidth = labelPaint.measureText(centerLabel);
				Bounds centerBounds = ticks[initialStep - 1];
				Intrinsics.checkNotNull(centerBounds);
				float centerLabelX = centerBounds.start;
				float centerLabelY = labelY;
				// When initialStep is an end tick, the center label shares an x with that end's
				// label, so it is lifted by 7 dp plus its text size.
				if(initialStep == 1 || initialStep == stepCount) {
						float borderSpacing = dpToPx(7.0f);
						centerLabelY -= borderSpacing + centerTextSize;
				}
				canvas.drawText(centerLabel, centerLabelX - centerTextWidth / 2, centerLabelY, labelPaint);

				linePaint.setColor(thumbColor);
				Thumb thumb = this.thumb;
				float thumbRadius = thumb.radius;
				int shadowColor = this.shadowColor;
				// The shadow is applied for the thumb only and cleared afterwards, so the next
				// frame's lines draw without it.
				linePaint.setShadowLayer(10.0f, 2.0f, 2.0f, shadowColor);
				canvas.drawCircle(
					thumb.centerX,
					thumb.centerY,
					thumbRadius,
					linePaint
				);
				linePaint.setShadowLayer(0.0f, 0.0f, 0.0f, shadowColor);
		}
		
		@Override
		public final boolean onTouchEvent(MotionEvent event) {
				Intrinsics.checkNotNullParameter(event, "event");

				// The gesture detector sees every event first; if it handles one, no snapping
				// happens.
				boolean isHandled = gestureDetector.onTouchEvent(event);
				if (isHandled) {
						return true;
				}
				
				if (event.getAction() == MotionEvent.ACTION_UP && snapOnRelease) {
						// Passes x relative to the track start, as animateToTick expects.
						animateToTick(thumb.centerX - trackSegment.start, false);
				}

				// Always consuming the event keeps the rest of the gesture after ACTION_DOWN
				// coming to this view.
				return true;
		}
		
		public AssetManager getAssets() {
				// Assets come from the application context rather than the view's own context.
				AssetManager assets = getContext().getApplicationContext().getAssets();
				Intrinsics.checkNotNullExpressionValue(assets, "getAssets(...)");
				return assets;
		}
		
		@Override
		public void setTypeface(Typeface typeface) {
				Intrinsics.checkNotNullParameter(typeface, "typeface");
				
				TextPaint labelPaint = this.labelPaint;
				Typeface currentTypeface = labelPaint.getTypeface();
				if (currentTypeface == typeface) {
						// Typeface is already applied, skip re-measuring and re-drawing
						return;
				}
				
				labelPaint.setTypeface(typeface);
				// The new typeface changes label widths, so layout and drawing are requested
				// again.
				requestLayout();
				invalidate();
		}
}
