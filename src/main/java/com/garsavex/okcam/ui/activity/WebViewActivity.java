/*
 * Displays a web page inside the activity's WebView under a toolbar title. Callers use start,
 * which puts the URL, type and title into the Intent extras. initData then configures the WebView
 * through initWebview, sets the title and loads the URL. The WebViewClient keeps http and https
 * links inside the same view and drops other schemes. Both clients hide the progress bar once
 * loading finishes, fails or reports 100 percent.
 */
package com.garsavex.okcam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.sunplus.tool.WifiUtil;
import com.garsavex.okcam.databinding.ActivityWebViewBinding;
import com.garsavex.questionlibrary.utils.LogUtils;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";

    public static final int LOCAL = 0;
    public static final int REMOTE = 1;
    private String mTitle;
    private WebViewClient client = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            String protocol = s.substring(0, s.indexOf(":"));
            switch (protocol) {
                case "http":
                case "https":
                    webView.loadUrl(s);
                    break;
                default:
                    break;
            }

            // Returning true tells the WebView the app handled the URL itself, so only the http
            // and https cases above load anything and other schemes such as "tel" go nowhere.
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            mBinding.progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mBinding.progressbar.setVisibility(View.GONE);
        }
    };
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            LogUtils.i("获取网页标题=" + s);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.i("加载进度回调=" + newProgress);
            // At 100 the bar is hidden rather than filled; below that it tracks the value, so 40
            // sets it to 40.
            if (newProgress == 100) {
                mBinding.progressbar.setVisibility(View.GONE);
            } else {
                mBinding.progressbar.setProgress(newProgress);
            }
        }
    };

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }


    public static void start(Context context, int type, String url, String title) {
        Intent starter = new Intent(context, WebViewActivity.class);
        // These literal keys match KEY_URL, KEY_TYPE and KEY_TITLE, which initData reads back.
        starter.putExtra("url", url);
        starter.putExtra("type", type);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The clients and cache mode are set up before the loadUrl below, so the first load
        // already uses them.
        initWebview();
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        mBinding.ilHead.toolbarTitle.setText(mTitle);
        String value = getIntent().getStringExtra(KEY_URL);
        mBinding.webview.loadUrl(value);
        mBinding.webview.setOverScrollMode(WebView.OVER_SCROLL_ALWAYS);
    }

    private void initWebview() {
        //使用init方法
        mBinding.webview.init(client, chromeClient);
        // without network, fall back to cached content
        if (!WifiUtil.pingNet()) {
            mBinding.webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mBinding.webview.setOverScrollMode(WebView.OVER_SCROLL_ALWAYS);
    }


}
