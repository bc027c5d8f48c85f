/*
 * Typed envelope for a thought plan: getData returns the plan, and the plan's items list holds its
 * tracks. The nested types only expose values and are Serializable, so a plan can be passed whole
 * between components.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import java.io.Serializable;
import java.util.List;

public class ThoughtDetailInfoResponse extends BaseHttpResponse {

    /**
     * Stays null if nothing fills it, so getData can return null.
     */
    private ThoughtDetailInfo data;

    public ThoughtDetailInfo getData() {
        return data;
    }

    /**
     * A music (thought) plan and its tracks.
     */
    public static class ThoughtDetailInfo implements Serializable {
        private String title;
        private String bgpic;
        private String coverpic;
        private String desc;
        /**
         * num and people are primitive ints, so unlike the boxed ids they read 0, never null, when
         * unset.
         */
        private int num;
        private int people;
        /**
         * Can be null. Code that walks the tracks must handle null as well as an empty list.
         */
        private List<ItemsBean> items;

        public String getTitle() {
            return title;
        }

        public String getBgpic() {
            return bgpic;
        }

        public String getCoverpic() {
            return coverpic;
        }

        public String getDesc() {
            return desc;
        }

        public int getNum() {
            return num;
        }

        public int getPeople() {
            return people;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * A track.
         */
        public static class ItemsBean implements Serializable {
            /**
             * Boxed, so a track without an id reads null, and unboxing that null into an int
             * throws NullPointerException.
             */
            private Integer id;
            private String courseid;
            private String title;
            private String coverpic;
            private String playurl;
            /**
             * Held as text, not a number, so any arithmetic on it needs parsing first.
             */
            private String duration;

            public Integer getId() {
                return id;
            }

            public String getCourseid() {
                return courseid;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverpic() {
                return coverpic;
            }

            public String getPlayurl() {
                return playurl;
            }

            public String getDuration() {
                return duration;
            }
        }
    }
}
