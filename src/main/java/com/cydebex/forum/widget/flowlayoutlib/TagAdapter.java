package com.cydebex.forum.widget.flowlayoutlib;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Data and selection of a TagFlowLayout. The list given is used as is (not copied), so add and
 * remove change the caller's list too. The selected positions live here: taps in the layout and
 * setSelectedList both update them, and a rebuild of the layout (notifyDataChanged) shows them.
 * add and remove do not rebuild the layout; call notifyDataChanged or TagFlowLayout.onChanged.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();

        void onSelectionChanged();
    }

    private final List<T> mTagDatas;
    private final Set<Integer> mSelected = new HashSet<>();
    private OnDataChangedListener mListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<>();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mListener = listener;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public List<T> getData() {
        return mTagDatas;
    }

    /** Appends t. */
    public void add(T t) {
        mTagDatas.add(t);
    }

    /** Removes the first t; selected positions after it move down by one. */
    public void remove(T t) {
        int index = mTagDatas.indexOf(t);
        if (index < 0) return;
        mTagDatas.remove(index);
        Set<Integer> shifted = new HashSet<>();
        for (Integer pos : mSelected) {
            if (pos < index) shifted.add(pos);
            else if (pos > index) shifted.add(pos - 1);
        }
        mSelected.clear();
        mSelected.addAll(shifted);
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        if (positions != null) for (int pos : positions) set.add(pos);
        setSelectedList(set);
    }

    /** Replaces the selection; positions outside the data are ignored. */
    public void setSelectedList(Set<Integer> positions) {
        Set<Integer> copy = positions == null ? new HashSet<>() : new HashSet<>(positions);
        mSelected.clear();
        for (Integer pos : copy) {
            if (pos != null && pos >= 0 && pos < mTagDatas.size()) mSelected.add(pos);
        }
        if (mListener != null) mListener.onSelectionChanged();
    }

    /** The selected positions (a copy). */
    public Set<Integer> getSelectedPositions() {
        return new HashSet<>(mSelected);
    }

    /** The selected items in data order (a new list). */
    public List<T> getSelectedList() {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < mTagDatas.size(); i++) {
            if (mSelected.contains(i)) list.add(mTagDatas.get(i));
        }
        return list;
    }

    boolean isSelected(int position) {
        return mSelected.contains(position);
    }

    /** Selection change from a tap in the layout; does not call back. */
    void toggle(int position, boolean selected) {
        if (selected) mSelected.add(position);
        else mSelected.remove(position);
    }

    /** Rebuilds the layout's tag views from the data and the selection. */
    public void notifyDataChanged() {
        for (Iterator<Integer> it = mSelected.iterator(); it.hasNext(); ) {
            if (it.next() >= mTagDatas.size()) it.remove();
        }
        if (mListener != null) mListener.onChanged();
    }
}
