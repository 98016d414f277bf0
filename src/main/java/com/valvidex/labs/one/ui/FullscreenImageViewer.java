/*
 * Shows one image full screen in a zoomable view and lets the user save it with the floating
 * button. The image address and file name come from the "src" and "filename" intent extras read in
 * onCreate. The image loads through the shared Picasso instance, with a loading drawable shown
 * until it arrives. A button tap starts the download only when external-storage write permission
 * is already granted; otherwise it asks for that permission.
 */
package com.valvidex.labs.one.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;

import trikita.log.Log;

import uk.co.senab.photoview.PhotoView;

public class FullscreenImageViewer extends Activity {
    @BindView(R.id.image) PhotoView image;
    @BindView(R.id.parentCont) RelativeLayout parentCont;
    @BindView(R.id.fab) FloatingActionButton fab;

    Context mContext;
    String mSrc, mFilename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so it takes effect before the layout is inflated.
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);

        mContext = this;
        mSrc = getIntent().getStringExtra("src");
        mFilename = getIntent().getStringExtra("filename");
        setContentView(R.layout.activity_fullscreen_image_viewer);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // fab and image stay null before this.
        ButterKnife.bind(this);
        com.valvidex.labs.one.util.Utils.runPopAnimation(false, fab, fab.getContext());
        Hub.getPicasso().load(mSrc).placeholder(R.drawable.ic_loading_ss).into(image);
    }

    @OnClick(R.id.fab) void onFabClick() {
        // Saving the image needs write access to external storage; ask for it first if missing
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // On this tap only the permission request is made and no download starts.
            com.valvidex.labs.one.util.Utils.requestStorageWritePermission(this, parentCont);
        } else {
            Log.i("STORAGE permissions have already been granted. Download Attachment.");
            com.valvidex.labs.one.util.Utils.startForumDownload(mContext, mSrc, mFilename, "xda_image_download_start");
        }
    }
}
