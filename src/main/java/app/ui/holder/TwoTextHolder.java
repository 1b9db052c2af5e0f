/*
 * Builds an expandable row with two text views for the advrecyclerview expandable adapter. The
 * constructor inflates the layout in the super call, then bindViews checks the container, text1
 * and text2 in that order and wraps them with the FrameLayout root in a LanguageItemBinding.
 */
package app.ui.holder;

import ltd.kran.dict.R;
import app.binding.LanguageItemBinding;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class TwoTextHolder extends AbstractExpandableItemViewHolder {

	public final LanguageItemBinding binding;

	public TwoTextHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		super(TwoTextHolder.inflateItemView(inflater, parent));
		binding = TwoTextHolder.bindViews(this.itemView);
	}

	@NonNull
	private static View inflateItemView(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		Intrinsics.checkNotNullParameter(parent, "parent");
		return inflater.inflate(2131492949, parent, false);
	}

	@NonNull
    private static LanguageItemBinding bindViews(@NonNull View rootView) {
		// id follows the child being checked, so the exception below reports the first one that is
		// absent; the root must also be a FrameLayout for the cast to pass.
		int id = R.id.container;
		ConstraintLayout childContainer = ViewBindings.findChildViewById(rootView, R.id.container);
		if (childContainer != null) {
			id = android.R.id.text1;
			AppCompatTextView childText1 = ViewBindings.findChildViewById(rootView, android.R.id.text1);
			if (childText1 != null) {
				id = android.R.id.text2;
				AppCompatTextView childText2 = ViewBindings.findChildViewById(rootView, android.R.id.text2);
				if (childText2 != null) {
					return new LanguageItemBinding((FrameLayout) rootView, childContainer, childText1, childText2, 0);
				}
			}
		}
		String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
		throw new NullPointerException(message);
	}
}
