package ljf.mob.com.longjuanfeng;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ljf.mob.com.longjuanfeng.Activity.SignupDetailActivity;
import ljf.mob.com.longjuanfeng.Activity.Taocan;
import ljf.mob.com.longjuanfeng.volley.PhotoView;
import ljf.mob.com.longjuanfeng.volley.VolleyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LeftoverScreensTest extends AppTest {

    @Test
    public void packageShowsItsPricesAndPositions() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Taocan.class).putExtra("packageId", "pkg-3");
        Taocan t = open(Taocan.class, i);
        waitFor(() -> text(t, R.id.taocan_more_name).equals("全网推广套餐"));
        assertEquals("¥5,000", text(t, R.id.taocan_more_price_before));
        assertEquals("¥4,500", text(t, R.id.taocan_more_price_after));
        assertEquals("备注：全渠道覆盖", text(t, R.id.taocan_more_remark));
        LinearLayout content = (LinearLayout) t.findViewById(R.id.taocan_more_content);
        assertEquals(2, content.getChildCount());
        LinearLayout second = (LinearLayout) content.getChildAt(1);
        assertEquals("公众号", ((TextView) second.getChildAt(0)).getText().toString());
        assertEquals(3, second.getChildCount());
        assertEquals("30 天", ((TextView) second.getChildAt(2).findViewById(R.id.taocan_item_days)).getText().toString());
    }

    @Test
    public void signupDetailShowsTheClientAndTimeline() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SignupDetailActivity.class).putExtra("TrcClientUnid", "signup-1");
        SignupDetailActivity d = open(SignupDetailActivity.class, i);
        waitFor(() -> text(d, R.id.signup_detail_name).endsWith("陈小姐"));
        assertEquals("联系电话：13700000001", text(d, R.id.signup_detail_phone));
        assertEquals("订单编号：TG20160003", text(d, R.id.signup_detail_order));
        assertEquals(2, ((ListView) d.findViewById(R.id.signup_detail_list)).getAdapter().getCount());
    }

    @Test
    public void photoViewerZoomsAndDrags() {
        VolleyActivity v = open(VolleyActivity.class);
        LinearLayout main = (LinearLayout) v.findViewById(R.id.main_view);
        PhotoView photo = (PhotoView) main.getChildAt(0);
        // its outside image cannot be reached here: give it one to move
        photo.setImageResource(R.drawable.circle_yes);
        photo.onScale(2f, 0, 0);
        photo.onDrag(10, 5);
        float[] m = new float[9];
        photo.getImageMatrix().getValues(m);
        assertEquals(2f, m[Matrix.MSCALE_X], 0.001);
        assertEquals(10f, m[Matrix.MTRANS_X], 0.001);

        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, 50, 0));
        photo.getImageMatrix().getValues(m);
        assertTrue(m[Matrix.MTRANS_X] > 10f);
    }
}
