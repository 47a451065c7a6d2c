/*
 * A TextureView that acts as its own surface texture listener and keeps the texture it is given.
 * When the texture is destroyed, it stops and releases a camera preview.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import com.tencent.news.topic.pubweibo.mananger.CameraManager;

public class CameraTextureView extends TextureView implements TextureView.SurfaceTextureListener
{
	private static final String TAG = "CameraTextureView";
	private Camera camera;
	private SurfaceTexture sufaceTexture;


	private CameraManager cameraManager;


	public CameraTextureView(Context context, CameraManager cameraManager)
	{
		super(context);
		// Registering itself routes the texture lifecycle callbacks to the overrides below.
		setSurfaceTextureListener(this);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
	{
		this.sufaceTexture = surface;
		throw new NullPointerException();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
	{
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
	{

		// Any exception from stopping or releasing is caught and dropped, so teardown always
		// reaches the return.
		try
		{
			camera.stopPreview();
			camera.release();
		} catch (Exception e)
		{
		}
		// Returning true lets TextureView release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface)
	{
		// Invoked every time there's a new Camera preview frame
	}
}
