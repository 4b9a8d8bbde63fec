package com.cydebex.forum.mvp.model.entity;

import android.text.TextUtils;

import com.cydebex.forum.baseadapterlib.entity.MultiItemEntity;

/**
 * Item type = layout key registered in WeiboListAdapter: 0 video or no picture, 1 one picture,
 * 2 two/four, 3 three/six, 5 five/seven, 8 eight, 9 nine pictures, 10 article as a big picture
 * (index_all_list_view_style "2"), 11 activity, 12 date (invite activity), 13 article (source "2",
 * or any item with a url).
 */
public class WeiboEntity implements MultiItemEntity {
    public WeiboBean data;
    private int itemType;

    public WeiboEntity(WeiboBean data) {
        this.data = data;
        this.itemType = typeOf(data);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    private static int typeOf(WeiboBean data) {
        if (data == null) {
            return 0;
        }
        String source = data.getContent_relation_info_source();
        if ("2".equals(source)) {
            // Articles: a list row (initArticalItem reads this source), or a big picture where the
            // home list's style asks for one.
            return data.getMain() != null && "2".equals(data.getMain().getIndex_all_list_view_style()) ? 10 : 13;
        } else if ("3".equals(source)) {
            return 11;
        } else if ("4".equals(source)) {
            return 12;
        }
        WeiboBean.MainBean main = data.getMain();
        if (main == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(main.getUrl())) {
            return 13;
        }
        if (main.getVideo() != null && !TextUtils.isEmpty(main.getVideo().getVideo_url())) {
            return 0;
        }
        int size = main.getImage() == null ? 0 : main.getImage().size();
        switch (size) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
            case 4:
                return 2;
            case 3:
            case 6:
                return 3;
            case 5:
            case 7:
                return 5;
            case 8:
                return 8;
            default:
                return 9;
        }
    }
}
