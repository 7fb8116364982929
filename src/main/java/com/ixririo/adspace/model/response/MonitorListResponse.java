/*
 * Maps a paged JSON response of MonitorList items through ListResponse and, unlike its sibling
 * list responses, keeps the inherited data field and accessors. Each MonitorList is a Billboard
 * extended with province, city and type strings, a nested Monitor record and a MyFollow object.
 * Monitor holds a first photo, a name and an update time string, and is Serializable.
 */
package com.ixririo.adspace.model.response;

import com.ixririo.adspace.model.Billboard;
import com.miteno.framework.http.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MonitorListResponse extends ListResponse<MonitorListResponse.MonitorList>{

    /**
     * It is public and static so the generic parameter can name it. Its Billboard fields come from
     * the parent class.
     */
    public static class MonitorList extends Billboard {

        Monitor monitor;
        String province;
        String city;
        String type;
        MyFollowResponse.MyFollow follow;

        public Monitor getMonitor() {
            return monitor;
        }

        public void setMonitor(Monitor monitor) {
            this.monitor = monitor;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public MyFollowResponse.MyFollow getFollow() {
            return follow;
        }

        public void setFollow(MyFollowResponse.MyFollow follow) {
            this.follow = follow;
        }

        /**
         * Nested monitor and follow print through their own toString, or as null, and Billboard's
         * string is added last.
         */
        @Override
        public String toString() {
            return "MonitorList{" +
                    "monitor=" + monitor +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", type='" + type + '\'' +
                    ", follow=" + follow +
                    "} " + super.toString();
        }

        /**
         * Marked Serializable, so Java serialization of an object that holds it can also write the
         * monitor field.
         */
        public static class Monitor implements Serializable {

            String photo_first;
            String name;
            /**
             * Kept as the string given by the response; nothing here parses it.
             */
            String updated_at;

            public String getPhoto_first() {
                return photo_first;
            }

            public void setPhoto_first(String photo_first) {
                this.photo_first = photo_first;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            @Override
            public String toString() {
                return "Monitor{" +
                        "photo_first='" + photo_first + '\'' +
                        ", name='" + name + '\'' +
                        ", updated_at='" + updated_at + '\'' +
                        '}';
            }
        }
    }
}
