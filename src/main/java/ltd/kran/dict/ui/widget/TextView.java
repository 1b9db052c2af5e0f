/*
 * Sets a text view's line spacing and its top and bottom padding from three pixel values: leading
 * as the distance between baselines, firstLineLeading from the top to the first baseline, and
 * lastLineDescent from the last baseline to the bottom. They come from attributes or setters.
 * applyLeadingPadding turns them into spacing and padding using the current font metrics before
 * every measure while hasCustomPadding is set.
 */
package ltd.kran.dict.ui.widget;

import app.adapters.AttrIds;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextView extends AppCompatTextView {
		
		public int leading;
		public int firstLineLeading;
		public int lastLineDescent;
		
		public boolean hasCustomPadding = false;
		
		public TextView(Context context, AttributeSet attrs) {
				super(context, attrs);
				Resources.Theme theme = context.getTheme();
				
				int[] styleable = AttrIds.widthAttrs;
				TypedArray a = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
				try {
						this.leading = a.getDimensionPixelSize(2, 0);
						// Without its own attribute, the first line's leading falls back to
						// leading.
						this.firstLineLeading = a.getDimensionPixelSize(0, leading);
						this.lastLineDescent = a.getDimensionPixelSize(1, 0);
				} finally {
						a.recycle();
				}
				
				
				if (this.firstLineLeading != 0 || this.lastLineDescent != 0) {
						hasCustomPadding = true;
						// Turning off font padding makes the text start at the ascent, which the
						// padding arithmetic below is measured from.
						setIncludeFontPadding(false);
				} else if(this.leading != 0) {
						hasCustomPadding = true;
				}
		}
		
		public final void applyLeadingPadding() {
				int topPadding;
				int bottomPadding;
				Paint paint = getPaint();
				Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
				final int leading = this.leading;
				if(leading != 0) {
						// ascent is negative, so descent - ascent is the line height; e.g. ascent
						// -30, descent 8 and leading 48 add 10 px. The value goes negative if
						// leading is smaller than the font.
						final int spacingPx = leading - (metrics.descent - metrics.ascent);
						
						setLineSpacing(spacingPx, 1.0f);
				}
				
				if(firstLineLeading != 0) {
						// E.g. firstLineLeading 40 with ascent -30 gives 10 px, placing the first
						// baseline 40 px below the top.
						topPadding = firstLineLeading + metrics.ascent;
				} else {
						// A zero value keeps whatever padding the view already has.
						topPadding = getPaddingTop();
				}
				
				if(lastLineDescent != 0) {
						// E.g. lastLineDescent 12 with descent 8 leaves 4 px below the descent.
						bottomPadding = lastLineDescent - metrics.descent;
				} else {
						bottomPadding = getPaddingBottom();
				}
				
				setPadding(
					getPaddingLeft(),
					topPadding,
					getPaddingRight(),
					bottomPadding
				);
		}
		
		public final void updateCustomPadding() {
				hasCustomPadding = (leading != 0) || (lastLineDescent != 0) || (firstLineLeading != 0);
		}
		
		public int getFirstLineLeading() {
				return firstLineLeading;
		}
		public int getLastLineDescent() {
				return lastLineDescent;
		}
		public int getLeading() {
				return leading;
		}
		
		@Override
		public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				// Reapplied before each measure so the padding follows the current text size.
				if(hasCustomPadding) {
						applyLeadingPadding();
				}
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		
		public void setFirstLineLeading(int firstLineLeading) {
				if(this.firstLineLeading == firstLineLeading) {
						return;
				}
				this.firstLineLeading = firstLineLeading;
				// A change recomputes the flag, reapplies the padding at once and redraws; equal
				// values return early.
				updateCustomPadding();
				if(hasCustomPadding) {
						applyLeadingPadding();
				}
				invalidate();
		}
		
		public void setLastLineDescent(int lastLineDescent) {
				if(this.lastLineDescent == lastLineDescent) {
						return;
				}
				this.lastLineDescent = lastLineDescent;
				updateCustomPadding();
				if(hasCustomPadding) {
						applyLeadingPadding();
				}
				invalidate();
		}
		
		public void setLeading(int leading) {
				if(this.leading == leading) {
						return;
				}
				this.leading = leading;
				updateCustomPadding();
				if(hasCustomPadding) {
						applyLeadingPadding();
				}
				invalidate();
		}
}
