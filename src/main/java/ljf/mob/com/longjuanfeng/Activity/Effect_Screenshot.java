package ljf.mob.com.longjuanfeng.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.R;

public class Effect_Screenshot extends Activity {
    private WebView webView;
    private ZjyProgressDialog progressDialog;
    private String todOrderUnid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effect_screenshot);
        todOrderUnid=getIntent().getStringExtra("todOrderUnid");
        findview();
    }
    private void initdata() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps navigation inside this WebView; returning true marks the URL as handled.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setInitialScale(100);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //缓存模式配置
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes the InJavaScript instance to page script under the name "control".
        webView.addJavascriptInterface(new InJavaScript(), "control");
        String url = "http://admin.backend.example/tornado/app/promotion_screenshot.html?source=1&orderid=" + todOrderUnid;
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there is web history, a back press only goes back one page; otherwise the normal
        // key handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 返回键退回
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }
    private void findview() {
        webView=(WebView)findViewById(R.id.effect_screenshot_web);
        progressDialog=new ZjyProgressDialog(this);
        // Started before the page loads and closed only when the page calls onstopDilog.
        progressDialog.start();
        initdata();
    }
    private void stopDilog(){
        progressDialog.stop();
    }
    public void backView(){
        finish();
    }
    /**
     * Page script can call only the two annotated methods, which WebView runs on a background
     * thread.
     */
    class InJavaScript{
        @JavascriptInterface
        public void onBackView(){
            backView();
        }
        @JavascriptInterface
        public void onstopDilog(){
            stopDilog();
        }
    }
}
