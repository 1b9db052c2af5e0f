/*
 * Builds an expandable row for the advrecyclerview expandable adapter. The constructor inflates
 * the layout, and bindViews then looks up the container, indicator and text children and packs
 * them into an ExpandableItemBinding around the FrameLayout root. Context and locale for the
 * ItemHolderMarker methods come from ContextHelper.
 */
package app.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import ltd.kran.dict.ui.layout.adapter.widget.ExpandableItemIndicator;

import ltd.kran.dict.R;
import app.common.ExpandableItemBinding;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import util.ContextHelper;
import viewbase.ItemHolderMarker;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class ExpandableItemHolder extends AbstractExpandableItemViewHolder implements ItemHolderMarker {

	public final ExpandableItemBinding binding;

	public ExpandableItemHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		// inflateItemView is static so it can run inside the super call before the holder exists;
		// attachToRoot false leaves attaching the view to the RecyclerView.
		super(ExpandableItemHolder.inflateItemView(inflater, parent));
		binding = ExpandableItemHolder.bindViews(this.itemView);
	}

	@NonNull
	private static View inflateItemView(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		Intrinsics.checkNotNullParameter(parent, "parent");
		return inflater.inflate(2131492948, parent, false);
	}

	@NonNull
	private static ExpandableItemBinding bindViews(@NonNull View rootView) {
		// Children are checked in a fixed order, and id moves ahead before each check so the
		// NullPointerException below names the first missing view; the root must also be a
		// FrameLayout or the final cast fails.
		int id = R.id.container;
		ConstraintLayout childContainer = ViewBindings.findChildViewById(rootView, R.id.container);
		if (childContainer != null) {
			id = 2131296544;
			ExpandableItemIndicator childIndicator = ViewBindings.findChildViewById(rootView, 2131296544);
			if (childIndicator != null) {
				id = android.R.id.text1;
				AppCompatTextView childText1 = ViewBindings.findChildViewById(rootView, android.R.id.text1);
				if (childText1 != null) {
					id = android.R.id.text2;
					AppCompatTextView childText2 = ViewBindings.findChildViewById(rootView, android.R.id.text2);
					if (childText2 != null) {
						id = R.id.text3;
						AppCompatTextView childText3 = ViewBindings.findChildViewById(rootView, R.id.text3);
						if (childText3 != null) {
							return new ExpandableItemBinding((FrameLayout) rootView, childContainer,
									childIndicator, childText2, childText3, 1);
						}
					}
				}
			}
		}
		String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
		throw new NullPointerException(message);
	}

	@NonNull
	@Override
	public View getItemView() {
		// The Kotlin check throws if itemView is null, so callers always get a view, as @NonNull
		// promises.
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
