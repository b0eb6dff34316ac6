/*
 * Static helpers that start another activity from the given one with an explicit Intent to cls.
 * The variants differ in three ways: whether the caller is finished afterwards (start,
 * startwithbundle), whether startActivityForResult is used with a requestCode, and how many string
 * key/value pairs, from none to three, go into a Bundle. None of the result variants finishes the
 * caller, which has to stay alive for onActivityResult to be delivered.
 */
package ljf.mob.com.longjuanfeng.Tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 跳转activity工具类
 */

public class IntentUtil {

    public static void start(Activity activity,Class cls){
        Intent intent = new Intent(activity,cls);
        activity.startActivity(intent);
        // finish runs after startActivity, so the caller leaves the back stack and pressing back
        // on the new screen does not return to it.
        activity.finish();
    }

    public static void startnofinish(Activity activity,Class cls){
        Intent intent = new Intent(activity,cls);
        activity.startActivity(intent);
    }
    public static void startnofinishgorresult(Activity activity,Class cls,int requestCode){
        Intent intent = new Intent(activity,cls);
        // requestCode comes back in the caller's onActivityResult to tell which launch returned; a
        // negative code makes this behave like a plain startActivity with no result.
        activity.startActivityForResult(intent,requestCode);
    }

    public static void startnofinishwithbundle(Activity activity,Class cls,String key1,String value1,String key2,String value2){
        Intent intent = new Intent(activity,cls);
        Bundle bundle = new Bundle();
        // If key1 equals key2, the second putString overwrites the first, so only value2 arrives
        // under that key.
        bundle.putString(key1,value1);
        bundle.putString(key2,value2);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    public static void startnofinishwithbundle(Activity activity,Class cls,String key1,String value1,String key2,String value2,String key3,String value3){
        Intent intent = new Intent(activity,cls);
        Bundle bundle = new Bundle();
        bundle.putString(key1,value1);
        bundle.putString(key2,value2);
        bundle.putString(key3,value3);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    public static void startnofinishwithbundle(Activity activity,Class cls,String key,String value){
        Intent intent = new Intent(activity,cls);
        Bundle bundle = new Bundle();
        bundle.putString(key,value);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startnofinishwithbundleforresult(Activity activity,Class cls,String key,String value,int requestCode){
        Intent intent = new Intent(activity,cls);
        Bundle bundle = new Bundle();
        bundle.putString(key,value);
        intent.putExtras(bundle);
        // The single pair travels as an extra, and the result arrives later in the caller's
        // onActivityResult with this requestCode.
        activity.startActivityForResult(intent,requestCode);
    }

    public static void startnofinishwithbundleforresult(Activity activity,Class cls,String key,String value,String key1,String value1,int requestCode){
        Intent intent = new Intent(activity,cls);
        Bundle bundle = new Bundle();
        bundle.putString(key,value);
        bundle.putString(key1,value1);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    public static void startnofinishwithbundleforresult(Activity activity,Class cls,String key,String value,String key1,String value1,String key2,String value2,int requestCode){
        Intent intent = new Intent(activity,cls);
        Bundle bundle = new Bundle();
        bundle.putString(key,value);
        bundle.putString(key1,value1);
        bundle.putString(key2,value2);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }


    public static void startwithbundle(Activity activity,Class cls,String key,String value){
        Intent intent = new Intent(activity,cls);
        Bundle bundle = new Bundle();
        bundle.putString(key,value);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Same as start but with one extra; the caller is closed right after launching.
        activity.finish();
    }


}
