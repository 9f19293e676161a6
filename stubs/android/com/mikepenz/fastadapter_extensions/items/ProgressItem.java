package com.mikepenz.fastadapter_extensions.items;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mikepenz.fastadapter.items.AbstractItem;

/**
 * Stand-in for FastAdapter's extension ProgressItem (served only from 2.1.0, which does not fit
 * FastAdapter 1.x): a list row with an indeterminate progress bar, its view built in code.
 */
public class ProgressItem extends AbstractItem<ProgressItem, ProgressItem.ViewHolder> {

    /** The item type: outside the 0x7f.. ids that aapt gives, so it meets no other type. */
    private static final int TYPE = 0x0f0f0001;

    @Override
    public int getType() {
        return TYPE;
    }

    /** No layout: getViewHolder builds the view. */
    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar bar = new ProgressBar(parent.getContext());
        bar.setIndeterminate(true);
        row.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new ViewHolder(row);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(FrameLayout row) {
            super(row);
        }
    }
}
