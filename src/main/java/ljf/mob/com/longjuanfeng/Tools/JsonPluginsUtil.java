/*
 * Parses a JSON string into a ResultModle with a fresh Gson per call; the TypeToken supplies the
 * target type.
 */
package ljf.mob.com.longjuanfeng.Tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ljf.mob.com.longjuanfeng.Base.ResultModle;

public class JsonPluginsUtil {
    public static ResultModle fromJson(String result) {
        Type type = new TypeToken<ResultModle>() {
        }.getType();
        // 使用谷歌开源库GSON解析json
        Gson gson = new Gson();
        return gson.fromJson(result, type);
    }

}
