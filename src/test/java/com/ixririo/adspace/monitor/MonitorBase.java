package com.ixririo.adspace.monitor;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.utils.FileUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertTrue;

/** Helpers for the monitoring screens. */
abstract class MonitorBase extends AppTest {

    static JSONObject lastOrder() throws Exception {
        return table("orders").getJSONObject(table("orders").size() - 1);
    }

    /** A downloaded file's text. */
    static String downloaded(String name) throws Exception {
        File file = new File(FileUtils.getDiskFolder(RuntimeEnvironment.getApplication()), name);
        assertTrue(name, waitFor(file::exists));
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** Adds a monitored billboard in Zhengzhou, a copy of billboard 1 under another id, name, date and length. */
    static void addMonitored(int id, String name, String updated, String length) throws Exception {
        JSONObject copy = (JSONObject) table("purchases").getJSONObject(0).clone();
        copy.put("id", id);
        copy.put("name", name);
        copy.put("updated_at", updated);
        copy.put("length", length);
        table("purchases").add(copy);
    }
}
