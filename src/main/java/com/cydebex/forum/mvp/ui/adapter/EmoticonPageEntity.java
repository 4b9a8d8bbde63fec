package com.cydebex.forum.mvp.ui.adapter;

import com.cydebex.forum.mvp.model.entity.EmoticonEntity;
import com.cydebex.forum.mvp.model.entity.PageEntity;

import java.util.List;

/**
 * One page of an emoticon pager: its emoticons laid out in line x row cells, and where the
 * delete button goes.
 */
public class EmoticonPageEntity extends PageEntity<EmoticonPageEntity> {

    public enum DelBtnStatus {
        /** No delete button. */
        GONE,
        /** Right after the last emoticon. */
        FOLLOW,
        /** In the page's last cell. */
        LAST
    }

    private final List<EmoticonEntity> mEmoticonList;
    private final int mLine;
    private final int mRow;
    private final DelBtnStatus mDelBtnStatus;

    public EmoticonPageEntity(List<EmoticonEntity> emoticonList, int line, int row, DelBtnStatus delBtnStatus) {
        mEmoticonList = emoticonList;
        mLine = line;
        mRow = row;
        mDelBtnStatus = delBtnStatus == null ? DelBtnStatus.GONE : delBtnStatus;
    }

    public List<EmoticonEntity> getEmoticonList() {
        return mEmoticonList;
    }

    /** Number of lines (grid rows) of the page. */
    public int getLine() {
        return mLine;
    }

    /** Number of cells per line (grid columns). */
    public int getRow() {
        return mRow;
    }

    public DelBtnStatus getDelBtnStatus() {
        return mDelBtnStatus;
    }
}
