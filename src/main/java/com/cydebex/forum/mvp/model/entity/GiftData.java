/*
 * Wraps a list of GiftBean entries, each holding name, receive_total_num and icon_url as plain
 * strings.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class GiftData {

    /**
     * Stays null until setInfos is called; no empty list is created by default.
     */
    private List<GiftBean> infos;

    public List<GiftBean> getInfos() {
        return infos;
    }

    public void setInfos(List<GiftBean> infos) {
        this.infos = infos;
    }

    /**
     * Static nested, so a GiftBean can be created without a GiftData instance.
     */
    public static class GiftBean {

        private String name;
        private String receive_total_num;
        private String icon_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReceive_total_num() {
            return receive_total_num;
        }

        public void setReceive_total_num(String receive_total_num) {
            this.receive_total_num = receive_total_num;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }
}
