/*
 * Shows a remote page inside this screen. A WebView is built in code, made to fill the mainView
 * container and set to fit wide pages to the screen, and links load inside the same view. The
 * activity adds itself to the application's activity list. The action bar's back icon calls
 * onBackPressed. onDestroy takes the WebView down in a fixed order before the superclass runs.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.AppApplication;
import ljf.mob.com.longjuanfeng.View.Action_bar;

public class AboutFengActivity extends BaseActivity {
private Action_bar actionBar;
    AppApplication appApplication;
    LinearLayout mainView;
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_feng);
        appApplication= (AppApplication) getApplication();
        appApplication.getActivitys().add(this);
        mainView=(LinearLayout)findViewById(R.id.mainView);
       webView=new WebView(this);
        // MATCH_PARENT on both axes makes the WebView fill all of mainView, since it is the only
        // child added.
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        mainView.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Returning false from shouldOverrideUrlLoading lets the WebView load the link itself
        // instead of passing it to another app.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                return false;
            }
        });
        String url = "http://m.app-vendor.example/";
        webView.loadUrl(url);
        // This runs after setContentView, so the action bar view can be found by id.
        findView();
    }

    private void findView() {
        initActionBar();
    }
    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before stopLoading and destroy. The field is
        // then nulled so nothing later reaches the destroyed view.
        mainView.removeAllViews();
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    private void initActionBar() {
        actionBar = (Action_bar) findViewById(R.id.actionBar);
        actionBar.setTitleName("更多");
        actionBar.setLeftBgResource(new Action_bar.LeftAction() {
            @Override
            public int getLBgimg() {
                return R.drawable.goback;
            }

            @Override
            public String getLText() {
                return null;
            }

            @Override
            public void performAction() {
                onBackPressed();
            }

            @Override
            public int getTextSize() {
                return 0;
            }

        });
    }

}
