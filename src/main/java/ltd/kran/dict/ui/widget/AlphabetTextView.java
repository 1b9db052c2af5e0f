/*
 * Draws ruled guide lines behind a text view's text, four per text line: at the ascent, halfway up
 * to it, at the baseline and at the font's bottom. All of them span the content width between the
 * paddings.
 */
package ltd.kran.dict.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlphabetTextView extends AppCompatTextView {
		
		public final Paint linePaint = new Paint();
		
		public AlphabetTextView(Context context, AttributeSet attrs) {
				super(context, attrs);
		}
		
		@Override
		public final void onDraw(Canvas canvas) {
				// Don't forget to draw lines before calling super()
				
				int lineCount = getLineCount();
				Paint paint = getPaint();
				
				// Stroke and colour are set again on each draw, since one paint object serves
				// every call.
				linePaint.setStrokeWidth(1f);
				linePaint.setColor(Color.parseColor("#AAAAAA"));
				
				float x0 = getPaddingLeft();
				float x1 = getWidth() - getPaddingRight();
				float y, yTop, yBottom;
				Paint.FontMetrics fm;
				
				for(int line=0; line < lineCount; line++) {
						// Each line's own baseline, measured from the first line's.
						y = getBaseline() + getLayout().getLineBaseline(line) - getLayout().getLineBaseline(0);
						
						fm = paint.getFontMetrics();
						yTop = y + fm.ascent;
						// ascent is negative, so this lies midway between the baseline and the
						// ascent line.
						float yCenter = y + fm.ascent /2;
						yBottom = y + fm.bottom;
						
						canvas.drawLine(x0, yTop, x1, yTop, linePaint);
						canvas.drawLine(x0, yCenter, x1, yCenter, linePaint);
						canvas.drawLine(x0, y, x1, y, linePaint);
						canvas.drawLine(x0, yBottom, x1, yBottom, linePaint);
				}
				
				super.onDraw(canvas);
		}
}
