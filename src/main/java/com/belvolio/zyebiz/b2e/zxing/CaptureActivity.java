/*
 * Scans codes with the back camera: onCreate registers for surface events, onResume opens the
 * camera, and the preview starts only once both the camera and the surface exist. startPreview is
 * called from both onResume and surfaceCreated because either may come first. Frames are requested
 * one at a time with a one-shot callback; a failed decode asks for the next frame, and a success
 * sets the result and finishes. onPause and onDestroy release the camera, so each onResume opens
 * it again.
 */
package com.belvolio.zyebiz.b2e.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvolio.zyebiz.b2e.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

/**
 * The scanner screen: previews the back camera on a SurfaceView and decodes preview frames with
 * zxing, one at a time. The first decoded text is returned as RESULT_OK with the extra "result".
 */
public class CaptureActivity extends AppCompatActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";
    public static final String KEY_IS_PHOTO = "isPhoto";
    public static final String KEY_REQUEST_CODE = "requestCode";

    /**
     * Reused for every frame; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceHolder holder;
    private boolean hasSurface; // 预览的 Surface 已创建
    private Camera camera;
    /**
     * Read from the camera parameters in openCamera; decode uses them to size the luminance plane.
     */
    private int previewWidth;
    private int previewHeight;

    /**
     * The request code goes both into an extra and to startActivityForResult.
     */
    public static void start(Activity activity, boolean isPhoto, int requestCode) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(KEY_IS_PHOTO, isPhoto);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        SurfaceView preview = findViewById(R.id.capture_preview);
        holder = preview.getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
        // When no camera could be opened, the activity finishes without calling setResult.
        if (camera == null) { // 没有后置摄像头，或相机被占用、没有权限
            finish();
            return;
        }
        startPreview();
    }

    @Override
    protected void onPause() {
        // Released on every pause; the next onResume reopens it.
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // If onResume has already opened the camera, the preview starts here; otherwise
        // startPreview returns early and onResume starts it later.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag stops startPreview from using a destroyed surface; the camera itself
        // stays open until onPause.
        hasSurface = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Called on the main thread (the thread that opened the camera) with an NV21 frame of
     * previewWidth x previewHeight.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // A frame can still arrive after releaseCamera has set camera to null; such a frame is
        // ignored.
        if (camera == null) {
            return;
        }
        String text = decode(data);
        if (text == null) {
            // A one-shot callback delivers one frame and then unregisters, so frames are decoded
            // one after another and never pile up.
            camera.setOneShotPreviewCallback(this); // 没解出来，再要一帧
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        // The camera is released before finishing, so no further frame reaches this method.
        releaseCamera();
        finish();
    }

    /** 打开第一个后置摄像头，按屏幕方向转正预览；打不开时 camera 为 null */
    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The method returns after the first back-facing camera, whether opening it worked or
        // failed; later back cameras are never tried.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != Camera.CameraInfo.CAMERA_FACING_BACK) {
                continue;
            }
            try {
                camera = Camera.open(id);
                // Camera.setDisplayOrientation 文档里的算法，ROTATION_0..270 即 0..3
                int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
                // Example: sensor orientation 90 with the display at ROTATION_90 gives degrees 90,
                // so (90 - 90 + 360) % 360 = 0. With the display at ROTATION_0 the result is 90.
                camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
                Camera.Parameters parameters = camera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                // The focus mode is set only when the camera lists it as supported.
                if (focusModes != null
                        && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(parameters);
                }
                // The preview size is never changed here, so this is the camera's current preview
                // size, and it is what every frame will have.
                Camera.Size size = parameters.getPreviewSize();
                previewWidth = size.width;
                previewHeight = size.height;
            } catch (RuntimeException e) {
                Log.w(TAG, "cannot open camera " + id, e);
                // A failure at any step releases a partly opened camera and leaves camera null,
                // which makes onResume finish.
                releaseCamera();
            }
            return;
        }
    }

    /** 相机和 Surface 都就绪后开始预览，并要第一帧 */
    private void startPreview() {
        if (camera == null || !hasSurface) {
            return;
        }
        try {
            // The preview display has to be set before startPreview is called.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.w(TAG, "cannot show the preview", e);
            finish();
            return;
        }
        camera.startPreview();
        camera.setOneShotPreviewCallback(this);
    }

    /** 用 NV21 帧前面的亮度平面解码，解不出时返回 null */
    private String decode(byte[] data) {
        // An NV21 frame begins with width*height luminance bytes. For example, 640x480 needs at
        // least 307200 of the full 460800 bytes; a shorter buffer cannot hold the whole plane.
        if (data == null || data.length < previewWidth * previewHeight) {
            return null;
        }
        // The whole frame is used, with no crop offset and no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
                previewWidth, previewHeight, 0, 0, previewWidth, previewHeight, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after both a successful and a failed decode, so no state carries over to the
            // next frame.
            reader.reset();
        }
    }

    private void releaseCamera() {
        // The null check and setting camera to null let onPause and then onDestroy both call this
        // safely, and they make a late onPreviewFrame return early.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
