/*
 * Read-only holder for the home list response: a list of items, each with an id, name, numeric
 * resource and style codes, logo strings, a view count and a creation time. pageView is the only
 * field with a setter, so it is the one value callers can change after the object is filled.
 */
package com.common.entity;

import java.util.List;

/**
 * 首页/生活栏目列表（HomepageList）
 */
public class HomeListEntity {

    /**
     * This stays null until populated, and getItems returns it as is, so callers must handle null.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private String name;
        private int ownerResource;
        private int styleCode;
        private List<String> logos;
        private int pageView;
        private long createDate;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOwnerResource() {
            return ownerResource;
        }

        public int getStyleCode() {
            return styleCode;
        }

        public List<String> getLogos() {
            return logos;
        }

        public int getPageView() {
            return pageView;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }
    }
}
