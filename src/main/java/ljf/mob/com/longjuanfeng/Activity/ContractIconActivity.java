/*
 * Fills the contracticon layout's single ImageView with the image whose address arrives as a
 * string extra, handing both to MyImageLoader.getInstance.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.MyImageLoader;

/**
 * Shows one image full screen; its URL comes in the extra "Img_head".
 */
public class ContractIconActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contracticon);
        // The view is looked up only after setContentView, because before it there is no layout to
        // search.
        MyImageLoader.getInstance(this).displayImage(getIntent().getStringExtra("Img_head"), (ImageView) findViewById(R.id.contract_icon));
    }
}
