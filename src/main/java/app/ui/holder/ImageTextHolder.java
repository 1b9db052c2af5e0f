/*
 * Creates a draggable row with an image and a label. Inflation runs inside the super call, and
 * bindViews then checks the container, the image and text1 in that order and builds a
 * LanguageItemBinding around the FrameLayout root. Context and locale are read through
 * ContextHelper from this holder.
 */
package app.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import ltd.kran.dict.R;
import app.binding.LanguageItemBinding;
import viewbase.ItemHolderMarker;
import util.ContextHelper;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder that inflates and binds its own layout; the drag manager keeps its drag state.
 */
public final class ImageTextHolder extends AbstractDraggableItemViewHolder implements ItemHolderMarker {

	public final LanguageItemBinding binding;

	public ImageTextHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		super(ImageTextHolder.inflateItemView(inflater, parent));
		// getItemView already returns the inflated view here because the superclass constructor
		// stored it in itemView.
		binding = ImageTextHolder.bindViews(this.getItemView());
	}

	@NonNull
	private static View inflateItemView(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		Intrinsics.checkNotNullParameter(parent, "parent");
		return inflater.inflate(2131492950, parent, false);
	}

	@NonNull
	private static LanguageItemBinding bindViews(@NonNull View rootView) {
		// id moves ahead before each lookup so the exception names the first child missing from
		// the layout; a root that is not a FrameLayout fails at the cast.
		int id = R.id.container;
		FrameLayout childContainer = ViewBindings.findChildViewById(rootView, R.id.container);
		if (childContainer != null) {
			id = 2131296470;
			AppCompatImageView childImage = ViewBindings.findChildViewById(rootView, 2131296470);
			if (childImage != null) {
				id = android.R.id.text1;
				AppCompatTextView childText1 = ViewBindings.findChildViewById(rootView, android.R.id.text1);
				if (childText1 != null) {
					return new LanguageItemBinding((FrameLayout) rootView, childContainer, childImage, childText1, 1);
				}
			}
		}
		String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
		throw new NullPointerException(message);
	}

	@NonNull
	@Override
	public View getItemView() {
		// The Kotlin check throws on a null itemView, which keeps the @NonNull return.
		View view = this.itemView;
		Intrinsics.checkNotNullExpressionValue(view, "itemView");
		return view;
	}

	@NonNull
	@Override
	public Context getContext() {
		return ContextHelper.getContext(this);
	}

	@NonNull
	@Override
	public Locale getLocale() {
		return ContextHelper.getLocale(this);
	}
}
