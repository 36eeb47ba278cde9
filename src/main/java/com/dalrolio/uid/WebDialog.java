/*
 * Shows a URL in a CommonDialog with a loading spinner. The spinner, web view and dialog are
 * created on the first show and reused afterwards, so the URL loads only once. The web view stays
 * invisible until a page finishes loading. The client closes the dialog when a load fails or a
 * link carries the app's marker.
 */
package com.dalrolio.uid;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebDialog {
	/**
	 * Read only when the spinner is first created, so set it before the first show.
	 */
	public static String loading = "Loading...";
	
	private String mUrl = null;
	private ProgressDialog mSpinner = null;    
	private WebView mWebView = null;
	private CommonDialog mDialog = null;
	private Context theContext = null;
	
	/**
	 * Bound to the looper of the constructing thread, so a WebDialog must be built on a thread
	 * that has one, such as the UI thread.
	 */
	final Handler handler = new Handler();
	/**
	 * Posted after a load error to close the dialog one second later; removing its own callbacks
	 * drops any further copies still queued.
	 */
	Runnable runnable = new Runnable(){
		public void run(){
			handler.removeCallbacks(this);
			mDialog.dismiss();
		}
	};
	
	public WebDialog(Context context, String url) {
		mUrl = url;
		theContext = context;
	}
	
	public void show() {
		if ( mSpinner == null ) {
	        mSpinner = new ProgressDialog(theContext);
	        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        mSpinner.setMessage(loading);
		}
        
		if ( mWebView == null ) {
	        mWebView = new WebView(theContext);  
	        mWebView.setVerticalScrollBarEnabled(false);  
	        mWebView.setHorizontalScrollBarEnabled(false);           
	        mWebView.getSettings().setJavaScriptEnabled(true);
	        mWebView.setWebViewClient(new WeiboWebViewClient());
	        mWebView.loadUrl(mUrl);
	        mWebView.setLayoutParams(CommonDialog.FILL);
	        mWebView.setVisibility(View.INVISIBLE);
		}
        
        if (mDialog == null) {
			mDialog = new CommonDialog(theContext, mWebView);				
		}
        mDialog.show();
        Log.d("debug", "WebDialog:" + mUrl);
	}
	
	private class WeiboWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,String url) {            
                Log.d("debug", "Redirect URL: " + url);
	        	// Full-width colons are turned into ASCII ones first, so a link written with
	        	// either form still matches.
	        	String testURL = url.replace('：', ':');
	        	if( testURL.indexOf("elex://") >= 0 || 
	        		testURL.indexOf("http://elex//") >= 0 ) {
		    		mDialog.dismiss();
		    		return true;
	        	}
	            return super.shouldOverrideUrlLoading(view, url);
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode,
                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // While the spinner is up, its text becomes the error for a second before the
                // dialog closes; otherwise the dialog closes at once.
                if ( mSpinner.isShowing() ) {
                	mSpinner.setMessage(description);
    				handler.postDelayed(runnable, 1000);
        		}else{
        			mDialog.dismiss();
        		}
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {    
        	Log.d("debug", "onPageStarted URL: " + url);
                super.onPageStarted(view, url, favicon);
    			mSpinner.show();
        }    
        
        @Override
        public void onPageFinished(WebView view, String url) {
        	Log.d("debug", "onPageFinished URL: " + url);
                super.onPageFinished(view, url);
                if ( mSpinner.isShowing() ) {
    				mSpinner.dismiss();
        		}
        		// Revealed only here, so the page stays hidden until its first load finishes.
        		mWebView.setVisibility(View.VISIBLE);
        }
        
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page whose certificate check fails.
                handler.cancel();
        }
}
}
