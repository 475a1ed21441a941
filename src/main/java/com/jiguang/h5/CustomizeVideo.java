/*
 * A VideoView whose playVideo sets the source URI and calls start at once; VideoView starts
 * playback after the source is prepared.
 */
package com.jiguang.h5;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The splash page's video view. */
public class CustomizeVideo extends VideoView {
	public CustomizeVideo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void playVideo(Uri uri)
	{
		setVideoURI(uri);
		start();
	}
}
