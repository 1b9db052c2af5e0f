/*
 * Creates views by XML tag name, so that framework and AppCompat widget tags inflate as Material
 * or AppCompat variants, and then applies a typeface from TypefaceResolver. Both onCreateView
 * overloads funnel into createViewByName, which picks a create method by comparing the name with a
 * fixed set of full and short names. Unknown names return null, which per LayoutInflater's factory
 * rules leaves creation to the inflater. After creation, TextView subclasses and TypefaceListener
 * views get the resolved typeface. BottomNavigationView instead gets it on its menu titles as
 * spans.
 */
package ltd.kran.dict.ui.layout;

import kotlin.jvm.internal.Intrinsics;

import typeface.TypefaceResolver;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.app.AppCompatViewInflater;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatToggleButton;

import com.google.android.material.radiobutton.MaterialRadioButton;

import com.google.android.material.checkbox.MaterialCheckBox;

import spans.CustomTypefaceSpan;

import font.scale.animation.TypefaceListener;

import ltd.kran.dict.ui.widget.AlphabetTextView;
import ltd.kran.dict.ui.widget.FixedFontScaleTextView;
import ltd.kran.dict.ui.widget.FontScaleView;
import ltd.kran.dict.ui.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.HashMap;

public final class ViewInflater extends AppCompatViewInflater implements LayoutInflater.Factory2 {

    public static final HashMap typefaceCache = new HashMap();

    @Override
    public final AppCompatAutoCompleteTextView createAutoCompleteTextView(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The Material subclass is returned in place of the plain AppCompat widget; callers see
        // only the AppCompat return type.
        return new MaterialAutoCompleteTextView(context, attrs);
    }

    @Override
    public final AppCompatButton createButton(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A MaterialButton is returned, so both "Button" and the full AppCompatButton name end up
        // as Material buttons.
        return new MaterialButton(context, attrs);
    }

    @Override
    public final AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The Material subclass is returned for both the short and the full checkbox tag.
        return new MaterialCheckBox(context, attrs);
    }

    @Override
    public final AppCompatCheckedTextView createCheckedTextView(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        // No Material variant is used here; the AppCompat widget itself is returned.
        return new AppCompatCheckedTextView(context, attrs);
    }

    @Override
    public final AppCompatEditText createEditText(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The plain AppCompat widget is returned, with no Material variant.
        return new AppCompatEditText(context, attrs);
    }

    @Override
    public final AppCompatImageButton createImageButton(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppCompatImageButton(context, attrs);
    }

    @Override
    public final AppCompatImageView createImageView(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppCompatImageView(context, attrs);
    }

    @Override
    public final AppCompatMultiAutoCompleteTextView createMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppCompatMultiAutoCompleteTextView(context, attrs);
    }

    @Override
    public final AppCompatRadioButton createRadioButton(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The Material subclass is returned for both the short and the full radio button tag.
        return new MaterialRadioButton(context, attrs);
    }

    @Override
    public final AppCompatRatingBar createRatingBar(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppCompatRatingBar(context, attrs);
    }

    @Override
    public final AppCompatSeekBar createSeekBar(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppCompatSeekBar(context, attrs);
    }

    @Override
    public final AppCompatSpinner createSpinner(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppCompatSpinner(context, attrs);
    }

    @Override
    public final AppCompatTextView createTextView(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A MaterialTextView is returned, and createViewByName then applies the resolved typeface
        // because it is a TextView.
        return new MaterialTextView(context, attrs);
    }

    @Override
    public final AppCompatToggleButton createToggleButton(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppCompatToggleButton(context, attrs);
    }

    public final View createViewByName(String name, Context context, AttributeSet attributeSet) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        View view;
        // Full AppCompat class names are checked first, then short framework names, and each match
        // goes through the create methods. For example, the tags "Button" and
        // "androidx.appcompat.widget.AppCompatButton" both end as a MaterialButton.
        if (Intrinsics.areEqual(name, "androidx.appcompat.widget.AppCompatTextView")) {
            view = createTextView(context, attributeSet);
        } else if (Intrinsics.areEqual(name, "androidx.appcompat.widget.AppCompatButton")) {
            view = createButton(context, attributeSet);
        } else if (Intrinsics.areEqual(name, "androidx.appcompat.widget.AppCompatAutoCompleteTextView")) {
            view = createAutoCompleteTextView(context, attributeSet);
        } else if (Intrinsics.areEqual(name, "androidx.appcompat.widget.AppCompatEditText")) {
            view = createEditText(context, attributeSet);
        } else if (Intrinsics.areEqual(name, "androidx.appcompat.widget.AppCompatCheckBox")) {
            view = createCheckBox(context, attributeSet);
        } else if (Intrinsics.areEqual(name, "androidx.appcompat.widget.AppCompatRadioButton")) {
            view = createRadioButton(context, attributeSet);
        } else if (Intrinsics.areEqual(name, "androidx.cardview.widget.CardView")) {
            // CardView is replaced by MaterialCardView directly; no create method covers it.
            view = new MaterialCardView(context, attributeSet);
        } else {
            // BottomNavigationView is not a TextView, so its font is applied to the menu titles as
            // spans instead. Only items present right after construction are covered. Each title
            // becomes plain text with one span over its whole length, using
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            if (Intrinsics.areEqual(name, "com.google.android.material.bottomnavigation.BottomNavigationView")) {
                BottomNavigationView navView = new BottomNavigationView(context, attributeSet);
                view = navView;
                // The typeface is resolved once from the new view, and the same instance is given
                // to every title span.
                Typeface typeface = TypefaceResolver.resolve(view);
                Menu menu = navView.getMenu();
                Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem item = menu.getItem(i);
                    CharSequence title = item.getTitle();
                    // toString drops any styling already on the title before the single span is
                    // set.
                    SpannableString newTitle = new SpannableString(title.toString());
                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface);
                    newTitle.setSpan(typefaceSpan, 0, newTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    item.setTitle(newTitle);
                }
            } else if (Intrinsics.areEqual(name, "TextView")) {
                view = createTextView(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "ImageView")) {
                view = createImageView(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "Button")) {
                view = createButton(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "EditText")) {
                view = createEditText(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "Spinner")) {
                view = createSpinner(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "ImageButton")) {
                view = createImageButton(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "CheckBox")) {
                view = createCheckBox(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "RadioButton")) {
                view = createRadioButton(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "CheckedTextView")) {
                view = createCheckedTextView(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "AutoCompleteTextView")) {
                view = createAutoCompleteTextView(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "MultiAutoCompleteTextView")) {
                view = createMultiAutoCompleteTextView(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "RatingBar")) {
                view = createRatingBar(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "SeekBar")) {
                view = createSeekBar(context, attributeSet);
            } else if (Intrinsics.areEqual(name, "ToggleButton")) {
                view = createToggleButton(context, attributeSet);
            } else if (Intrinsics.areEqual(name, AlphabetTextView.class.getName())) {
                view = new AlphabetTextView(context, attributeSet);
            } else if (Intrinsics.areEqual(name, FixedFontScaleTextView.class.getName())) {
                view = new FixedFontScaleTextView(context, attributeSet);
            } else if (Intrinsics.areEqual(name, ltd.kran.dict.ui.widget.TextView.class.getName())) {
                view = new ltd.kran.dict.ui.widget.TextView(context, attributeSet);
            } else if (Intrinsics.areEqual(name, FontScaleView.class.getName())) {
                view = new FontScaleView(context, attributeSet, 0);
            } else {
                // An unknown name yields null; the typeface step below then does nothing because
                // null matches neither instanceof check.
                view = null;
            }
        }
        // The TextView check comes first, so a view that is both a TextView and a TypefaceListener
        // gets its font through TextView.setTypeface only. A null typeface returns the view with
        // its own font unchanged.
        if (view instanceof android.widget.TextView) {
            Typeface typeface = TypefaceResolver.resolve(view);
            if (typeface == null) {
                return view;
            }
            ((android.widget.TextView) view).setTypeface(typeface);
        } else if (view instanceof TypefaceListener) {
            Typeface typeface = TypefaceResolver.resolve(view);
            if (typeface == null) {
                return view;
            }
            ((TypefaceListener) view).setTypeface(typeface);
        }
        return view;
    }

    @Override
    public final View onCreateView(View parentView, String name, Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(context, "context");
        // attrs must be non-null here, although createViewByName itself accepts a null
        // AttributeSet.
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        // When a parent is given, the view is built with the parent's context; otherwise the given
        // context is used.
        Context parentContext;
        if (parentView != null) {
            parentContext = parentView.getContext();
        } else {
            parentContext = null;
        }
        if (parentContext == null) {
            parentContext = context;
        }

        return createViewByName(name, parentContext, attrs);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        // Delegates with a null parent, so the given context is always the one used.
        return onCreateView(null, name, context, attrs);
    }
}
