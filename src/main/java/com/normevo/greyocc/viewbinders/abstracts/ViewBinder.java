/*
 * Base for row binders of one item type T. The constructor fixes the layout, and createView
 * inflates it once per new view, building a holder through the subclass's createViewHolder.
 * bindView then fills that recycled view for each entity. Subclasses never inflate anything
 * themselves.
 */
package com.normevo.greyocc.viewbinders.abstracts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds and fills the row views of one list type. The row layout is inflated once per recycled
 * view, and the holder from createViewHolder rides on the view's tag, so bindView reads it back
 * with getTag().
 */
public abstract class ViewBinder<T> {

    private final int layoutResId;

    public ViewBinder(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    /**
     * Inflates the row layout into parent's layout params and tags it with a new holder.
     */
    public View createView(Activity activity, ViewGroup parent) {
        // Passing false keeps the view detached, so the caller adds it to the list. The parent
        // only supplies the layout params.
        View view = LayoutInflater.from(activity).inflate(layoutResId, parent, false);
        // The holder is built from the inflated view, so this step must come after inflation. Any
        // bindView that reads getTag() relies on it.
        view.setTag(createViewHolder(view));
        return view;
    }

    /**
     * Subclasses look up their child views here, once per inflated view, and return their own
     * BaseViewHolder subtype.
     */
    public abstract BaseViewHolder createViewHolder(View view);

    public abstract void bindView(T entity, int position, int viewType, View view, Activity activity);

    /**
     * Empty base type, so that concrete holders can share one return type.
     */
    public static class BaseViewHolder {
    }
}
