/*
 * Shows one remote image at full size. It initializes Fresco, builds a PhotoView, points it at a
 * fixed URL and adds it to main_view so that it fills both dimensions.
 */
package ljf.mob.com.longjuanfeng.volley;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;

import ljf.mob.com.longjuanfeng.R;

public class VolleyActivity extends AppCompatActivity {

    String json;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volley);

        // Fresco is initialized here, before the PhotoView is constructed or given a URI.
        Fresco.initialize(this);

        LinearLayout mainView = (LinearLayout) findViewById(R.id.main_view);
        PhotoView photoView = new PhotoView(this);
        photoView.setImageUri("https://static.pexels.com/photos/5854/sea-woman-legs-water-medium.jpg");
        // The view is added in code rather than declared in the layout, sized to match its parent.
        mainView.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


}
