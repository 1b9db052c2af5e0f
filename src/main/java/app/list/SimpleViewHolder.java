package app.list;

import base.BaseItemHolder;

/**
 * Holder with no behaviour of its own; it only passes its binding to the base class.
 */
public final class SimpleViewHolder extends BaseItemHolder {
    public SimpleViewHolder(Z.a_2 binding) {
        super(binding);
    }
}
