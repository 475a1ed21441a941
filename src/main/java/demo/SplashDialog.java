/*
 * Shows a full-screen splash over the starting activity. A bundled video plays, a still image
 * replaces it when the video ends, and after 5000 ms the dialog closes and starts the permission
 * check on MainActivity.ma. Layout, view, style and raw resource ids are looked up by name at
 * runtime through Util.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jiguang.h5.CustomizeVideo;
import com.jiguang.h5.PermissionUtils;
import com.jiguang.h5.Util;

public class SplashDialog extends Dialog {
    View slashview;

    public SplashDialog(Context context) {
        super(context, Util.GetStyleByName("Splash",context));
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        slashview = inflater.inflate(Util.GetLayoutIdByName("dtsh5_splash_page",this.getContext()), null);
        this.setContentView(slashview);
        final CustomizeVideo videoPlayer = findViewById(Util.GetIdByName("vidioplayer",this.getContext()));
            // The android.resource URI joins the package name and the raw resource id of the
            // video.
            videoPlayer.playVideo(Uri.parse("android.resource://" + getContext().getApplicationContext().getPackageName() + "/" + Util.GetRawByName("gp_splash",this.getContext())));
            videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Hiding the finished video reveals the still image in its place for the rest
                    // of the splash.
                    ImageView imgsplash=SplashDialog.this.findViewById(Util.GetIdByName("splashimg",SplashDialog.this.getContext()));
                    imgsplash.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.INVISIBLE);
                }
            });
        videoPlayer.setZOrderOnTop(true);
        Handler handler=new Handler();
        // Dismisses after 5000 ms whether or not the video has finished, unless the activity was
        // left or recreated meanwhile.
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                if (!getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed())
                    dismissSplash();
            }
        }, 5000);

    }
    /**
     * Runs the permission check on MainActivity.ma, not on the owner activity, after the splash is
     * gone.
     */
    void dismissSplash(){
        dismiss();
        slashview.destroyDrawingCache();
        PermissionUtils.FCheckPermission(MainActivity.ma);
    }
    /**
     * The owner must be set before show, because the delayed dismiss in onCreate reads
     * getOwnerActivity.
     */
    void showSplash(Activity context){
        setOwnerActivity(context);
        show();
    }

}
