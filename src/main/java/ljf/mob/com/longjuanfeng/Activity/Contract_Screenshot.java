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

public class Contract_Screenshot extends Activity {

    private WebView webView;

    private String todOrderUnid;

    private ZjyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effect_screenshot);

        // If the extra is missing this is null, and the string join later puts the text "null"
        // into the URL as the order id.
        todOrderUnid = getIntent().getStringExtra("todOrderUnid");

        findview();
    }

    //初始化数据
    private void initdata() {
        //启用webview对JavaScript的支持
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(url);//在当前WebView中打开链接
                return true;
            }

        });
        // An initial scale of 100 starts the page at 100 percent zoom.
        webView.setInitialScale(100);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不要缓存
        //注册一个对象，供js调用
        webView.addJavascriptInterface(new InJavaScript(), "control");

        //加载需要显示的网页
        String url = "http://admin.app-vendor.example/tornado/app/promotion_contract.html?source=1&orderid=" + todOrderUnid;

        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, Back only goes to the previous page and the event is
        // consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void findview() {
        //初始化控件
        webView = (WebView) findViewById(R.id.effect_screenshot_web);
        progressDialog = new ZjyProgressDialog(this);
        // The dialog is started before initdata begins loading. It stays up until the page calls
        // onstopDilog.
        progressDialog.start();
        initdata();
    }

    /**
     * Bridge object whose two methods the loaded page calls to stop the progress dialog or to
     * finish this activity.
     */
    class InJavaScript {
        @JavascriptInterface
        public void onBackView(){
            backView();
        }

        @JavascriptInterface
        public void onstopDilog() {
            stopDilog();
        }
    }

    private void stopDilog() {
        progressDialog.stop();
    }

    public void backView(){
        finish();
    }

}
