/*
 * Holds the classify, type and keyword filters for a supply list request to a caller-given url,
 * which can be limited to the current user.
 */
package com.ixririo.adspace.model.params;

import com.ixririo.adspace.ADSpaceApplication;

public class SupplyListParams extends BaseParams {
    String type;
    String classify;
    String keyword;
    String user_id;




    public SupplyListParams(String url, String classify, String type, String keyword, int is_me) {
        super(url);
        // 1: 不限用户, -1: 只查当前用户
        if (is_me == 1) {
            this.user_id = null;
        } else if (is_me == -1) {
            // Any is_me other than 1 or -1 also leaves user_id null, because neither branch runs.
            this.user_id =ADSpaceApplication.getInstance().getUserResponse().getData().getId()+"";
        }
        this.classify = classify;
        this.type = type;
        this.keyword = keyword;
    }
}
