/*
 * Carries one feed entry as public fields and makes it an Android Parcelable. writeToParcel and
 * the Parcel constructor move the fields in one fixed sequence. A field added to one of them must
 * be added to the other at the same position. getLiveId chooses between the two live-id fields.
 * isShow, unlike the other fields, defaults to true and travels as a trailing byte.
 */
package com.cydebex.forum.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FindHead implements Parcelable {
    /**
     * Starts as true in every constructor and is the last value written to and read from a parcel,
     * as a single byte.
     */
    public boolean isShow = true;

    public String datatype;
    public String id;
    public String title;
    public String title2;
    public String hits;
    public String fromsource;
    public String pics;
    public String url;
    public String fid;//社区id
    public String tid;//话题id
    public String mtagid;
    public String mtopic;//话题名
    public String imageurl;
    public String viewtype;
    public String mid;
    public String tagid;
    public int photonum;
    public String tagname;
    public String content;
    public String postdate;
    public String praises;
    public String username;
    public String zhibo_id;
    public String zhiboid;
    public int istop;
    public int isadv;
    public String buttontext;

    /**
     * Prefers zhibo_id and falls back to zhiboid when zhibo_id is null or empty; e.g. zhibo_id ""
     * and zhiboid "7" gives "7". The result can still be null or empty if both fields are.
     */
    public String getLiveId(){
        if(!TextUtils.isEmpty(zhibo_id))
            return zhibo_id;

        return zhiboid;
    }

    @Override
    public String toString() {
        // Lists every field except isShow, under the label TopLine.
        return "TopLine{" +
                "datatype='" + datatype + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", title2='" + title2 + '\'' +
                ", hits='" + hits + '\'' +
                ", fromsource='" + fromsource + '\'' +
                ", pics='" + pics + '\'' +
                ", url='" + url + '\'' +
                ", fid='" + fid + '\'' +
                ", tid='" + tid + '\'' +
                ", mtagid='" + mtagid + '\'' +
                ", mtopic='" + mtopic + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", viewtype='" + viewtype + '\'' +
                ", mid='" + mid + '\'' +
                ", tagid='" + tagid + '\'' +
                ", photonum=" + photonum +
                ", tagname='" + tagname + '\'' +
                ", content='" + content + '\'' +
                ", postdate='" + postdate + '\'' +
                ", praises='" + praises + '\'' +
                ", username='" + username + '\'' +
                ", zhibo_id='" + zhibo_id + '\'' +
                ", zhiboid='" + zhiboid + '\'' +
                ", istop=" + istop +
                ", isadv=" + isadv +
                ", buttontext='" + buttontext + '\'' +
                '}';
    }

    public FindHead(){

    }

    /**
     * Only pics is set; every other string stays null, the ints stay 0 and isShow stays true.
     */
    public FindHead(String path){
        pics = path;
    }

    /**
     * Reads in exactly the order writeToParcel writes: 24 strings and 3 ints interleaved, then one
     * byte. Reordering either side shifts every later field.
     */
    protected FindHead(Parcel in) {
        isShow = true;
        datatype = in.readString();
        id = in.readString();
        title = in.readString();
        title2 = in.readString();
        hits = in.readString();
        fromsource = in.readString();
        pics = in.readString();
        url = in.readString();
        fid = in.readString();
        tid = in.readString();
        mtagid = in.readString();
        mtopic = in.readString();
        imageurl = in.readString();
        viewtype = in.readString();
        mid = in.readString();
        tagid = in.readString();
        photonum = in.readInt();
        tagname = in.readString();
        content = in.readString();
        postdate = in.readString();
        praises = in.readString();
        username = in.readString();
        zhibo_id = in.readString();
        zhiboid = in.readString();
        istop = in.readInt();
        isadv = in.readInt();
        buttontext = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written last by writeToParcel; this
        // replaces the true assigned at the start.
        isShow = in.readByte() != 0 ;
    }

    /**
     * flags are not used; Parcel writes null strings as null and readString returns them as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(datatype);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(title2);
        dest.writeString(hits);
        dest.writeString(fromsource);
        dest.writeString(pics);
        dest.writeString(url);
        dest.writeString(fid);
        dest.writeString(tid);
        dest.writeString(mtagid);
        dest.writeString(mtopic);
        dest.writeString(imageurl);
        dest.writeString(viewtype);
        dest.writeString(mid);
        dest.writeString(tagid);
        dest.writeInt(photonum);
        dest.writeString(tagname);
        dest.writeString(content);
        dest.writeString(postdate);
        dest.writeString(praises);
        dest.writeString(username);
        dest.writeString(zhibo_id);
        dest.writeString(zhiboid);
        dest.writeInt(istop);
        dest.writeInt(isadv);
        dest.writeString(buttontext);
        dest.writeByte(isShow ? (byte) 1 : (byte) 0);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static creator for unmarshalling: createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<FindHead> CREATOR = new Creator<FindHead>() {
        @Override
        public FindHead createFromParcel(Parcel in) {
            return new FindHead(in);
        }

        @Override
        public FindHead[] newArray(int size) {
            return new FindHead[size];
        }
    };
}
