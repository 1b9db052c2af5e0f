/*
 * Builds a holder for a row with a single text view. inflateBinding is static so it can run inside
 * the super call: it inflates the layout, finds the text child and wraps both in a
 * TextItemBinding.
 */
package app.ui.holder;

import app.databinding.TextItemBinding;
import viewbase.BaseItemHolder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class SingleTextHolder extends BaseItemHolder {

	public SingleTextHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		super(SingleTextHolder.inflateBinding(inflater, parent));
	}

	@NonNull
	private static TextItemBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		View rootView = inflater.inflate(2131492935, parent, false);

		int id = 2131296803;
		AppCompatTextView childText = ViewBindings.findChildViewById(rootView, 2131296803);
		// A layout without the text child fails at creation with a NullPointerException that names
		// the missing id.
		if (childText == null) {
			String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
		return new TextItemBinding((ConstraintLayout) rootView, childText);
	}
}
