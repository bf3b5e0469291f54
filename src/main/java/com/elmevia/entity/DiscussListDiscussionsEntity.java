/*
 * Gson-mapped shape of the discussion list response. It holds a list of items, each with its
 * content, a createDate as a long, the commenting user and, for replies, the user replied to.
 * Values arrive only through deserialization, since the class has getters and no setters.
 */
package com.elmevia.entity;

import java.util.List;

/**
 * 讨论列表（DiscussList 的返回）
 */
public class DiscussListDiscussionsEntity {

    /**
     * Null when the response has no items key, so callers check it before use.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String content;
        private long createDate;
        private FromUserBean fromUser;// 评论人
        private ToUserBean toUser;// 被回复人，普通评论时为空

        public String getContent() {
            return content;
        }

        public long getCreateDate() {
            return createDate;
        }

        public FromUserBean getFromUser() {
            return fromUser;
        }

        public ToUserBean getToUser() {
            return toUser;
        }

        public static class FromUserBean {
            private String id;
            private String nickName;
            private String headImage;

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadImage() {
                return headImage;
            }
        }

        public static class ToUserBean {
            private String id;
            private String nickName;

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
