/*
 * Runs CaptureActivity against a fake back camera and feeds preview frames by hand: an empty frame
 * must leave the screen open, a frame holding a QR code must end it with the decoded text as
 * RESULT_OK. The surface callbacks are fired manually because Robolectric creates no surface, and
 * that is what opens the camera and starts the preview.
 */
package com.belvolio.zyebiz.b2e.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belvolio.zyebiz.b2e.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @After
    public void clearCameras() {
        // Camera infos live in static ShadowCamera state, so they are cleared to keep one test's
        // cameras out of the next.
        ShadowCamera.clearCameraInfo();
    }

    /** NV21 frame: the QR code drawn black on white in the middle of the Y plane, grey chroma. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code is 300×300 pixels, so width and height must both be at least 300 or left and
        // top below turn negative.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds a full Y plane of width×height bytes followed by half as many interleaved
        // chroma bytes; 640×480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 0xFF);
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        // Centres the code: a width of 640 gives left = (640 - 300) / 2 = 170.
        int left = (width - qr.getWidth()) / 2;
        int top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Only the Y plane is written, at row (top + y) and column (left + x).
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void decodedFrameIsReturnedAsResult() throws Exception {
        // A back camera mounted at 90 degrees; the activity is expected to set the same display
        // orientation.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);

        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Robolectric does not create surfaces by itself
        SurfaceView preview = activity.findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Calling surfaceCreated on every registered callback stands in for the surface appearing.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from the activity's private field so its shadow can report the
        // preview state and take frames.
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        assertEquals(90, shadowCamera.getDisplayOrientation());
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A frame of all zero bytes holds no code, so the activity must stay open.
        shadowCamera.invokePreviewCallback(new byte[size.width * size.height * 3 / 2]); // 黑屏
        assertFalse(activity.isFinishing());

        shadowCamera.invokePreviewCallback(qrFrame("https://example.com/order/42", size.width, size.height));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://example.com/order/42",
                shadowOf(activity).getResultIntent().getStringExtra("result"));
        // Finishing with a result also releases the camera.
        assertTrue(shadowCamera.isReleased());
    }
}
