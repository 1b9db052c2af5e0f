/*
 * Builds the context a text view is created with: a copy of the caller's configuration with
 * fontScale forced to 1.0, under the caller's theme. It is made in a static helper because it must
 * exist before the super constructor runs.
 */
package ltd.kran.dict.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;

// Wraps the context with a font scale of 1.0 so the text size ignores the system font scale.
public final class FixedFontScaleTextView extends AppCompatTextView {
		
		public FixedFontScaleTextView(Context context, AttributeSet attrs) {
				// Passing textViewStyle as the default style keeps the theme's usual text view
				// styling.
				super(
					createWrapper(context),
					attrs,
					android.R.attr.textViewStyle
				);
		}
		
		private static ContextThemeWrapper createWrapper(Context context) {
				Intrinsics.checkNotNullParameter(context, "context");

				Resources resources = context.getResources();
				Resources.Theme theme = context.getTheme();

				Configuration configuration = resources.getConfiguration();
				// A copy is edited so the caller's own configuration is left unchanged.
				Configuration fixedConfiguration = new Configuration(configuration);
				fixedConfiguration.fontScale = 1.0f;

				Context configurationContext = context.createConfigurationContext(fixedConfiguration);
				ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(configurationContext, theme);

				contextThemeWrapper.applyOverrideConfiguration(fixedConfiguration);

				return contextThemeWrapper;
		}
}
