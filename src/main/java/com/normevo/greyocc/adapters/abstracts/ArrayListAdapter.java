/*
 * Feeds a ListView from a list held by reference. getCount and getItem read that list, and getView
 * creates a row through the ViewBinder only when no recycled row is offered, then binds the item
 * into it every time. addAll, clearList and removeItem change the list and then call
 * notifyDataSetChanged so the list view redraws. A change made straight to the list returned by
 * getList shows only once notifyDataSetChanged is called.
 */
package com.normevo.greyocc.adapters.abstracts;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

import java.util.Collection;
import java.util.List;

/**
 * List adapter over a caller's list; row views come from a ViewBinder. The list is held by
 * reference, so getList, addAll and clearList act on the caller's list as well.
 */
public class ArrayListAdapter<T> extends BaseAdapter {

    private Activity activity;
    private List<T> list;
    private ViewBinder<T> viewBinder;

    public ArrayListAdapter(Activity activity, List<T> list, ViewBinder<T> viewBinder) {
        this.activity = activity;
        this.list = list;
        this.viewBinder = viewBinder;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so the list view never asks for an item or a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id moves when items are added or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A recycled convertView skips creation and is rebound on the next line, so bindView
            // must set every part of the row it uses, or a value from an earlier item stays
            // visible.
            view = viewBinder.createView(activity, parent);
        }
        viewBinder.bindView(getItem(position), position, getItemViewType(position), view, activity);
        return view;
    }

    public List<T> getList() {
        return list;
    }

    public void addAll(Collection<? extends T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // remove(Object) drops only the first equal item; when none is equal the list is unchanged
        // but the view is still notified.
        list.remove(item);
        notifyDataSetChanged();
    }
}
