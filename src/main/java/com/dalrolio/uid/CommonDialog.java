/*
 * Shows a caller-supplied view in a fullscreen, translucent, title-less dialog, framed by a
 * nine-patch background and topped by a close image that dismisses it. onCreate builds the root
 * layout, then setUpChildView wraps the child in a framed container and setCrossView adds the
 * close image, so the image is added last and sits above the frame. Both images are read from the
 * app's assets, and a failed read only drops that decoration.
 */
package com.dalrolio.uid;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class CommonDialog extends Dialog
{
	/**
	 * One match-parent instance, passed to setContentView by every dialog and also given to the
	 * web view in WebDialog.
	 */
	public static FrameLayout.LayoutParams FILL =
	          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	private static int theme = android.R.style.Theme_Translucent_NoTitleBar;
	
	private ImageView crossImageView = null;
	private RelativeLayout mContent = null;
	/**
	 * Frame inset: scaled by screen density for the child view, but applied unscaled as pixels for
	 * the container.
	 */
	private static int margin = 17;
	
	private RelativeLayout theViewContainer = null;
	
	private Context theContext = null;
	private View theChildView = null;
    /**
     * Stores the context and child only; no views are built until onCreate, so the child must not
     * already have a parent when the dialog is first shown.
     */
    @SuppressWarnings("deprecation")
	public CommonDialog(Context context, View childView) {
            super(context, theme);
            theContext = context;
            theChildView = childView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Window features must be requested before content is set, so this comes ahead of
            // setContentView below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    				WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		mContent = new RelativeLayout(theContext);
    		mContent.setBackgroundColor(Color.TRANSPARENT);
    		
    		// Order matters: the container goes in first, so the close image added after it to the
    		// same RelativeLayout is drawn on top; with no layout rules both sit at the top-left.
    		setUpChildView();
    		setCrossView();
    		setContentView(mContent, FILL);
    		
    }
    
    /**
     * 关闭对话框
     */
    protected void onBack() {
    	dismiss();
    }
    
    /**
     * 设置关闭按钮
     */
    private void setCrossView() {
    	// Its click listener closes the dialog directly, the same as onBack.
    	crossImageView = new ImageView(theContext);
    	crossImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        AssetManager manager = theContext.getAssets();
        InputStream is = null;
		try {
			is = manager.open("assets/dialog.9.close.png");
			Bitmap bm = BitmapFactory.decodeStream(is);
			BitmapDrawable crossDrawable = new BitmapDrawable(theContext.getResources(), bm);
			crossImageView.setImageDrawable(crossDrawable);
			mContent.addView(crossImageView, new ViewGroup.LayoutParams( 
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}finally{
			// Closed on every path; after a failed open the stream is still null and this is
			// skipped.
			if ( null != is ) {
	            try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}
    }
    
    /**
     * Wraps the child in a RelativeLayout whose nine-patch background frames it, insets the child
     * inside that frame, and centres it.
     */
    private void setUpChildView() {
    	
    	theViewContainer = new RelativeLayout(theContext);
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    	AssetManager manager = theContext.getAssets();
    	InputStream is = null;
		try {
			// The margins are set only if the asset opens, so on failure the child fills the
			// container with no inset.
			try {
				is = manager.open("assets/dialog.9.png");
				DisplayMetrics dm = theContext.getResources().getDisplayMetrics();
				float density = dm.density;
				// Example: at density 2.0 the inset is 17 × 2.0 = 34 px; the int cast truncates,
				// so at 1.5 it is 25 px.
				lp.leftMargin = (int)(margin * density);
				lp.topMargin = (int)(margin * density);
				lp.rightMargin = (int)(margin * density);
				lp.bottomMargin = (int)(margin * density);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			Bitmap bm = BitmapFactory.decodeStream(is);
			
			// The chunk embedded in the compiled nine-patch tells the drawable which regions
			// stretch, and the zero Rect adds no padding of its own. If no bitmap was decoded,
			// this throws and the outer catch leaves the container without a background.
			NinePatchDrawable npd = 
					new NinePatchDrawable (theContext.getResources(), 
							bm, 
							bm.getNinePatchChunk(), 
                                new Rect(0, 0, 0, 0), 
                                null); 
			theViewContainer.setBackgroundDrawable(npd);
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if ( null != is ) {
	            try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}
    	// Runs whether or not the background loaded, so the child is still added.
    	theViewContainer.addView(theChildView, lp);
    	theViewContainer.setGravity(Gravity.CENTER);
    	
    	RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    	// Unlike the child's inset, these are raw pixels: 17 px at any density.
    	lp1.leftMargin = margin;
		lp1.topMargin = margin;
		lp1.rightMargin = margin;
		lp1.bottomMargin = margin;
    	mContent.addView(theViewContainer, lp1);
    }
    
    
    
}
