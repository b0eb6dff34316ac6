/*
 * Extends CustomerInfo with a single method that writes a fixed info-level log line.
 */
package ljf.mob.com.longjuanfeng.Info;

import android.util.Log;

public class Aaaa extends CustomerInfo{

    public  void print(){
        Log.i("","?");
    }
}
