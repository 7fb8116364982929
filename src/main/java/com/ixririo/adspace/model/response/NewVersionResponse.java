/*
 * Response whose data is a Version record, which pairs an int versionCode with version, describe
 * and downloadLink strings. Nothing here compares versionCode with any installed build; the fields
 * are only stored and printed.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class NewVersionResponse extends BaseResponse {

    /**
     * Null until set; a caller must check for null before reading the Version.
     */
    Version data;

    public Version getData() {
        return data;
    }

    public void setData(Version data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NewVersionResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    public static class Version {

        /**
         * The only numeric field. It reads 0 when unset, which is below any positive code a caller
         * might compare against.
         */
        int versionCode;
        /**
         * Free text, so comparing two versions as strings does not order them by number: "1.10"
         * sorts before "1.9".
         */
        String version;
        String describe;
        /**
         * Stored as given; nothing here checks that it forms a usable URL.
         */
        String downloadLink;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getDownloadLink() {
            return downloadLink;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        @Override
        public String toString() {
            // Prints versionCode bare and the three strings in quotes.
            return "Version{" +
                    "versionCode=" + versionCode +
                    ", version='" + version + '\'' +
                    ", describe='" + describe + '\'' +
                    ", downloadLink='" + downloadLink + '\'' +
                    '}';
        }
    }
}
