/*
 * Response type adding no data to BaseResponse, paired with the nested Message record. A Message
 * holds an id, a UserResponse.User, content text and a created_at string.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MessageResponse extends BaseResponse {

    @Override
    public String toString() {
        return "MessageResponse{" +
                "} " + super.toString();
    }

    public static class Message {

        /**
         * Reads 0 until set.
         */
        int id;
        /**
         * Held by reference and printed through UserResponse.User's own toString.
         */
        UserResponse.User user;
        String content;
        /**
         * Kept as a raw string, so sorting messages by it compares characters, not times.
         */
        String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public UserResponse.User getUser() {
            return user;
        }

        public void setUser(UserResponse.User user) {
            this.user = user;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        @Override
        public String toString() {
            // A fresh Message prints as Message{id=0, user=null, content='null',
            // created_at='null'}.
            return "Message{" +
                    "id=" + id +
                    ", user=" + user +
                    ", content='" + content + '\'' +
                    ", created_at='" + created_at + '\'' +
                    '}';
        }
    }
}
